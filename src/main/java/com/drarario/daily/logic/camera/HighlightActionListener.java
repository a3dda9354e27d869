/*
 * Handles the delete and mirror anchors of one sticker created by addBitmapSticker. Delete opens a
 * confirmation dialog whose RemoveConfirmListener reads this listener's fields to remove the view.
 * Mirror swaps in a horizontally flipped copy of the drawable.
 */
package com.drarario.daily.logic.camera;

import android.app.Activity;
import android.graphics.Bitmap;

import com.drarario.daily.R;
import com.drarario.daily.ToastUtil;
import com.drarario.daily.ui.camera.custom.MyHighlightView;
import com.drarario.daily.ui.camera.custom.text.ShadowDrawable;
import com.drarario.daily.util.DialogUtil;
import it.sephiroth.android.library.imagezoom.ImageViewTouch;

class HighlightActionListener implements MyHighlightView.OnActionListener {
	
	/**
	 * Package-private so RemoveConfirmListener can reach the manager, overlay and view.
	 */
	final CameraStickerManager manager;
	final Activity activity;
	final ImageViewTouch touch;
	final MyHighlightView view;
	final ShadowDrawable drawable;
	
	HighlightActionListener(CameraStickerManager manager, Activity activity, ImageViewTouch touch, MyHighlightView view, ShadowDrawable drawable) {
		this.manager = manager;
		this.activity = activity;
		this.touch = touch;
		this.view = view;
		this.drawable = drawable;
	}

	/**
	 * Removal happens only when the user confirms the dialog.
	 */
	@Override
	public void onDeleteAnchorTap() {
		final String message = activity.getString(R.string.s_process_remove_paster);
		DialogUtil.showConfirmDialog(activity, 2, message, true, new RemoveConfirmListener(this));
	}

	/**
	 * The replacement drawable gets the same anti-aliasing and 30,30 offset as in
	 * addBitmapSticker, so only the flip changes; the view is refreshed and the image invalidated
	 * to redraw it.
	 */
	@Override
	public void onMirrorAnchorTap() {
		ToastUtil.showToast("onMirrorAnchorTap");
        Bitmap flippedBitmap = drawable.createFlippedBitmap();
        ShadowDrawable newTextDrawable = new ShadowDrawable(activity.getResources(), flippedBitmap);
        newTextDrawable.setAntiAlias(true);
        newTextDrawable.setOffset(30, 30);
        view.replaceDrawable(newTextDrawable);
        view.refresh();
        touch.invalidate();
	}
}
