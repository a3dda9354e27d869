/*
 * Like the unsized load runnable, but also keeps a width and height and passes them to loadImage
 * when run.
 */
package com.drarario.daily.logic.image.cube;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;

final class ImageLoadSizedRunnable implements Runnable {
	final CubeImageView view;
	final ImageLoader options;
	final String url;
	final int width;
	final int height;

	ImageLoadSizedRunnable(CubeImageView view, ImageLoader options, String url, int w, int h) {
		this.view = view;
		this.options = options;
		this.url = url;
		this.width = w;
		this.height = h;
	}

	@Override
	public void run() {
		view.loadImage(options, url, width, height);
	}
}
