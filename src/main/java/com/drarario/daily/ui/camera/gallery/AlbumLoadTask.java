/*
 * A background task that gathers every album for AlbumContentActivity and sorts them with
 * AlbumComparator. It then flattens all their photos into one list, puts a camera entry at its
 * front, and hands the list to showContent, which moves it to the main thread. It writes straight
 * into the activity's fields from the worker thread.
 */
package com.drarario.daily.ui.camera.gallery;

import com.drarario.daily.logic.camera.model.Album;
import com.drarario.daily.logic.task.BackgroundTask;
import com.drarario.daily.util.image.ImageUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map;

class AlbumLoadTask extends BackgroundTask {

	final AlbumContentActivity activity;

	AlbumLoadTask(AlbumContentActivity activity) {
		this.activity = activity;
	}

	@Override
	protected void doWork() {
		// Stops early when the activity reports it is no longer active; nothing is shown in that
		// case.
		if (!activity.isActive) {
			return;
		}

		activity.albumMap = ImageUtils.loadAlbums(activity.activity, null, 0L);
		StringBuilder builder = new StringBuilder();

		// A null or empty map leaves albumList unchanged. The grid still gets the camera item.
		if (activity.albumMap != null && !activity.albumMap.isEmpty()) {
			Iterator<Map.Entry<String, Album>> iter = activity.albumMap.entrySet().iterator();
			while (iter.hasNext()) {
				Map.Entry<String, Album> entry = iter.next();
				String key = entry.getKey();
				builder.append(key).append("\n");
				// Appends without clearing, so it relies on albumList starting empty, as it does
				// in a fresh activity.
				activity.albumList.add(activity.albumMap.get(key));
			}
		}

		Collections.sort(activity.albumList, new AlbumComparator(this));

		// retrieve all images
		for (Album album : activity.albumList) {
			// addAll throws a NullPointerException if an album returns null photos.
			activity.contentItems.addAll(album.getPhotos());
		}

		// Inserted after all photos are added, so the camera entry always sits at index 0.
		activity.contentItems.add(0, activity.createCameraItem());
		activity.showContent(activity.contentItems);
	}

}
