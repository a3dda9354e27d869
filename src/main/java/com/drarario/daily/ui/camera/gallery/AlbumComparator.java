/*
 * Sorts albums by ascending sort index and, where indices are equal, puts the album with more
 * photos first.
 */
package com.drarario.daily.ui.camera.gallery;

import com.drarario.daily.logic.camera.model.Album;

import java.util.Comparator;

class AlbumComparator implements Comparator<Album> {

	final AlbumLoadTask owner;

	AlbumComparator(AlbumLoadTask owner) {
		this.owner = owner;
	}

	@Override
	public int compare(Album album1, Album album2) {
		return compareAlbums(album1, album2);
	}

	public int compareAlbums(Album album1, Album album2) {
		// If either side is null, the two are treated as equal, so nulls keep their relative
		// place.
		if (album1 == null || album2 == null) {
			return 0;
		}

		if (album1.getSortIndex() == album2.getSortIndex()) {
			// Example: counts of 5 and 12 give 12 - 5 = 7, which is positive, so the 12-photo
			// album sorts first.
			return album2.getPhotoCount() - album1.getPhotoCount();
		} else {
			return album1.getSortIndex() - album2.getSortIndex();
		}
	}

}
