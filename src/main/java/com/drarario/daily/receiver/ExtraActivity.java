package com.drarario.daily.receiver;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.drarario.daily.R;
import com.drarario.daily.config.AppConfig;
import com.drarario.daily.handler.DelayedTaskRunner;
import com.drarario.daily.receiver.settings.ActiveCountTracker;
import com.drarario.daily.receiver.settings.ExtraSettings;
import com.drarario.daily.util.DateUtils;
import com.drarario.daily.util.Logger;

public class ExtraActivity extends ExtraBaseActivity {

	private static final String TAG = ExtraActivity.class.getSimpleName();

	private DelayedTaskRunner handler;
	private View mainView;
	private TextView activeCountView;

	private final boolean transparentBackground = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_extra);

		if (null == handler) {
			handler = new DelayedTaskRunner(Looper.getMainLooper());
		}
		mainView = findViewById(R.id.extra_main);
		int bg = (AppConfig.DEBUG) ? R.color.color_trans_black_90 : R.color.transparent;
		mainView.setBackgroundColor(this.getResources().getColor(bg));
		activeCountView = (TextView) findViewById(R.id.extra_setting_active_count);
		activeCountView.setVisibility(View.GONE);
		findViewById(R.id.extra_main).setOnTouchListener(new ActivityTouchListener(this));
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
	}

	@Override
	protected void onPause() {
		super.onPause();
		if (handler != null) {
			handler.removeCallbacksAndMessages(null);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (mainView != null) {
			int bg = (AppConfig.DEBUG) ? R.color.color_trans_black_90 : R.color.transparent;
			mainView.setBackgroundColor(this.getResources().getColor(bg));
		}
		if (activeCountView != null) {
			activeCountView.setVisibility(AppConfig.DEBUG ? View.VISIBLE : View.GONE);
			ActiveCountTracker source = ActiveCountTracker.getInstance();
			if (source.getActiveCount() != null && AppConfig.DEBUG) {
				String timeStr = "时间: " + DateUtils.formatDate(System.currentTimeMillis(), "yyyy-MM-dd HH:mm:ss");
				activeCountView.setText("ActiveCount: " + source.getActiveCount().toString() + "\n" + timeStr);
			}
		}
		if (handler != null) {
			Runnable task = new MoveToBackTask(this);
			handler.postDelayed(task, ExtraSettings.getMoveToBackDelay());
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		if (null != handler) {
			handler.removeCallbacksAndMessages(null);
			handler = null;
		}
		if (activeCountView != null) {
			activeCountView = null;
		}
		if (mainView != null) {
			mainView = null;
		}
	}

	final void moveToBack() {
		try {
			this.moveTaskToBack(true);
		} catch (Exception ex) {
			Logger.error(TAG, "moveToBack: " + ex);
			this.finish();
		}
	}

}
