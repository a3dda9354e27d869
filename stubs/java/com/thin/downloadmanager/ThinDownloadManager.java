/*
 * Stand-in for ThinDownloadManager (com.thin.downloadmanager), which no registry serves here:
 * a small downloader that really fetches each request's URL into its destination file on a pool of
 * threads and reports progress, completion and failure on the main thread.
 */
package com.thin.downloadmanager;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class ThinDownloadManager implements DownloadManager {

    public static final int ERROR_HTTP = 1;
    public static final int ERROR_IO = 2;

    private final ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final AtomicInteger ids = new AtomicInteger();

    public ThinDownloadManager(int threadPoolSize) {
        executor = Executors.newFixedThreadPool(threadPoolSize);
    }

    @Override
    public int add(final DownloadRequest request) {
        final int id = ids.incrementAndGet();
        executor.execute(new Runnable() {
            @Override
            public void run() {
                download(id, request);
            }
        });
        return id;
    }

    private void download(final int id, final DownloadRequest request) {
        File target = new File(request.destinationUri.getPath());
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(request.uri.toString()).openConnection();
            final int status = connection.getResponseCode();
            if (status / 100 != 2) {
                fail(id, request, ERROR_HTTP, "HTTP " + status);
                return;
            }
            final long total = connection.getContentLength();
            target.getParentFile().mkdirs();
            InputStream in = connection.getInputStream();
            OutputStream out = new FileOutputStream(target);
            byte[] buffer = new byte[8192];
            long done = 0;
            int n;
            try {
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    progress(id, request, total, done);
                }
            } finally {
                out.close();
                in.close();
            }
            post(request, new Runnable() {
                @Override
                public void run() {
                    request.listener.onDownloadComplete(id);
                }
            });
        } catch (final Exception e) {
            target.delete();
            fail(id, request, ERROR_IO, e.toString());
        }
    }

    private void progress(final int id, final DownloadRequest request, final long total, final long done) {
        post(request, new Runnable() {
            @Override
            public void run() {
                request.listener.onProgress(id, total, done, total > 0 ? (int) (done * 100 / total) : 0);
            }
        });
    }

    private void fail(final int id, final DownloadRequest request, final int code, final String message) {
        post(request, new Runnable() {
            @Override
            public void run() {
                request.listener.onDownloadFailed(id, code, message);
            }
        });
    }

    private void post(DownloadRequest request, Runnable runnable) {
        if (request.listener != null) {
            handler.post(runnable);
        }
    }
}
