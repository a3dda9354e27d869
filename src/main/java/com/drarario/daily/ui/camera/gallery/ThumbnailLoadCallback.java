/*
 * Takes an asynchronously loaded bitmap for one album grid cell and sets it on that cell's
 * thumbnail. If loading returned null, it uses the adapter's placeholder instead.
 */
package com.drarario.daily.ui.camera.gallery;

import android.graphics.Bitmap;

import com.drarario.daily.util.image.ImageUtils;

class ThumbnailLoadCallback implements ImageUtils.BitmapCallback {

	final AlbumListActivity.AlbumGridAdapter adapter;
	final AlbumListActivity.AlbumGridAdapter.GridViewHolder holder;
	
	ThumbnailLoadCallback(AlbumListActivity.AlbumGridAdapter adapter, AlbumListActivity.AlbumGridAdapter.GridViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		if (bitmap != null) {
			holder.thumbnail.setImageBitmap(bitmap);
		} else {
			holder.thumbnail.setImageBitmap(adapter.placeholder);
		}
	}

}
