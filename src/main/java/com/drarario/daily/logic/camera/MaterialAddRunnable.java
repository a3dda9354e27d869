/*
 * Sends each material of a batch to the sticker manager with a callback holding running frame and
 * paster counts, so a completion can open the camera screen.
 */
package com.drarario.daily.logic.camera;

import android.app.Activity;

import com.drarario.daily.api.model.Material;
import com.drarario.daily.api.model.Materials;
import com.drarario.daily.ActivityNavigator;

class MaterialAddRunnable implements Runnable {
	
	final CameraStickerManager manager;
	final Materials materials;
	final Activity activity;
	
	MaterialAddRunnable(CameraStickerManager manager, Materials materials, Activity activity) {
		this.manager = manager;
		this.materials = materials;
		this.activity = activity;
    }

	@Override
	public void run() {
		int frameCount = 0, pasterCount = 0;
		for (Material material : materials) {
			if (material.isFrame()) {
				frameCount ++;
			}
			if (material.isPaster()) {
				pasterCount ++;
			}
			// The counts are incremented before the callback is built, so each snapshot includes
			// its own material.
			manager.addStickerMaterial(activity, material, true, new FrameCountCallback(this, frameCount, pasterCount));
		}
	}
	
	final void onMaterialsReady() {
		// Navigation happens only if the config singleton already holds a photo bitmap.
		if (CameraConfigManager.getInstance().getPhotoBitmap() != null) {
			ActivityNavigator.openCameraFresh(activity);
		}
	}

}
