package com.drarario.daily.logic.setting;

import com.drarario.daily.cache.ConfigCache;
import com.drarario.daily.util.Logger;

import java.util.ArrayList;

public class SettingManager {
	private static final String TAG = SettingManager.class.getSimpleName();

	private static volatile SettingManager instance;
	private static Setting setting;

	/**********************************
	 **********保存数据HANDLER**********
	 **********************************/
	private void loadSetting() {
		Setting st = ConfigCache.getInstance().getSetting();
		setting = (null == st) ? new Setting() : st;
	}

	private void saveSetting(Setting setting) {
		Logger.debug(TAG, "write setting:" + setting.toString());
		ConfigCache.getInstance().saveSetting(setting);
	}

	public boolean isAutoDanmaku() {
		boolean auto = true;
		if (null != setting) {
			auto = (Setting.ON == setting.autoDanmaku);
		}
		return auto;
	}

	public void setAutoDanmaku(boolean enabled) {
		setting.autoDanmaku = enabled ? Setting.ON : Setting.OFF;
		notifyListeners(setting);
	}

	public boolean isNightMode() {
		boolean night = false;
		if (null != setting) {
			night = (Setting.ON == setting.nightMode);
		}
		return night;
	}

	public void setNightMode(boolean enabled) {
		setting.nightMode = enabled ? Setting.ON : Setting.OFF;
		notifyListeners(setting);
	}

	private SettingManager() {
		/**
		 * 加载设置
		 */
		loadSetting();
	}

	public interface SettingListener {
		public void onSettingChanged(Setting setting);

		public void onSettingsUpdated();
	}

	private ArrayList<SettingListener> listeners = new ArrayList<SettingListener>();

	public void addListener(SettingListener listener) {
		if (null != listener && !listeners.contains(listener)) {
			this.listeners.add(listener);
		}
	}

	public void removeListener(SettingListener listener) {
		if (null != listener && listeners.contains(listener)) {
			this.listeners.remove(listener);

		}
	}

	private void notifyListeners(Setting setting) {
		if (null != setting) {
			/**
			 * 通知
			 */
			if (null != listeners) {
				for (SettingListener listener : listeners) {
					listener.onSettingChanged(setting);
				}
			}
			/**
			 * 保存设置
			 */
			saveSetting(setting);
		}
	}

	public static SettingManager getInstance() {
		if (null == instance) {
			synchronized (SettingManager.class) {
				if (null == instance) {
					instance = new SettingManager();
				}
			}
		}
		return instance;
	}
}
