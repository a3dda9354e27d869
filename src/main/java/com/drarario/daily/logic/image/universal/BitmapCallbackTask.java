/*
 * Decodes the file at path on whichever thread runs it and passes the path and bitmap to the
 * callback; BitmapFactory yields a null bitmap if decoding fails.
 */
package com.drarario.daily.logic.image.universal;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

final class BitmapCallbackTask implements Runnable {
	final String path;
	final ImageCacheManager.BitmapLoadCallback callback;

	BitmapCallbackTask(String path, ImageCacheManager.BitmapLoadCallback callback) {
		this.path = path;
		this.callback = callback;
	}

	@Override
	public void run() {
		Bitmap bitmap = BitmapFactory.decodeFile(path);
		callback.onBitmapLoaded(path, bitmap);
	}
}
