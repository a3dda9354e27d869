package com.drarario.daily.ui.camera;

import com.drarario.daily.logic.camera.CameraStickerManager;

/**
 * 布局完成后按处理尺寸调整贴图背景
 */
class DelayedInitRunnable implements Runnable {

	final PhotoProcessStickerEditorActivity activity;

	DelayedInitRunnable(PhotoProcessStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isActive) {
			CameraStickerManager.getInstance().clearStickers();
		}
	}
}
