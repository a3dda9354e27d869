/*
 * Receives a loaded thumbnail for one PhotoAdapter row and shows it in that row's image view,
 * using the adapter's defaultThumbnail when the bitmap is null.
 */
package com.drarario.daily.ui.camera.gallery;

import android.graphics.Bitmap;

import com.drarario.daily.util.image.ImageUtils;

class PhotoThumbnailCallback implements ImageUtils.BitmapCallback {

	final PhotoAdapter adapter;
	final PhotoAdapter.ViewHolder holder;

	PhotoThumbnailCallback(PhotoAdapter adapter, PhotoAdapter.ViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}

	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		if (bitmap != null) {
			holder.imageView.setImageBitmap(bitmap);
		} else {
			holder.imageView.setImageBitmap(this.adapter.defaultThumbnail);
		}

	}
}
