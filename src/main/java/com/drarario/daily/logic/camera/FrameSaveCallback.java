/*
 * Finishes loading a frame for addFrameMaterial. It closes the loading dialog, records the image's
 * orientation and rotation in CameraConfigManager, and stores the bitmap as the sticker background
 * through saveSticker before calling the completion callback. A null bitmap only produces a
 * failure toast, and the callback is not called.
 */
package com.drarario.daily.logic.camera;

import android.app.Dialog;
import android.graphics.Bitmap;

import com.drarario.daily.R;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.api.model.Frame;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.image.ImageUtils;

class FrameSaveCallback implements ImageUtils.BitmapCallback {
	
	final Dialog dialog;
	final Frame frame;
	final CameraStickerManager.CompleteCallback callback;
	final CameraStickerManager manager;
	final boolean fromCamera;
	
	FrameSaveCallback(CameraStickerManager manager, Dialog dialog, boolean fromCamera, Frame frame, CameraStickerManager.CompleteCallback callback) {
		this.manager = manager;
		this.dialog = dialog;
		this.fromCamera = fromCamera;
		this.frame = frame;
		this.callback = callback;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// The dialog is dismissed before the result is checked, so it closes on both success and
		// failure.
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (bitmap == null) {
			ToastUtil.showToast(R.string.s_dialog_frame_create_failed);
		} else {
			// Resetting to 0 first keeps a previous frame's 90-degree value from carrying over to
			// a portrait or non-camera frame.
			CameraConfigManager.getInstance().setStickerFrameRotateDegree(0);

			boolean isLandscape = ImageUtils.isLandscape(bitmap);
			CameraConfigManager.getInstance().setIsLandscape("StickerImageManager.addStickerMaterial.callback", isLandscape);
			
			// Camera frames that are landscape are rotated 90 degrees and that rotation is
			// recorded; other frames are stored unchanged.
			if (fromCamera) {
				Bitmap stickerBitmap = bitmap;
				if (isLandscape) {
					stickerBitmap = ImageUtils.rotateBitmap(bitmap, 90);
					Logger.debug(CameraStickerManager.TAG, "addStickerMaterial, ImageUtils.rotate -> 90.");
					CameraConfigManager.getInstance().setStickerFrameRotateDegree(90);
				}
				
				manager.saveSticker(frame.id, stickerBitmap);
				
				if (callback != null) {
					callback.onFinished();
				}
			} else {
				manager.saveSticker(frame.id, bitmap);
				
				if (callback != null) {
					callback.onFinished();
				}
			}
		}
	}
}
