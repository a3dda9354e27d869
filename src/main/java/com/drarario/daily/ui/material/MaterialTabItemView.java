/*
 * A tab item made of a title text and a box view inflated from a layout, whose selected state is
 * switched together so both restyle as one.
 */
package com.drarario.daily.ui.material;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarario.daily.R;

/***
 * 自定义Tab样式
 * 
 */
public class MaterialTabItemView extends LinearLayout {
    private TextView mTitleView;
    private View mViewBox;

    public MaterialTabItemView(Context context) {
        super(context);
        initViews();
    }

    public MaterialTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @SuppressLint("NewApi")
    public MaterialTabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // Every constructor calls this, so the title and box exist before any setter runs;
        // inflating with this view as root attaches the layout inside the LinearLayout.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_custom_material_tab, this, true);
        mTitleView = (TextView) view.findViewById(R.id.tab_title);
        mViewBox = view.findViewById(R.id.tab_box);
    }

    private void setText(CharSequence text) {
        mTitleView.setText(text);
    }

    public void setTitle(int resId) {
        setText(getContext().getString(resId));
    }

    public void setTitle(String text) {
        setText(text);
    }

    @SuppressWarnings("deprecation")
	public void setTitleColor(int resId) {
        // resId names a color state list, so the title color can follow the selected state set by
        // setTabSelected.
        mTitleView.setTextColor(getResources().getColorStateList(resId));
    }

    /**
     * The title and the box are always given the same selected state.
     */
    public void setTabSelected(boolean selected) {
        mTitleView.setSelected(selected);
        mViewBox.setSelected(selected);
    }
}
