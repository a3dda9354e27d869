/*
 * Background task that loads albums through ImageUtils.loadAlbums, stores the map in the fragment,
 * appends each map value to the fragment's albumList, and then calls showAlbums with that list.
 */
package com.drarario.daily.ui.camera.gallery;

import com.drarario.daily.logic.task.BackgroundTask;
import com.drarario.daily.util.image.ImageUtils;

import java.util.Iterator;

/**
 * 加载相册列表
 */
class LoadAlbumListTask extends BackgroundTask {

	final AlbumListFragment fragment;
	
	LoadAlbumListTask(AlbumListFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	protected void doWork() {
		fragment.albumMap = ImageUtils.loadAlbums(fragment.activity, fragment.albumNames, 0L);
		// A null or empty map adds nothing, but showAlbums still runs.
		if (fragment.albumMap != null && !fragment.albumMap.isEmpty()) {
			Iterator<String> iterator = fragment.albumMap.keySet().iterator();
			while (iterator.hasNext()) {
				String bucket = iterator.next();
				fragment.albumList.add(fragment.albumMap.get(bucket));
			}
		}
		fragment.showAlbums(fragment.albumList);
	}

}
