/*
 * Background step of enqueuePackage. When the executor runs it, doWork asks the manager to fetch
 * the package's materials and passes an OfflineTaskCallback built from this task to receive them.
 */
package com.drarario.daily.logic.download.material;

import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.logic.task.BackgroundTask;

class PackageLoadTask extends BackgroundTask {
    final MaterialDownloadManager downloadManager;
    final MaterialPackage materialPackage;

    PackageLoadTask(MaterialDownloadManager manager, MaterialPackage mp) {
        this.downloadManager = manager;
        this.materialPackage = mp;
    }

    @Override
    protected void doWork() {
        downloadManager.fetchMaterials(materialPackage, new OfflineTaskCallback(this));
    }
}
