/*
 * Runs in the background to fill the album screen: it loads the album map, appends each album to
 * the activity's list, sorts that list and passes it to the activity to show. All of this happens
 * only while the activity reports itself active.
 */
package com.drarario.daily.ui.camera.gallery;

import com.drarario.daily.logic.camera.model.Album;
import com.drarario.daily.logic.task.BackgroundTask;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.image.ImageUtils;

import java.util.Collections;
import java.util.Iterator;
import java.util.Map.Entry;

/**
 * 加载相册
 */
class LoadAlbumsTask extends BackgroundTask {

	final AlbumListActivity activity;
	
	LoadAlbumsTask(AlbumListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	protected void doWork() {
		// When the activity is no longer active, nothing is loaded, sorted or shown.
		if (activity.isActive) {
			activity.albumMap = ImageUtils.loadAlbums(activity.activity, activity.albumNames, 0L);

			StringBuilder sb = new StringBuilder();
			if (activity.albumMap != null && !activity.albumMap.isEmpty()) {
				Iterator<Entry<String, Album>> iterator = activity.albumMap.entrySet().iterator();
				while (iterator.hasNext()) {
					Entry<String, Album> entry = iterator.next();
					String bucketName = entry.getKey();
					sb.append(bucketName).append("\n");
					// Albums are appended to the activity's existing list, which is not cleared
					// here first.
					activity.albumList.add(activity.albumMap.get(bucketName));
				}
			}

			Logger.debug("Task", sb.append(activity.albumNames.toString()).toString());

			// The resulting order comes entirely from the comparator built with this task.
			Collections.sort(activity.albumList, new AlbumListComparator(this));

			activity.showAlbums(activity.albumList);
		}
	}

}
