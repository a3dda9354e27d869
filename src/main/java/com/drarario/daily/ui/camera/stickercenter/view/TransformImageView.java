package com.drarario.daily.ui.camera.stickercenter.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ImageView;

/**
 * 贴图层上的一张图: 拖动移动, 右下角手柄或双指缩放旋转, 左上角删除, 右上角置顶
 */
abstract class TransformImageView extends ImageView {

	private static final float HANDLE_RADIUS = 24f;

	private static final int MODE_NONE = 0;
	private static final int MODE_DRAG = 1;
	private static final int MODE_RESIZE = 2;
	private static final int MODE_PINCH = 3;

	protected Bitmap bitmap;
	protected final Matrix matrix = new Matrix();
	private boolean inEdit;
	private boolean topEnabled;
	private boolean topOnFocus;
	private boolean placed;
	private int mode = MODE_NONE;
	private float lastX;
	private float lastY;
	private float lastDistance;
	private float lastAngle;
	private final Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
	private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final GestureDetector gestures;

	TransformImageView(Context context) {
		super(context);
		framePaint.setColor(Color.WHITE);
		framePaint.setStrokeWidth(3f);
		gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
			@Override
			public boolean onDoubleTap(MotionEvent e) {
				onDoubleTapped();
				return true;
			}
		});
	}

	public void setBitmap(Bitmap bitmap) {
		this.bitmap = bitmap;
		placed = false;
		invalidate();
	}

	public void setInEdit(boolean inEdit) {
		this.inEdit = inEdit;
		invalidate();
	}

	public boolean isInEdit() {
		return inEdit;
	}

	public void enableTop(boolean enabled) {
		this.topEnabled = enabled;
	}

	public void bringTopOnFocus(boolean bringTop) {
		this.topOnFocus = bringTop;
	}

	/** 图在视图中的区域 */
	RectF getContentRect() {
		RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
		matrix.mapRect(rect);
		return rect;
	}

	private float[] corner(float x, float y) {
		float[] point = { x, y };
		matrix.mapPoints(point);
		return point;
	}

	private void placeInCenter() {
		if (!placed && bitmap != null && getWidth() > 0) {
			matrix.reset();
			float scale = Math.min(1f, Math.min(getWidth() / 2f / bitmap.getWidth(), getHeight() / 2f / bitmap.getHeight()));
			matrix.postScale(scale, scale);
			matrix.postTranslate((getWidth() - bitmap.getWidth() * scale) / 2f, (getHeight() - bitmap.getHeight() * scale) / 2f);
			placed = true;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (bitmap == null) {
			return;
		}
		placeInCenter();
		canvas.drawBitmap(bitmap, matrix, bitmapPaint);
		drawContent(canvas);
		if (inEdit) {
			float[] lt = corner(0, 0);
			float[] rt = corner(bitmap.getWidth(), 0);
			float[] rb = corner(bitmap.getWidth(), bitmap.getHeight());
			float[] lb = corner(0, bitmap.getHeight());
			canvas.drawLine(lt[0], lt[1], rt[0], rt[1], framePaint);
			canvas.drawLine(rt[0], rt[1], rb[0], rb[1], framePaint);
			canvas.drawLine(rb[0], rb[1], lb[0], lb[1], framePaint);
			canvas.drawLine(lb[0], lb[1], lt[0], lt[1], framePaint);
			canvas.drawCircle(lt[0], lt[1], HANDLE_RADIUS, framePaint);
			canvas.drawCircle(rb[0], rb[1], HANDLE_RADIUS, framePaint);
			if (topEnabled) {
				canvas.drawCircle(rt[0], rt[1], HANDLE_RADIUS, framePaint);
			}
		}
	}

	/** 图上再画的内容(文字) */
	protected void drawContent(Canvas canvas) {
	}

	private static boolean near(float[] point, float x, float y) {
		return Math.hypot(point[0] - x, point[1] - y) <= HANDLE_RADIUS * 1.5f;
	}

	private boolean contains(float x, float y) {
		Matrix inverse = new Matrix();
		matrix.invert(inverse);
		float[] point = { x, y };
		inverse.mapPoints(point);
		return point[0] >= 0 && point[1] >= 0 && point[0] <= bitmap.getWidth() && point[1] <= bitmap.getHeight();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (bitmap == null) {
			return false;
		}
		placeInCenter();
		float x = event.getX();
		float y = event.getY();
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			if (inEdit && near(corner(0, 0), x, y)) {
				onDeleteTapped();
				return true;
			}
			if (inEdit && topEnabled && near(corner(bitmap.getWidth(), 0), x, y)) {
				onBringToFrontTapped();
				return true;
			}
			if (inEdit && near(corner(bitmap.getWidth(), bitmap.getHeight()), x, y)) {
				mode = MODE_RESIZE;
			} else if (contains(x, y)) {
				mode = MODE_DRAG;
			} else {
				return false;
			}
			lastX = x;
			lastY = y;
			onSelectedTapped();
			if (topOnFocus) {
				onBringToFrontTapped();
			}
			gestures.onTouchEvent(event);
			return true;
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				mode = MODE_PINCH;
				lastDistance = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
				lastAngle = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
			}
			return true;
		case MotionEvent.ACTION_MOVE:
			RectF rect = getContentRect();
			if (mode == MODE_DRAG) {
				matrix.postTranslate(x - lastX, y - lastY);
			} else if (mode == MODE_RESIZE) {
				float cx = rect.centerX();
				float cy = rect.centerY();
				float scale = distance(cx, cy, x, y) / Math.max(1f, distance(cx, cy, lastX, lastY));
				matrix.postScale(scale, scale, cx, cy);
				matrix.postRotate(angle(cx, cy, x, y) - angle(cx, cy, lastX, lastY), cx, cy);
			} else if (mode == MODE_PINCH && event.getPointerCount() >= 2) {
				float d = distance(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
				float a = angle(event.getX(0), event.getY(0), event.getX(1), event.getY(1));
				matrix.postScale(d / Math.max(1f, lastDistance), d / Math.max(1f, lastDistance), rect.centerX(), rect.centerY());
				matrix.postRotate(a - lastAngle, rect.centerX(), rect.centerY());
				lastDistance = d;
				lastAngle = a;
			}
			lastX = x;
			lastY = y;
			invalidate();
			return true;
		case MotionEvent.ACTION_UP:
			gestures.onTouchEvent(event);
			mode = MODE_NONE;
			return true;
		default:
			mode = MODE_NONE;
			return true;
		}
	}

	private static float distance(float x1, float y1, float x2, float y2) {
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	private static float angle(float x1, float y1, float x2, float y2) {
		return (float) Math.toDegrees(Math.atan2(y2 - y1, x2 - x1));
	}

	abstract void onDeleteTapped();

	abstract void onSelectedTapped();

	abstract void onBringToFrontTapped();

	void onDoubleTapped() {
	}
}
