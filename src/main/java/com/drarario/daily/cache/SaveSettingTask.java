/*
 * Writes a Setting to its cache file as a background task; ConfigCache.saveSetting queues it after
 * rejecting null, and getSetting reads the same path back.
 */
package com.drarario.daily.cache;

import com.drarario.daily.logic.task.BackgroundTask;
import com.drarario.daily.logic.setting.Setting;
import com.drarario.daily.util.AssetUtils;

import java.io.File;

class SaveSettingTask extends BackgroundTask {

    final ConfigCache cache;
    final Setting setting;

    SaveSettingTask(ConfigCache cache, Setting setting) {
        this.cache = cache;
        this.setting = setting;
    }

    @Override
    protected void doWork() {
        AssetUtils.writeObject(ConfigCache.cacheDir + File.separator + cache.settingFileName, this.setting, false);
    }
}
