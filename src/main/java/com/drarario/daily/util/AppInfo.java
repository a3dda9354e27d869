package com.drarario.daily.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.drarario.daily.AppContextHolder;

/**
 * 应用版本与渠道信息
 */
public class AppInfo {

	public static String getAppVersionName() {
		Context context = AppContextHolder.getContext();
		try {
			return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionName;
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}

	public static String getPackageName() {
		return AppContextHolder.getContext().getPackageName();
	}

	public static String getVersion() {
		return getAppVersionName();
	}

	public static boolean isAppInstalled(String packageName) {
		try {
			AppContextHolder.getContext().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static String getUmengChannel() {
		Context context = AppContextHolder.getContext();
		try {
			ApplicationInfo info = context.getPackageManager().getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			return info.metaData == null ? "" : info.metaData.getString("UMENG_CHANNEL");
		} catch (PackageManager.NameNotFoundException e) {
			return "";
		}
	}
}
