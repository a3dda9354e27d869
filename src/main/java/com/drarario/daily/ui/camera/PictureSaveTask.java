/*
 * Background task that writes one captured bitmap to the camera directory under a freshly
 * generated name, then registers the saved path with the media library. It does nothing when the
 * activity is no longer active or the bitmap is null. Any failure is logged rather than rethrown.
 */
package com.drarario.daily.ui.camera;

import android.graphics.Bitmap;

import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.task.BackgroundTask;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.image.ImageUtils;

import java.io.File;

/**
 * 保存任务
 */
class PictureSaveTask extends BackgroundTask {

	final CameraActivity activity;

	final Bitmap bitmap;

	PictureSaveTask(CameraActivity activity, Bitmap bitmap) {
		this.activity = activity;
		this.bitmap = bitmap;
	}

	@Override
	protected void doWork() {
		// Checked when the work runs rather than at construction, so a screen closed in the
		// meantime skips the write.
		if (!this.activity.isActive || null == this.bitmap) {
			return;
		}
		try {
			final String dir = CameraConfigManager.getInstance().getCameraDir();
			final String name = CameraConfigManager.getInstance().generateImageName();
			final String path = ImageUtils.saveBitmap(dir + File.separator + name, false, bitmap, 100);
			ImageUtils.updateMediaLibrary(activity.context, path, null);
			Logger.error(CameraActivity.TAG, "saveCaptureBitmap: " + path);
		} catch (Exception e) {
			e.printStackTrace();
			Logger.error(CameraActivity.TAG, "" + e.toString());
		}
	}

}
