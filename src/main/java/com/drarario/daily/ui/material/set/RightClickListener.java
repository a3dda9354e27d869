/*
 * Handles a click on its view by calling the fragment's goBack.
 */
package com.drarario.daily.ui.material.set;

import android.view.View;

class RightClickListener implements View.OnClickListener {
	final FramesetFragment mFragment;

	RightClickListener(FramesetFragment fragment) {
		mFragment = fragment;
	}

	@Override
	public void onClick(View v) {
		mFragment.goBack();
	}
}
