package com.drarario.daily.ui.camera;

import com.nhaarman.supertooltips.ToolTipView;

class ToolTipListener implements ToolTipView.OnToolTipViewClickedListener {

	final CameraActivity activity;

	ToolTipListener(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onToolTipViewClicked(ToolTipView toolTipView) {
		activity.dismissAllTips();
	}
}
