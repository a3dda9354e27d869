package com.drarario.daily.view;

import android.view.View;

class CameraFlashClickListener implements View.OnClickListener {
	
	final CameraToolTitleBar toolTittleBar;
	
	CameraFlashClickListener(CameraToolTitleBar cameratooltitlebar) {
		toolTittleBar = cameratooltitlebar;
	}
	
	public void onClick(View v) {
		if (toolTittleBar.mToolClickListener != null) {
			toolTittleBar.mToolClickListener.onFlashLightClick(toolTittleBar.mMenuFlashLight);
		}
	}
	
}
