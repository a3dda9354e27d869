package com.drarario.daily.ui.camera;

import android.view.View;

class AdjustClickListener implements View.OnClickListener {

	final PhotoProcessStickerEditorActivity activity;

	AdjustClickListener(PhotoProcessStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.captureStickerArea();
	}
}
