package com.drarario.daily.logic.download.gif;

import com.drarario.daily.api.model.Post;

class FailureNotifier implements Runnable {
    final GifDownloader downloader;
    final GifDownloader.GifDownloadListener listener;
    final Post post;
    FailureNotifier(GifDownloader downloader_, GifDownloader.GifDownloadListener listener_, Post post_) {
        this.downloader = downloader_;
        this.listener = listener_;
        this.post = post_;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFailed(post);
        }
    }
}
