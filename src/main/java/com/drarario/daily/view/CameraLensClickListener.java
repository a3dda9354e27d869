/*
 * Forwards a click as onLensClick to the title bar's tool listener, passing mMenuLens rather than
 * the clicked view; no listener means nothing happens.
 */
package com.drarario.daily.view;

import android.view.View;

class CameraLensClickListener implements View.OnClickListener {
	
	final CameraToolTitleBar toolTitleBar;
	
	CameraLensClickListener(CameraToolTitleBar toolTitleBar) {
		this.toolTitleBar = toolTitleBar;
	}
	
	public void onClick(View v) {
		if (toolTitleBar.mToolClickListener != null) {
			toolTitleBar.mToolClickListener.onLensClick(toolTitleBar.mMenuLens);
		}
	}
	
}
