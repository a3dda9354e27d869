/*
 * Loads the image at the download info's URL synchronously through ImageCacheManager as a
 * BackgroundTask, discarding the returned bitmap.
 */
package com.drarario.daily.logic.download.material;

import com.download.task.DownloadInfo;
import com.drarario.daily.logic.image.universal.ImageCacheManager;
import com.drarario.daily.logic.task.BackgroundTask;

class ReportTask extends BackgroundTask {
    final DownloadInfo task;
    final MaterialDownloadManager owner;

    ReportTask(MaterialDownloadManager owner, DownloadInfo task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    protected void doWork() {
        ImageCacheManager.loadBitmapSync(task.getUrl());
    }
}
