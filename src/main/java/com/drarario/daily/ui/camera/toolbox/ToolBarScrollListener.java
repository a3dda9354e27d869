/*
 * Tracks scrolling in the filter toolbar through the toolbar's shared isScrolling flag. Each
 * onScroll call sets the flag, and the next scroll-state change clears it and, when a listener is
 * set, asks that listener to reset the filter tool.
 */
package com.drarario.daily.ui.camera.toolbox;

import it.sephiroth.android.library.widget.AbsHListView;

/**
 * 滚动过的
 * 
 * 
 */
class ToolBarScrollListener implements AbsHListView.OnScrollListener {
	final ProcessorFilterToolBar toolBar;

	ToolBarScrollListener(ProcessorFilterToolBar toolBar) {
		this.toolBar = toolBar;
	}

	@Override
	public void onScrollStateChanged(AbsHListView view, int scrollState) {

		// The reset fires only if onScroll ran since the last state change.
		if (toolBar.isScrolling) {
			if (toolBar.mToolItemClickListener != null) {
				toolBar.mToolItemClickListener
						.onFilterToolReset();
			}
			toolBar.isScrolling = false;
		}
	}

	@Override
	public void onScroll(AbsHListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		toolBar.isScrolling = true;
	}
}
