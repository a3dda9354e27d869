/*
 * Lazily creates and hands out one shared StickerHelper from getInstance, and the private
 * constructor stops other classes from making one.
 */
package com.drarario.daily.ui.camera.stickercenter;

public class StickerHelper {

	private static final String TAG = StickerHelper.class.getSimpleName();

	private static StickerHelper instance;

	public static StickerHelper getInstance() {
		if (instance == null) {
			synchronized (StickerHelper.class) {
				instance = new StickerHelper();
			}
		}
		return instance;
	}

	private StickerHelper() {

	}

}
