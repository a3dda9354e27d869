/*
 * Click handler for the frame tab's view that hands the click back to the tab bar with the frame
 * index, leaving the tab bar to decide what follows.
 */
package com.drarario.daily.ui.material;

import android.view.View;

class FrameTabClickListener implements View.OnClickListener {
	final MaterialTabBarView tabBar;
	
	FrameTabClickListener(MaterialTabBarView tabBar) {
		this.tabBar = tabBar;
	}
	
	@Override
	public void onClick(View v) {
		tabBar.setTabClicked(MaterialTabBarView.TAB_INDEX_FRAME);
	}
	
}
