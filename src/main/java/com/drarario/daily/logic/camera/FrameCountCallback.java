/*
 * Reports when a queued sticker material finishes loading, and asks the parent runnable to proceed
 * once that material's recorded frame and paster totals match the batch size.
 */
package com.drarario.daily.logic.camera;

import com.drarario.daily.util.Logger;

class FrameCountCallback implements CameraStickerManager.CompleteCallback {
	
	final MaterialAddRunnable parent;
	final int frameCount;
    final int pasterCount;
	
	FrameCountCallback(MaterialAddRunnable parent, int frameCount, int pasterCount) {
		this.parent = parent;
		this.frameCount = frameCount;
        this.pasterCount = pasterCount;
	}

	@Override
	public void onFinished() {
		Logger.debug(CameraStickerManager.TAG, "frame -> " + frameCount + ", paster -> " + pasterCount);
		// With three frame materials the callbacks carry sums 1, 2 and 3, so the third one's
		// completion calls onMaterialsReady.
		if (frameCount + pasterCount == parent.materials.size()) {
			parent.onMaterialsReady();
		}
	}
}
