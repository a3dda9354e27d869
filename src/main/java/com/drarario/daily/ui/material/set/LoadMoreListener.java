/*
 * When the load-more container asks for more items, starts loading further package sets through
 * FramesetFragment.startLoadPackageSets with the flags true and false.
 */
package com.drarario.daily.ui.material.set;

class LoadMoreListener implements in.srain.cube.views.loadmore.LoadMoreHandler {
	final FramesetFragment mFragment;

	LoadMoreListener(FramesetFragment fragment) {
		mFragment = fragment;
	}

	@Override
	public void onLoadMore(in.srain.cube.views.loadmore.LoadMoreContainer loadMoreContainer) {
		FramesetFragment.startLoadPackageSets(mFragment, true, false);
	}
}
