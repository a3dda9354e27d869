package com.drarario.daily.ui.camera;

import android.view.View;

class CropGiveUpClickListener implements View.OnClickListener {

	final PhotoCropStickerEditorActivity activity;

	CropGiveUpClickListener(PhotoCropStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmGiveUp();
	}
}
