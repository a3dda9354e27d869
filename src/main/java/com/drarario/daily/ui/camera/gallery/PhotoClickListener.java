/*
 * Opens the photo tapped in an AlbumFragment grid: the row position indexes the fragment's photos
 * list, and that PhotoItem goes to ActivityNavigator with the fragment's activity.
 */
package com.drarario.daily.ui.camera.gallery;

import android.view.View;
import android.widget.AdapterView;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.logic.camera.model.PhotoItem;

/**
 * 点击图片
 */
class PhotoClickListener implements AdapterView.OnItemClickListener {

	final AlbumFragment fragment;
	
	PhotoClickListener(AlbumFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		PhotoItem photo = fragment.photos.get(position);
		ActivityNavigator.openPhotoItem(fragment.getActivity(), photo);
	}
	
}
