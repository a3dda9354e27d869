/*
 * Base activity for the app's screens. It registers with ActivityHelper in onCreate and
 * unregisters in onDestroy, reports resume and pause to the UMeng agent, and wires the title bar
 * whenever an int layout resource is set. Back presses finish the activity and pass the
 * param_ui_at_once flag from the launch intent to ActivityNavigator for the back transition.
 */
package com.drarario.daily;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.Toast;

import com.drarario.daily.util.Logger;
import com.drarario.daily.view.TitleBar;
import com.umeng.analytics.MobclickAgent;

import in.srain.cube.app.CubeFragmentActivity;

/**
 * 基类Activity 屏蔽公用操作
 * 
 */
public class BaseFragmentActivity extends CubeFragmentActivity {

	public boolean isActive;

	public Context context;
	public Activity activity;
	public TitleBar titleBar;

	protected boolean loadAtOnce = false;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Bundle extras = getIntent().getExtras();
		if (extras != null) {
			loadAtOnce = extras.getBoolean("param_ui_at_once", false);
		}
		// context holds the application context rather than this activity. Both fields are cleared
		// in onDestroy.
		this.context = getApplicationContext();
		this.activity = this;

		ActivityHelper.register(this);

		Logger.debug(getClass().getSimpleName(), "onCreate");
		this.isActive = true;
	}


	@Override
	public void setContentView(int layoutResID) {
		super.setContentView(layoutResID);
		// A layout without a title_bar view throws when the listener is set. The stack trace is
		// printed and titleBar keeps its previous value. Only this int overload is wired;
		// setContentView with a View skips it.
		try {
			this.titleBar = (TitleBar) findViewById(R.id.title_bar);
			this.titleBar.setLeftClickListener(new ActivityClickListener(this));
			this.titleBar.setButtonEnable(true, false);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}


	@Override
	protected void onDestroy() {
		super.onDestroy();

		ActivityHelper.unregister(this);

		Logger.debug(getClass().getSimpleName(), "onDestroy");

		this.isActive = false;

		activity = null;
		context = null;

	}

	@Override
	protected void onResume() {
		super.onResume();
		Logger.debug(getClass().getSimpleName(), "onResume");
		MobclickAgent.onResume(this);
	}

	@Override
	protected void onPause() {
		super.onPause();
		Logger.debug(getClass().getSimpleName(), "onPause");
		MobclickAgent.onPause(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		Logger.debug(getClass().getSimpleName(), "onStart");
	}

	@Override
	protected void onStop() {
		super.onStop();
		Logger.debug(getClass().getSimpleName(), "onStop");
	}

	protected void showToast(String msg) {
		Toast.makeText(this.context, msg, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onAttachedToWindow() {
		super.onAttachedToWindow();
	}

	public void onTitleClicked() {
	}

	public boolean isNotNull(Object reference) {
		return reference != null;
	}

	@Override
	protected String getCloseWarning() {
		return null;
	}

	@Override
	protected int getFragmentContainerId() {
		return 0;
	}

	public void exitActivity() {
		// The activity is finished first, then the loadAtOnce flag goes to ActivityNavigator for
		// the back transition.
		finish();
		ActivityNavigator.overrideSlideBackTransition(this, loadAtOnce);
	}

	@Override
	public void onBackPressed() {
		exitActivity();
	}

	protected void showImageResult(String url, String imageName, final Bitmap bitmap) {
		// A null bitmap stops here with a toast. Otherwise the result ImageView and the data go to
		// a ShowResultRunnable posted on the main looper after 600 ms, so it runs on the UI thread
		// whichever thread called this.
		if (bitmap == null) {
			ToastUtil.showToast("showImageResult -> bitmap is null.");
			return;
		}
		ImageView result = (ImageView) findViewById(R.id.result);
		new Handler(Looper.getMainLooper()).postDelayed(new ShowResultRunnable(this, result, bitmap, url, imageName), 600);
	}

	@TargetApi(Build.VERSION_CODES.KITKAT)
	private void initStatusBar() {
	}

}
