/*
 * Writes an ExtraSetting to its cache file as a background task; ConfigCache.saveExtraSetting
 * queues it after rejecting null, and getExtraSetting reads that same path back later.
 */
package com.drarario.daily.cache;

import com.drarario.daily.logic.task.BackgroundTask;
import com.drarario.daily.receiver.settings.ExtraSetting;
import com.drarario.daily.util.AssetUtils;

import java.io.File;

class SaveExtraSettingTask extends BackgroundTask {

    final ConfigCache cache;
    final ExtraSetting extraSetting;

    SaveExtraSettingTask(ConfigCache cache, ExtraSetting extraSetting) {
        this.cache = cache;
        this.extraSetting = extraSetting;
    }

    @Override
    protected void doWork() {
        AssetUtils.writeObject(ConfigCache.cacheDir + File.separator + cache.extraSettingFileName, this.extraSetting, false);
    }
}
