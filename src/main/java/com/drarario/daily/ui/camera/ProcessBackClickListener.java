package com.drarario.daily.ui.camera;

import android.view.View;

class ProcessBackClickListener implements View.OnClickListener {

	final PhotoProcessStickerEditorActivity activity;

	ProcessBackClickListener(PhotoProcessStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.confirmTakePicExit();
	}
}
