/*
 * Activity that hosts a WebViewFragment inside the shared inner fragment activity, building the
 * fragment from the bundle the base class supplies. It registers as a sticker listener, but the
 * publish callback is empty. Returned activity results are dropped without calling the base
 * handler.
 */
package com.drarario.daily.ui.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarario.daily.logic.camera.CameraStickerManager;
import com.drarario.daily.ui.material.InnerFragmentActivity;

public class WebInnerFragmentActivity extends InnerFragmentActivity implements CameraStickerManager.StickerListener {
	private static final String TAG = WebInnerFragmentActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {}
	
	@Override
	protected Fragment createFragment(Bundle bundle) {
		// The bundle is passed straight to the fragment factory.
		return WebViewFragment.newInstance(bundle);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
	}
	
	@Override
	public void onPublishFinished(String result) {}

}
