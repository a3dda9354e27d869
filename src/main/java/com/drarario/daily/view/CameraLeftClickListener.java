package com.drarario.daily.view;

import android.view.View;

class CameraLeftClickListener implements View.OnClickListener {
	
	final CameraToolTitleBar toolTittleBar;
	
	CameraLeftClickListener(CameraToolTitleBar cameratoolbar) {
		toolTittleBar = cameratoolbar;
	}
	
	public void onClick(View v) {
		if (toolTittleBar.mToolClickListener != null) {
			toolTittleBar.mToolClickListener.onBackClick(toolTittleBar.mLeftImg);
		}
	}
	
}
