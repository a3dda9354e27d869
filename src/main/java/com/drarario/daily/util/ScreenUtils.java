package com.drarario.daily.util;

import android.app.Activity;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.ViewConfiguration;

import com.drarario.daily.AppContextHolder;

/**
 * 屏幕尺寸, init前取应用的显示尺寸
 */
public class ScreenUtils {

	private static int screenWidth;
	private static int screenHeight;

	public static void init(Activity activity) {
		DisplayMetrics metrics = new DisplayMetrics();
		activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
		screenWidth = metrics.widthPixels;
		screenHeight = metrics.heightPixels;
	}

	public static int getScreenWidth() {
		return screenWidth > 0 ? screenWidth : getScreenWidth(AppContextHolder.getContext());
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight() {
		return screenHeight > 0 ? screenHeight : AppContextHolder.getContext().getResources().getDisplayMetrics().heightPixels;
	}

	/**
	 * 没有实体菜单键和返回键时有虚拟导航栏
	 */
	public static boolean hasNavigationBar(Activity activity) {
		boolean hasMenuKey = ViewConfiguration.get(activity).hasPermanentMenuKey();
		boolean hasBackKey = KeyCharacterMap.deviceHasKey(KeyEvent.KEYCODE_BACK);
		return !hasMenuKey && !hasBackKey;
	}
}
