/*
 * Relays material download events for a package to the frameset fragment through
 * FramesetFragment.notifyPackageProgress, and logs each event under the fragment's tag. Each of
 * the four callbacks maps its event to one value: -1.0 on start, the reported value on progress,
 * 100.0 on finish and -2.0 on failure.
 */
package com.drarario.daily.ui.material.set;

import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;
import com.drarario.daily.util.Logger;

class FramesetDownloadListener implements MaterialDownloadManager.MaterialDownloadListener {
	final FramesetFragment mFragment;

	FramesetDownloadListener(FramesetFragment fragment) {
		mFragment = fragment;
	}

	@Override
	public void onStart(MaterialPackage pack) {
		// Events that arrive while mFragment.viewCreated is false are dropped, not queued, and
		// every callback keeps this same guard.
		if (mFragment.viewCreated) {
			FramesetFragment.notifyPackageProgress(mFragment, pack, -1.0);
			Logger.debug(FramesetFragment.LOG_TAG, "onDownloadWaiting");
		}
	}

	@Override
	public void onProgress(MaterialPackage pack, double progress) {
		if (mFragment.viewCreated) {
			FramesetFragment.notifyPackageProgress(mFragment, pack, progress);
			Logger.debug(FramesetFragment.LOG_TAG, "onDownloadUpdated -> " + progress);
		}
	}

	@Override
	public void onFinished(MaterialPackage pack) {
		if (mFragment.viewCreated) {
			FramesetFragment.notifyPackageProgress(mFragment, pack, 100.0);
			Logger.debug(FramesetFragment.LOG_TAG, "onDownloadSuccessed");
		}
	}

	@Override
	public void onFailed(MaterialPackage pack) {
		if (mFragment.viewCreated) {
			FramesetFragment.notifyPackageProgress(mFragment, pack, -2.0);
			Logger.debug(FramesetFragment.LOG_TAG, "onDownloadFailed");
		}
	}
}
