package com.drarario.daily.ui.camera;

import android.view.View;

class MaterialClickListener implements View.OnClickListener {

	final CameraActivity activity;

	MaterialClickListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.setToolBoxOpen(true);
	}
}
