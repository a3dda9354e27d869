package com.drarario.daily.receiver.settings;

/**
 * 当天的激活次数
 */
public class ActiveCountTracker {

	private static ActiveCountTracker instance;

	public static synchronized ActiveCountTracker getInstance() {
		if (instance == null) {
			instance = new ActiveCountTracker();
		}
		return instance;
	}

	public Integer getActiveCount() {
		ExtraSetting setting = ExtraSettingManager.getInstance().getExtraSetting();
		return setting == null ? null : setting.activeCount;
	}
}
