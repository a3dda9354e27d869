package com.drarario.daily.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.drarario.daily.BaseFragment;
import com.drarario.daily.R;
import com.drarario.daily.handler.DelayedTaskRunner;

/**
 * 闪屏, 停留片刻后通知 SplashCallback
 */
public class SplashFragment extends BaseFragment {

	public static final long SPLASH_DELAY = 1500L;

	public interface SplashCallback {
		void onSplashFinished();
	}

	private SplashCallback callback;
	private DelayedTaskRunner handler = new DelayedTaskRunner();

	public SplashFragment() {
	}

	public void setSplashCallback(SplashCallback callback) {
		this.callback = callback;
	}

	@Override
	public View createContentView(ViewGroup container, Bundle savedInstanceState) {
		ImageView splash = new ImageView(getActivity());
		splash.setScaleType(ImageView.ScaleType.CENTER);
		splash.setImageResource(R.drawable.ic_launcher);
		return splash;
	}

	@Override
	protected void loadData() {
		handler.postDelayed(new SplashRunnable(this), SPLASH_DELAY);
	}

	void onDelayedTask() {
		if (callback != null) {
			callback.onSplashFinished();
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		handler.removeCallbacksAndMessages(null);
	}
}
