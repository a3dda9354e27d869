/*
 * Handles an item's operate click by enqueueing its package on the MaterialDownloadManager
 * singleton; the held adapter is not read here.
 */
package com.drarario.daily.ui.material.set;

import com.drarario.daily.api.model.MaterialPackage;
import com.drarario.daily.logic.download.material.MaterialDownloadManager;

class PackageOperateListener implements FramesetItemView.OnOperateClickListener {
	final FramesetFragment.PackageAdapter mAdapter;

	PackageOperateListener(FramesetFragment.PackageAdapter adapter) {
		mAdapter = adapter;
	}

	@Override
	public void onOperate(MaterialPackage pack) {
		MaterialDownloadManager.getInstance().enqueuePackage(pack);
	}
}
