/*
 * Stand-in for ThinDownloadManager (com.thin.downloadmanager), which no registry serves here:
 * only the members the app calls, written from its callers.
 */
package com.thin.downloadmanager;

public interface DownloadManager {

    int add(DownloadRequest request);
}
