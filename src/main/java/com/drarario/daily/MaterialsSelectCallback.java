package com.drarario.daily;

import android.app.Activity;

import com.drarario.daily.api.model.Materials;
import com.drarario.daily.ui.MaterialSetManager;
import com.drarario.daily.ui.camera.Configuration;

final class MaterialsSelectCallback implements MaterialSetManager.SelectListener {

    final Activity activity;
    final Configuration configuration;

    MaterialsSelectCallback(Activity activity, Configuration configuration) {
        this.activity = activity;
        this.configuration = configuration;
    }

    @Override
    public void onMaterialsSelected(Materials materials) {
        ActivityNavigator.openCameraWithMaterials(activity, materials,
                false, this.configuration);
    }

}
