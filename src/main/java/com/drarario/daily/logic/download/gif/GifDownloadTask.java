package com.drarario.daily.logic.download.gif;

import com.drarario.daily.api.model.Post;
import com.drarario.daily.logic.task.BackgroundTask;

class GifDownloadTask extends BackgroundTask {
    final GifDownloader downloader;
    final Post post;
    final GifDownloader.GifDownloadListener listener;

    GifDownloadTask(GifDownloader downloader_, Post post_, GifDownloader.GifDownloadListener listener_) {
        this.downloader = downloader_;
        this.post = post_;
        this.listener = listener_;
    }

    @Override
    protected void doWork() {
        downloader.doDownload(post, listener);
    }
}
