/*
 * A tab button view that inflates a title text and a surrounding box into itself. Its public
 * setters only change the title view's text, colour, size, background or selection state.
 * setTabSelected sets the selected flag on both the title and the box, so state-based drawables on
 * either can react.
 */
package com.drarario.daily.ui.camera.toolbox;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarario.daily.R;

/**
 * Tab按钮
 */
public class ProcessorlTabItemView extends LinearLayout {

    private TextView mTitleView;
    private View mViewBox;

    public ProcessorlTabItemView(Context context) {
        super(context);
        initViews();
    }

    public ProcessorlTabItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    /**
     * The three-argument LinearLayout constructor exists only from API 11, which is why the lint
     * check is suppressed here.
     */
    @SuppressLint("NewApi")
    public ProcessorlTabItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }

    private void initViews() {
        // With attachToRoot true the returned view is this layout, so the lookups below find the
        // inflated children.
        View view = LayoutInflater.from(getContext()).inflate(R.layout.view_custom_processor_tab, this, true);
        mTitleView = (TextView) view.findViewById(R.id.tab_title);
        mViewBox = view.findViewById(R.id.tab_box);
    }

    private void setText(CharSequence text) {
        mTitleView.setText(text);
    }

    /**
     * The string resource ID is resolved through the view's context before it is shown.
     */
    public void setTitle(int textId) {
        setText(getContext().getString(textId));
    }

    public void setTitle(String text) {
        setText(text);
    }

    public void setTitleColor(int color) {
        mTitleView.setTextColor(color);
    }

    public void setTitleSize(float size) {
        mTitleView.setTextSize(size);
    }

    /**
     * Only the title view's background changes; the box and the tab itself keep theirs.
     */
    public void setBackGroundColors(int color) {
        mTitleView.setBackgroundColor(color);
    }

    public void setTabSelected(boolean selected) {
        mTitleView.setSelected(selected);
        mViewBox.setSelected(selected);
    }
}
