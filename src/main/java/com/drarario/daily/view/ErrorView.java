/*
 * Shows an error image, a message and an optional retry hint, inflated into itself. Taps on the
 * layout's root child go to this view's onClick, which passes them to the listener stored by
 * setOnClickListener. Whenever the message is given empty, it falls back to a string resource.
 * setString writes it to the label at once, and show() writes it again later.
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
import com.drarario.daily.util.StringUtils;

public class ErrorView extends RelativeLayout implements View.OnClickListener {
	
	private ImageView mFlower;
	private TextView mTextView;
	private TextView mTextViewTip;
    
    private int mCellAngle = 45;
    
    private int mCurrentAnimationIndex;
    
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    
    private String mString;
    
    private OnClickListener mListener = null;
    
    public ErrorView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public ErrorView(Context context, String s) {
        super(context);
        this.mContext = context;
        // The layout is inflated before the text is stored, and the stored text reaches the label
        // only when show() runs.
        initView();
        mString = s;
        if (StringUtils.isEmpty(mString)) {
        	mString = getResources().getString(R.string.s_status_tip_error);
        }
    }

    public ErrorView(Context context, AttributeSet set) {
        super(context, set);
        this.mContext = context;
        initView();
    }
    
    public ErrorView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        this.mContext = context;
        initView();
    }
    
    /**
     * Only stores the listener and does not call super. The listener therefore runs through
     * onClick from the root child, not through this view's own click handling.
     */
    @Override
    public void setOnClickListener(OnClickListener l) {
   		mListener = l;
    }
    
    public void initView() {
    	mInflater = LayoutInflater.from(mContext);
    	mInflater.inflate(R.layout.view_error_layout, this, true);
    	
    	mFlower = (ImageView) findViewById(R.id.error_flower);
    	
    	mTextView = (TextView) findViewById(R.id.error_dialog_text);
    	mTextViewTip = (TextView) findViewById(R.id.error_retry_text);
    	
    	findViewById(R.id.root).setOnClickListener(this);
    }
    
    public void setString(String s) {
        mString = s;
        if (StringUtils.isEmpty(mString)) {
        	mString = getResources().getString(R.string.s_status_tip_error);
        }
        mTextView.setText(mString);
    }
    
    public void showRetryTip(boolean show) {
    	if (show) {
    		mTextViewTip.setVisibility(View.VISIBLE);
    	} else {
    		// INVISIBLE rather than GONE keeps the tip's space in the layout.
    		mTextViewTip.setVisibility(View.INVISIBLE);
    	}
    }
    
    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }
    
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }

    public void show() {
        setVisibility(View.VISIBLE);
        if (null != mString && mString.length() != 0) {
        	mTextView.setText(mString);
        }
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

	/**
	 * The view passed on is the root child that was tapped, not this ErrorView.
	 */
	@Override
	public void onClick(View v) {
		if (mListener != null) {
			mListener.onClick(v);
		}
	}
}
