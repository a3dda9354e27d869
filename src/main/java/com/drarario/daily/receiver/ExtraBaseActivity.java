package com.drarario.daily.receiver;

import android.app.Activity;
import android.os.Bundle;

import com.drarario.daily.ActivityHelper;
import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.util.Logger;
import com.umeng.analytics.MobclickAgent;

public class ExtraBaseActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		ActivityHelper.register(this);

		Logger.debug(getClass().getSimpleName(), "onCreate");
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		ActivityHelper.unregister(this);

		Logger.debug(getClass().getSimpleName(), "onDestroy");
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

	protected void finishActivity() {
		this.finish();
		ActivityNavigator.overrideSlideBackTransition(this, true);
	}

	@Override
	public void onBackPressed() {
		finishActivity();
	}

	public boolean isNotNull(Object obj) {
		boolean notNull = false;
		if (null != obj) {
			notNull = true;
		}
		return notNull;
	}
	
}
