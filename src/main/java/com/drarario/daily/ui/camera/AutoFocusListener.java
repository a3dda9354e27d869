package com.drarario.daily.ui.camera;

import com.drarario.daily.util.Logger;

class AutoFocusListener implements CameraActivity.CameraPreviewListener {

	final CameraActivity activity;

	AutoFocusListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onStopped() {
	}

	@Override
	public void setLoading(boolean isLoading) {
		Logger.debug(CameraActivity.TAG, "setLoading " + isLoading);
	}

	@Override
	public void setBusy(boolean isBusy) {
		Logger.debug(CameraActivity.TAG, "setBusy " + isBusy);
	}

	@Override
	public void onIdleCountdownFinished(boolean fromUser) {
		activity.setFocusBoxVisible(false);
	}

	@Override
	public void onIdleLimitFinished(boolean fromUser) {
		activity.dismissAllTips();
	}
}
