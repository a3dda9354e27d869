package com.drarario.daily.logic.download.material;

import com.download.task.DownloadInfo;
import com.drarario.daily.logic.image.universal.ImageCacheManager;
import com.drarario.daily.logic.task.BackgroundTask;

class ReportTask extends BackgroundTask {
    final DownloadInfo task;
    final MaterialDownloadManager owner;

    ReportTask(MaterialDownloadManager object, DownloadInfo downloadInfo) {
        owner = object;
        task = downloadInfo;
    }

    @Override
    protected void doWork() {
        ImageCacheManager.loadBitmapSync(task.getUrl());
    }
}
