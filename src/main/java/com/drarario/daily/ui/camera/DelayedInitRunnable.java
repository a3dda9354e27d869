package com.drarario.daily.ui.camera;

import com.drarario.daily.ui.camera.stickercenter.StickerManager;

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
			StickerManager.getInstance().updateBackgroundSize();
		}
	}
}
