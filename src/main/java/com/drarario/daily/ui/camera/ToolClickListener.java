package com.drarario.daily.ui.camera;

import android.view.View;

import com.drarario.daily.view.CameraToolTitleBar;

class ToolClickListener implements CameraToolTitleBar.ToolClickListener {

	final CameraActivity activity;

	ToolClickListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onBackClick(View view) {
		activity.confirmGiveUp();
	}

	@Override
	public void onFlashLightClick(View view) {
		activity.toggleFilterTip(false, null);
		activity.toggleFlashTip(activity.flashTip == null, view);
	}

	@Override
	public void onLensClick(View view) {
		activity.dismissAllTips();
		activity.cameraController.switchCamera();
		activity.resetFlashMode();
	}

	@Override
	public void onToggleFilterClick(View view) {
		activity.toggleFlashTip(false, null);
		activity.toggleFilterTip(activity.filterTip == null, view);
	}
}
