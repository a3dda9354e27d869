package com.drarario.daily.ui.camera;

import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * 在点击处显示对焦框
 */
class FocusRunnable implements Runnable {

	final CameraActivity activity;
	final float x;
	final float y;

	FocusRunnable(CameraActivity activity, MotionEvent event) {
		this.activity = activity;
		this.x = event.getX();
		this.y = event.getY();
	}

	@Override
	public void run() {
		View focus = activity.focusIndexView;
		if (focus.getLayoutParams() instanceof RelativeLayout.LayoutParams) {
			RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) focus.getLayoutParams();
			params.leftMargin = (int) x - focus.getWidth() / 2;
			params.topMargin = (int) y - focus.getHeight() / 2;
			focus.setLayoutParams(params);
		}
		focus.setVisibility(View.VISIBLE);
	}
}
