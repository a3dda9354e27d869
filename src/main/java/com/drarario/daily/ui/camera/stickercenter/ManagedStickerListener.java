package com.drarario.daily.ui.camera.stickercenter;

import com.drarario.daily.ui.camera.stickercenter.view.StickerView;

/**
 * 贴纸的操作: 更新 StickerManager 的状态, 再告知它的 OperationListener
 */
class ManagedStickerListener implements StickerView.OperationListener {

	final StickerManager manager;
	final StickerView view;

	ManagedStickerListener(StickerManager manager, StickerView view) {
		this.manager = manager;
		this.view = view;
	}

	@Override
	public void onDelete() {
		manager.removeSticker(view);
		if (manager.operationListener != null) {
			manager.operationListener.onDeleteSticker(view);
		}
	}

	@Override
	public void onSelected(StickerView stickerView) {
		manager.setCurrentSticker(stickerView);
		if (manager.operationListener != null) {
			manager.operationListener.onSelectionChangedSticker(stickerView);
		}
	}

	@Override
	public void onBringToFront(StickerView stickerView) {
		manager.moveToFront(stickerView);
		if (manager.operationListener != null) {
			manager.operationListener.onBringToFrontSticker(stickerView);
		}
	}
}
