/*
 * Downloads a post's GIF into a local file cache and reports start, success or failure to a
 * listener. download passes the work to TaskExecutor as a GifDownloadTask, whose doWork calls
 * doDownload. doDownload checks the cache, fetches over HTTP when needed, and posts StartNotifier,
 * SuccessNotifier or FailureNotifier onto a DelayedTaskRunner built on the main looper. The single
 * shared instance owns that runner. release clears its pending callbacks and drops both the runner
 * and the instance, after which notifications from downloads still running are not posted.
 */
package com.drarario.daily.logic.download.gif;

import android.content.Context;
import android.os.Looper;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.handler.DelayedTaskRunner;
import com.drarario.daily.api.model.Post;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.util.FileUtils;
import com.drarario.daily.util.HashUtil;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class GifDownloader {

    public static interface GifDownloadListener {
        void onStart(Post post);
        void onSuccess(Post post, String localUrl);
        void onFailed(Post post);
    }

    private static final String TAG = GifDownloader.class.getSimpleName();

    private Context context;
    /**
     * Volatile because release nulls it while doDownload may be reading it on another thread. Each
     * notify method copies it to a local first, so the null check and the post use the same
     * reference.
     */
    private volatile DelayedTaskRunner handler;

    private static volatile GifDownloader instance;

    /**
     * Double-checked lazy creation on a volatile field. After release, the next call builds a
     * fresh downloader with a new runner.
     */
    public static GifDownloader getInstance() {
        if (instance == null) {
            synchronized (GifDownloader.class) {
                if (instance == null) {
                    instance = new GifDownloader();
                }
            }
        }
        return instance;
    }

    public void release() {
        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    private GifDownloader() {
        context = AppContextHolder.getContext();
        handler = new DelayedTaskRunner(Looper.getMainLooper());
        init();
    }

    private void init() {

    }

    public void download(Post post, GifDownloadListener listener) {
        if (null == post) {
            return;
        }
        TaskExecutor.execute(new GifDownloadTask(this, post, listener));
    }

    /**
     * The cache key is the MD5 hex of the direct URL, so the same URL maps to the same cached file
     * and a hit skips the network. Any exception, such as a null metaExtra, ends in a failure
     * notification.
     */
    final void doDownload(Post post, GifDownloadListener listener) {
        boolean gifExists = false;
        String realPath = "";
        try {
            notifyStart(post, listener);
            String remotePath = post.metaExtra.directUrl;
            String md5Hex = HashUtil.md5Hex(remotePath);
            File file = FileUtils.getCachedFile(context, md5Hex);
            if (file != null && file.exists()) {
                gifExists = true;
                realPath = file.getAbsolutePath();
            }
            if (file != null) {
                Logger.debug("GIF", "Before: gifExists = " + gifExists + ", " + file.getAbsolutePath());
            }
            if (!gifExists) {
                URL url = new URL(remotePath);
                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setRequestProperty("Accept-Charset", "utf-8");
                conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
                InputStream inputStream = conn.getInputStream();
                int statusCode = conn.getResponseCode();
                // Only status 200 counts; any other code closes the stream and connection and
                // reports failure without writing a file.
                if (statusCode != 200) {
                    inputStream.close();
                    conn.disconnect();
                    notifyFailed(post, listener);
                    return;
                }
                realPath = FileUtils.saveStream(context, inputStream, md5Hex);
                conn.disconnect();
                // An empty path from saveStream means nothing was saved, so this is reported as a
                // failure.
                if (StringUtils.isEmpty(realPath)) {
                    notifyFailed(post, listener);
                    return;
                }
            }
            Logger.debug("GIF", "After: gifExists = " + gifExists + ", " + realPath);
            notifySuccess(post, realPath, listener);
        } catch (Exception e) {
            e.printStackTrace();
            notifyFailed(post, listener);
        }
    }

    private void notifyFailed(Post post, GifDownloadListener listener) {
        DelayedTaskRunner handler = this.handler;
        if (handler != null) {
            // Success and failure are posted 200 ms late while start is posted at once, so onStart
            // is queued ahead of the outcome on the same runner.
            handler.postDelayed(new FailureNotifier(this, listener, post), 200L);
        }
    }

    private void notifySuccess(Post post, String localPath, GifDownloadListener listener) {
        DelayedTaskRunner handler = this.handler;
        if (handler != null) {
            handler.postDelayed(new SuccessNotifier(this, listener, post, localPath), 200L);
        }
    }

    private void notifyStart(Post post, GifDownloadListener listener) {
        DelayedTaskRunner handler = this.handler;
        if (handler != null) {
            handler.post(new StartNotifier(this, listener, post));
        }
    }
}
