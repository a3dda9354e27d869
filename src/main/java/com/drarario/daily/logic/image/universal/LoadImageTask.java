/*
 * Loads one url synchronously as a background task and discards the bitmap, skipping the load
 * while the shared loader is unset.
 */
package com.drarario.daily.logic.image.universal;

import com.drarario.daily.logic.task.BackgroundTask;

final class LoadImageTask extends BackgroundTask {
	final String url;

	LoadImageTask(String url) {
		this.url = url;
	}

	@Override
	protected void doWork() {
		if (ImageCacheManager.imageLoader != null) {
			ImageCacheManager.imageLoader.loadImageSync(url);
		}
	}
}
