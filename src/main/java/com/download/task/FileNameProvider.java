/*
 * Strategy that derives a download's local file name from its DownloadInfo.
 */
package com.download.task;

public interface FileNameProvider {
    String getFileName(DownloadInfo info);
}
