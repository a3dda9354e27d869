/*
 * Opens the info screen for the package at one adapter position when its view is clicked.
 */
package com.drarario.daily.ui.material.set;

import android.view.View;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.api.model.MaterialPackage;

class PackageClickListener implements View.OnClickListener {
	final FramesetFragment.PackageAdapter mAdapter;
	final int mPosition;

	PackageClickListener(FramesetFragment.PackageAdapter adapter, int position) {
		mAdapter = adapter;
		mPosition = position;
	}

	@Override
	public void onClick(View v) {
		// The position is fixed when the listener is built, and a null package for it makes the
		// click do nothing.
		MaterialPackage pack = mAdapter.getPackage(mPosition);
		if (pack != null) {
			// The inner screen needs the fragment's activity and is skipped when it is null.
			if (mAdapter.fragment.isInnerUi()) {
				if (mAdapter.fragment.activity != null) {
					ActivityNavigator.openMaterialInfoInnerActivity(mAdapter.fragment.activity, pack);
				}
			} else {
				ActivityNavigator.openMaterialInfo(pack);
			}
		}
	}
}
