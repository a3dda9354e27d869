/*
 * Forwards a click as onBackClick to the title bar's tool listener, passing mLeftImg rather than
 * the clicked view; no listener means nothing happens.
 */
package com.drarario.daily.view;

import android.view.View;

class CameraLeftClickListener implements View.OnClickListener {
	
	final CameraToolTitleBar toolTitleBar;
	
	CameraLeftClickListener(CameraToolTitleBar toolTitleBar) {
		this.toolTitleBar = toolTitleBar;
	}
	
	public void onClick(View v) {
		if (toolTitleBar.mToolClickListener != null) {
			toolTitleBar.mToolClickListener.onBackClick(toolTitleBar.mLeftImg);
		}
	}
	
}
