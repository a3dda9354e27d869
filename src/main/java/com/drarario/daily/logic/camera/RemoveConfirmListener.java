/*
 * Confirmation handler for deleting a sticker highlight. On confirm the view leaves both the
 * overlay and the manager's list, so drawHighlights no longer renders it; cancel and dismiss leave
 * the sticker in place.
 */
package com.drarario.daily.logic.camera;

import android.app.Dialog;

import com.drarario.daily.ui.camera.custom.MyImageViewDrawableOverlay;
import com.drarario.daily.util.DialogUtil;

class RemoveConfirmListener implements DialogUtil.DialogListener {
	
	final HighlightActionListener parent;
	
	RemoveConfirmListener(HighlightActionListener parent) {
		this.parent = parent;
    }
	
	@Override
	public void onConfirm(Dialog dialog) {
		((MyImageViewDrawableOverlay) parent.touch).removeHighlightView(parent.view);
		parent.manager.highlightViews.remove(parent.view);
		// Invalidating redraws the image without the removed sticker.
		parent.touch.invalidate();
	}

	@Override
	public void onCancel(Dialog dialog) {
	}

	@Override
	public void onDismiss(Dialog dialog) {
	}
}
