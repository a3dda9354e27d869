package com.drarario.daily.ui.camera.gallery;

import com.drarario.daily.logic.camera.model.Album;

import java.util.Comparator;

class AlbumComparator2 implements Comparator<Object> {

	final LoadAlbumsTask task;

	AlbumComparator2(LoadAlbumsTask task) {
		this.task = task;
	}

	@Override
	public int compare(Object o1, Object o2) {
		return this.compareAlbums((Album) o1, (Album) o2);
	}

	public int compareAlbums(Album a1, Album a2) {
		if (a1 != null && a2 != null) {
			if (a1.getSortIndex() == a2.getSortIndex()) {
				return a2.getPhotoCount() - a1.getPhotoCount();
			} else {
				return (a1.getSortIndex() - a2.getSortIndex());
			}
		} else {
			return 0;
		}
	}

}
