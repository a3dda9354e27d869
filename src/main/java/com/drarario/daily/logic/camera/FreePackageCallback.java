/*
 * Handles the free-package-set API response for MaterialPackageManager. A non-null result replaces
 * the manager's cached set. After both success and error, the listener receives the manager's
 * current set, so a failure delivers whatever set was cached before.
 */
package com.drarario.daily.logic.camera;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.FreePackageSetResult;
import com.drarario.daily.logic.camera.MaterialPackageManager.FreePackageListener;

class FreePackageCallback implements ApiCallback<FreePackageSetResult> {
    
    final MaterialPackageManager manager;
    
    final FreePackageListener listener;
    
    FreePackageCallback(MaterialPackageManager manager, FreePackageListener listener) {
        this.manager = manager;
        this.listener = listener;
    }
    
    @Override
    public void onError(VolleyError error) {
        if (listener != null) {
            listener.onFreePackageLoaded(manager.freePackageSet);
        }
    }
    
    @Override
    public void onSuccess(FreePackageSetResult data) {
        // A null response or a null set leaves the previous set in place instead of overwriting it
        // with null.
        if (data != null && data.freePackageSet != null) {
        	manager.freePackageSet = data.freePackageSet;
        }
        if (listener != null) {
            listener.onFreePackageLoaded(manager.freePackageSet);
        }
    }
    
}
