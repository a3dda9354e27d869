/*
 * Runnable that GifDownloader posts after a download or cache hit succeeds, carrying the local
 * file path; it passes the post and path to onSuccess, skipping a null listener.
 */
package com.drarario.daily.logic.download.gif;

import com.drarario.daily.api.model.Post;

class SuccessNotifier implements Runnable {
    final GifDownloader downloader;
    final GifDownloader.GifDownloadListener listener;
    final Post post;
    final String path;

    SuccessNotifier(GifDownloader downloader, GifDownloader.GifDownloadListener listener, Post post, String path) {
        this.downloader = downloader;
        this.listener = listener;
        this.post = post;
        this.path = path;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onSuccess(post, path);
        }
    }
}
