/*
 * Runnable that hands a given album list to the fragment's adapter and then tells the adapter its
 * data changed, so the list redraws.
 */
package com.drarario.daily.ui.camera.gallery;

import java.util.List;

class AlbumListRefresher implements Runnable {

	final AlbumListFragment fragment;
	final List albums;
	
	AlbumListRefresher(AlbumListFragment fragment, List albums) {
		this.fragment = fragment;
		this.albums = albums;
	}

	@Override
	public void run() {
		fragment.adapter.setAlbums(albums);
		fragment.adapter.notifyDataSetChanged();
	}
}
