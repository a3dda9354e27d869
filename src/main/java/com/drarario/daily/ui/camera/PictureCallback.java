/*
 * Turns the bytes of a captured picture into a bitmap with the activity's front- or back-camera
 * decoder, then saves it, stores it in the shared camera config and opens the photo editing
 * screen. When decoding yields null, it shows a failure toast and leaves the preview stopped.
 * After a success or a caught exception, the preview restarts.
 */
package com.drarario.daily.ui.camera;

import android.graphics.Bitmap;
import android.hardware.Camera;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.logic.camera.CameraConfigManager;

import java.io.IOException;

class PictureCallback implements Camera.PictureCallback {

	final CameraActivity activity;

	PictureCallback(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPictureTaken(byte[] data, Camera camera) {
		// A null byte array skips everything, including the preview restart.
		if (data != null) {
			Bitmap finalBitmap = null;
			try {
				if (this.activity.isFrontCamera()) {
					finalBitmap = this.activity.decodeFrontPicture(data);
				} else {
					finalBitmap = this.activity.decodeBackPicture(data);
				}
				this.activity.savePicture(finalBitmap);
				CameraConfigManager.getInstance().setPhotoBitmap(finalBitmap);
				this.activity.clearCamera(true);
				if (null != finalBitmap) {
					// 打开可编辑照片界面
					ActivityNavigator.openCameraFresh(this.activity.activity);
					this.activity.cameraManager.setImageFrom(1);
				} else {
					ToastUtil.showToast("处理失败, 请重试...");
					// 处理失败时不重新开启预览
					return;
				}
			} catch (IOException ie) {
				ie.printStackTrace();
			} catch (Exception e) {
				ToastUtil.showToast("处理失败, 请重试...");
			}
			// Reached after success and after either caught exception, so the preview resumes in
			// those cases.
			camera.startPreview();
		}
	}

}
