package com.drarario.daily.ui.camera.custom;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

import it.sephiroth.android.library.imagezoom.ImageViewTouch;

/**
 * 可缩放的图片, 其上绘制贴图(MyHighlightView)并带有标签(LabelView)
 */
public class MyImageViewDrawableOverlay extends ImageViewTouch {

	private final List<MyHighlightView> highlightViews = new ArrayList<MyHighlightView>();
	private MyHighlightView selectedHighlightView;
	private final List<LabelView> labels = new ArrayList<LabelView>();
	private LabelView currentLabel;

	public MyImageViewDrawableOverlay(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void addHighlightView(MyHighlightView view) {
		highlightViews.add(view);
		invalidate();
	}

	public void setSelectedHighlightView(MyHighlightView view) {
		selectedHighlightView = view;
		invalidate();
	}

	public void removeHighlightView(MyHighlightView view) {
		highlightViews.remove(view);
		if (selectedHighlightView == view) {
			selectedHighlightView = null;
		}
		invalidate();
	}

	public void addLabel(LabelView label) {
		labels.add(label);
	}

	public void removeLabel(LabelView label) {
		labels.remove(label);
		if (currentLabel == label) {
			currentLabel = null;
		}
	}

	/**
	 * 当前拖动的标签, x/y 为按下时的屏幕坐标
	 */
	public void setCurrentLabel(LabelView label, float x, float y) {
		currentLabel = label;
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		for (MyHighlightView view : highlightViews) {
			view.refresh();
			view.draw(canvas);
		}
	}
}
