package com.drarario.daily.ui.camera.gallery;

import com.drarario.daily.logic.camera.model.Album;

import java.util.Comparator;

class AlbumListComparator implements Comparator<Album> {

	final LoadAlbumsTask task;

	AlbumListComparator(LoadAlbumsTask task) {
		this.task = task;
	}

	@Override
	public int compare(Album album1, Album album2) {
		return this.compareAlbums(album1, album2);
	}

	public int compareAlbums(Album album1, Album album2) {
		if (album1 != null && album2 != null) {
			if (album1.getSortIndex() == album2.getSortIndex()) {
				return album2.getPhotoCount() - album1.getPhotoCount();
			} else {
				return (album1.getSortIndex() - album2.getSortIndex());
			}
		} else {
			return 0;
		}
	}

}
