/*
 * Downloads material packages of frames and pasters for offline use and tracks each package's
 * progress across its per-material downloads. enqueuePackage fetches a package's material list
 * through PackageLoadTask and fetchMaterials. putIntoQueue records a package and its materials in
 * taskMap and queues it. TaskQueueThread takes each queued package, and addTask starts one
 * download per material on the shared DownloadManager, with TaskDownloadListener as the callback.
 * Per-task events return through onTaskProgress, which finds the package in taskMap, computes
 * percent done, notifies registered listeners and, on completion, saves a package-level record
 * that the offline query methods later read back.
 */
package com.drarario.daily.logic.download.material;

import android.content.Context;
import android.text.TextUtils;

import com.download.task.DownloadCallback;
import com.download.task.DownloadInfo;
import com.download.task.DownloadManager;
import com.download.task.config.DownloadConfigBuilder;
import com.drarario.daily.AppContextHolder;
import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.api.model.Frame;
import com.drarario.daily.api.model.Material;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.MaterialPackages;
import com.drarario.daily.api.model.Materials;
import com.drarario.daily.api.model.PackageMaterials;
import com.drarario.daily.api.model.Paster;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.logic.camera.CameraPaths;
import com.drarario.daily.logic.image.universal.ImageCacheManager;
import com.drarario.daily.logic.login.LoginManager;
import com.drarario.daily.util.Logger;

import java.io.File;
import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.LinkedBlockingQueue;

public class MaterialDownloadManager {

    public static interface MaterialDownloadListener {
        void onStart(MaterialPackage mp);
        void onProgress(MaterialPackage mp, double progress);
        void onFinished(MaterialPackage mp);
        void onFailed(MaterialPackage mp);
    }

    public static interface MaterialsCallback {
        void onMaterialsLoaded(MaterialPackage mp, Materials materials);
    }

    /**
     * Consumer loop in which take blocks until a package is queued. quit only sets a flag, so
     * stopQueueThread also interrupts to wake a blocked take. The interrupt is logged,
     * materialsTask stays null, and the loop then sees the flag and exits.
     */
    class TaskQueueThread extends Thread {
        private boolean stopped = false;
        public TaskQueueThread() {
            super("MaterialTasksQueue");
        }
        public void quit() {
            this.stopped = true;
        }
        @Override
        public void run() {
            while (!stopped) {
                PackageMaterials materialsTask = null;
                try {
                    materialsTask = taskQueue.take();
                    Logger.debug(TAG, "take materialsTask");
                } catch (InterruptedException e) {
                    Logger.error(TAG, TaskQueueThread.class.getSimpleName() + " Thread interrupted", e);
                }
                if (materialsTask != null) {
                    addTask(materialsTask);
                }
            }
        }
    }

    private static final String TAG = MaterialDownloadManager.class.getSimpleName();

    private Materials materials = new Materials();
    public DownloadManager downloader;
    private Context context;
    /**
     * One callback instance shared by all downloads that addTask starts, so every material task's
     * events come back to this manager.
     */
    private DownloadCallback taskCallback = new TaskDownloadListener(this);
    private ArrayList<MaterialDownloadListener> listeners = new ArrayList<MaterialDownloadListener>();
    /**
     * Countdown used by notifyProgress to thin out updates: while it is above zero, progress below
     * 100 is dropped and the count is decremented.
     */
    private int pendingCount = 0;

    /**
     * Value that pendingCount is reset to after each delivered progress update, which is how many
     * following updates below 100 are skipped. The DownloadManager's own retry count is set
     * separately in init.
     */
    int maxRetry = 5;
    /**
     * Packages currently downloading, keyed by idUK. putIntoQueue refuses a package already in
     * this map, and onTaskProgress removes it on failure or completion, which is what allows the
     * same package to be queued again.
     */
    private Map<String, PackageMaterials> taskMap = new HashMap<String, PackageMaterials>();
    /**
     * Hand-off between putIntoQueue and TaskQueueThread. putIntoQueue also locks on it, so the
     * taskMap check and insert happen together with the put.
     */
    private LinkedBlockingQueue<PackageMaterials> taskQueue = new LinkedBlockingQueue<PackageMaterials>();

    private TaskQueueThread queueThread;

    private static MaterialDownloadManager instance;

    /**
     * Lazily builds the single manager; the constructor runs init, which configures the
     * DownloadManager and starts the queue thread.
     */
    public static MaterialDownloadManager getInstance() {
        if (instance == null) {
            synchronized (MaterialDownloadManager.class) {
                if (instance == null) {
                    instance = new MaterialDownloadManager();
                }
            }
        }
        return instance;
    }

    private MaterialDownloadManager() {
        context = AppContextHolder.getContext();
        init();
    }

    /**
     * Stops the queue thread and drops the queue, map and downloader, discarding anything still
     * queued; the next getInstance builds a new manager.
     */
    public void release() {
        stopQueueThread();
        materials = null;
        downloader = null;
        context = null;
        taskCallback = null;
        if (taskMap != null) {
            taskMap.clear();
            taskMap = null;
        }
        if (taskQueue != null) {
            taskQueue.clear();
            taskQueue = null;
        }
        if (instance != null) {
            instance = null;
        }
    }

    private void startQueueThread() {
        if (queueThread != null) {
            queueThread.start();
        }
    }

    private void stopQueueThread() {
        if (queueThread != null) {
            queueThread.quit();
            if (!queueThread.isInterrupted()) {
                queueThread.interrupt();
                queueThread = null;
            }
        }
    }

    /**
     * Re-runs init when downloader is null, which is the state release leaves it in. The methods
     * here reach the DownloadManager through this getter rather than through the field.
     */
    public DownloadManager getDownloader() {
        if (downloader == null) {
            init();
        }
        return downloader;
    }

    /**
     * Configures the shared DownloadManager. Files go into the camera offline directory, which is
     * created if missing; a failure to create it is only logged. One task runs at a time, each
     * task gets five retries, and MaterialIdKeyGenerator supplies file names. The queue thread is
     * created only if none exists, and is then started.
     */
    private void init() {
        downloader = DownloadManager.getInstance();
        DownloadConfigBuilder builder = new DownloadConfigBuilder(context);
        File offlineDir = CameraPaths.getOfflineDir();
        if (!offlineDir.isDirectory()) {
            boolean mkdirs = offlineDir.mkdirs();
            if (!mkdirs) {
                Logger.error(TAG, "cannot create download folder.");
            }
        }
        builder.setSavePath(offlineDir.getAbsolutePath());
        builder.setMaxTaskCount(1);
        builder.setRetryCount(5);
        builder.setFileNameProvider(new MaterialIdKeyGenerator());
        downloader.init(builder.build());

        if (queueThread == null) {
            queueThread = new TaskQueueThread();
        }
        startQueueThread();
    }

    public void enqueuePackage(MaterialPackage mp) {
        TaskExecutor.execute(new PackageLoadTask(this, mp));
    }

    /**
     * Reports no update when the package lacks either an id or an MD5; otherwise both values are
     * passed to the DownloadManager for the check.
     */
    public boolean hasPackageUpdate(MaterialPackage mp) {
        String idUK = mp.idUK;
        String md5 = mp.md5;
        if (TextUtils.isEmpty(idUK) || TextUtils.isEmpty(md5)) {
            return false;
        }
        return getDownloader().hasUpdate(idUK, md5);
    }

    /**
     * A package counts as available offline once the DownloadManager holds a task under its idUK,
     * such as the package record that onTaskProgress saves after all materials finish. A null
     * package gives false.
     */
    public boolean isOfflineAvailable(MaterialPackage mp) {
        DownloadInfo task = null;
        if (mp != null) {
            task = getDownloader().getTask(mp.idUK);
        }
        return task != null;
    }

    /**
     * Rebuilds packages from stored package records. The cover comes back from the record's url,
     * because buildTask stores the cover there for packages. The MD5 is not restored.
     */
    public MaterialPackages getOfflinePackages() {
        MaterialPackages materialPackages = new MaterialPackages();
        List<DownloadInfo> offlinePkgTasks = getDownloader().getPackageTasks();
        if (offlinePkgTasks != null && !offlinePkgTasks.isEmpty()) {
            for (DownloadInfo pkgTask : offlinePkgTasks) {
                MaterialPackage mp = new MaterialPackage();
                mp.idUK = pkgTask.getTaskId();
                mp.cover = pkgTask.getUrl();
                mp.title = pkgTask.getName();
                mp.desc = pkgTask.getDescription();
                mp.author = pkgTask.getAuthor();
                mp.isOfflinePackage = true;
                materialPackages.add(mp);
            }
        }
        return materialPackages;
    }

    public Materials getOfflineMaterials(MaterialPackage mp) {
        Materials offlineMaterials = new Materials();
        List<DownloadInfo> offlineTasks = getDownloader().getSubTasks(mp.idUK);
        if (offlineTasks != null && !offlineTasks.isEmpty()) {
            for (DownloadInfo offlineTask : offlineTasks) {
                Material offlineMaterial = null;
                if (Material.FLAG_FRAME.equalsIgnoreCase(offlineTask.getFlag())) {
                    Frame m = new Frame();
                    m.isOffline = true;
                    m.offlineUri = "file://" + offlineTask.getSavePath();
                    m.id = Long.parseLong(offlineTask.getTaskId());
                    m.url = offlineTask.getThumbUrl();
                    m.urlOrgin = offlineTask.getUrl();
                    m.title = offlineTask.getName();
                    m.desc = offlineTask.getDescription();
                    offlineMaterial = m;
                } else if (Material.FLAG_PASTER.equalsIgnoreCase(offlineTask.getFlag())) {
                    Paster m = new Paster();
                    m.isOffline = true;
                    m.offlineUri = "file://" + offlineTask.getSavePath();
                    m.id = Long.parseLong(offlineTask.getTaskId());
                    m.url = offlineTask.getThumbUrl();
                    m.urlOrgin = offlineTask.getUrl();
                    m.title = offlineTask.getName();
                    m.desc = offlineTask.getDescription();
                    offlineMaterial = m;
                }
                if (offlineMaterial != null) {
                    offlineMaterials.add(offlineMaterial);
                }
            }
        }
        return offlineMaterials;
    }

    /**
     * Null and duplicate listeners are ignored, so each registered listener gets each event once.
     */
    public void addListener(MaterialDownloadListener listener) {
        if (null == listener || listeners.contains(listener)) {
            return;
        }
        listeners.add(listener);
    }

    public void removeListener(MaterialDownloadListener listener) {
        if (null == listener || !listeners.contains(listener)) {
            return;
        }
        listeners.remove(listener);
    }

    /**
     * Builds one DownloadInfo for either the package itself or one material. For a package, the id
     * is idUK, url and thumbnail are both the cover, and the MD5 is kept. For a Paster or Frame,
     * the id is the material id, url is urlOrgin, thumbUrl is url, and packageUk links the task to
     * its package, which is how onTaskProgress finds it in taskMap. A material of any other type
     * yields a task of empty strings. The thumbnail is preloaded in every case.
     */
    private DownloadInfo buildTask(MaterialPackage materialPackage, Material material, boolean isPackage) {
        DownloadInfo task = new DownloadInfo();
        String name = "";
        String url = "";
        String thumbUrl = "";
        String pkgMd5 = "";
        String author = "";
        String desc = "";
        String flag = "";
        String taskId = "";
        String packageId = "";

        if (isPackage) {
            Logger.debug(TAG, "createMaterialDownloadTask 4 material package");
            taskId = materialPackage.idUK + "";
            name = materialPackage.title;
            url = materialPackage.cover;
            thumbUrl = materialPackage.cover;
            pkgMd5 = materialPackage.md5;
            author = materialPackage.author;
            desc = materialPackage.desc;
            flag = Material.FLAG_PKG;
        } else if (material instanceof Paster) {
            Logger.debug(TAG, "createMaterialDownloadTask 4 paster");
            Paster m = (Paster) material;
            taskId = m.id + "";
            name = m.title;
            url = m.urlOrgin;
            thumbUrl = m.url;
            author = "";
            desc = m.desc;
            flag = Material.FLAG_PASTER;
            packageId = materialPackage.idUK;
        } else if (material instanceof Frame) {
            Logger.debug(TAG, "createMaterialDownloadTask 4 frame");
            Frame m = (Frame) material;
            taskId = m.id + "";
            name = m.title;
            url = m.urlOrgin;
            thumbUrl = m.url;
            author = "";
            desc = m.desc;
            flag = Material.FLAG_FRAME;
            packageId = materialPackage.idUK;
        }

        task.setTaskId(taskId);
        task.setName(name);
        task.setUrl(url);
        task.setThumbUrl(thumbUrl);
        task.setPkgMd5(pkgMd5);
        task.setAuthor(author);
        task.setDescription(desc);
        task.setFlag(flag);
        task.setPackageUk(packageId);

        ImageCacheManager.preloadImage(thumbUrl);

        return task;
    }

    private MaterialPackage toMaterialPackage(DownloadInfo pkgTask) {

        MaterialPackage materialPackage = new MaterialPackage();

        materialPackage.idUK = pkgTask.getTaskId();
        materialPackage.title = pkgTask.getName();
        materialPackage.cover = pkgTask.getUrl();
        materialPackage.desc = pkgTask.getDescription();

        return materialPackage;
    }

    private void startDownloads(DownloadInfo task, DownloadCallback callback) {
        getDownloader().start(task, callback);
        getDownloader().resume(task, callback);
        getDownloader().pause(task, callback);
        getDownloader().restart(task, callback);
    }

    private void startDownload(DownloadInfo task, DownloadCallback callback) {
        getDownloader().start(task, callback);
    }

    void logProgress(String text, DownloadInfo task) {
        String title = task.getName();
        String id = task.getTaskId();
        Logger.debug(TAG, text + " -> " + id + ", " + title);
    }

    /**
     * Handles one material task event. Tasks with no package id, or whose package is no longer in
     * taskMap, are ignored. When retry is set, the whole package is dropped from taskMap and
     * reported as failed, with no progress update.
     */
    void onTaskProgress(DownloadInfo task, boolean retry) {
        String pkgUK = "";
        if (task != null && !TextUtils.isEmpty(task.getPackageUk())) {
            pkgUK = task.getPackageUk();
        } else {
            return;
        }
        if (taskMap.containsKey(pkgUK)) {
            int finishedCount = getDownloader().getFinishedCount(pkgUK);
            PackageMaterials packageMaterials = taskMap.get(pkgUK);
            String pkgKey = "[" + pkgUK + ", " + packageMaterials.materialPackage.title + "]";
            Logger.debug(TAG, pkgKey + " offline task " + finishedCount);
            if (retry) {
                Logger.debug(TAG, pkgKey + " offline task onFailed & retry");
                taskMap.remove(pkgUK);
                notifyFailed(packageMaterials.materialPackage);
                return;
            }
            // Percent finished, rounded half-up to two decimals: 1 of 3 gives 33.333…, which
            // becomes 33.33, and equal counts give exactly 100.
            double progress = 100;
            if (finishedCount != packageMaterials.materials.size()) {
                progress = ((double) finishedCount / (double) packageMaterials.materials.size()) * 100;
            }
            BigDecimal bd = new BigDecimal(progress);
            progress = bd.setScale(2, BigDecimal.ROUND_HALF_UP).doubleValue();
            notifyProgress(packageMaterials.materialPackage, progress);
            // On completion the package leaves taskMap and a package-level record is built. Only a
            // first save runs ReportTask and notifies listeners of the finish; a package already
            // on record is just updated, with no finish notification.
            if (finishedCount == packageMaterials.materials.size()) {
                Logger.debug(TAG, "[" + pkgUK + "] offline task all finished.");
                taskMap.remove(pkgUK);
                DownloadInfo pkgTask = buildTask(packageMaterials.materialPackage, null, true);
                if (getDownloader().getTask(pkgTask.getTaskId()) == null) {
                    getDownloader().saveTask(pkgTask);
                    Logger.debug(TAG, "[" + pkgUK + "] offline package task saved.");
                    TaskExecutor.execute(new ReportTask(this, pkgTask));
                    notifyFinished(packageMaterials.materialPackage);
                } else {
                    getDownloader().updateTask(pkgTask);
                    Logger.debug(TAG, "[" + pkgUK + "] offline package task updated.");
                }
            }
        }
    }

    // - delegates

    final void notifyStart(MaterialPackage materialPackage) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (MaterialDownloadListener listener : listeners) {
            listener.onStart(materialPackage);
        }
    }

    private void notifyFinished(MaterialPackage materialPackage) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (MaterialDownloadListener listener : listeners) {
            listener.onFinished(materialPackage);
        }
    }

    /**
     * Throttles updates. The first update is delivered and sets pendingCount to maxRetry (5), so
     * the next five updates below 100 are swallowed and the sixth is delivered. An update of 100
     * always goes through. The countdown is shared by all packages.
     */
    private void notifyProgress(MaterialPackage materialPackage, double progress) {
        if (progress < 100 && pendingCount > 0) {
            pendingCount--;
            return;
        }
        pendingCount = maxRetry;
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (MaterialDownloadListener listener : listeners) {
            listener.onProgress(materialPackage, progress);
        }
    }

    private void notifyFailed(MaterialPackage materialPackage) {
        if (listeners == null || listeners.isEmpty()) {
            return;
        }
        for (MaterialDownloadListener listener : listeners) {
            listener.onFailed(materialPackage);
        }
    }

    /**
     * Requests the package detail using the current login token. PackageDetailCallback receives
     * the package, a fresh Materials object and the caller's callback. A null package sends no
     * request.
     */
    void fetchMaterials(MaterialPackage mp, MaterialsCallback callback) {
        if (mp != null) {
            Materials materials = new Materials();
            ApiRequests.getMaterialPackageDetail(LoginManager.getInstance().getToken(), mp.idUK, new PackageDetailCallback(this, mp, materials, callback));
        }
    }

    /**
     * Starts one download per material, all using the shared taskCallback; an empty material list
     * starts nothing.
     */
    private void addTask(PackageMaterials packageTasks) {
        Logger.debug(TAG, "addTask " + packageTasks.materialPackage.title);
        if (null == packageTasks || packageTasks.materials.isEmpty()) {
            return;
        }
        MaterialPackage pkg = packageTasks.materialPackage;
        for (Material material : packageTasks.materials) {
            DownloadInfo task = buildTask(pkg, material, false);
            startDownload(task, taskCallback);
        }
    }

    /**
     * Returns true only when the package was both queued and recorded in taskMap. The package is
     * refused when it has no materials or when its idUK is already in taskMap because it is still
     * downloading. Because the check and the inserts happen under the taskQueue lock, two callers
     * of this method cannot queue the same package twice.
     */
    boolean putIntoQueue(PackageMaterials packageTask) {
        Logger.debug(TAG, "putIntoMaterialsDownloadQueue");
        boolean synced = false;
        synchronized (taskQueue) {
            if (null == packageTask.materials || packageTask.materials.isEmpty()) {
                synced = false;
            } else if (taskMap.containsKey(packageTask.materialPackage.idUK)) {
                synced = false;
                Logger.debug(TAG, "putIntoMaterialsDownloadQueue -> already In Running Queue.");
            } else {
                Logger.debug(TAG, "putIntoMaterialsDownloadQueue -> putInto");
                try {
                    taskQueue.put(packageTask);
                    taskMap.put(packageTask.materialPackage.idUK, packageTask);
                    Logger.debug(TAG, "addMaterialsDownloadTask -> " + packageTask.materialPackage.title + ", subTasks size -> " + packageTask.materials.size());
                    synced = true;
                } catch (InterruptedException e) {
                    e.printStackTrace();
                    synced = false;
                }
            }
        }
        return synced;
    }

}
