package com.drarario.daily.receiver;

import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {

	final ExtraActivity activity;

	ActivityTouchListener(ExtraActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		activity.moveToBack();
		return true;
	}

}
