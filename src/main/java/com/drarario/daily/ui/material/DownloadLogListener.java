/*
 * Receives download events for a material package and only writes one debug line per event under
 * MaterialInfoFragment's tag; no fragment state or view is changed by any of them.
 */
package com.drarario.daily.ui.material;

import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;
import com.drarario.daily.util.Logger;

class DownloadLogListener implements MaterialDownloadManager.MaterialDownloadListener {
	final MaterialInfoFragment fragment;
	
	DownloadLogListener(MaterialInfoFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onStart(MaterialPackage packageInfo) {
		// The log text uses different state names than the callbacks, so onStart logs as "waiting"
		// and onFinished as "successed".
		Logger.debug(MaterialInfoFragment.TAG, "onDownloadWaiting");
	}

	@Override
	public void onProgress(MaterialPackage packageInfo, double percentDone) {
		// percentDone is logged exactly as the download manager passes it, with no scaling or
		// rounding.
		Logger.debug(MaterialInfoFragment.TAG, "onDownloadUpdated -> " + percentDone);
	}

	@Override
	public void onFinished(MaterialPackage packageInfo) {
		Logger.debug(MaterialInfoFragment.TAG, "onDownloadSuccessed");
	}

	@Override
	public void onFailed(MaterialPackage packageInfo) {
		Logger.debug(MaterialInfoFragment.TAG, "onDownloadFailed");
	}
	
}
