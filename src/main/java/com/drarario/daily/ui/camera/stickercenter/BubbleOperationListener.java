/*
 * Handles one bubble's delete, select, edit and bring-to-front events by updating the activity's
 * item list, its container, the current selection and the text input dialog.
 */
package com.drarario.daily.ui.camera.stickercenter;

import android.view.View;

import com.drarario.daily.ui.camera.stickercenter.view.BubbleTextView;

class BubbleOperationListener implements BubbleTextView.OperationListener {
	
	final MainActivity activity;
	final BubbleTextView view;
	
	BubbleOperationListener(MainActivity activity, BubbleTextView view) {
		this.activity = activity;
		this.view = view;
	}
	
	@Override
	public void onDelete() {
		// Removing the bubble from both the list and the container keeps the two in step.
		activity.items.remove(view);
		activity.container.removeView(view);
	}

	@Override
	public void onSelected(BubbleTextView textView) {
		if (activity.currentSticker != null) {
			activity.currentSticker.setInEdit(false);
		}
		// Requires a current bubble to exist; if it is null, this line throws.
		activity.currentBubble.setInEdit(false);
		activity.currentBubble = textView;
		activity.currentBubble.setInEdit(true);
	}

	@Override
	public void onEdit(BubbleTextView bubbleTextView) {
		// The dialog is pointed at the tapped bubble before it is shown, so its input goes to that
		// bubble.
		activity.bubbleInputDialog.setBubbleTextView(bubbleTextView);
		activity.bubbleInputDialog.show();
	}

	@Override
	public void onBringToFront(BubbleTextView textView) {
		final int position = activity.items.indexOf(textView);
		// Nothing is done when the bubble is already last, which is the front of the list order.
		if (position == activity.items.size() - 1) {
			return;
		}
		final View moved = activity.items.remove(position);
		// Only the list order changes here; the container's child order stays the same.
		activity.items.add(activity.items.size(), moved);
	}
	
}
