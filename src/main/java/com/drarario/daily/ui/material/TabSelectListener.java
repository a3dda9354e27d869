package com.drarario.daily.ui.material;

/**
 * Routes a tab bar click index to MaterialInfoFragment.switchToIndexAndTab, always passing true as
 * the second argument.
 */
class TabSelectListener implements MaterialTabBarView.OnTabClickListener {
	final MaterialInfoFragment fragment;
	
	TabSelectListener(MaterialInfoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onTabClick(int index) {
		fragment.switchToIndexAndTab(index, true);
	}
	
}
