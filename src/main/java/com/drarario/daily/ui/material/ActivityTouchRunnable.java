/*
 * Deferred task that reaches through the listener's activity field and calls closeInner on it.
 */
package com.drarario.daily.ui.material;

class ActivityTouchRunnable implements Runnable {
	final ActivityTouchListener touchListener;
	
	ActivityTouchRunnable(ActivityTouchListener touchListener) {
		this.touchListener = touchListener;
	}
	
	@Override
	public void run() {
		touchListener.activity.closeInner();
	}
	
}
