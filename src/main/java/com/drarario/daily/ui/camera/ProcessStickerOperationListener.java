package com.drarario.daily.ui.camera;

import com.drarario.daily.ui.camera.stickercenter.StickerManager;
import com.drarario.daily.ui.camera.stickercenter.view.BubbleTextView;
import com.drarario.daily.ui.camera.stickercenter.view.StickerView;
import com.drarario.daily.util.Logger;

/**
 * 编辑页贴图层的操作: 双击气泡时输入文字
 */
class ProcessStickerOperationListener implements StickerManager.OperationListener {

	final PhotoProcessStickerEditorActivity activity;

	ProcessStickerOperationListener(PhotoProcessStickerEditorActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDeleteSticker(StickerView sticker) {
		Logger.debug(PhotoProcessStickerEditorActivity.TAG, "onDeleteSticker " + sticker.materialId);
	}

	@Override
	public void onSelectionChangedSticker(StickerView sticker) {
	}

	@Override
	public void onBringToFrontSticker(StickerView sticker) {
	}

	@Override
	public void onDeleteBubble(BubbleTextView bubble) {
		Logger.debug(PhotoProcessStickerEditorActivity.TAG, "onDeleteBubble");
	}

	@Override
	public void onSelectionChangedBubble(BubbleTextView bubble) {
	}

	@Override
	public void onBringToFrontBubble(BubbleTextView bubble) {
	}

	@Override
	public void onEditBubble(BubbleTextView bubble) {
		activity.bubbleInputDialog.setBubbleTextView(bubble);
		activity.bubbleInputDialog.show();
	}
}
