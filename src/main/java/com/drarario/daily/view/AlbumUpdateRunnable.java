/*
 * Runs from the popup's main-thread post: copies the album list into the adapter, then notifies it
 * so the grid redraws.
 */
package com.drarario.daily.view;

import java.util.List;

class AlbumUpdateRunnable implements Runnable {
	
	final List albums;
	final AlbumPopupWindow popup;
	
	AlbumUpdateRunnable(AlbumPopupWindow popup, List albums) {
		this.popup = popup;
		this.albums = albums;
	}
	
	public void run() {
		popup.adapter.setAlbums(albums);
		popup.adapter.notifyDataSetChanged();
	}
}
