/*
 * Shows a MaterialInfoFragment like the plain variant, but when it exits it returns a result that
 * tells the caller whether to refresh material. A 6711 result that carries isDownloadDrararioApp
 * sets the refresh flag, and exitActivity reads it. exitActivity also runs when
 * CameraStickerManager reports that a publish has finished.
 */
package com.drarario.daily.ui.material;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarario.daily.ActivityNavigator;
import com.drarario.daily.logic.camera.CameraStickerManager;
import com.drarario.daily.util.AppInfo;

public class MaterialInfoInnerFragmentPartActivity extends InnerFragmentActivity implements CameraStickerManager.StickerListener {

	@SuppressWarnings("unused")
	private static final String TAG = MaterialInfoInnerFragmentPartActivity.class.getSimpleName();

	private boolean mAppInstalled;
	private boolean mRefreshMaterial = false;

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

	@Override
	protected void onResume() {
		// This is rechecked on every resume, so it follows package installs made while this
		// activity was in the background.
		mAppInstalled = AppInfo.isAppInstalled("com.drarario.daily");

		super.onResume();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only OK results count; a cancelled 6711 leaves the refresh flag as it was.
		if (resultCode == Activity.RESULT_OK) {
			switch (requestCode) {
				case 6711: {
					if (data != null) {
						mRefreshMaterial = data.getBooleanExtra("isDownloadDrararioApp", false);
					}
				}
					break;
				default: {
				}
			}
		}
	}

	@Override
	public void exitActivity() {
		// The result code is always RESULT_OK, so the caller can tell refresh from no refresh only
		// by the isRefreshMaterial extra. That extra is false unless a 6711 result set it.
		Intent result = new Intent();
		result.putExtra("isRefreshMaterial", mRefreshMaterial);
		setResult(Activity.RESULT_OK, result);

		finish();

		ActivityNavigator.overrideSlideBackTransition(this, true);
	}

	@Override
	public void onPublishFinished(String paths) {
		// 这个activity 退出
		exitActivity();
	}
}
