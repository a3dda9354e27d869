package com.drarario.daily.ui.camera;

class CropResultRunnable implements Runnable {

	final PhotoProcessStickerEditorActivity activity;

	CropResultRunnable(PhotoProcessStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		if (activity.isActive) {
			activity.resizeGpuContainer();
		}
	}
}
