package com.drarario.daily.ui.camera;

import android.view.View;

import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.camera.CameraStickerManager;

class ClearFrameClickListener implements View.OnClickListener {

	final PhotoProcessStickerEditorActivity activity;

	ClearFrameClickListener(PhotoProcessStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		CameraConfigManager.getInstance().setResultBitmap(null);
		CameraStickerManager.getInstance().saveSticker(-1L, null);
	}
}
