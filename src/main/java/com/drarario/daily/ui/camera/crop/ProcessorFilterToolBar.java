/*
 * A RelativeLayout that each of its three constructors fills from the view_photo_crop layout. It
 * keeps a listener for tool item clicks, which reports a tab index and a GPUImage filter. The
 * listener is only stored here, and nothing in this class calls it.
 */
package com.drarario.daily.ui.camera.crop;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.drarario.daily.R;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class ProcessorFilterToolBar extends RelativeLayout {

	private Context mContext;

	public ProcessorFilterToolBar(Context context) {
		super(context);
		mContext = context;
		initViews();
	}

	public ProcessorFilterToolBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initViews();
	}

	public ProcessorFilterToolBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initViews();
	}

	private void initViews() {
		// Because attachToRoot is true, the inflated views become direct children of this layout.
		LayoutInflater.from(mContext).inflate(R.layout.view_photo_crop, this, true);
	}

	public interface ToolItemClickListener {
		public void onToolItemClick(int tabIndex, GPUImageFilter filter);
	}

	/**
	 * Replaces any earlier listener, and passing null clears it.
	 */
	public void setOnToolItemClickListener(ToolItemClickListener listener) {
		mToolItemClickListener = listener;
	}

	private ToolItemClickListener mToolItemClickListener;

}
