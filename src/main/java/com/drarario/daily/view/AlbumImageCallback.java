/*
 * Receives an asynchronously loaded album cover and puts it into that row's icon; a null bitmap
 * falls back to the adapter's shared placeholder, so this callback always sets some image.
 */
package com.drarario.daily.view;

import android.graphics.Bitmap;

import com.drarario.daily.util.image.ImageUtils;

class AlbumImageCallback implements ImageUtils.BitmapCallback {
	
	final AlbumPopupWindow.AlbumAdapter adapter;
	final AlbumPopupWindow.AlbumAdapter.AlbumViewHolder holder;
	
	AlbumImageCallback(AlbumPopupWindow.AlbumAdapter adapter, AlbumPopupWindow.AlbumAdapter.AlbumViewHolder holder) {
		this.adapter = adapter;
		this.holder = holder;
	}
	
	@Override
	public void onBitmapLoaded(Bitmap bitmap) {
		if (bitmap != null)
			holder.icon.setImageBitmap(bitmap);
		else {
			holder.icon.setImageBitmap(this.adapter.placeholderBitmap);
		}
	}
	
}
