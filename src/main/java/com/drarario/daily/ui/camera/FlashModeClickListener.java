package com.drarario.daily.ui.camera;

import android.view.View;

import com.drarario.daily.view.ToolItem;

/**
 * 闪光灯提示框中的一项: 切换到该项的模式
 */
class FlashModeClickListener implements View.OnClickListener {

	final CameraActivity activity;
	final ToolItem toolItem;

	FlashModeClickListener(CameraActivity activity, ToolItem toolItem) {
		this.activity = activity;
		this.toolItem = toolItem;
	}

	@Override
	public void onClick(View v) {
		activity.applyFlashMode(toolItem);
		activity.refreshFlashIcon();
	}
}
