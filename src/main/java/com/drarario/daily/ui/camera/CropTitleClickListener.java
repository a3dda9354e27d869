package com.drarario.daily.ui.camera;

import android.view.View;

import com.drarario.daily.view.TitleBar;

/**
 * 点击标题"调整": 恢复到铺满的初始位置
 */
class CropTitleClickListener extends TitleBar.TitleClickListener {

	final PhotoCropStickerEditorActivity activity;

	CropTitleClickListener(PhotoCropStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTitleClick(View v) {
		activity.resumeImageMatrix(activity.drawingView.getViews().get(0));
	}
}
