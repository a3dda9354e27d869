/*
 * Writes a User to its cache file as a background task; ConfigCache.saveUser queues it after
 * rejecting null, and getUser reads it back.
 */
package com.drarario.daily.cache;

import com.drarario.daily.api.model.User;
import com.drarario.daily.logic.task.BackgroundTask;
import com.drarario.daily.util.AssetUtils;

import java.io.File;

class SaveUserTask extends BackgroundTask {

    final ConfigCache cache;
    final User user;

    SaveUserTask(ConfigCache cache, User user) {
        this.cache = cache;
        this.user = user;
    }

    @Override
    protected void doWork() {
        AssetUtils.writeObject(ConfigCache.cacheDir + File.separator + cache.userFileName, this.user, false);
    }
}
