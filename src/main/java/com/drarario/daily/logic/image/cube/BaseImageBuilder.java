/*
 * Adapts the cube library's default load handler to the ImageBuilder interface. The constructor
 * gives the loading and error states the same drawable, and each interface method forwards to a
 * setter that returns this, so calls can be chained.
 */
package com.drarario.daily.logic.image.cube;

import android.content.Context;

import com.drarario.daily.R;

import in.srain.cube.image.impl.DefaultImageLoadHandler;

public class BaseImageBuilder extends DefaultImageLoadHandler implements ImageBuilder {

	public BaseImageBuilder(Context context) {
		super(context);
		// Both placeholders start as one resource, and callers can replace either afterwards.
		setPlaceholder(R.drawable.drawable_cccccc).setErrorPlaceholder(R.drawable.drawable_cccccc);
	}

	public BaseImageBuilder setPlaceholder(int placeholderResId) {
		setLoadingResources(placeholderResId);
		return this;
	}

	public BaseImageBuilder setErrorPlaceholder(int placeholderResId) {
		setErrorResources(placeholderResId);
		return this;
	}

	public BaseImageBuilder setClipEnabled(boolean clip) {
		setResizeImageViewAfterLoad(clip);
		return this;
	}

	@Override
	public ImageBuilder setLoadingImage(int resId) {
		return setPlaceholder(resId);
	}

	@Override
	public ImageBuilder setClip(boolean clip) {
		return setClipEnabled(clip);
	}

	@Override
	public ImageBuilder setErrorImage(int resId) {
		return setErrorPlaceholder(resId);
	}
}
