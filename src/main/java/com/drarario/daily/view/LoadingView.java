/*
 * Shows a frame-animated image with a message while loading, inflated into itself. The image's
 * drawable is cast to an AnimationDrawable at inflation, and again whenever the animation resource
 * changes. show() and dismiss() start and stop that animation along with switching visibility
 * between VISIBLE and GONE. Text stored through the two-argument constructor or setString is
 * applied to the label when the view is shown.
 */
package com.drarario.daily.view;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Interpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarario.daily.R;

public class LoadingView extends RelativeLayout {
	
	private ImageView mFlower;
	private TextView mTextView;
	
	private View mContentView;
    
    private int mCellAngle = 45;
    
    private int mCurrentAnimationIndex;
    
    private Context mContext = null;
    private LayoutInflater mInflater = null;
    
    private String mString;
    
    static final Interpolator ANIMATION_INTERPOLATOR = new LinearInterpolator();
    private static final int ROTATION_ANIMATION_DURATION = 1200;
    
    private AnimationDrawable mFrameAnimDrawable = null;
    private AnimationDrawable mAnim;
    
    public LoadingView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public LoadingView(Context context, String s) {
        super(context);
        this.mContext = context;
        mString = s;
        initView();
    }

    public LoadingView(Context context, AttributeSet set) {
        super(context, set);
        this.mContext = context;
        initView();
    }
    
    public LoadingView(Context context, AttributeSet set, int defStyle) {
        super(context, set, defStyle);
        this.mContext = context;
        initView();
    }

    public void initView() {
    	mInflater = LayoutInflater.from(mContext);
    	View layout = mInflater.inflate(R.layout.view_loading_layout, this, true);
    	mContentView = layout.findViewById(R.id.root);
    	mFlower = (ImageView) findViewById(R.id.loading_flower);
    	mTextView = (TextView) findViewById(R.id.loading_dialog_text);
    	// The layout's image must hold an AnimationDrawable, or this cast throws and the view
    	// cannot be built.
    	mFrameAnimDrawable = (AnimationDrawable) mFlower.getDrawable();
    }
    
    public void setString(String s) {
        mString = s;
        mTextView.setText(mString);
    }
    
    public void setAnimationDrawable(int resId) {
    	// Ids of 0 or below are ignored. A new image's drawable is read again so that show() and
    	// dismiss() drive the new animation, and it too must be an AnimationDrawable.
    	if (resId > 0) {
    		mFlower.setImageResource(resId);
    		mFrameAnimDrawable = (AnimationDrawable)mFlower.getDrawable();
    	}
    }
    
    public void setTextColor(int color) {
        mTextView.setTextColor(color);
    }
    
    public boolean isShowing() {
        return getVisibility() == View.VISIBLE;
    }
    
    /**
     * Changes the background of the inflated root child, not of this view.
     */
    public void transBackground() {
    	mContentView.setBackgroundColor(getResources().getColor(R.color.color_ffffff));
    }
    
    public void show() {
        setVisibility(View.VISIBLE);
        
        if (null != mString && mString.length() != 0) {
        	mTextView.setText(mString);
        }
        
        // Starts the frames each time the view is shown. dismiss() stops them so the animation
        // does not keep running while hidden.
        mFrameAnimDrawable.start();
    }

    public void dismiss() {
        setVisibility(View.GONE);
        
        mFrameAnimDrawable.stop();
    }
}
