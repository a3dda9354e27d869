/*
 * Builds the list of locally available material packages: the download manager's offline packages,
 * with the default drawable package inserted at index 0. It hands the list to MaterialPostRunnable
 * posted on the main looper, which is how it reaches the listener.
 */
package com.drarario.daily.logic.camera;

import android.os.Handler;
import android.os.Looper;

import com.drarario.daily.api.model.MaterialPackages;
import com.drarario.daily.logic.camera.MaterialPackageManager.MaterialPackagesListener;
import com.drarario.daily.logic.task.BackgroundTask;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;

class MaterialLoadTask extends BackgroundTask {
    
    final MaterialPackageManager manager;
    
    final MaterialDownloadManager downloader;
    
    final MaterialPackagesListener listener;
    
    MaterialLoadTask(MaterialPackageManager manager, MaterialDownloadManager downloader, MaterialPackagesListener listener) {
        this.manager = manager;
        this.downloader = downloader;
        this.listener = listener;
    }
    
    @Override
    protected void doWork() {
        // A new list is built on each run, so repeated loads never grow a shared list or insert
        // the default package twice.
        MaterialPackages offlinePackages = new MaterialPackages();
        offlinePackages.addAll(downloader.getOfflinePackages());
        // 增加一个默认的包
        offlinePackages.add(0, manager.createDefaultPackage());
        // 运行在主线程
        new Handler(Looper.getMainLooper()).post(new MaterialPostRunnable(this, offlinePackages));
    }
}
