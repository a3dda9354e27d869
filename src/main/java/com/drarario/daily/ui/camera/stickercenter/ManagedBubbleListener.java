package com.drarario.daily.ui.camera.stickercenter;

import com.drarario.daily.ui.camera.stickercenter.view.BubbleTextView;

/**
 * 文字气泡的操作: 更新 StickerManager 的状态, 再告知它的 OperationListener
 */
class ManagedBubbleListener implements BubbleTextView.OperationListener {

	final StickerManager manager;
	final BubbleTextView view;

	ManagedBubbleListener(StickerManager manager, BubbleTextView view) {
		this.manager = manager;
		this.view = view;
	}

	@Override
	public void onDelete() {
		manager.removeBubble(view);
		if (manager.operationListener != null) {
			manager.operationListener.onDeleteBubble(view);
		}
	}

	@Override
	public void onSelected(BubbleTextView bubbleTextView) {
		manager.setCurrentBubble(bubbleTextView);
		if (manager.operationListener != null) {
			manager.operationListener.onSelectionChangedBubble(bubbleTextView);
		}
	}

	@Override
	public void onEdit(BubbleTextView bubbleTextView) {
		if (manager.operationListener != null) {
			manager.operationListener.onEditBubble(bubbleTextView);
		}
	}

	@Override
	public void onBringToFront(BubbleTextView bubbleTextView) {
		manager.moveToFront(bubbleTextView);
		if (manager.operationListener != null) {
			manager.operationListener.onBringToFrontBubble(bubbleTextView);
		}
	}
}
