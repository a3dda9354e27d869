/*
 * Forwards a click as onFlashLightClick to the title bar's tool listener, passing mMenuFlashLight
 * rather than the clicked view; no listener means nothing happens.
 */
package com.drarario.daily.view;

import android.view.View;

class CameraFlashClickListener implements View.OnClickListener {
	
	final CameraToolTitleBar toolTitleBar;
	
	CameraFlashClickListener(CameraToolTitleBar toolTitleBar) {
		this.toolTitleBar = toolTitleBar;
	}
	
	public void onClick(View v) {
		if (toolTitleBar.mToolClickListener != null) {
			toolTitleBar.mToolClickListener.onFlashLightClick(toolTitleBar.mMenuFlashLight);
		}
	}
	
}
