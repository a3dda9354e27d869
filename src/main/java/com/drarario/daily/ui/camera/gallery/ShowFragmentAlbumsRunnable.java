/*
 * Sets a PhotoAdapter for the given photos on the fragment's grid; albumGrid must already be
 * assigned by onCreateView when this runs.
 */
package com.drarario.daily.ui.camera.gallery;

import java.util.List;

class ShowFragmentAlbumsRunnable implements Runnable {

	final AlbumFragment fragment;
	final List photos;

	ShowFragmentAlbumsRunnable(AlbumFragment fragment, List photos) {
		this.fragment = fragment;
		this.photos = photos;
	}

	@Override
	public void run() {
		fragment.albumGrid.setAdapter(new PhotoAdapter(fragment.getActivity(), photos));
	}

}
