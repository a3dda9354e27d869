/*
 * Consumes every touch on the view it is attached to and, 100 ms later on the main thread, has
 * ActivityTouchRunnable ask the owning InnerFragmentActivity to close its inner content.
 */
package com.drarario.daily.ui.material;

import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

class ActivityTouchListener implements View.OnTouchListener {
	final InnerFragmentActivity activity;

	ActivityTouchListener(InnerFragmentActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public boolean onTouch(View v, MotionEvent event) {
		Handler handler = new Handler(Looper.getMainLooper());
		// Each touch event, including every move event of one gesture, posts its own delayed
		// close, so closeInner can run several times.
		handler.postDelayed(new ActivityTouchRunnable(ActivityTouchListener.this), 100);
		
		// Returning true consumes the event, so views underneath never receive it.
		return true;
	}
}
