/*
 * A Runnable that, when run, sets the given view's background to the color_trans_black_30
 * resource, resolved through the activity's resources. A null view is skipped.
 */
package com.drarario.daily.ui.material;

import android.view.View;

import com.drarario.daily.R;

class BackgroundColorRunnable implements Runnable {
	final InnerFragmentActivity activity;
	final View view;
	
	BackgroundColorRunnable(InnerFragmentActivity activity, View targetView) {
		this.activity = activity;
		this.view = targetView;
	}
	
	@Override
	public void run() {
		if (view != null) {
			view.setBackgroundColor(activity.getResources().getColor(R.color.color_trans_black_30));
		}
	}
	
}
