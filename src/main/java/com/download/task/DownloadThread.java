/*
 * Downloads one DownloadInfo's url into a file in the configured download directory and reports
 * each stage to its DownloadManager. run opens or creates the file, connects with a Range header
 * when progress exists, copies the body in 8 KiB chunks, and updates the shared info as it goes.
 * pause, resume and cancel are meant to be called from other threads: volatile flags plus wait and
 * notify on this object park and wake the reading loop. On an IOException, run closes everything
 * and calls itself again until the configured retry limit is passed, then reports an error.
 */
package com.download.task;

import android.text.TextUtils;

import com.download.task.util.PathUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * <em>下载线程</em>
 */
public class DownloadThread implements Runnable {

    // 上报进度的最小字节间隔
    private static final long MIN_REPORT_BYTES = 100 * 1024L;

    private DownloadManager manager;
    private DownloadInfo info;
    /**
     * Counts reruns across recursive run calls and is never reset, so the retry limit applies to
     * the thread's whole lifetime.
     */
    private int retryCount;

    /**
     * Volatile so the reading loop sees flag changes made by the threads that call pause, resume
     * and cancel.
     */
    private volatile boolean paused;
    private volatile boolean cancelled;

    private String filePath;

    /**
     * Construct with DownloadInfo
     * @param manager DownloadManager
     * @param info DownloadInfo
     */
    DownloadThread(final DownloadManager manager, final DownloadInfo info) {
        this.manager = manager;
        this.info = info;
        this.retryCount = 0;
    }

    /**
     * <em>Pause download</em>
     * <p>
     * 暂停下载
     */
    void pause() {
        // Only sets the flag; the reader parks after its current read returns, so a blocked read
        // is not interrupted.
        if (!paused) {
            paused = true;
        }
    }

    /**
     * <em>Resume download</em>
     * <p>
     * <em>exerpt:</em>
     * 恢复下载
     */
    void resume() {
        if (paused) {
            paused = false;
            // notify happens under the monitor, and the reader checks paused again under the same
            // monitor before waiting, so a resume that arrives between the loop check and wait is
            // not lost.
            synchronized (this) {
                notify();
            }
        }
    }

    /**
     * <em>Cancel download</em>
     * <p>
     * 置cancelled标志，并唤醒暂停中的线程
     */
    void cancel() {
        cancelled = true;
        // Wakes a paused reader so it can reach the cancelled check; resume does nothing if the
        // thread is not paused.
        resume();
    }

    @Override
    public void run() {

        RandomAccessFile file = null;
        HttpURLConnection connection = null;
        InputStream inputStream = null;
        try {

            // The file is created before connecting so that filePath is known and the write
            // position matches the Range offset sent in the request.
            file = createFile();
            connection = openConnection();
            connection.connect();

            info.setSavePath(filePath);
            // 兼容多次下载，单次未下载完
            if (info.getTotalSize() == 0) {
                info.setTotalSize(connection.getContentLength());
            }
            if (TextUtils.isEmpty(info.getMimeType())) {
                info.setMimeType(connection.getContentType());
            }
            info.setStatus(DownloadInfo.STATUS_DOWNLOADING);
            manager.onDownloadStarted(info);

            inputStream = connection.getInputStream();
            byte[] buffer = new byte[8192];
            // Counting starts from the saved offset, so hasRead is the file's total byte count
            // rather than this session's.
            long lastBytes = info.getFinishedSize();
            long hasRead = lastBytes;
            long delta;
            long speed;
            long lastTime = System.currentTimeMillis();
            int len;

            // cancelled is checked before each read, so a cancel stops the loop after at most one
            // more chunk.
            while (!cancelled && (len = inputStream.read(buffer)) != -1) {

                // Download paused.
                while (paused) {
                    // This is called on every pass of the pause loop, including after an
                    // interrupted wait while still paused.
                    manager.onDownloadPaused(info);
                    synchronized (this) {
                        try {
                            if (paused) {
                                wait();
                            }
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                            // An interrupt does not end the download; the outer while keeps
                            // waiting as long as paused stays true.
                            manager.onDownloadInterrupted(info);
                        }
                    }
                }

                // The chunk read before the pause is written after the thread wakes, even when it
                // was woken by cancel.
                file.write(buffer, 0, len);
                hasRead += len;

                // Download progress.
                delta = hasRead - lastBytes;
                // Reports happen only after more than 102400 new bytes; with full 8192-byte reads
                // that is every 13 reads (106496 bytes), because 12 reads give only 98304.
                if (delta > MIN_REPORT_BYTES) {
                    // Bytes per millisecond times 1000 gives bytes per second: 204800 bytes over
                    // 500 ms gives 409600; max(1, …) prevents division by zero.
                    speed = delta * 1000 / Math.max(1, System.currentTimeMillis() - lastTime);
                    lastTime = System.currentTimeMillis();
                    info.setFinishedSize(hasRead);
                    info.setSpeed(speed);
                    manager.onProgress(info, hasRead, speed);
                    lastBytes = hasRead;
                }
            }

            // This stores the bytes read since the last report, which never passed the reporting
            // threshold.
            info.setFinishedSize(hasRead);

            if (cancelled) {
                manager.onDownloadCancelled(info, this);
            } else {
                manager.onDownloadFinished(info);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
            // Closing before the rerun releases the file and connection; the rerun resumes from
            // the last reported finishedSize, so bytes written after that report are written
            // again.
            close(inputStream, file, connection);
            // The test uses <=, so with a configured count of 2, reruns happen at retryCount 0, 1
            // and 2 (three reruns) before the error is reported.
            if (retryCount <= manager.getConfig().getRetryCount()) {
                retryCount++; // 重试次数自增
                run(); // 执行重试
            } else {
                manager.onDownloadError(info);
            }
            // Returning here skips the close at the end, because resources were already closed
            // before the retry or error.
            return;
        }
        close(inputStream, file, connection);
    }

    private static void close(InputStream inputStream, RandomAccessFile file, HttpURLConnection connection) {
        try {
            if (inputStream != null) {
                inputStream.close();
            }
            if (file != null) {
                file.close();
            }
        } catch (IOException ex) {
            ex.printStackTrace();
        }
        // Disconnect sits outside the try block, so it still runs when closing the stream or file
        // throws.
        if (connection != null) {
            connection.disconnect();
        }
    }

    /**
     * <em>Create download file</em>
     * <p>
     * 创建下载文件，已有下载进度时定位到断点
     * @return RandomAccessFile: 用于写入的下载文件
     * @throws IOException IOException
     */
    private RandomAccessFile createFile() throws IOException {
        // The configured provider chooses the file name from the task, and the file is placed
        // under the configured download directory.
        String fileName = manager.getConfig().getFileNameProvider().getFileName(info);
        File file = new File(manager.getConfig().getDownloadDir(), fileName);
        if (!file.getParentFile().isDirectory()) {
            if (!file.getParentFile().mkdirs()) { // 创建失败
                throw new IOException("cannot create download folder");
            }
        }
        if (file.exists()) {

        }
        filePath = file.getAbsolutePath(); // set file path.
        // Mode "rw" creates the file if it is missing and keeps existing content otherwise.
        RandomAccessFile f = new RandomAccessFile(file, "rw");
        // With saved progress, the existing bytes are kept and writing continues at the break
        // point.
        if (info.getFinishedSize() != 0) {
            f.seek(info.getFinishedSize()); // seeks break point if not empty
        } else {
            f.setLength(0); // no saved progress: drop what an older file held
        }
        return f;
    }

    /**
     * <em>Open connection</em>
     * <p>
     * <em>exerpt:</em>
     * 该方法仅仅完成URL到HttpURLConnection的转换，实际的网络连接行为会在HttpURLConnection.connect()执行
     * @return HttpURLConnection: 返回HttpURLConnection
     * @throws IOException IOException
     */
    private HttpURLConnection openConnection() throws IOException {
        // openConnection only configures the request; the network I/O happens when run calls
        // connect.
        HttpURLConnection connection = (HttpURLConnection) new URL(info.getUrl()).openConnection();
        connection.setConnectTimeout(30 * 1000); // 超时时间30s
        connection.setReadTimeout(30 * 1000); // 超时时间30s
        connection.setUseCaches(true);
        if (info.getFinishedSize() != 0) { // 兼容多次下载，单次未下载完
            // With 1048576 bytes saved, the request asks for "bytes=1048576-", meaning from that
            // offset to the end.
            connection.setRequestProperty("Range", "bytes=" + info.getFinishedSize() + "-");
        }
        return connection;
    }
}
