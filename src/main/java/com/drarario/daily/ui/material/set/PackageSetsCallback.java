/*
 * Handles the package-sets response, touching the fragment only while viewCreated is true. On
 * success it updates paging state, optionally clears the sets and then appends, rebuilds the
 * adapter list, starts a status refresh and schedules ReloadRunnable after 10 seconds. On error it
 * shows the error state and steps the page back.
 */
package com.drarario.daily.ui.material.set;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.MaterialPackageSetsResult;
import com.drarario.daily.handler.DelayedTaskRunner;
import com.drarario.daily.util.Logger;

class PackageSetsCallback implements ApiCallback<MaterialPackageSetsResult> {
	final FramesetFragment mFragment;
	final boolean mRefresh;

	PackageSetsCallback(FramesetFragment fragment, boolean refresh) {
		mFragment = fragment;
		mRefresh = refresh;
	}

	@Override
	public void onSuccess(MaterialPackageSetsResult data) {
		if (mFragment.viewCreated) {
			mFragment.statusContainer.onSuccess();
			// A null result or set list skips all list updates, although the container already
			// shows success.
			if (data != null && data.packageSets != null) {
				mFragment.setLoadingState(data.packageSets.size());
				mFragment.mLoadMoreContainer.loadMoreFinish(mFragment.firstPage, mFragment.loadingEnabled);

				// mRefresh is the showLoading flag that loadPackageSets passed in.
				if (mRefresh) {
					mFragment.mPackageSets.clear();
				}
				mFragment.mPackageSets.addAll(data.packageSets);
				mFragment.mAdapter.setPackageSets(mFragment.mPackageSets);
				mFragment.refreshPackageStatus();
				(new DelayedTaskRunner()).postDelayed(new ReloadRunnable(this), 10000L);
			}
		}
	}

	@Override
	public void onError(VolleyError error) {
		if (mFragment.viewCreated) {
			mFragment.statusContainer.onError();
			// Undoes the nextPage call made before the request.
			mFragment.previousPage();
			Logger.debug(FramesetFragment.LOG_TAG, "fail: " + error.toString());
		}
	}
}
