/*
 * Shows a placeholder image and a message for an empty result, built from its own inflated layout.
 * The two-argument constructor only stores its text in a field, and show() copies that text to the
 * label each time it runs. setString writes the text to the label at once. show() and dismiss()
 * switch visibility between VISIBLE and GONE.
 */
package com.drarario.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarario.daily.R;

public class EmptyView extends RelativeLayout {
	
	private ImageView mFlower;
	private TextView mTextView;
    
    private int mCellAngle = 45;
    
    private int mCurrentAnimationIndex;
    
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    
    private String mString;
    
    private OnClickListener mListener = null;
    
    public EmptyView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public EmptyView(Context context, String s) {
        super(context);
        this.mContext = context;
        mString = s;
        initView();
    }

    public EmptyView(Context context, AttributeSet set) {
        super(context, set);
        this.mContext = context;
        initView();
    }
    
    public EmptyView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        this.mContext = context;
        initView();
    }
    
    /**
     * Keeps the listener in a field and still registers it on the view itself, so taps anywhere on
     * this view reach it.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
   		mListener = l;
   		super.setOnClickListener(l);
    }
    
    public void initView() {
    	mInflater = LayoutInflater.from(mContext);
    	mInflater.inflate(R.layout.view_empty_layout, this, true);
    	
    	mFlower = (ImageView) findViewById(R.id.empty_drawable);
    	
    	mTextView = (TextView) findViewById(R.id.empty_text);
    }
    
    public void setImage(int resId) {
    	// Ids of 0 or below are ignored, and the current image stays.
    	if (resId > 0) {
    		mFlower.setImageResource(resId);
    	}
    }
    
    public void setString(String s) {
        mString = s;
        mTextView.setText(mString);
    }
    
    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }
    
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        // A null or empty stored string leaves whatever text the label already shows.
        if (null != mString && mString.length() != 0) {
        	mTextView.setText(mString);
        }
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }
}
