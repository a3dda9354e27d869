/*
 * Runnable that GifDownloader posts to report a failed download; it calls the listener's onFailed
 * with the post, and does nothing when no listener was given.
 */
package com.drarario.daily.logic.download.gif;

import com.drarario.daily.api.model.Post;

class FailureNotifier implements Runnable {
    final GifDownloader downloader;
    final GifDownloader.GifDownloadListener listener;
    final Post post;
    FailureNotifier(GifDownloader downloader, GifDownloader.GifDownloadListener listener, Post post) {
        this.downloader = downloader;
        this.listener = listener;
        this.post = post;
    }

    @Override
    public void run() {
        if (listener != null) {
            listener.onFailed(post);
        }
    }
}
