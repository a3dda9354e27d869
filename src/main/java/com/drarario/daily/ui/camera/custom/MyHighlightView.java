package com.drarario.daily.ui.camera.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

import com.drarario.daily.ui.camera.custom.text.OffsetDrawable;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * 图片上的一个可编辑贴图: 图片坐标中的区域, 按图片矩阵映射到屏幕
 */
public class MyHighlightView {

	public interface OnActionListener {
		void onDeleteAnchorTap();

		void onMirrorAnchorTap();
	}

	private final ImageViewTouch imageView;
	private OffsetDrawable drawable;
	private OnActionListener actionListener;
	private int padding;
	private final Matrix matrix = new Matrix();
	private RectF cropRect = new RectF();
	private final RectF drawRect = new RectF();

	public MyHighlightView(ImageViewTouch imageView, int styleId, OffsetDrawable drawable) {
		this.imageView = imageView;
		this.drawable = drawable;
	}

	public void setPadding(int padding) {
		this.padding = padding;
	}

	public void setOnActionListener(OnActionListener listener) {
		this.actionListener = listener;
	}

	public void setup(Context context, Matrix imageMatrix, Rect imageRect, RectF cropRect, boolean maintainAspectRatio) {
		this.matrix.set(imageMatrix);
		this.cropRect = new RectF(cropRect);
		refresh();
	}

	public OffsetDrawable getDrawable() {
		return drawable;
	}

	public RectF getDrawRect() {
		return drawRect;
	}

	public Matrix getDrawMatrix() {
		return matrix;
	}

	public void replaceDrawable(Drawable newDrawable) {
		if (newDrawable instanceof OffsetDrawable) {
			this.drawable = (OffsetDrawable) newDrawable;
		}
	}

	public void refresh() {
		matrix.mapRect(drawRect, cropRect);
		drawRect.inset(-padding, -padding);
	}

	void draw(Canvas canvas) {
		drawable.setBounds((int) drawRect.left, (int) drawRect.top, (int) drawRect.right, (int) drawRect.bottom);
		drawable.draw(canvas);
	}
}
