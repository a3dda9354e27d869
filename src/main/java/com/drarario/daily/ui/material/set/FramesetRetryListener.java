/*
 * On a retry request, shows the fragment's loading state first and then starts loading its data
 * again.
 */
package com.drarario.daily.ui.material.set;

import com.drarario.daily.view.LoadStatusContainer;

class FramesetRetryListener implements LoadStatusContainer.RetryListener {
	final FramesetFragment mFragment;

	FramesetRetryListener(FramesetFragment fragment) {
		mFragment = fragment;
	}

	@Override
	public void onRetry() {
		mFragment.showLoading();
		mFragment.loadData();
	}
}
