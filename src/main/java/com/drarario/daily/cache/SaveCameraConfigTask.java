/*
 * Writes a camera Config to its cache file as a background task; ConfigCache.saveCameraConfig
 * queues it after rejecting null, and getCameraConfig reads the same path back.
 */
package com.drarario.daily.cache;

import com.drarario.daily.config.Config;
import com.drarario.daily.logic.task.BackgroundTask;
import com.drarario.daily.util.AssetUtils;

import java.io.File;

class SaveCameraConfigTask extends BackgroundTask {

    final ConfigCache cache;
    final Config config;

    SaveCameraConfigTask(ConfigCache cache, Config config) {
        this.cache = cache;
        this.config = config;
    }

    @Override
    protected void doWork() {
        AssetUtils.writeObject(ConfigCache.cacheDir + File.separator + cache.cameraConfigFileName, this.config, false);
    }
}
