/*
 * Application entry that sets up process-wide state in a fixed order at startup: logging mode, the
 * shared context and request queue, the config cache, the request source and product name, the
 * image store, the push and feedback managers, and finally a start task given to TaskExecutor. The
 * static exitApp releases the publish, image loader and material download components, finishes the
 * activities registered with ActivityHelper, then sleeps before possibly ending the process.
 */
package com.drarario.daily;

import android.app.Application;
import android.util.Log;

import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.api.request.RequestQueueHolder;
import com.drarario.daily.cache.ConfigCache;
import com.drarario.daily.config.AppConfig;
import com.drarario.daily.logic.camera.OfflineMaterials;
import com.drarario.daily.logic.camera.PublishNotifier;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;
import com.drarario.daily.logic.image.store.ImageStore;
import com.drarario.daily.logic.image.universal.ImageCacheManager;
import com.drarario.daily.logic.push.PushManager;
import com.drarario.daily.logic.setting.FeedbackManager;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.util.Logger;

/**
 * 主应用数据
 * 
 */
public class FSApplication extends Application {

    public static final String TAG = FSApplication.class.getSimpleName();

    @Override
    public void onCreate() {
        super.onCreate();

        // Debug mode is set before anything else in onCreate logs.
        Logger.setDebugMode(AppConfig.DEBUG_MODE);

        AppContextHolder.setContext(this);
        RequestQueueHolder.initialize(this);
        
        // Called only so the singleton is created now; the return value is not kept.
        ConfigCache.getInstance();

        initCameraSource();

        initDataStore();

        initStub();

        initListeners();
    }

    private void initListeners() {
        // The start task goes to TaskExecutor instead of running inline in onCreate.
        TaskExecutor.execute(new ApplicationStartTask(this));
    }

    /**
     * 拷贝资源文件
     */
    final void copyFrameAsset() {
        OfflineMaterials.copyMaterialAssets("frame_base.png");
    }

    private void initStub() {
        PushManager.getInstance();
        FeedbackManager.getInstance().init(this);
    }

    /**
     * 初始化
     */
    private void initCameraSource() {
        GlobalStrings.requestFrom = ApiRequests.FROM_CAMERA;
        GlobalStrings.appName = AppConfig.PRODUCT_NAME;
    }
    
    private void logDebugMode(){
      StringBuilder modeBuilder = new StringBuilder();
      modeBuilder.append("\n");
      modeBuilder.append("=================================================");
      modeBuilder.append("\n");
      modeBuilder.append("DEBUG_MODE -> " + AppConfig.DEBUG_MODE).append("\n");
      modeBuilder.append("UI_DEBUG_MODE -> " + AppConfig.UI_DEBUG_MODE).append("\n");
      modeBuilder.append("USER_DEBUG_MODE -> " + AppConfig.USER_DEBUG_MODE).append("\n");
      modeBuilder.append("=================================================").append("\n");
      Log.e(TAG, modeBuilder.toString());
    }

    private void initDataStore() {
        ImageStore.init();
    }

    public static void exitApp() {

        PublishNotifier.getInstance().release();
        
        ImageCacheManager.releaseImageLoader();

        MaterialDownloadManager.getInstance().release();

        ActivityHelper.finishAll();

        exitAfterDelay();
    }

    @Override
    public void onTerminate() {
        super.onTerminate();
    }

    private static void exitAfterDelay() {
        try {
            // Waits 600 ms after the activities are finished. The process then exits only when
            // AppConfig.EXIT_ON_FAILURE is set. If the sleep is interrupted or anything throws, it
            // exits anyway.
            Thread.sleep(600);
            if (AppConfig.EXIT_ON_FAILURE) {
                System.exit(0);
            }
        } catch (Exception e) {
            e.printStackTrace();
            System.exit(0);
        }
    }

}
