package com.drarario.daily.ui.camera;

import android.view.MotionEvent;
import android.view.View;

import com.drarario.daily.logic.camera.CameraStickerManager;

/**
 * 点在贴图外: 取消选中
 */
class StickerRootTouchListener implements View.OnTouchListener {

	final PhotoProcessStickerEditorActivity activity;

	StickerRootTouchListener(PhotoProcessStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
			CameraStickerManager.getInstance().pauseStickers();
		}
		return true;
	}
}
