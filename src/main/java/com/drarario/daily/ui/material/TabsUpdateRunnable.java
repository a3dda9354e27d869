/*
 * Rebuilds a MaterialInfoFragment's pages once its frame and paster lists are loaded. It disables
 * both tabs, then, if either list has items, packs both lists and the package into one Bundle,
 * enables and titles each non-empty tab, adds the matching page fragment and notifies the pager
 * adapter. It ends by switching to the static defaultTab, and does nothing once the view is gone.
 */
package com.drarario.daily.ui.material;

import android.os.Bundle;

import com.drarario.daily.util.Logger;

class TabsUpdateRunnable implements Runnable {
	final MaterialInfoFragment fragment;

	TabsUpdateRunnable(MaterialInfoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if (fragment.viewCreated) {
			// Both tabs start disabled, so a kind with no items stays disabled.
			fragment.mTabBarView.enableTabFrame(false)
								.enableTabPaster(false);
			
			// nothing to show when the package has neither frames nor pasters
			if (!fragment.mFrames.isEmpty() || !fragment.mPasters.isEmpty()) {
				// The same Bundle goes to both page fragments, so each one receives frames,
				// pasters and the package.
				Bundle bundle = new Bundle();
				bundle.putBoolean("param_ui_is_inner", fragment.isInnerUi());
				bundle.putSerializable("param_frames", fragment.mFrames);
				bundle.putSerializable("param_material_pkg", fragment.mMaterialPackage);
				bundle.putSerializable("param_pasters", fragment.mPasters);
				bundle.putSerializable("param_material_pkg", fragment.mMaterialPackage);

				// The paster page is added before the frame page, so with both present pasters sit
				// at position 0 and frames at 1; with frames only, frames take position 0.
				if (!fragment.mPasters.isEmpty()) {
					fragment.mTabBarView.enableTabPaster(true);
					fragment.mTabBarView.setPasterTabTitle(fragment.mPasters.size());
					fragment.mPastersFragment.setArguments(bundle);
					fragment.mFragments.add(fragment.mPastersFragment);
				}
				if (!fragment.mFrames.isEmpty()) {
					fragment.mTabBarView.enableTabFrame(true);
					fragment.mTabBarView.setFrameTabTitle(fragment.mFrames.size());
					fragment.mFramesFragment.setArguments(bundle);
					fragment.mFragments.add(fragment.mFramesFragment);
				}
				fragment.mPagerAdapter.notifyDataSetChanged();
				
				boolean frameEnabled = fragment.mTabBarView.tabFrameEnable();
				boolean pasterEnabled = fragment.mTabBarView.tabPasterEnable();
				Logger.debug(MaterialInfoFragment.TAG, "updateUserTabsDelay -> " + frameEnabled + ", " + pasterEnabled);
				// The two flags above are only logged; the switch itself uses
				// MaterialInfoFragment's static defaultTab.
				fragment.switchToIndexAndTab(MaterialInfoFragment.defaultTab, true);
			}
		}		
	}
	
}
