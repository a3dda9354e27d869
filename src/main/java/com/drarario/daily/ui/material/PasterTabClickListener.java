/*
 * Click handler for the paster tab's view that hands the click back to the tab bar with the paster
 * index, leaving the tab bar to decide what follows.
 */
package com.drarario.daily.ui.material;

import android.view.View;

class PasterTabClickListener implements View.OnClickListener {
	final MaterialTabBarView tabBar;
	
	PasterTabClickListener(MaterialTabBarView tabBar) {
		this.tabBar = tabBar;
	}
	
	@Override
	public void onClick(View v) {
		tabBar.setTabClicked(MaterialTabBarView.TAB_INDEX_PASTER);
	}

}
