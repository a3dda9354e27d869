/*
 * Opens the album tapped in an AlbumListActivity list: the row position indexes the activity's
 * albumList, and that Album's name and photos go to ActivityNavigator.
 */
package com.drarario.daily.ui.camera.gallery;

import android.view.View;
import android.widget.AdapterView;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.logic.camera.model.Album;

/**
 * 点击相册
 */
class AlbumClickListener implements AdapterView.OnItemClickListener {
	
	final AlbumListActivity activity;
	
	AlbumClickListener(AlbumListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Album album = activity.albumList.get(position);
		ActivityNavigator.openAlbumWithPhotos(activity.activity, album.getName(), album.getPhotos());
	}
}
