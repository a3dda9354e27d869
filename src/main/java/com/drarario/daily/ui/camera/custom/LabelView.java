package com.drarario.daily.ui.camera.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

/**
 * 图片上的标签
 */
public class LabelView extends View {

	public LabelView(Context context) {
		super(context);
	}

	public LabelView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * 以 x/y 为左上角加入 parent
	 */
	public void addTo(ViewGroup parent, int x, int y) {
		RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
				ViewGroup.LayoutParams.WRAP_CONTENT);
		params.leftMargin = x;
		params.topMargin = y;
		parent.addView(this, params);
	}
}
