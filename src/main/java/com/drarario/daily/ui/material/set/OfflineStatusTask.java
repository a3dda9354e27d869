/*
 * Recomputes download state for every package in the adapter on a background task, then posts
 * OfflineNotifyRunnable to the main looper after 10 ms.
 */
package com.drarario.daily.ui.material.set;

import android.os.Handler;
import android.os.Looper;

import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.MaterialPackages;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;
import com.drarario.daily.logic.task.BackgroundTask;

class OfflineStatusTask extends BackgroundTask {
	final FramesetFragment mFragment;

	OfflineStatusTask(FramesetFragment fragment) {
		mFragment = fragment;
	}

	@Override
	protected void doWork() {
		boolean offline = false;
		boolean complete = false;
		MaterialDownloadManager manager = MaterialDownloadManager.getInstance();
		MaterialPackages packages = mFragment.mAdapter.getPackages();
		for (MaterialPackage item : packages) {
			offline = manager.isOfflineAvailable(item);
			complete = false;
			if (offline) {
				complete = manager.hasPackageUpdate(item);
			}
			item.isOfflinePackage = offline;
			item.hasUpdated = complete;
			// State is rebuilt from scratch: 100 when offline, else -3, which overwrites any
			// in-flight progress; hasUpdated is true only for offline packages with an update.
			item.progress = offline ? 100.0 : -3.0;
		}
		new Handler(Looper.getMainLooper()).postDelayed(new OfflineNotifyRunnable(this), 10L);
	}
}
