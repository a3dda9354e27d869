/*
 * Handles a header's operate callback by queuing the package it receives on the shared
 * MaterialDownloadManager instance, so a press on the header queues that package for download.
 */
package com.drarario.daily.ui.material;

import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;

class DownloadRequestListener implements MaterialHeaderView.MaterialOperatorListener {
	final MaterialInfoFragment fragment;
	
	DownloadRequestListener(MaterialInfoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onMaterialOperate(MaterialPackage packageInfo) {
		MaterialDownloadManager.getInstance().enqueuePackage(packageInfo);
	}
	
}
