/*
 * Builds the text-material tabs once the fragment's view exists. One bundle carrying the frames
 * list, the pasters list and a text-paster flag is set as arguments on both the frames and pasters
 * fragments. Both fragments are added to the pager's list before the adapter is notified and the
 * default tab is selected.
 */
package com.drarario.daily.ui.material;

import android.os.Bundle;

class ShowTabsRunnable implements Runnable {
	final MaterialTextInfoFragment fragment;
	
	ShowTabsRunnable(MaterialTextInfoFragment fragment) {
		this.fragment = fragment;
	}
	
	@Override
	public void run() {
		if (fragment.viewCreated) {		
			Bundle bundle = new Bundle();
			bundle.putSerializable("param_frames", fragment.frames);
			bundle.putBoolean("param_is_text_paster", true);
			bundle.putSerializable("param_pasters", fragment.pasters);
			bundle.putBoolean("param_is_text_paster", true);
	        
			fragment.framesFragment.setArguments(bundle);
			fragment.fragments.add(fragment.framesFragment);
			
			fragment.pastersFragment.setArguments(bundle);
			fragment.fragments.add(fragment.pastersFragment);
			
			// The adapter is notified before the tab switch so that it already reports both pages.
			fragment.pagerAdapter.notifyDataSetChanged();
			fragment.switchToDefaultTab(MaterialTextInfoFragment.defaultTab);
		}
	}
	
}
