/*
 * Completes addPasterSticker: it closes the loading dialog and either shows a failure toast for a
 * null bitmap or places the bitmap as a movable highlight sticker through addBitmapSticker.
 */
package com.drarario.daily.logic.camera;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;

import com.drarario.daily.R;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.util.image.ImageUtils;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

class PasterBitmapCallback implements ImageUtils.BitmapCallback {
	
	final Dialog dialog;
	final Activity activity;
	final ImageViewTouch touch;
	final CameraStickerManager.ResourceCallback callback;
	final CameraStickerManager manager;
	
	PasterBitmapCallback(CameraStickerManager manager, Dialog dialog, Activity activity, ImageViewTouch touch, CameraStickerManager.ResourceCallback callback) {
		this.manager = manager;
		this.dialog = dialog;
		this.activity = activity;
		this.touch = touch;
		this.callback = callback;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (bitmap == null) {
			ToastUtil.showToast(R.string.s_dialog_paster_create_fail);
		} else {
			// The ResourceCallback is passed on unchanged to addBitmapSticker.
			manager.addBitmapSticker(activity, touch, bitmap, callback);
		}
	}
}
