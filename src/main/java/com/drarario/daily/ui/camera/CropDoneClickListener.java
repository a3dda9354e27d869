package com.drarario.daily.ui.camera;

import android.view.View;

class CropDoneClickListener implements View.OnClickListener {

	final PhotoCropStickerEditorActivity activity;

	CropDoneClickListener(PhotoCropStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.new SaveCropTask().execute();
	}
}
