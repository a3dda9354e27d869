package com.drarario.daily.view;

import android.view.View;

class CameraLensClickListener implements View.OnClickListener {
	
	final CameraToolTitleBar toolTittleBar;
	
	CameraLensClickListener(CameraToolTitleBar cameratoolbar) {
		toolTittleBar = cameratoolbar;
	}
	
	public void onClick(View v) {
		if (toolTittleBar.mToolClickListener != null) {
			toolTittleBar.mToolClickListener.onLensClick(toolTittleBar.mMenuLens);
		}
	}
	
}
