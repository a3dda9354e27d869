/*
 * Receives the materials loaded for a package, pairs them with the package in a PackageMaterials,
 * and hands that to the owning task's download manager queue. Before queueing it sets the
 * manager's maxRetry from the material count, and it announces the start of the package only when
 * the queue accepts it.
 */
package com.drarario.daily.logic.download.material;

import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.Materials;
import com.drarario.daily.api.model.PackageMaterials;
import com.drarario.daily.util.Logger;

class OfflineTaskCallback implements MaterialDownloadManager.MaterialsCallback {
    final PackageLoadTask owner;

    OfflineTaskCallback(PackageLoadTask task) {
        owner = task;
    }

    @Override
    public void onMaterialsLoaded(MaterialPackage mp, Materials materials) {
        final PackageMaterials packageMaterials = new PackageMaterials();
        packageMaterials.materialPackage = mp;
        packageMaterials.materials = materials;

        if (packageMaterials.materials != null) {
            // Integer cast of a sixth of the count: 20 materials give 3.33, so 3; fewer than 6
            // give 0. Null materials leave maxRetry as it was.
            owner.downloadManager.maxRetry = (int) (materials.size() / 6.0f);
        }

        String tag = "[" + mp.idUK + ", " + mp.title + "]";
        Logger.debug("Task", tag + " putInto offline task queue " + (materials == null ? 0 : materials.size()) + ", step = " + owner.downloadManager.maxRetry);
        // When putIntoQueue refuses the package only a log line is written and notifyStart is not
        // called.
        if (!owner.downloadManager.putIntoQueue(packageMaterials)) {
            Logger.debug("Task", tag + " putInto offline task queue prevent.");
        } else {
            Logger.debug("Task", tag + " putInto offline task queue waiting.");
            owner.downloadManager.notifyStart(mp);
        }
    }
}
