package com.drarario.daily.ui.camera;

import android.view.View;

import com.drarario.daily.view.TitleBar;

/**
 * 点击标题"调整"进入调整
 */
class ProcessTitleClickListener extends TitleBar.TitleClickListener {

	final PhotoProcessStickerEditorActivity activity;

	ProcessTitleClickListener(PhotoProcessStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.captureStickerArea();
	}
}
