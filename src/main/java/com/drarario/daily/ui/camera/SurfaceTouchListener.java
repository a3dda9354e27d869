package com.drarario.daily.ui.camera;

import android.view.MotionEvent;
import android.view.View;

class SurfaceTouchListener implements View.OnTouchListener {

	final CameraActivity activity;

	SurfaceTouchListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.scaleDetector.onTouchEvent(event);
		activity.tapDetector.onTouchEvent(event);
		return true;
	}
}
