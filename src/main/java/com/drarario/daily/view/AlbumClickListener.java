/*
 * Dismisses the album popup it was given whenever the view it listens on is clicked.
 */
package com.drarario.daily.view;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
	
	final AlbumPopupWindow popup ;
	
	AlbumClickListener(AlbumPopupWindow popup) {
		this.popup = popup;
	}
	
	public void onClick(View v) {
		popup.dismiss();
	}
	
}
