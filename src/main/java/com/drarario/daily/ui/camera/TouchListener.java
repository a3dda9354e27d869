/*
 * Touch handler that consumes every event and, for each one, posts a TouchDelayRunnable to the
 * main thread 100 ms later.
 */
package com.drarario.daily.ui.camera;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

class TouchListener implements View.OnTouchListener 
{
	final CameraActivity activity;

	TouchListener(CameraActivity activity)
	{
		this.activity = activity;
	}

	public boolean onTouch(View view, MotionEvent event)
	{
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new TouchDelayRunnable(this), 100L);
		return true;
	}
}
