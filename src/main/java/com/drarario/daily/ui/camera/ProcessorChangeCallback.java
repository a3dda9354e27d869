package com.drarario.daily.ui.camera;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.drarario.daily.logic.camera.CameraConfigManager;

class ProcessorChangeCallback implements CameraConfigManager.OnProcessorChangeListener {

	final PhotoProcessStickerEditorActivity activity;

	ProcessorChangeCallback(PhotoProcessStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProcessorChanged(boolean landscape, Uri url, Bitmap resultBitmap) {
		if (activity.clearFrameView != null) {
			activity.clearFrameView.setVisibility(resultBitmap != null ? View.VISIBLE : View.GONE);
		}
	}
}
