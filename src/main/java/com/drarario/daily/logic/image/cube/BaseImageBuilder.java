package com.drarario.daily.logic.image.cube;

import android.content.Context;

import com.drarario.daily.R;

import in.srain.cube.image.impl.a_2;

public class BaseImageBuilder extends a_2 implements ImageBuilder {

	public BaseImageBuilder(Context context) {
		super(context);
		setPlaceholder(R.drawable.drawable_cccccc).setErrorPlaceholder(R.drawable.drawable_cccccc);
	}

	public BaseImageBuilder setPlaceholder(int placeholderResId) {
		e(placeholderResId);
		return this;
	}

	public BaseImageBuilder setErrorPlaceholder(int placeholderResId) {
		f(placeholderResId);
		return this;
	}

	public BaseImageBuilder setClipEnabled(boolean clip) {
		c(clip);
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
