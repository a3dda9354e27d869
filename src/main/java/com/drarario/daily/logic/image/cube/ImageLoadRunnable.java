/*
 * Holds a view, loader and URL so an image load can run later as a Runnable, on whichever thread
 * executes it.
 */
package com.drarario.daily.logic.image.cube;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;

final class ImageLoadRunnable implements Runnable {
	final CubeImageView view;
	final ImageLoader options;
	final String url;

	ImageLoadRunnable(CubeImageView view, ImageLoader options, String url) {
		this.view = view;
		this.options = options;
		this.url = url;
	}

	@Override
	public void run() {
		view.loadImage(options, url);
	}
}
