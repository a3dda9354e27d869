/*
 * Turns a finished materials load into navigation: the loaded materials open the camera in the
 * activity given at construction.
 */
package com.drarario.daily;

import android.app.Activity;

import com.drarario.daily.api.model.Materials;
import com.drarario.daily.ui.MaterialRepository;
import com.drarario.daily.ui.camera.Configuration;

final class MaterialsSelectCallback implements MaterialRepository.MaterialsCallback {

    final Activity activity;
    final Configuration configuration;

    MaterialsSelectCallback(Activity activity, Configuration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onMaterialsLoaded(Materials materials) {
        // The flag is always false here, and the configuration is the one captured when this
        // callback was built.
        ActivityNavigator.openCameraWithMaterials(activity, materials,
                false, this.configuration);
    }

}
