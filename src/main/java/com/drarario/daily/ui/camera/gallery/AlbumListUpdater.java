/*
 * Runnable that puts a given album list into the activity's grid adapter and redraws it, but only
 * while the activity's isActive flag is set.
 */
package com.drarario.daily.ui.camera.gallery;

import java.util.List;

/**
 * 更新相册列表
 */
class AlbumListUpdater implements Runnable {

	final AlbumListActivity activity;
	final List albums;
	
	AlbumListUpdater(AlbumListActivity activity, List albums) {
		this.activity = activity;
		this.albums = albums;
	}

	@Override
	public void run() {
		if (activity.isActive) {
			activity.gridAdapter.setAlbums(albums);
			activity.gridAdapter.notifyDataSetChanged();
		}
	}
}
