package com.drarario.daily.ui.camera.stickercenter.view;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;

/**
 * 文字气泡: 像贴纸一样变换, 气泡中显示文字, 双击编辑文字
 */
public class BubbleTextView extends TransformImageView {

	public interface OperationListener {
		void onDelete();

		void onSelected(BubbleTextView bubbleTextView);

		void onEdit(BubbleTextView bubbleTextView);

		void onBringToFront(BubbleTextView bubbleTextView);
	}

	public final long materialId;
	private String text = "";
	private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private OperationListener listener;

	public BubbleTextView(Context context, int fontColor, long materialId) {
		super(context);
		this.materialId = materialId;
		textPaint.setColor(fontColor);
		textPaint.setTextAlign(Paint.Align.CENTER);
	}

	@Override
	public void setImageResource(int resId) {
		setBitmap(BitmapFactory.decodeResource(getResources(), resId));
	}

	public void setText(String text) {
		this.text = text == null ? "" : text;
		invalidate();
	}

	public String getText() {
		return text;
	}

	public void setTypeFace(Typeface typeface) {
		textPaint.setTypeface(typeface);
		invalidate();
	}

	public void setOperationListener(OperationListener listener) {
		this.listener = listener;
	}

	@Override
	protected void drawContent(Canvas canvas) {
		if (text.length() == 0) {
			return;
		}
		RectF rect = getContentRect();
		textPaint.setTextSize(Math.max(12f, rect.height() / 5f));
		canvas.drawText(text, rect.centerX(), rect.centerY() + textPaint.getTextSize() / 3f, textPaint);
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

	@Override
	void onDoubleTapped() {
		if (listener != null) {
			listener.onEdit(this);
		}
	}
}
