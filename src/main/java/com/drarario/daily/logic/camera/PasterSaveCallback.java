/*
 * Completes addPasterMaterial. The loading dialog is closed in every case. A null bitmap gives a
 * failure toast and no callback; otherwise the bitmap is added to the sticker layer under the
 * paster's id and the completion callback runs.
 */
package com.drarario.daily.logic.camera;

import android.app.Dialog;
import android.graphics.Bitmap;

import com.drarario.daily.R;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.api.model.Paster;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.image.ImageUtils;

class PasterSaveCallback implements ImageUtils.BitmapCallback {
	
	final Dialog dialog;
	final Paster paster;
	final CameraStickerManager.CompleteCallback callback;
	final CameraStickerManager manager;
	
	PasterSaveCallback(CameraStickerManager manager, Dialog dialog, Paster paster, CameraStickerManager.CompleteCallback callback) {
		this.manager = manager;
		this.dialog = dialog;
		this.paster = paster;
		this.callback = callback;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		// The bitmap is logged before the null check, so failed loads are logged as well.
		Logger.debug(CameraStickerManager.TAG, "addStickerMaterial, bitmap -> " + bitmap);
		if (dialog != null && dialog.isShowing()) {
			dialog.dismiss();
		}
		if (bitmap == null) {
			ToastUtil.showToast(R.string.s_dialog_paster_create_fail);
		} else {
			manager.restoreSticker(paster.id, bitmap);
			if (callback != null) {
				callback.onFinished();
			}
		}
	}
}
