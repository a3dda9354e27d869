/*
 * Passes list scroll state changes to ImageDisplayUtils with the fragment's context and log tag,
 * and logs each state it handles. Idle, touch scroll and fling each go to their own
 * ImageDisplayUtils call.
 */
package com.drarario.daily.ui.material.set;

import android.widget.AbsListView;

import com.drarario.daily.logic.image.ImageDisplayUtils;
import com.drarario.daily.util.Logger;

class ScrollListener implements AbsListView.OnScrollListener {
	final FramesetFragment mFragment;

	ScrollListener(FramesetFragment fragment) {
		mFragment = fragment;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// Any other state value matches no case and is ignored.
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			Logger.debug(FramesetFragment.LOG_TAG, "SCROLL_STATE_IDLE");
			ImageDisplayUtils.onIdle(mFragment.context, FramesetFragment.LOG_TAG);
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
			Logger.debug(FramesetFragment.LOG_TAG, "SCROLL_STATE_TOUCH_SCROLL");
			ImageDisplayUtils.onTouchScroll(mFragment.context, FramesetFragment.LOG_TAG);
			break;
		case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
			Logger.debug(FramesetFragment.LOG_TAG, "SCROLL_STATE_FLING");
			ImageDisplayUtils.onFling(mFragment.context, FramesetFragment.LOG_TAG);
			break;
		}
	}

	/**
	 * Scroll positions are not used here; only the state changes above lead to any action.
	 */
	@Override
	public void onScroll(final AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
