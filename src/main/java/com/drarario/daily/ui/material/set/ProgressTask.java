/*
 * Applies one download progress value to the adapter's packages on a background task, then posts
 * ProgressNotifyRunnable through the fragment's mHandler after 100 ms.
 */
package com.drarario.daily.ui.material.set;

import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.api.model.MaterialPackages;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;
import com.drarario.daily.logic.task.BackgroundTask;

class ProgressTask extends BackgroundTask {
	final FramesetFragment mFragment;
	final MaterialPackage mPackage;
	final double mProgress;

	ProgressTask(FramesetFragment fragment, MaterialPackage pack, double progress) {
		mFragment = fragment;
		mPackage = pack;
		mProgress = progress;
	}

	@Override
	protected void doWork() {
		boolean offline = false;
		MaterialDownloadManager manager = MaterialDownloadManager.getInstance();
		MaterialPackages packages = mFragment.mAdapter.getPackages();
		// Each offline package before the match is set to 100 with its update flag; the loop stops
		// at the first non-offline package whose idUK matches mPackage, leaving later items as
		// they were.
		for (MaterialPackage item : packages) {
			offline = manager.isOfflineAvailable(item);
			if (offline) {
				item.progress = 100.0;
				item.isOfflinePackage = offline;
				item.hasUpdated = offline ? manager.hasPackageUpdate(item) : false;
			} else if (FramesetFragment.isSamePackageOf(mFragment, item, mPackage)) {
				item.progress = mProgress;
				// offline is always false on this branch, so both flags end up false.
				item.isOfflinePackage = offline;
				item.hasUpdated = offline ? manager.hasPackageUpdate(item) : false;
				break;
			}
		}
		mFragment.mHandler.postDelayed(new ProgressNotifyRunnable(this), 100L);
	}
}
