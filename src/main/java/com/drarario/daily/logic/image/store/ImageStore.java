package com.drarario.daily.logic.image.store;

import com.drarario.daily.logic.image.cube.CubeImageCacheManager;

/**
 * 图片缓存的初始化
 */
public class ImageStore {

	public static void init() {
		CubeImageCacheManager.init();
	}
}
