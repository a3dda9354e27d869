package com.download.task.config;

import android.content.Context;

import com.download.task.FileNameProvider;

/**
 * <em>Download config</em>
 * <p>
 * 下载配置，由DownloadConfigBuilder创建
 */
public class DownloadConfig {

    private final Context context;
    private final String downloadDir;
    private final int maxTaskCount;
    private final int retryCount;
    private final FileNameProvider fileNameProvider;

    DownloadConfig(DownloadConfigBuilder builder) {
        this.context = builder.context;
        this.downloadDir = builder.savePath;
        this.maxTaskCount = builder.maxTaskCount;
        this.retryCount = builder.retryCount;
        this.fileNameProvider = builder.fileNameProvider;
    }

    public Context getContext() {
        return context;
    }

    public String getDownloadDir() {
        return downloadDir;
    }

    public int getMaxTaskCount() {
        return maxTaskCount;
    }

    public int getRetryCount() {
        return retryCount;
    }

    public FileNameProvider getFileNameProvider() {
        return fileNameProvider;
    }
}
