package com.drarario.daily.ui.camera;

import android.view.View;

class FocusHideRunnable implements Runnable {

	final CameraActivity activity;

	FocusHideRunnable(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.focusIndexView.setVisibility(View.INVISIBLE);
	}
}
