package com.download.task;

/**
 * <em>Download callback</em>
 * <p>
 * 下载任务的回调，均在主线程执行
 */
public interface DownloadCallback {

    void onDownloadStart(DownloadInfo info);

    void onDownloadUpdated(DownloadInfo info, long downloadSize, long totalSize);

    void onDownloadPaused(DownloadInfo info);

    void onDownloadResumed(DownloadInfo info);

    void onDownloadRetry(DownloadInfo info);

    void onDownloadSuccessed(DownloadInfo info);

    void onDownloadFailed(DownloadInfo info);

    void onDownloadCanceled(DownloadInfo info);
}
