package com.drarario.daily.ui.camera;

import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import com.drarario.daily.logic.camera.CameraConfigManager;

class ProcessorChangeListenerImpl implements CameraConfigManager.OnProcessorChangeListener {

	final CameraActivity activity;

	ProcessorChangeListenerImpl(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onProcessorChanged(boolean landscape, Uri url, Bitmap resultBitmap) {
		activity.clearFrameView.setVisibility(resultBitmap != null ? View.VISIBLE : View.GONE);
	}
}
