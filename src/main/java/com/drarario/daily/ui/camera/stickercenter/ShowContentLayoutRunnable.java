/*
 * Moves the activity's item views from its container into a newly inflated content_main2 layout,
 * then adds that layout to the container.
 */
package com.drarario.daily.ui.camera.stickercenter;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarario.daily.R;

class ShowContentLayoutRunnable implements Runnable {

	final MainActivity activity;
	
	ShowContentLayoutRunnable(MainActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		// Each view must leave its old parent first, because adding a view that still has a parent
		// throws.
		for (final View v : activity.items) {
			activity.container.removeView(v);
		}

		RelativeLayout contentLayout = (RelativeLayout) LayoutInflater.from(activity.context).inflate(R.layout.content_main2, null);
		for (final View v : activity.items) {
			contentLayout.addView(v);
		}
		activity.container.addView(contentLayout);
	}
}
