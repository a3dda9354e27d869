/*
 * Shows a MaterialInfoFragment built from the launch bundle and closes itself when
 * CameraStickerManager reports that a publish has finished. It registers as a sticker listener in
 * onCreate and unregisters in onDestroy, so it gets publish callbacks only while it is alive.
 */
package com.drarario.daily.ui.material;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarario.daily.logic.camera.CameraStickerManager;

public class MaterialInfoInnerFragmentActivity extends InnerFragmentActivity implements CameraStickerManager.StickerListener {

	@SuppressWarnings("unused")
	private static final String TAG = MaterialInfoInnerFragmentActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		CameraStickerManager.getInstance().addStickerListener(this);
	}

	@Override
	protected Fragment createFragment(Bundle bundle) {
		return MaterialInfoFragment.newInstance(bundle);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		CameraStickerManager.getInstance().removeStickerListener(this);
	}

	/**
	 * Results that come back to this activity are dropped here and are not passed on.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onPublishFinished(String paths) {
		// 这个activity 退出
		exitActivity();
	}
}
