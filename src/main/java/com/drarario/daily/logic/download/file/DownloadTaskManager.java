/*
 * Queues single-image downloads for posts and runs them on a ThinDownloadManager with up to four
 * downloads at once. enqueueDownload builds a request keyed by a hash of the post id and image
 * index, skips images whose target file already exists, and records the request in taskRequests
 * and taskQueue. A background TaskQueueThread takes requests from the queue, starts each download
 * and maps the returned download id to the request uid. The shared status listener follows that
 * mapping back to the request, drops its uid so the same image can be queued again, and on
 * completion may write a watermarked copy before updating the media library.
 */
package com.drarario.daily.logic.download.file;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.text.TextUtils;
import android.util.SparseArray;

import com.download.task.DownloadInfo;
import com.download.task.util.PathUtils;
import com.drarario.daily.AppContextHolder;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.Post;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.util.HashUtil;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.image.ImageUtils;
import com.thin.downloadmanager.DownloadManager;
import com.thin.downloadmanager.DownloadRequest;
import com.thin.downloadmanager.DownloadStatusListener;
import com.thin.downloadmanager.ThinDownloadManager;

import java.util.ArrayList;
import java.util.concurrent.LinkedBlockingQueue;

public class DownloadTaskManager {
    private static final String TAG = DownloadTaskManager.class.getSimpleName();
    /**
     * Passed to the ThinDownloadManager constructor as the number of downloads it runs in
     * parallel.
     */
    private static final int MAX_CONCURRENT = 4;
    private static DownloadTaskManager instance;

    private Context context;
    private ThinDownloadManager downloadManager;
    private ThinDownloadListener downloadListener = new ThinDownloadListener();
    private ArrayList<MaterialListener> listeners = new ArrayList<MaterialListener>();

    /**
     * Download id returned by downloadManager.add mapped to the DownloadRequest that produced it.
     */
    private SparseArray<DownloadRequest> downloadRequests = new SparseArray<DownloadRequest>();

    /**
     * Requests keyed by uid from queueing until their download completes or fails; a uid present
     * here makes putIntoDownloadQueue reject the request as a duplicate.
     */
    private SparseArray<DownloadTaskRequest> taskRequests = new SparseArray<>();
    /**
     * Hands requests from callers to TaskQueueThread; it is created without a capacity, so put
     * does not wait for space.
     */
    private LinkedBlockingQueue<DownloadTaskRequest> taskQueue = new LinkedBlockingQueue<>();
    /**
     * Download id mapped to the request uid as a decimal string; the listener turns it back into
     * an int with Integer.parseInt to look up taskRequests.
     */
    private SparseArray<String> taskIds = new SparseArray<>();

    /**
     * Lazily creates the single instance; because the constructor starts the queue thread, the
     * first call also starts the consumer thread.
     */
    public static DownloadTaskManager getInstance() {
        if (instance == null) {
            synchronized (DownloadTaskManager.class) {
                if (instance == null) {
                    instance = new DownloadTaskManager();
                }
            }
        }
        return instance;
    }

    /**
     * The context comes from AppContextHolder and is used by the listener when updating the media
     * library.
     */
    private DownloadTaskManager() {
        this.context = AppContextHolder.getContext();
        initDownloader();
    }

    /**
     * Each call creates a new manager and starts a new consumer thread on the same taskQueue; it
     * runs from the constructor and again only when downloadManager is null.
     */
    private void initDownloader() {
        downloadManager = new ThinDownloadManager(MAX_CONCURRENT);
        TaskQueueThread thread = new TaskQueueThread();
        thread.start();
    }

    public DownloadManager getDownloadManager() {
        if (downloadManager == null) {
            initDownloader();
        }
        return downloadManager;
    }

    /**
     * Shows a toast for each outcome that does not queue: no request (post id not positive or
     * empty url), file already on disk, or duplicate uid. Checking the file first keeps already
     * saved images from being fetched again.
     */
    public void enqueueDownload(Post post, String url, int index) {
        DownloadTaskRequest request = createRequest(post.id, post.title, url, index, post.isPhoto());

        if (request == null) {
            ToastUtil.showToast("创建下载任务失败");
        } else {
            if (PathUtils.fileExists(request.getFilePath())) {
                ToastUtil.showToast("已经下载过了");
            } else {
                if (!putIntoDownloadQueue(request)) {
                    ToastUtil.showToast("添加下载任务失败");
                }
            }
        }
    }

    /**
     * For id 42 and index 3 this gives saveName "IMG_42_3.jpg" and uid "IMG_42_3".hashCode(), so
     * the same image of the same post always yields the same uid and file name. ukey is the
     * upper-case MD5 hex of the url.
     */
    private DownloadTaskRequest createRequest(long id, String title, String url, int index, boolean fromUser) {
        if (id <= 0 || TextUtils.isEmpty(url)) {
            return null;
        }

        DownloadTaskRequest request = new DownloadTaskRequest();
        request.uid = ("IMG_" + id + "_" + index).hashCode();
        // Within this class the title appears only in the queue log message.
        request.title = TextUtils.isEmpty(title) ? "Unknow" : title;
        request.index = index;
        request.ukey = HashUtil.md5HexUpper(url);
        request.url = url;
        request.saveName = "IMG_" + id + "_" + index + ".jpg";
        request.savePath = CameraConfigManager.getInstance().getPhotosDir();
        // The caller passes post.isPhoto() here, and the listener uses this flag to decide whether
        // to watermark.
        request.fromUser = fromUser;

        return request;
    }

    /**
     * Null and already registered listeners are ignored, so each listener is held at most once.
     */
    public void addListener(MaterialListener materialListener) {
        if (null != materialListener && !listeners.contains(materialListener)) {
            listeners.add(materialListener);
        }
    }

    public void removeListener(MaterialListener materialListener) {
        if (null != materialListener && listeners.contains(materialListener))
            listeners.remove(materialListener);
    }

    /**
     * Locking on taskQueue makes the duplicate check and the two inserts one step for concurrent
     * callers of this method. Returns false for a uid already present or when put is interrupted.
     */
    private boolean putIntoDownloadQueue(DownloadTaskRequest request) {
        Logger.debug(TAG, "putIntoDownloadQueue");
        boolean retval = false;
        synchronized (taskQueue) {

            if(taskRequests.indexOfKey(request.uid) < 0) {
                Logger.debug(TAG, "putIntoDownloadQueue -> putInto");
                try {
                    // The request goes into the queue before the map, so if put throws,
                    // taskRequests is unchanged and the same image can be queued later.
                    taskQueue.put(request);
                    taskRequests.put(request.uid, request);
                    retval = true;
                    Logger.debug(TAG, "addDownloadTask -> " + request.title);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            } else {
                retval = false;
                Logger.debug(TAG, "putIntoDownloadQueue -> already In Running Queue.");
            }
        }
        return retval;
    }

    private void logTask(String msg, DownloadInfo info) {
        Logger.debug(TAG, msg + " -> " + info.getTaskId() + ", " + info.getName());
    }

    private void onTaskEnded(DownloadInfo info, boolean isFailed) {
        if (info == null || TextUtils.isEmpty(info.getPackageUk())) {
            return;
        }

        String tag = info.getPackageUk();
    }

    /**
     * Each notify method forwards one event to every registered listener in list order, doing
     * nothing when the list is empty.
     */
    private void notifyPackageQueued(MaterialPackage mp) {
        if (listeners != null && !listeners.isEmpty()) {
            for (MaterialListener listener : listeners) {
                listener.onPackageQueued(mp);
            }
        }
    }

    private void notifyPackageFinished(MaterialPackage mp) {
        if (listeners != null && !listeners.isEmpty()) {
            for (MaterialListener listener : listeners) {
                listener.onPackageFinished(mp);
            }
        }
    }

    private void notifyPackageProgress(MaterialPackage mp, double progress) {
        if (null != this.listeners && !this.listeners.isEmpty()) {
            for (MaterialListener listener : listeners) {
                listener.onPackageProgress(mp, progress);
            }
        }
    }

    private void notifyPackageFailed(MaterialPackage mp) {
        if (listeners != null && !listeners.isEmpty()) {
            for (MaterialListener listener : listeners) {
                listener.onPackageFailed(mp);
            }
        }
    }

    /**
     * Runs on TaskQueueThread. Every download gets high priority and the shared listener, and the
     * id returned by add is stored against the request uid so the listener callbacks, which
     * receive only that id, can find the request.
     */
    private void startDownload(DownloadTaskRequest request) {
        if (request != null) {
            String filename = request.getFilePath();
            Uri downloadUri = Uri.parse(request.url);
            Uri destinationUri = Uri.parse(filename);
            DownloadRequest downloadRequest = new DownloadRequest(downloadUri)
                    .setDestinationURI(destinationUri)
                    .setPriority(DownloadRequest.Priority.HIGH)
                    .setDownloadListener(downloadListener);
            int downloadId = downloadManager.add(downloadRequest);
            downloadRequests.put(downloadId, downloadRequest);
            taskIds.put(downloadId, "" + request.uid);
        }
    }

    /**
     * Receives state and progress of material package downloads.
     */
    public interface MaterialListener {
        void onPackageQueued(MaterialPackage mp);

        void onPackageProgress(MaterialPackage mp, double progress);

        void onPackageFinished(MaterialPackage mp);

        void onPackageFailed(MaterialPackage mp);
    }

    /**
     * One instance serves every download; each callback resolves its id through taskIds, then
     * taskRequests.
     */
    class ThinDownloadListener implements DownloadStatusListener {

        @Override
        public void onDownloadComplete(int id) {
            Logger.debug(TAG, "download completed. " + id);
            ToastUtil.showToast("下载完成");
            String tmpId = taskIds.get(id);
            DownloadTaskRequest request = taskRequests.get(Integer.parseInt(tmpId));
            taskRequests.remove(request.uid); // 同一图片此后可以再次下载
            String filename = request.getFilePath();
            Logger.debug(TAG, "Before: filename = " + filename);

            // Only requests created with fromUser true, which enqueueDownload takes from
            // post.isPhoto(), get a watermark.
            boolean withWatermark = request.fromUser;
            Logger.debug(TAG, "filename withWatermark = " + withWatermark);
            if (withWatermark) {
                try {
                    // add watermark
                    Bitmap bp = BitmapFactory.decodeFile(filename);

                    if (null != request && bp != null) {
                        // The returned path replaces filename, so the media library update below
                        // receives the watermarked file.
                        filename = ImageUtils.saveWatermarkImage(filename, bp, 100);
                        Logger.debug(TAG, "After: filename = " + filename);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Receives the final path, watermarked or not.
            ImageUtils.updateMediaLibrary(context, filename, null);
            Logger.debug(TAG, "filename, updateMediaLibrary end.");
        }

        @Override
        public void onDownloadFailed(int id, int errorCode, String errorMessage) {
            Logger.debug(TAG, id + ", DownloadFailed" + errorMessage);
            // Removing the uid lets the user request the same image again after a failure.
            taskRequests.remove(Integer.parseInt(taskIds.get(id)));
            ToastUtil.showToast("下载失败");
        }

        @Override
        public void onProgress(int id, long totalBytes, long downloadedBytes, int progress) {
            Logger.debug(TAG, progress + "  " + id);
        }
    }

    /**
     * The single consumer of taskQueue; take blocks until a request arrives, and an interrupt is
     * logged and the loop continues, because only the stopped flag ends it.
     */
    class TaskQueueThread extends Thread {
        private boolean stopped = false;

        public TaskQueueThread() {
            super("MaterialTasksQueue");
        }

        public void stopThread() {
            // The loop checks this flag only after take returns, so a thread waiting on an empty
            // queue keeps waiting.
            this.stopped = true;
        }

        @Override
        public void run() {
            if (taskQueue != null) {
                while (!stopped) {
                    // take a task from blocking queue
                    DownloadTaskRequest request = null;
                    try {
                        request = taskQueue.take();
                        Logger.debug(TAG, "take DownloadTaskRequest");
                    } catch (InterruptedException e) {
                        Logger.error(TAG, TaskQueueThread.class.getSimpleName() + " Thread interrupted", e);
                    }
                    if (request != null) {
                        startDownload(request);
                    }
                }
            }
        }
    }

}
