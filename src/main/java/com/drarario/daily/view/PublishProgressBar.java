/*
 * Advances a 0 to 100 bar on a timer rather than from any reported amount. start runs a 30-second
 * timer that nudges the bar up each second and shows the view; finish stops the timer, fills the
 * bar to 100 and hides the view. Detaching from the window also cancels a running timer.
 */
package com.drarario.daily.view;

import android.content.Context;
import android.os.CountDownTimer;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import com.drarario.daily.R;
import com.drarario.daily.util.Logger;

public class PublishProgressBar extends RelativeLayout {

	private static final String TAG = PublishProgressBar.class.getSimpleName();

	private static final int TOTAL = 30000;
	private static final int INTERVAL = 1000;
	private static final int STEP_PROGRESS = 3;
	
	private Context mContext = null;
	private LayoutInflater mInflater = null;
	ProgressBar mProgressBar = null;

	private CountDownTimer mTimer = null;

	public PublishProgressBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		mContext = context;
		initView();
	}

	public PublishProgressBar(Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		initView();
	}

	public PublishProgressBar(Context context) {
		super(context);
		mContext = context;
		initView();
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		Logger.debug(TAG, "onAttachedToWindow");
	}

	@Override
	protected void onDetachedFromWindow() {
		super.onDetachedFromWindow();
		Logger.debug(TAG, "onDetachedFromWindow");
		// Stops ticks against a detached view; clearing the field lets a later start create a new
		// timer.
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
	}

	private void initView() {
		mInflater = LayoutInflater.from(mContext);
		View view = mInflater.inflate(R.layout.view_custom_publish_progress_bar, this, true);
		mProgressBar = (ProgressBar) view.findViewById(R.id.progress_bar);
		mProgressBar.setMax(100);
		mProgressBar.setProgress(0);
	}

	public void start() {
		// A non-null timer means a run is in progress, so repeated start calls do nothing until
		// finish or detach clears it.
		if (mTimer == null) {
			mProgressBar.setProgress(0);
			mTimer = new CountDownTimer(TOTAL, INTERVAL) {

				@Override
				public void onTick(long millisUntilFinished) {
					// Each tick adds 100 / (30000 / 1000) = 100 / 30 = 3 in integer division, so
					// the bar climbs only to roughly 90 over the full run and waits there for
					// finish.
					mProgressBar.setProgress(mProgressBar.getProgress() + (mProgressBar.getMax()/(TOTAL/INTERVAL)));
				}

				@Override
				public void onFinish() {
					mProgressBar.setProgress(mProgressBar.getProgress() + (mProgressBar.getMax()/(TOTAL/INTERVAL)));
				}
			};
			mTimer.start();
			setVisibility(View.VISIBLE);
		}
	}

	public void finish() {
		if (mTimer != null) {
			mTimer.cancel();
			mTimer = null;
		}
		// Closes the gap to 100 in two halves before the final set; for example progress 61 gives
		// diff 19, then 80, then 99, then 100.
		int diff = (mProgressBar.getMax()-mProgressBar.getProgress())/2;
		mProgressBar.setProgress(mProgressBar.getProgress() + diff);
		mProgressBar.setProgress(mProgressBar.getProgress() + diff);
		mProgressBar.setProgress(100);
		setVisibility(View.GONE);
	}

}
