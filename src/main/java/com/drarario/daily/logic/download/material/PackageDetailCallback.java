/*
 * Handles the package detail response by appending its frames and pasters to the given materials
 * list and passing the stored package and list to the MaterialsCallback. Errors, a null result and
 * null data still call onMaterialsLoaded, with the list left as it was, so a callback given to the
 * constructor receives one call per response whatever the outcome.
 */
package com.drarario.daily.logic.download.material;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.MaterialPackageDetailResult;
import com.drarario.daily.api.model.Materials;

class PackageDetailCallback implements ApiCallback<MaterialPackageDetailResult> {
    final MaterialPackage materialPackage;
    final MaterialDownloadManager.MaterialsCallback callback;
    final Materials materials;
    final MaterialDownloadManager owner;

    PackageDetailCallback(MaterialDownloadManager owner, MaterialPackage materialPackage, Materials materials, MaterialDownloadManager.MaterialsCallback callback) {
        this.owner = owner;
        this.materialPackage = materialPackage;
        this.materials = materials;
        this.callback = callback;
    }

    @Override
    public void onSuccess(MaterialPackageDetailResult result) {
        // A null result or missing data goes through onError, so both failure paths report in one
        // place.
        if (result == null
                || result.data == null) {
            onError(null);
            return;
        }
        if (result.data.materialPackage != null) {
            // The md5 is copied onto the package passed to the constructor as well, since that
            // object, not the one in the result, is what the callback receives.
            result.data.materialPackage.md5 = result.data.md5;
            materialPackage.md5 = result.data.md5;
        }
        // Frames are appended before pasters, and entries already in the list are kept.
        if (result.data.materials != null) {
            if (result.data.materials.frames != null) {
                materials.addAll(result.data.materials.frames);
            }
            if (result.data.materials.pasters != null) {
                materials.addAll(result.data.materials.pasters);
            }
        }

        if (callback != null) {
            callback.onMaterialsLoaded(materialPackage, materials);
        }
    }

    @Override
    public void onError(VolleyError error) {
        if (callback != null) {
            callback.onMaterialsLoaded(materialPackage, materials);
        }
    }
}
