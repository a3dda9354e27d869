/*
 * Supplies the activation limits that ExtraSetting and ExtraSettingManager compare against: a
 * maximum count, a duration and two minimum intervals in milliseconds. Each getter starts from a
 * built-in default and swaps in a test value when AppConfig.DEBUG is set. Outside debug mode it
 * takes the field from the cached ExtraOption when one exists. Any exception while reading that
 * option is printed and the value already chosen is returned.
 */
package com.drarario.daily.receiver.settings;

import com.drarario.daily.config.AppConfig;

public class ActiveLimits {

	// 默认参数
	private static final int DEFAULT_MAX_COUNT = 4;
	/**
	 * 3 * 60 * 1000 = 180,000 ms.
	 */
	private static final long DEFAULT_DURATION = 3 * 60 * 1000;
	/**
	 * 8 * 60 * 60 * 1000 = 28,800,000 ms, which fits in an int.
	 */
	private static final int DEFAULT_INITED_INTERVAL = 8 * 60 * 60 * 1000;
	private static final int DEFAULT_VALID_INTERVAL = 1 * 60 * 60 * 1000;
	// 测试参数
	private static final int DEBUG_INTERVAL = 10 * 1000;

	public static int getMaxCount() {
		int count = DEFAULT_MAX_COUNT;
		// In debug mode the cap becomes 400, and the cached option is never consulted, so it
		// cannot lower the cap.
		if (AppConfig.DEBUG) {
			count = 400;
		}
		try {
			if (!AppConfig.DEBUG && ExtraSettingManager.getInstance().hasExtraOption()) {
				count = ExtraSettingManager.getInstance().getExtraOption().maxCount;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return count;
	}

	public static long getDuration() {
		// There is no debug value here, so debug mode keeps the 180,000 ms default.
		long duration = DEFAULT_DURATION;
		try {
			if (!AppConfig.DEBUG && ExtraSettingManager.getInstance().hasExtraOption()) {
				duration = ExtraSettingManager.getInstance().getExtraOption().duration;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return duration;
	}

	public static long getIntervalInited() {
		// Debug mode uses 10,000 ms; otherwise the 8-hour default applies unless the cached option
		// supplies its own value.
		long interval = DEBUG_INTERVAL;
		if (!AppConfig.DEBUG) {
			interval = DEFAULT_INITED_INTERVAL;
		}
		try {
			if (!AppConfig.DEBUG && ExtraSettingManager.getInstance().hasExtraOption()) {
				interval = ExtraSettingManager.getInstance().getExtraOption().intervalInited;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return interval;
	}

	public static long getIntervalValid() {
		long intervalValid = DEBUG_INTERVAL;
		if (!AppConfig.DEBUG) {
			intervalValid = DEFAULT_VALID_INTERVAL;
		}
		try {
			if (!AppConfig.DEBUG && ExtraSettingManager.getInstance().hasExtraOption()) {
				intervalValid = ExtraSettingManager.getInstance().getExtraOption().intervalValid;
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
		return intervalValid;
	}
}
