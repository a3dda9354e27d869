package com.drarario.daily.ui.material.set;

class LoadMoreListener implements in.srain.cube.views.loadmore.d {
	final FramesetFragment mFragment;

	LoadMoreListener(FramesetFragment fragment) {
		mFragment = fragment;
	}

	@Override
	public void a(in.srain.cube.views.loadmore.a_2 loadMoreContainer) {
		FramesetFragment.startLoadPackageSets(mFragment, true, false);
	}
}
