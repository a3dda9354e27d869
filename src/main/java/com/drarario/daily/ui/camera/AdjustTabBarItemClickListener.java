package com.drarario.daily.ui.camera;

import com.drarario.daily.ui.camera.adjust.ProcessorAdjustToolView;

class AdjustTabBarItemClickListener implements ProcessorAdjustToolView.TabBarItemClickListener {

	final PhotoCropStickerEditorActivity activity;

	AdjustTabBarItemClickListener(PhotoCropStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onWrapTabClick() {
	}

	@Override
	public void onRotateTabClick() {
	}

	@Override
	public void onResumeTabClick() {
		activity.resumeImageMatrix(activity.drawingView.getViews().get(0));
	}
}
