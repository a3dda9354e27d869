/*
 * Wraps one GIF download request as a BackgroundTask, so that when the executor runs it, doWork
 * hands the stored post and listener back to GifDownloader.doDownload.
 */
package com.drarario.daily.logic.download.gif;

import com.drarario.daily.api.model.Post;
import com.drarario.daily.logic.task.BackgroundTask;

class GifDownloadTask extends BackgroundTask {
    final GifDownloader downloader;
    final Post post;
    final GifDownloader.GifDownloadListener listener;

    GifDownloadTask(GifDownloader downloader, Post post, GifDownloader.GifDownloadListener listener) {
        this.downloader = downloader;
        this.post = post;
        this.listener = listener;
    }

    @Override
    protected void doWork() {
        downloader.doDownload(post, listener);
    }
}
