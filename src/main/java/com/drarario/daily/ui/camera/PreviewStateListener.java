package com.drarario.daily.ui.camera;

class PreviewStateListener implements CameraActivity.CameraStateListener {

	final CameraActivity activity;

	PreviewStateListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCameraClosed() {
	}

	@Override
	public void onCameraReady() {
		activity.setInitText(true, null);
		activity.refreshFlashIcon();
	}

	@Override
	public void onCameraFailed() {
		activity.setInitText(false, "相机打开失败");
	}

	@Override
	public void onCameraOpening() {
		activity.setInitText(false, "相机启动中...");
	}
}
