package com.drarario.daily.ui.camera.stickercenter.view;

import android.content.Context;

/**
 * 贴纸: 可移动, 缩放, 旋转, 删除和置顶
 */
public class StickerView extends TransformImageView {

	public interface OperationListener {
		void onDelete();

		void onSelected(StickerView stickerView);

		void onBringToFront(StickerView stickerView);
	}

	public long materialId;
	private OperationListener listener;

	public StickerView(Context context) {
		super(context);
	}

	public void setOperationListener(OperationListener listener) {
		this.listener = listener;
	}

	@Override
	void onDeleteTapped() {
		if (listener != null) {
			listener.onDelete();
		}
	}

	@Override
	void onSelectedTapped() {
		if (listener != null) {
			listener.onSelected(this);
		}
	}

	@Override
	void onBringToFrontTapped() {
		bringToFront();
		if (listener != null) {
			listener.onBringToFront(this);
		}
	}
}
