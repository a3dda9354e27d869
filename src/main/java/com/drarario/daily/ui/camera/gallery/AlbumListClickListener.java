/*
 * Opens the album tapped in an AlbumListFragment list: the row position picks a name from
 * albumNames, that name picks the Album from albumMap, and its name and photos go to
 * ActivityNavigator.
 */
package com.drarario.daily.ui.camera.gallery;

import android.view.View;
import android.widget.AdapterView;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.logic.camera.model.Album;

class AlbumListClickListener implements AdapterView.OnItemClickListener {

	final AlbumListFragment fragment;
	
	AlbumListClickListener(AlbumListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		Album album = fragment.albumMap.get(fragment.albumNames.get(position));
		ActivityNavigator.openAlbumWithPhotos(fragment.activity, album.getName(), album.getPhotos());
	}

}
