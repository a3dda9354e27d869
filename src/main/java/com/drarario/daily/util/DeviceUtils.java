package com.drarario.daily.util;

import android.os.Build;
import android.provider.Settings;

import com.drarario.daily.AppContextHolder;

public class DeviceUtils {

	public static boolean isJellyBeanMr1OrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1;
	}

	public static boolean isKitKatOrLater() {
		return Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT;
	}

	/**
	 * 设备标识
	 */
	public static String getDeviceId() {
		String id = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
