/*
 * Writes an ExtraOption to its cache file as a background task; ConfigCache.saveExtraOption queues
 * it after rejecting null, and getExtraOption reads the same path back.
 */
package com.drarario.daily.cache;

import com.drarario.daily.api.model.ExtraOption;
import com.drarario.daily.logic.task.BackgroundTask;
import com.drarario.daily.util.AssetUtils;

import java.io.File;

class SaveExtraOptionTask extends BackgroundTask {

    final ConfigCache cache;
    final ExtraOption option;

    SaveExtraOptionTask(ConfigCache cache, ExtraOption option) {
        this.cache = cache;
        this.option = option;
    }

    @Override
    protected void doWork() {
        AssetUtils.writeObject(ConfigCache.cacheDir + File.separator + cache.extraOptionsFileName, this.option, false);
    }
}
