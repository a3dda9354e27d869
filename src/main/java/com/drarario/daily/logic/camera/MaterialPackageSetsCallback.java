/*
 * Handles the package-set API response for MaterialPackageManager. On a non-null result it empties
 * the cached sets when clear is set, then appends the new ones. With clear false, successive
 * results accumulate instead. After both success and error, the listener receives a newly
 * flattened list built from whatever sets the manager now holds.
 */
package com.drarario.daily.logic.camera;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.MaterialPackageSetsResult;
import com.drarario.daily.logic.camera.MaterialPackageManager.MaterialPackagesListener;
import com.drarario.daily.util.Logger;

class MaterialPackageSetsCallback implements ApiCallback<MaterialPackageSetsResult> {
    
    final MaterialPackageManager manager;
    
    final boolean clear;
    
    final MaterialPackagesListener listener;
    
    MaterialPackageSetsCallback(MaterialPackageManager manager, boolean clear, MaterialPackagesListener listener) {
        this.manager = manager;
        this.clear = clear;
        this.listener = listener;
    }
    
    @Override
    public void onSuccess(MaterialPackageSetsResult data) {
        if (data != null && data.packageSets != null) {
            if (clear) {
                manager.materialPackageSets.clear();
            }
            manager.materialPackageSets.addAll(data.packageSets);
        }
        if (listener != null) {
            listener.onMaterialPackagesLoaded(manager.flattenPackageSets(manager.materialPackageSets));
        }
    }
    
    @Override
    public void onError(VolleyError error) {
        // The listener is still called on failure, so the UI gets the previously cached sets
        // instead of waiting with no answer.
        Logger.debug(MaterialPackageManager.TAG, "fail: " + error.toString());
        if (listener != null) {
            listener.onMaterialPackagesLoaded(manager.flattenPackageSets(manager.materialPackageSets));
        }
    }
    
}
