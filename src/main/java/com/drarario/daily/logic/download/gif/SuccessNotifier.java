package com.drarario.daily.logic.download.gif;

import com.drarario.daily.api.model.Post;

class SuccessNotifier implements Runnable {
    final GifDownloader downloader;
    final GifDownloader.GifDownloadListener listener;
    final Post post;
    final String path;

    SuccessNotifier(GifDownloader downloader_, GifDownloader.GifDownloadListener listener_, Post post_, String path_) {
        this.downloader = downloader_;
        this.listener = listener_;
        this.post = post_;
        this.path = path_;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onSuccess(post, path);
        }
    }
}
