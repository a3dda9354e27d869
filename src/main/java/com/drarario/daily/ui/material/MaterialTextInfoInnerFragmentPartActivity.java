/*
 * Hosts MaterialTextInfoFragment inside InnerFragmentActivity and closes itself when a publish
 * finishes. It registers as a sticker listener on the CameraStickerManager singleton in onCreate
 * and removes itself in onDestroy, so the manager holds it only while the activity lives.
 * onPublishFinished calls exitActivity, which finishes the activity with the slide-back
 * transition.
 */
package com.drarario.daily.ui.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.logic.camera.CameraStickerManager;

public class MaterialTextInfoInnerFragmentPartActivity extends InnerFragmentActivity implements CameraStickerManager.StickerListener {
	private static final String TAG = MaterialTextInfoInnerFragmentPartActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		// Registration must be paired with the removal in onDestroy, or the manager would keep a
		// reference to a destroyed activity.
		CameraStickerManager.getInstance().addStickerListener(this);
	}

	@Override
	protected Fragment createFragment(Bundle args) {
		return MaterialTextInfoFragment.newInstance(args);
	}
	
	@Override
	public void onDestroy() {
		super.onDestroy();
		
		CameraStickerManager.getInstance().removeStickerListener(this);
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void exitActivity() {
		finish();
		// The transition override follows finish() so that the closing animation applies to this
		// exit.
		ActivityNavigator.overrideSlideBackTransition(MaterialTextInfoInnerFragmentPartActivity.this, true);
	}

	@Override
	public void onPublishFinished(String finishId) {
		exitActivity();
	}

}
