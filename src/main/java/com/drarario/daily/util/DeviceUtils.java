package com.drarario.daily.util;

import android.provider.Settings;

import com.drarario.daily.AppContextHolder;

public class DeviceUtils {

	/**
	 * 设备标识
	 */
	public static String getDeviceId2() {
		String id = Settings.Secure.getString(AppContextHolder.getContext().getContentResolver(),
				Settings.Secure.ANDROID_ID);
		return id == null ? "" : id;
	}
}
