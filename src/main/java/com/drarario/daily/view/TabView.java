/*
 * Tab cell combining an icon, a title, a message tip image and a selectable box, all from one
 * inflated layout. Public setters take resource ids or strings and route through private setters
 * that apply them to the child views.
 */
package com.drarario.daily.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarario.daily.R;

public class TabView extends LinearLayout {

	private ImageView mImageView = null;
	private TextView mTextView = null;
	private ImageView mImageViewTip;
	private View mViewBox;

	@SuppressLint("NewApi")
	public TabView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public TabView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public TabView(Context context) {
		super(context);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(this.getContext());
		// With attachToRoot true the layout's children are added under this view and the returned
		// view is this view, so the lookups search those children.
		View view = inflater.inflate(R.layout.view_custom_tab, this, true);
		mImageView = (ImageView) view.findViewById(R.id.tab_icon);
		mImageViewTip = (ImageView) view.findViewById(R.id.tab_tip);
		mTextView = (TextView) view.findViewById(R.id.tab_title);
		mViewBox = view.findViewById(R.id.tab_box);
	}

	private void setIcon(Drawable icon) {
		if (icon != null) {
			mImageView.setVisibility(View.VISIBLE);
			mImageView.setImageDrawable(icon);
		} else {
			mImageView.setImageDrawable(null);
			mImageView.setVisibility(View.INVISIBLE);
		}
	}

	private void setText(CharSequence text) {
		mTextView.setText(text);
	}

	public void setTitleVisibility(int visibility) {
		mTextView.setVisibility(visibility);
	}

	public void setIcon(int resId) {
		setIcon(getContext().getResources().getDrawable(resId));
	}

	public void setText(int resId) {
		setText(getContext().getString(resId));
	}

	/**
	 * resId names a color state list resource, not a color value, so the text color can follow
	 * view states.
	 */
	public void setTextColor(int resId) {
		ColorStateList color = getContext().getResources().getColorStateList(resId);
		mTextView.setTextColor(color);
	}

	public void setTitle(String title) {
		setText(title);
	}

	public void showMessageTip(boolean show) {
		// A hidden tip uses GONE and takes no space.
		int tip = View.GONE;
		if (show) {
			tip = View.VISIBLE;
		}
		mImageViewTip.setVisibility(tip);
	}

	public void setTab(int icon, String title) {
		setIcon(icon);
		setTitle(title);
	}

	public void setTabSelected(boolean selected) {
		// Selection is set on the box child, not on this tab view.
		mViewBox.setSelected(selected);
	}

}
