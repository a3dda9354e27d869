/*
 * Lazily created holder of the current ExtraSetting, which is loaded from ConfigCache at
 * construction or created empty when nothing is cached. It also gives access to the cached server
 * ExtraOption that ActiveLimits reads. saveSetting updates both the field and the cache.
 * fetchExtraOption requests options only while none are cached, and OptionCallback stores the
 * answer through saveOption.
 */
package com.drarario.daily.receiver.settings;

import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.api.model.ExtraOption;
import com.drarario.daily.cache.ConfigCache;
import com.drarario.daily.util.Logger;

public class ExtraSettingManager {

	private static final String TAG = ExtraSettingManager.class.getSimpleName();

	private ExtraSetting extraSetting;

	private long lastCheckMills;

	private static ExtraSettingManager instance;
	public static ExtraSettingManager getInstance() {
		if (instance == null) {
			synchronized (ExtraSettingManager.class) {
				instance = new ExtraSettingManager();
			}
		}
		return instance;
	}

	private ExtraSettingManager() {
		loadSetting();
		lastCheckMills = System.currentTimeMillis();
	}

	private void loadSetting() {
		ExtraSetting extra = ConfigCache.getInstance().getExtraSetting();
		extraSetting = extra == null ? new ExtraSetting() : extra;
	}
	
	public void saveSetting(ExtraSetting setting) {
		if (setting != null) {
			Logger.debug(TAG, "write extra setting:" + setting.toString());
		}
		// A null setting is still stored and passed to the cache; only the log line is skipped.
		this.extraSetting = setting;
		ConfigCache.getInstance().saveExtraSetting(setting);
	}

	public void saveFlag(boolean flag) {
		// Hands the flag straight to ConfigCache.clearExtraOption.
		ConfigCache.getInstance().clearExtraOption(flag);
	}

	public void saveOption(ExtraOption option) {
		if (option != null) {
			Logger.debug(TAG, "write extra option:" + option.toString());
		}
		ConfigCache.getInstance().saveExtraOption(option);
	}

	public ExtraSetting getExtraSetting() {
		return extraSetting;
	}

	public ExtraOption getExtraOption() {
		// Read from the cache on every call, so an option saved by OptionCallback is seen by the
		// next ActiveLimits lookup.
		return ConfigCache.getInstance().getExtraOption();
	}
	
	public boolean hasExtraOption() {
		return getExtraOption() != null;
	}
	
	public boolean isIntervalExpired() {
		// lastCheckMills is assigned only in the constructor, so this measures from creation:
		// outside debug with no option, it becomes true 8 hours after the manager was built.
		return System.currentTimeMillis() - lastCheckMills > ActiveLimits.getIntervalInited();
	}
	
	public void fetchExtraOption() {
		if (!hasExtraOption()) {
			ApiRequests.getOptions(new OptionCallback(this));
		}
	}

}
