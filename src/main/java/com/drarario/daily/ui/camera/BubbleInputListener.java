package com.drarario.daily.ui.camera;

import android.view.View;

import com.drarario.daily.ui.camera.stickercenter.view.BubbleInputDialog;
import com.drarario.daily.ui.camera.stickercenter.view.BubbleTextView;

class BubbleInputListener implements BubbleInputDialog.OnTextInputListener {

	final PhotoProcessStickerEditorActivity activity;

	BubbleInputListener(PhotoProcessStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onTextInput(View bubble, String text) {
		((BubbleTextView) bubble).setText(text);
	}
}
