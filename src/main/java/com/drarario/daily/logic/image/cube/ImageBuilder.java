/*
 * Chainable setters for the loading image, clipping and error image.
 */
package com.drarario.daily.logic.image.cube;

public interface ImageBuilder {

	public ImageBuilder setLoadingImage(int resId);

	public ImageBuilder setClip(boolean enable);

	public ImageBuilder setErrorImage(int resId);
}
