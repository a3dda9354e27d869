/*
 * When run, refreshes the fragment's adapter, but skips this if the view isn't created or the
 * adapter is null.
 */
package com.drarario.daily.ui.material.set;

class OfflineNotifyRunnable implements Runnable {
	final OfflineStatusTask mTask;

	OfflineNotifyRunnable(OfflineStatusTask task) {
		mTask = task;
	}

	@Override
	public void run() {
		if (mTask.mFragment.viewCreated && (mTask.mFragment.mAdapter != null)) {
			mTask.mFragment.mAdapter.notifyDataSetChanged();
		}
	}
}
