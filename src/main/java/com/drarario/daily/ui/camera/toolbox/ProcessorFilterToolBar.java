/*
 * A filter picker view that inflates its own layout around a horizontal HListView, fills it with
 * FilterConfig entries through a FilterAdapter, and reports selections to an
 * OnFilterItemClickListener. setFilters must run before requestGPUImageFilter or refresh, because
 * both use the adapter it creates. The selected position is read from CameraConfigManager's
 * getImageRotation() value, both when the filters are set and when a filter is requested. open and
 * close toggle the view's visibility for ProcessorToolBox.
 */
package com.drarario.daily.ui.camera.toolbox;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.drarario.daily.R;
import com.drarario.daily.logic.camera.CameraConfigManager;
import com.drarario.daily.logic.camera.filter.FilterConfig;

import it.sephiroth.android.library.widget.HListView;

import java.util.List;

import jp.co.cyberagent.android.gpuimage.GPUImageFilter;

public class ProcessorFilterToolBar extends RelativeLayout implements ProcessorToolBox.Togglable {

	private static final String TAG = "ProcessorFilterToolBar";

	Context mContext;

	private HListView bottomToolBar;

	OnFilterItemClickListener mToolItemClickListener;

	/**
	 * Callback contract for filter choices; onFilterSelected receives the selected index together
	 * with the GPUImageFilter that the adapter returns for that index.
	 */
	public interface OnFilterItemClickListener {
		void onFilterToolReset();

		void onFilterSelected(int filter, GPUImageFilter gpuImageFilter);
	}

	List<FilterConfig> mFilters;
	FilterAdapter mFilterAdapter;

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

	boolean isScrolling = false; // 正在滑动
	public ImageView whiteArrowIv;

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(mContext);
		// Inflating with attachToRoot true returns this view, so findViewById searches the freshly
		// added children for the list.
		bottomToolBar = (HListView) inflater.inflate(R.layout.view_custom_camera_filter_tool_bar, this,
				true).findViewById(R.id.list_tools);
		whiteArrowIv = (ImageView) findViewById(R.id.white_arrow);
		// Both listeners are constructed with this toolbar rather than with the list.
		bottomToolBar.setOnItemClickListener(new FilterItemClickListener(this));
		bottomToolBar.setOnScrollListener(new ToolBarScrollListener(this));
	}

	public void setFilters(List<FilterConfig> filters, Bitmap lastMaterialBitmap) {
		this.mFilters = filters;
		// When no material bitmap is given, a bundled drawable is decoded so the adapter still has
		// a thumbnail source.
		if (lastMaterialBitmap == null) {
			lastMaterialBitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_filter_normal);
		}
		mFilterAdapter = new FilterAdapter(mContext, mFilters, lastMaterialBitmap);
		// The same index is read again in requestGPUImageFilter, so the highlighted item and the
		// reported filter stay in step.
		int configIdx = CameraConfigManager.getInstance().getImageRotation();
		mFilterAdapter.setSelectedPosition(configIdx);
		bottomToolBar.setAdapter(mFilterAdapter);
	}

	/**
	 * request the currently configured GPU Image Filter.
	 */
	public void requestGPUImageFilter() {
		// Without a registered listener the request does nothing.
		if (null != mToolItemClickListener) {
			int configIdx = CameraConfigManager.getInstance().getImageRotation();
			mToolItemClickListener.onFilterSelected(configIdx, mFilterAdapter.getFilter(configIdx));
		}
	}

	public void refresh() {
		mFilterAdapter.notifyDataSetChanged();
	}

	@Override
	public void open() {
		setVisibility(View.VISIBLE);
	}

	@Override
	public void close() {
		// INVISIBLE keeps the bar's layout space, so surrounding views do not shift on toggle.
		setVisibility(View.INVISIBLE);
	}

	public List<FilterConfig> getFilters() {
		return mFilters;
	}

	public FilterAdapter getFilterAdapter() {
		return mFilterAdapter;
	}

	public void setOnToolItemClickListener(OnFilterItemClickListener listener) {
		this.mToolItemClickListener = listener;
	}

}
