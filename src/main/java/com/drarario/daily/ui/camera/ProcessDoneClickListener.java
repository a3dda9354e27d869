package com.drarario.daily.ui.camera;

import android.view.View;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.logic.camera.CameraConfigManager;

/**
 * 完成: 合成图片, 交给发布页
 */
class ProcessDoneClickListener implements View.OnClickListener {

	final PhotoProcessStickerEditorActivity activity;

	ProcessDoneClickListener(PhotoProcessStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		if (activity.saveComposedImage()) {
			CameraConfigManager manager = CameraConfigManager.getInstance();
			manager.setCameraBitmap(manager.getResultBitmap());
			ActivityNavigator.openPublish(activity, null);
		}
	}
}
