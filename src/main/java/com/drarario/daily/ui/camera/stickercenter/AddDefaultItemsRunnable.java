/*
 * Adds one sticker and then one bubble to the activity; because the bubble is added second, it
 * ends up as the view in edit mode.
 */
package com.drarario.daily.ui.camera.stickercenter;

class AddDefaultItemsRunnable implements Runnable {

	final MainActivity activity;
	
	AddDefaultItemsRunnable(MainActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.addSticker();
		activity.addBubble();
	}
	
}
