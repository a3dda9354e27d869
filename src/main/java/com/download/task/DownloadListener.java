package com.download.task;

/**
 * <em>Download listener</em>
 * <p>
 * 监听下载任务
 */
public interface DownloadListener extends DownloadCallback {
}
