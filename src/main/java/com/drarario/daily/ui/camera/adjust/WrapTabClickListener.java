/*
 * Forwards a click on the Wrap tab to the tool view's tab bar listener when one is set; with none
 * set, the click is dropped.
 */
package com.drarario.daily.ui.camera.adjust;

import android.view.View;

class WrapTabClickListener implements View.OnClickListener {

	final ProcessorAdjustToolView toolView;

	WrapTabClickListener(ProcessorAdjustToolView toolView) {
		this.toolView = toolView;
	}

	@Override
	public void onClick(View v) {
		if (null != this.toolView.mTabBarItemClickListener) {
			this.toolView.mTabBarItemClickListener.onWrapTabClick();
		}
	}

}
