/*
 * Tab-bar listener that records the clicked index in the static currentTab and moves the
 * fragment's pager to that page.
 */
package com.drarario.daily.ui.material;

class TextTabSelectListener implements MaterialTabBarView.OnTabClickListener {
	final MaterialTextInfoFragment fragment;
	
	TextTabSelectListener(MaterialTextInfoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void onTabClick(int index) {
		// Because the field is static, the index is shared by every instance of the fragment.
		MaterialTextInfoFragment.currentTab = index;
		fragment.selectPage(index, true);
	}
	
}
