package com.drarario.daily.ui.camera;

import com.drarario.daily.ui.camera.stickercenter.StickerManager;
import com.drarario.daily.ui.camera.stickercenter.view.BubbleTextView;
import com.drarario.daily.ui.camera.stickercenter.view.StickerView;
import com.drarario.daily.util.Logger;

class StickerListenerImpl implements StickerManager.OperationListener {

	final CameraActivity activity;

	StickerListenerImpl(CameraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDeleteSticker(StickerView sticker) {
		Logger.debug(CameraActivity.TAG, "onDeleteSticker " + sticker.materialId);
	}

	@Override
	public void onSelectionChangedSticker(StickerView sticker) {
		activity.setToolBoxOpen(false);
	}

	@Override
	public void onBringToFrontSticker(StickerView sticker) {
		Logger.debug(CameraActivity.TAG, "onBringToFrontSticker " + sticker.materialId);
	}

	@Override
	public void onDeleteBubble(BubbleTextView bubble) {
		Logger.debug(CameraActivity.TAG, "onDeleteBubble");
	}

	@Override
	public void onSelectionChangedBubble(BubbleTextView bubble) {
		activity.setToolBoxOpen(false);
	}

	@Override
	public void onBringToFrontBubble(BubbleTextView bubble) {
		Logger.debug(CameraActivity.TAG, "onBringToFrontBubble");
	}

	@Override
	public void onEditBubble(BubbleTextView bubble) {
		Logger.debug(CameraActivity.TAG, "onEditBubble");
	}
}
