package com.drarario.daily.receiver.settings;

public class ExtraSettings {

	/**
	 * 激活界面停留的时长, 之后退到后台
	 */
	public static long getMoveToBackDelay() {
		return ActiveLimits.getDuration();
	}
}
