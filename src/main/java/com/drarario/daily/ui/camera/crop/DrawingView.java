package com.drarario.daily.ui.camera.crop;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 裁剪区: 按各自矩阵绘制图片, 单指移动, 双指缩放(0.5 到 10 倍)
 */
public class DrawingView extends View {

	private static final float MIN_SCALE = 0.5f;
	private static final float MAX_SCALE = 10.0f;

	private final List<CropImageItem> views = new ArrayList<CropImageItem>();
	private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private float lastX;
	private float lastY;
	private float lastDistance;

	public DrawingView(Context context) {
		super(context);
	}

	public void addBitmap(CropImageItem item) {
		views.add(item);
		invalidate();
	}

	public List<CropImageItem> getViews() {
		return views;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		for (CropImageItem item : views) {
			if (item.bitmap != null) {
				canvas.drawBitmap(item.bitmap, item.matrix, paint);
			}
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (views.isEmpty()) {
			return false;
		}
		Matrix matrix = views.get(views.size() - 1).matrix;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			lastX = event.getX();
			lastY = event.getY();
			return true;
		case MotionEvent.ACTION_POINTER_DOWN:
			lastDistance = distance(event);
			return true;
		case MotionEvent.ACTION_POINTER_UP:
			// 继续拖动留下的那根手指
			int remaining = event.getActionIndex() == 0 ? 1 : 0;
			lastX = event.getX(remaining);
			lastY = event.getY(remaining);
			return true;
		case MotionEvent.ACTION_MOVE:
			if (event.getPointerCount() >= 2) {
				float d = distance(event);
				float[] values = new float[9];
				matrix.getValues(values);
				float current = values[Matrix.MSCALE_X];
				float factor = d / Math.max(1f, lastDistance);
				factor = Math.max(MIN_SCALE / current, Math.min(MAX_SCALE / current, factor));
				matrix.postScale(factor, factor, (event.getX(0) + event.getX(1)) / 2f, (event.getY(0) + event.getY(1)) / 2f);
				lastDistance = d;
			} else {
				matrix.postTranslate(event.getX() - lastX, event.getY() - lastY);
				lastX = event.getX();
				lastY = event.getY();
			}
			invalidate();
			return true;
		default:
			return true;
		}
	}

	private static float distance(MotionEvent event) {
		return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
	}
}
