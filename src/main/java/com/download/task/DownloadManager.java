package com.download.task;

import android.os.Handler;
import android.os.Looper;

import com.download.task.config.DownloadConfig;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * <em>Download manager</em>
 * <p>
 * 在maxTaskCount个线程上执行DownloadThread，任务记录保存在SqliteTaskDao，回调在主线程执行
 */
public class DownloadManager {

    private static DownloadManager instance;

    private DownloadConfig config;
    private TaskDao dao;
    private ExecutorService executor;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Map<String, DownloadThread> threads = new ConcurrentHashMap<String, DownloadThread>();
    private final Map<String, DownloadCallback> callbacks = new ConcurrentHashMap<String, DownloadCallback>();

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    private DownloadManager() {
    }

    public synchronized void init(DownloadConfig config) {
        this.config = config;
        if (executor == null) {
            executor = Executors.newFixedThreadPool(Math.max(1, config.getMaxTaskCount()));
        }
        dao = SqliteTaskDao.getInstance(this);
    }

    public DownloadConfig getConfig() {
        return config;
    }

    /**
     * 开始下载, 已有未完成的记录且文件还在时从断点继续
     */
    public void start(DownloadInfo info, DownloadCallback callback) {
        DownloadInfo saved = dao.getTaskById(info.getTaskId());
        if (saved != null && saved.getStatus() != DownloadInfo.STATUS_DONE && saved.getSavePath() != null
                && new File(saved.getSavePath()).length() >= saved.getFinishedSize()) {
            info.setFinishedSize(saved.getFinishedSize());
            info.setTotalSize(saved.getTotalSize());
            info.setSavePath(saved.getSavePath());
        }
        info.setStatus(DownloadInfo.STATUS_WAITING);
        if (saved == null) {
            dao.insert(info);
        } else {
            dao.update(info);
        }
        if (callback != null) {
            callbacks.put(info.getTaskId(), callback);
        }
        DownloadThread thread = new DownloadThread(this, info);
        threads.put(info.getTaskId(), thread);
        executor.execute(thread);
    }

    public void pause(DownloadInfo info, DownloadCallback callback) {
        DownloadThread thread = threads.get(info.getTaskId());
        if (thread != null) {
            thread.pause();
        }
    }

    public void resume(DownloadInfo info, DownloadCallback callback) {
        DownloadThread thread = threads.get(info.getTaskId());
        if (thread != null) {
            thread.resume();
            deliver(info, Delivery.RESUMED, 0, 0);
        }
    }

    public void restart(DownloadInfo info, DownloadCallback callback) {
        DownloadThread thread = threads.remove(info.getTaskId());
        if (thread != null) {
            thread.cancel();
        }
        info.setFinishedSize(0);
        info.setTotalSize(0);
        DownloadInfo saved = dao.getTaskById(info.getTaskId());
        if (saved != null) {
            saved.setStatus(DownloadInfo.STATUS_WAITING);
            saved.setFinishedSize(0);
            dao.update(saved);
        }
        start(info, callback);
    }

    public DownloadInfo getTask(String taskId) {
        return dao.getTaskById(taskId);
    }

    public List<DownloadInfo> getPackageTasks() {
        return dao.getMaterialPackages();
    }

    public List<DownloadInfo> getSubTasks(String pkgUk) {
        return dao.getTasksByPackage(pkgUk);
    }

    public int getFinishedCount(String pkgUk) {
        return dao.countByPackage(pkgUk);
    }

    public void saveTask(DownloadInfo info) {
        dao.insert(info);
    }

    public void updateTask(DownloadInfo info) {
        dao.update(info);
    }

    /**
     * @return true when the saved package's md5 differs from pkgMd5 (an update is available)
     */
    public boolean hasUpdate(String taskId, String pkgMd5) {
        return dao.isMd5Changed(taskId, pkgMd5);
    }

    void notifyInfoChanged(DownloadInfo info) {
        // rows are read back from the dao, nothing is cached here
    }

    // - hooks called by DownloadThread

    void onDownloadStarted(DownloadInfo info) {
        dao.update(info);
        deliver(info, Delivery.START, 0, 0);
    }

    void onDownloadPaused(DownloadInfo info) {
        info.setStatus(DownloadInfo.STATUS_PAUSED);
        dao.update(info);
        deliver(info, Delivery.PAUSED, 0, 0);
    }

    void onDownloadInterrupted(DownloadInfo info) {
        deliver(info, Delivery.RETRY, 0, 0);
    }

    void onProgress(DownloadInfo info, long finished, long speed) {
        dao.update(info);
        deliver(info, Delivery.UPDATED, finished, info.getTotalSize());
    }

    void onDownloadCancelled(DownloadInfo info, DownloadThread thread) {
        if (!threads.remove(info.getTaskId(), thread)) {
            return; // restart has put a new thread in its place
        }
        info.setStatus(DownloadInfo.STATUS_PAUSED);
        dao.update(info);
        deliver(info, Delivery.CANCELED, 0, 0);
    }

    void onDownloadFinished(DownloadInfo info) {
        info.setStatus(DownloadInfo.STATUS_DONE);
        dao.update(info);
        threads.remove(info.getTaskId());
        deliver(info, Delivery.SUCCESSED, 0, 0);
    }

    void onDownloadError(DownloadInfo info) {
        info.setStatus(DownloadInfo.STATUS_ERROR);
        dao.update(info);
        threads.remove(info.getTaskId());
        deliver(info, Delivery.FAILED, 0, 0);
    }

    private void deliver(DownloadInfo info, int event, long finished, long total) {
        DownloadCallback callback = event >= Delivery.SUCCESSED
                ? callbacks.remove(info.getTaskId()) : callbacks.get(info.getTaskId());
        if (callback != null) {
            handler.post(new Delivery(callback, info, event, finished, total));
        }
    }
}
