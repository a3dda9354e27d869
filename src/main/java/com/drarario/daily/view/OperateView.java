/*
 * A compound tab-style view that inflates an icon, a title and a container from a layout into
 * itself and keeps references to them. Callers set content through setTab, setIcon or setText,
 * show or hide the icon and title with the enable methods, and mark the whole item selected
 * through the container.
 */
package com.drarario.daily.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.drarario.daily.R;

public class OperateView extends LinearLayout {

    private ImageView mImageView;
    private TextView mTextView;
    private View mViewBox;

    public OperateView(Context context) {
        super(context);
        initViews();
    }

    public OperateView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    @SuppressLint("NewApi")
    public OperateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initViews();
    }
    
    private void initViews() {
    	// attachToRoot is true, so the returned view is this layout itself and the lookups search
    	// its new children. Every constructor calls this, so the fields are set before any other
    	// method runs.
    	View view = LayoutInflater.from(getContext()).inflate(R.layout.view_custom_operate, this, true);
    	mImageView = (ImageView) view.findViewById(R.id.tab_icon);
        mTextView = (TextView) view.findViewById(R.id.tab_title);
        mViewBox = view.findViewById(R.id.tab_box);
    }

    /**
     * A null drawable hides the image with INVISIBLE, so it still keeps its layout space.
     */
    private void setIcon(Drawable icon) {
        if (icon != null) {
        	mImageView.setVisibility(View.VISIBLE);
        	mImageView.setImageDrawable(icon);
        } else {
        	mImageView.setImageDrawable(null);
        	mImageView.setVisibility(View.INVISIBLE);
        }
    }

    public ImageView getIconImageView() {
        return mImageView;
    }

    private void setText(CharSequence text) {
    	mTextView.setText(text);
    }

    public void enableIcon(boolean enable, int selectedState) {
        // When disabling, only INVISIBLE or GONE are kept, and any other value, such as VISIBLE,
        // becomes GONE. When enabling, selectedState is ignored.
        if (!enable && View.INVISIBLE != selectedState && View.GONE != selectedState) {
            selectedState = View.GONE;
        }
        mImageView.setVisibility(enable ? View.VISIBLE : selectedState);
    }

    public void enableTitle(boolean enable, int selectedState) {
        if (!enable && View.INVISIBLE != selectedState && View.GONE != selectedState) {
            selectedState = View.GONE;
        }
        mTextView.setVisibility(enable ? View.VISIBLE : selectedState);

        // A shown title is fixed at exactly two ems wide, and a hidden one at one.
        mTextView.setMinEms(enable ? 2 : 1);
        mTextView.setMaxEms(enable ? 2 : 1);
    }

    public void setIcon(int resId) {
        Drawable tabIcon = getContext().getResources().getDrawable(resId);
        setIcon(tabIcon);
    }

    @SuppressWarnings("unused")
	private void setIconSize(int width, int height) {
    	ViewGroup.LayoutParams params = mImageView.getLayoutParams();
        if (params != null) {
            params.width = width;
            params.height = height;
            mImageView.setLayoutParams(params);
        }
    }

    public void setText(int resId) {
        // The string resource is resolved first, so the call goes to the private CharSequence
        // overload.
        String text = getContext().getString(resId);
        setText(text);
    }

    public void setTitle(String title) {
    	setText(title);
    }

    public void setTab(int iconRes, String title) {
    	setIcon(iconRes);
    	setTitle(title);
    }
    
    public void setTabSelected(boolean selected) {
        // The state is set on the container, and a ViewGroup passes it down to its children.
        mViewBox.setSelected(selected);
    }
}
