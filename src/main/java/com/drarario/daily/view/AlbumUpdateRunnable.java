package com.drarario.daily.view;

import java.util.List;

class AlbumUpdateRunnable implements Runnable {
	
	final List albums;
	final AlbumPopupWindow popup;
	
	AlbumUpdateRunnable(AlbumPopupWindow popupwindow, List list) {
		popup = popupwindow;
		albums = list;
	}
	
	public void run() {
		popup.adapter.setAlbums(albums);
		popup.adapter.notifyDataSetChanged();
	}
}
