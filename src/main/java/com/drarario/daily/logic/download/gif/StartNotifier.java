package com.drarario.daily.logic.download.gif;

import com.drarario.daily.api.model.Post;

class StartNotifier implements Runnable {
    final GifDownloader downloader;
    final GifDownloader.GifDownloadListener listener;
    final Post post;
    StartNotifier(GifDownloader downloader_, GifDownloader.GifDownloadListener listener_, Post post_) {
        this.downloader = downloader_;
        this.listener = listener_;
        this.post = post_;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onStart(post);
        }
    }
}
