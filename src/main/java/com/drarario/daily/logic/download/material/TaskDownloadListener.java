/*
 * Bridges download-library callbacks to a MaterialDownloadManager: every event is logged through
 * the owner's logProgress, and only success and failure are also forwarded to onTaskProgress, with
 * a flag marking failure.
 */
package com.drarario.daily.logic.download.material;

import com.download.task.DownloadInfo;
import com.download.task.DownloadListener;

class TaskDownloadListener implements DownloadListener {
    final MaterialDownloadManager owner;

    TaskDownloadListener(MaterialDownloadManager downloadManager) {
        owner = downloadManager;
    }

    @Override
    public void onDownloadUpdated(DownloadInfo info, long downloadSize, long totalSize) {
        owner.logProgress("onDownloadUpdated", info);
    }

    @Override
    public void onDownloadSuccessed(DownloadInfo info) {
        owner.logProgress("onDownloadSuccessed -> ", info);
        // Passing false tells the owner the task ended without failure.
        owner.onTaskProgress(info, false);
    }

    @Override
    public void onDownloadStart(DownloadInfo info) {
        // Unlike the other events, the start message also carries the file name from info.
        owner.logProgress("onDownloadStart -> " + info.getName(), info);
    }

    @Override
    public void onDownloadRetry(DownloadInfo info) {
        owner.logProgress("onDownloadRetry", info);
    }

    @Override
    public void onDownloadResumed(DownloadInfo info) {
        owner.logProgress("onDownloadResumed", info);
    }

    @Override
    public void onDownloadPaused(DownloadInfo info) {
        owner.logProgress("onDownloadPaused", info);
    }

    @Override
    public void onDownloadFailed(DownloadInfo info) {
        owner.logProgress("onDownloadFailed -> ", info);
        // Passing true marks the task as failed; cancellation below is only logged and never
        // reaches onTaskProgress.
        owner.onTaskProgress(info, true);
    }

    @Override
    public void onDownloadCanceled(DownloadInfo info) {
        owner.logProgress("onDownloadCanceled", info);
    }
}
