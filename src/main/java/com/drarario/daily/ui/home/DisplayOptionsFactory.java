package com.drarario.daily.ui.home;

import android.graphics.Bitmap;

import com.drarario.daily.R;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

/**
 * 资讯列表图片的显示参数
 */
class DisplayOptionsFactory {

	static DisplayImageOptions create() {
		return new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.cover_default_120)
				.showImageForEmptyUri(R.drawable.cover_default_120).showImageOnFail(R.drawable.cover_default_120)
				.cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.RGB_565).build();
	}
}
