/*
 * Holds loading, empty and error views in one inflated group and shows at most one of them at a
 * time for a load's state. Callers report the state through onLoading, onEmpty, onError,
 * onErrorLocal and onSuccess, and each checks mInited first. Then it either shows the group with
 * one child and dismisses the other two, or hides the group and all three. Taps on the error view
 * reach this container's onClick and go on to the RetryListener. onRelease clears the fields and
 * mInited, so state calls made afterwards do nothing.
 */
package com.drarario.daily.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.drarario.daily.R;

public class LoadStatusContainer extends RelativeLayout implements View.OnClickListener {
	
    private LayoutInflater mInflater;
    private Context mContext;
    
    /** "正在加载中"界面 **/
    private LoadingView mLoadingView;
    
    /** 记录内容为空界面 **/
    private EmptyView mEmptyView;
    
    /** 错误界面 **/
    private ErrorView mErrorView;
    protected View mExceptionViewGroup;
    private RetryListener mRetryListener;
    /**
     * Set true only after every child is found, and back to false on release. The public state
     * methods act only while it is true.
     */
    private boolean mInited = false;
    
    public LoadStatusContainer(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public LoadStatusContainer(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }
    
    public LoadStatusContainer(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        
    }
    
    private void initView() {
    	mInflater = LayoutInflater.from(mContext);
		View layout = mInflater.inflate(R.layout.view_load_status_container, this, true);
		mExceptionViewGroup = layout.findViewById(R.id.view_container);
    	mLoadingView = (LoadingView) layout.findViewById(R.id.loading_view);
    	mEmptyView = (EmptyView) layout.findViewById(R.id.empty_view);
    	mErrorView = (ErrorView) layout.findViewById(R.id.error_view);
    	
    	// ErrorView forwards taps on its root child to this listener, which is how onClick below
    	// receives retry taps.
    	mErrorView.setOnClickListener(this);
    	mInited = true;
    	
    	// A new container therefore starts in the loading state. When the loading view is not yet
    	// visible, the group is shown with the loading view and its animation running.
    	if (mLoadingView.getVisibility() != View.VISIBLE) {
    		onLoading();
        }
    }

    /**
     * 显示记录内容为空界面
     */
    private void showEmptyView() {
        // Any exception thrown while switching is printed and swallowed, leaving the views as far
        // as the switch got.
        try {
        	mExceptionViewGroup.setVisibility(View.VISIBLE);
            mErrorView.dismiss();
            mLoadingView.dismiss();
            mEmptyView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 显示正在加载中界面
     */
    private void showLoadingView() {
        try {
        	mExceptionViewGroup.setVisibility(View.VISIBLE);
            mErrorView.dismiss();
            mEmptyView.dismiss();
            mLoadingView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    
    /**
     * 显示出错后重试提示界面
     */
    private void showErrorRetryTip(boolean show) {
    	mErrorView.showRetryTip(show);
    }
    
    /**
     * 显示错误界面
     */
    private void showErrorView() {
        try {
        	mExceptionViewGroup.setVisibility(View.VISIBLE);
            mEmptyView.dismiss();
            mLoadingView.dismiss();
            mErrorView.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 隐藏所有界面
     */
    private void dismissViews() {
        try {
        	// GONE on the group takes it out of the layout altogether.
        	mExceptionViewGroup.setVisibility(View.GONE);
            mErrorView.dismiss();
            mLoadingView.dismiss();
            mEmptyView.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setEmptyLabel(String label) {
        mEmptyView.setString(label);
    }
    
    public void setEmptyImageResource(int resId) {
        mEmptyView.setImage(resId);
    }
	
    public void setLoadingLabel(String label) {
    	mLoadingView.setString(label);
    }
    
    public void setErrorLabel(String label) {
    	mErrorView.setString(label);
    }
    
    /**
     * 加载中事件，显示正在加载中界面
     */
    public void onLoading() {
    	if (mInited) {
    		showLoadingView();
    	}
    }

    /**
     * 错误事件，显示错误界面
     */
    public void onError() {
    	// Keeps whatever label and retry-tip state were set last.
    	if (mInited) {
    		showErrorView();
    	}
    }

    /**
     * 错误事件，显示错误界面
     * @param label 错误事件提示文字
     */
    public void onError(String label) {
    	// Shows the retry tip and sets the label before showing, so the error view appears with
    	// both already applied. An empty label falls back to the error view's default text.
    	if (mInited) {
    		showErrorRetryTip(true);
	    	setErrorLabel(label);
	    	showErrorView();
    	}
    }
    
    /**
     * 错误事件，显示错误界面
     * @param label
     */
    public void onErrorLocal(String label) {
    	// Works like onError(String) but hides the retry tip, while the tip keeps its space.
    	if (mInited) {
    		showErrorRetryTip(false);
	    	setErrorLabel(label);
	    	showErrorView();
    	}
    }

    /**
     * 加载成功事件，隐藏所有界面
     */
    public void onSuccess() {
    	if (mInited) {
    		dismissViews();
    	}
    }

    /**
     * 加载为空事件，显示记录内容为空界面
     */
    public void onEmpty() {
    	if (mInited) {
    		showEmptyView();
    	}
    }
    
    /**
     * 回收资源
     */
    public void onRelease() {
    	// References and listeners are cleared before the children are removed. Afterwards the
    	// container cannot be shown again, since initView only runs from the constructors.
    	releaseViews();
    	removeAllViews();
    }
    
    private void releaseViews() {
    	mInited = false;
    	setOnRetryListener(null);
    	if (mErrorView != null) {
    		mErrorView.setOnClickListener(null);
    		mErrorView = null;
    	}
    	mLoadingView = null;
        mEmptyView = null;
        mExceptionViewGroup = null;
        if (mRetryListener != null) {
        	mRetryListener = null;
    	}
    }
    
    public interface RetryListener{
        public void onRetry();
    }

	@Override
	public void onClick(View v) {
		if (mRetryListener != null) {
			mRetryListener.onRetry();
		}
	}
	
	public void setOnRetryListener(RetryListener retryListener) {
        mRetryListener = retryListener;
    }

}
