/*
 * Deletes the cached Setting file as a background task, the queued path of
 * ConfigCache.clearSetting(true), using the directory and file name ConfigCache holds.
 */
package com.drarario.daily.cache;

import com.drarario.daily.logic.task.BackgroundTask;
import com.drarario.daily.util.AssetUtils;

import java.io.File;

class ClearSettingTask extends BackgroundTask {

    final ConfigCache cache;

    ClearSettingTask(ConfigCache cache) {
        this.cache = cache;
    }

    @Override
    protected void doWork() {
        AssetUtils.deleteFile(ConfigCache.cacheDir + File.separator + cache.settingFileName);
    }
}
