/*
 * Ties the positive button of a give-up confirmation alert to leaving the camera screen, while the
 * negative and neutral buttons do nothing.
 */
package com.drarario.daily.ui.camera;

import android.app.Dialog;

import com.drarario.daily.util.DialogUtil;

class GiveUpConfirmListener implements DialogUtil.AlertButtonListener {

	final CameraActivity activity;

	GiveUpConfirmListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onPositive(Dialog dialog) {
		// Only the positive choice exits; the dialog argument goes unused in every handler.
		this.activity.exitActivity();
	}

	@Override
	public void onNegative(Dialog dialog) {
		// do nothing
	}

	@Override
	public void onNeutral(Dialog dialog) {
		// do nothing
	}
}
