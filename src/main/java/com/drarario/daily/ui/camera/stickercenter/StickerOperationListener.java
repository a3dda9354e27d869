/*
 * Handles one sticker's delete, select and bring-to-front events in the demo activity. Deleting
 * updates both the item list and the container, selecting moves edit mode to the tapped sticker,
 * and bringing to front reorders only the list.
 */
package com.drarario.daily.ui.camera.stickercenter;

import android.view.View;

import com.drarario.daily.ui.camera.stickercenter.view.StickerView;

class StickerOperationListener implements StickerView.OperationListener {

	final MainActivity activity;
	final StickerView view;
	
	StickerOperationListener(MainActivity activity, StickerView view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onDelete() {
		activity.items.remove(view);
		activity.container.removeView(view);
	}

	@Override
	public void onSelected(StickerView stickerView) {
		if (activity.currentBubble != null) {
			activity.currentBubble.setInEdit(false);
		}
		// Requires a current sticker to exist; if it is null, this line throws.
		activity.currentSticker.setInEdit(false);
		activity.currentSticker = stickerView;
		activity.currentSticker.setInEdit(true);
	}

	@Override
	public void onBringToFront(StickerView stickerView) {
		final int position = activity.items.indexOf(stickerView);
		if (position == activity.items.size() - 1) {
			return;
		}
		final View moved = activity.items.remove(position);
		// Appends at the end: items [s, b, x] with s brought forward become [b, x, s].
		activity.items.add(activity.items.size(), moved);
	}

}
