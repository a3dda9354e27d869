/*
 * Stand-in for ThinDownloadManager (com.thin.downloadmanager), which no registry serves here:
 * only the members the app calls, written from its callers. Callbacks come on the main thread.
 */
package com.thin.downloadmanager;

public interface DownloadStatusListener {

    void onDownloadComplete(int id);

    void onDownloadFailed(int id, int errorCode, String errorMessage);

    void onProgress(int id, long totalBytes, long downloadedBytes, int progress);
}
