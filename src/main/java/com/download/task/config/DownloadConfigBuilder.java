package com.download.task.config;

import android.content.Context;

import com.download.task.DownloadDirectory;
import com.download.task.FileNameProvider;
import com.download.task.UrlMd5FileNameProvider;

/**
 * <em>Download config builder</em>
 * <p>
 * 构建下载配置
 */
public class DownloadConfigBuilder {

    final Context context;
    String savePath = DownloadDirectory.downloadDir;
    int maxTaskCount = 1;
    int retryCount = 0;
    FileNameProvider fileNameProvider = new UrlMd5FileNameProvider();

    public DownloadConfigBuilder(Context context) {
        this.context = context.getApplicationContext();
    }

    public DownloadConfigBuilder setSavePath(String savePath) {
        this.savePath = savePath;
        return this;
    }

    public DownloadConfigBuilder setMaxTaskCount(int maxTaskCount) {
        this.maxTaskCount = maxTaskCount;
        return this;
    }

    public DownloadConfigBuilder setRetryCount(int retryCount) {
        this.retryCount = retryCount;
        return this;
    }

    public DownloadConfigBuilder setFileNameProvider(FileNameProvider fileNameProvider) {
        this.fileNameProvider = fileNameProvider;
        return this;
    }

    public DownloadConfig build() {
        return new DownloadConfig(this);
    }
}
