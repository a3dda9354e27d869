/*
 * When run, makes the callback's fragment load its packages again through autoLoadPackages.
 */
package com.drarario.daily.ui.material.set;

class ReloadRunnable implements Runnable {
	final PackageSetsCallback mCallback;

	ReloadRunnable(PackageSetsCallback callback) {
		mCallback = callback;
	}

	@Override
	public void run() {
		mCallback.mFragment.autoLoadPackages();
	}
}
