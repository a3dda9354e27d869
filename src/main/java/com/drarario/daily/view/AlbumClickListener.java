package com.drarario.daily.view;

import android.view.View;

class AlbumClickListener implements View.OnClickListener {
	
	final AlbumPopupWindow popup ;
	
	AlbumClickListener(AlbumPopupWindow popupwindow) {
		popup = popupwindow;
	}
	
	public void onClick(View v) {
		popup.dismiss();
	}
	
}
