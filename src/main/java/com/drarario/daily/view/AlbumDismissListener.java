/*
 * When the album popup closes, resets the title arrow drawable of the host screen, but only when
 * that host is an AlbumContentActivity; any other host sees no change.
 */
package com.drarario.daily.view;

import android.widget.PopupWindow;

import com.drarario.daily.R;
import com.drarario.daily.ui.camera.gallery.AlbumContentActivity;

class AlbumDismissListener implements PopupWindow.OnDismissListener {
	
	final AlbumPopupWindow popup;
	
	AlbumDismissListener(AlbumPopupWindow popup) {
		this.popup = popup;
	}
	
	public void onDismiss() {
		if ((popup.activity instanceof AlbumContentActivity)) {
			((AlbumContentActivity)popup.activity).titleBar.setTitleDrawable(R.drawable.arrow_tab_down, 8);
		}
	}
	
}
