/*
 * Row view showing a title and icon, filled from a ToolItem's label and icon; the item is kept so
 * getTitle can return its label.
 */
package com.drarario.daily.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarario.daily.R;


public class ToolItemView extends RelativeLayout {

	private Context mContext = null;
	private LayoutInflater mInflater = null;
	private View mRoot = null;
	private TextView mTitle = null;
	private ImageView mIcon = null;
	/**
	 * Null until setToolItem; getTitle reads it, so setToolItem must come first.
	 */
	private ToolItem mToolItem = null;

	public ToolItemView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	public ToolItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public ToolItemView(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	private void initView() {
		mInflater = LayoutInflater.from(mContext);
		// attachToRoot true adds the layout's views under this view.
		View view = mInflater.inflate(R.layout.item_list_action, this, true);
		mRoot = view.findViewById(R.id.itemRoot);
		mTitle = (TextView) view.findViewById(R.id.action_title);
		mIcon = (ImageView) view.findViewById(R.id.action_icon);
	}

	public void setToolItem(ToolItem item) {
		// item must not be null, since its label and icon are read at once.
		mToolItem = item;
		setTitle(item.label);
		setDrawable(item.icon);
	}

	public String getTitle() {
		// Returns the stored item's label, not the text on screen, which setTitle may have changed
		// since.
		return mToolItem.label;
	}

	public void setTitle(String title) {
		mTitle.setText(title);
	}

	public void setTitleColor(int color) {
		mTitle.setTextColor(color);
	}

	public void setDrawable(Drawable drawable) {
		mIcon.setImageDrawable(drawable);
	}

	public void setMainBackground(int resId) {
		// Changes the background of the itemRoot child, not of this view.
		mRoot.setBackgroundResource(resId);
	}

	public ImageView getItemIcon() {
		return mIcon;
	}

	public void refresh() {

	}

}
