/*
 * Forwards a click on the rotate tab to the tool view's tab bar listener when one is set; with
 * none set, the click is dropped.
 */
package com.drarario.daily.ui.camera.adjust;

import android.view.View;

class RotateTabClickListener implements View.OnClickListener {

	final ProcessorAdjustToolView toolView;

	RotateTabClickListener(ProcessorAdjustToolView toolView) {
		this.toolView = toolView;
	}

	@Override
	public void onClick(View v) {
		if (null != this.toolView.mTabBarItemClickListener) {
			this.toolView.mTabBarItemClickListener.onRotateTabClick();
		}
	}

}
