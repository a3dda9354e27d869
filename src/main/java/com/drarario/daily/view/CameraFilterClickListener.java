package com.drarario.daily.view;

import android.view.View;

class CameraFilterClickListener implements View.OnClickListener {
	
	final CameraToolTitleBar toolTittleBar;
	
	CameraFilterClickListener(CameraToolTitleBar cameratooltitlebar) {
		toolTittleBar = cameratooltitlebar;
	}
	
	public void onClick(View v) {
		if (toolTittleBar.mToolClickListener != null) {
			toolTittleBar.mToolClickListener.onToggleFilterClick(toolTittleBar.mMenuToggleFilter);
		}
	}
	
}
