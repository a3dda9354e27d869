/*
 * Handles the recommended-package API response for MaterialPackageManager. A non-null result
 * replaces the cached list entirely. After both success and error, the listener receives the
 * manager's list, which on failure is the previous contents.
 */
package com.drarario.daily.logic.camera;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.RecommendPackagesResult;
import com.drarario.daily.logic.camera.MaterialPackageManager.MaterialPackagesListener;
import com.drarario.daily.util.Logger;

class RecommendPackagesCallback implements ApiCallback<RecommendPackagesResult> {
    
    final MaterialPackageManager manager;
    
    final MaterialPackagesListener listener;
    
    RecommendPackagesCallback(MaterialPackageManager manager, MaterialPackagesListener listener) {
        this.manager = manager;
        this.listener = listener;
    }
    
    @Override
    public void onSuccess(RecommendPackagesResult data) {
        if (data != null && data.packages != null) {
            // Cleared only after a usable response arrives, so a null result keeps the old list
            // instead of wiping it.
            manager.materialPackages.clear();
            manager.materialPackages.addAll(data.packages);
        }
        if (listener != null) {
            // Passes the manager's own list rather than a copy, so later refreshes change the list
            // the listener holds.
            listener.onMaterialPackagesLoaded(manager.materialPackages);
        }
    }
    
    @Override
    public void onError(VolleyError error) {
        Logger.debug(MaterialPackageManager.TAG, "fail: " + error.toString());
        if (listener != null) {
            listener.onMaterialPackagesLoaded(manager.materialPackages);
        }
    }
    
}
