/*
 * Turns download events from MaterialDownloadManager into header title updates: a waiting text on
 * start, a formatted percentage during progress and a refreshed label on finish. Every callback
 * first checks that the header has finished inflating and that the event concerns the package it
 * currently shows. Events that arrive before the layout exists, or that concern other packages,
 * are ignored.
 */
package com.drarario.daily.ui.material;

import com.drarario.daily.R;
import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;
import com.drarario.daily.util.Logger;

class DownloadStatusListener implements MaterialDownloadManager.MaterialDownloadListener {
	final MaterialHeaderView headerView;
	
	DownloadStatusListener(MaterialHeaderView headerView) {
		this.headerView = headerView;
	}

	@Override
	public void onStart(MaterialPackage packageInfo) {
		// The inflate check comes first, so the package comparison and the text update never run
		// before the header's child views exist.
		if (headerView.isFinishInflate && headerView.isCurrentMaterialPackageCallback(packageInfo)) {
			headerView.setDownloadTitle(headerView.getResources().getString(R.string.s_material_waiting));
			Logger.debug(MaterialHeaderView.TAG, "onDownloadWaiting");
		}
	}

	@Override
	public void onProgress(MaterialPackage packageInfo, double percentDone) {
		if (headerView.isFinishInflate && headerView.isCurrentMaterialPackageCallback(packageInfo)) {
			// percentDone is concatenated as a double, so 42.0 is inserted as the string "42.0".
			// The resource's placeholder must therefore accept a string.
			String format = String.format(headerView.getResources().getString(R.string.s_material_progress_with_text), "" + percentDone);
			headerView.setDownloadTitle(format);
			Logger.debug(MaterialHeaderView.TAG, "onDownloadUpdated -> " + percentDone);
		}
	}

	@Override
	public void onFinished(MaterialPackage packageInfo) {
		if (headerView.isFinishInflate && headerView.isCurrentMaterialPackageCallback(packageInfo)) {
			headerView.refreshDownloadText();
			Logger.debug(MaterialHeaderView.TAG, "onDownloadSuccessed");
		}
	}

	@Override
	public void onFailed(MaterialPackage packageInfo) {
		// On failure the title is left as it was and only a debug line is written.
		if (headerView.isFinishInflate && headerView.isCurrentMaterialPackageCallback(packageInfo)) {
			Logger.debug(MaterialHeaderView.TAG, "onDownloadFailed");
		}
	}
	
}
