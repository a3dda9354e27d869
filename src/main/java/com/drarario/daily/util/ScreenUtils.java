package com.drarario.daily.util;

import com.drarario.daily.AppContextHolder;

/**
 * 屏幕尺寸
 */
public class ScreenUtils {

	public static int getScreenWidth() {
		return AppContextHolder.getContext().getResources().getDisplayMetrics().widthPixels;
	}
}
