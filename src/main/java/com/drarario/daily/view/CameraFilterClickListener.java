/*
 * Forwards a click as onToggleFilterClick to the title bar's tool listener, passing
 * mMenuToggleFilter rather than the clicked view; no listener means nothing happens.
 */
package com.drarario.daily.view;

import android.view.View;

class CameraFilterClickListener implements View.OnClickListener {
	
	final CameraToolTitleBar toolTitleBar;
	
	CameraFilterClickListener(CameraToolTitleBar toolTitleBar) {
		this.toolTitleBar = toolTitleBar;
	}
	
	public void onClick(View v) {
		if (toolTitleBar.mToolClickListener != null) {
			toolTitleBar.mToolClickListener.onToggleFilterClick(toolTitleBar.mMenuToggleFilter);
		}
	}
	
}
