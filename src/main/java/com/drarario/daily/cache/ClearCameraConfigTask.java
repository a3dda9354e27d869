/*
 * Deletes the cached camera Config file as a background task, the queued path of
 * ConfigCache.clearCameraConfig(true), using the directory and file name ConfigCache holds.
 */
package com.drarario.daily.cache;

import com.drarario.daily.logic.task.BackgroundTask;
import com.drarario.daily.util.AssetUtils;

import java.io.File;

class ClearCameraConfigTask extends BackgroundTask {

    final ConfigCache cache;

    ClearCameraConfigTask(ConfigCache cache) {
        this.cache = cache;
    }

    @Override
    protected void doWork() {
        AssetUtils.deleteFile(ConfigCache.cacheDir + File.separator + cache.cameraConfigFileName);
    }
}
