package com.drarario.daily.ui.camera;

import android.app.Dialog;

import com.drarario.daily.util.DialogUtil;

class TakePicDialogListener implements DialogUtil.AlertButtonListener {

	final PhotoProcessStickerEditorActivity activity;

	TakePicDialogListener(PhotoProcessStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive(Dialog dialog) {
		activity.exitActivity();
	}

	@Override
	public void onNeutral(Dialog dialog) {
	}

	@Override
	public void onNegative(Dialog dialog) {
	}
}
