/*
 * Hosts the frameset fragment inside an inner activity and closes itself when a sticker publish
 * finishes. It registers with the CameraStickerManager singleton as a sticker listener in onCreate
 * and unregisters in onDestroy, so onPublishFinished can reach it only between those two calls.
 */
package com.drarario.daily.ui.material.set;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;

import com.drarario.daily.logic.camera.CameraStickerManager;
import com.drarario.daily.ui.material.InnerFragmentActivity;

public class FramesetInnerFragmentActivity extends InnerFragmentActivity implements CameraStickerManager.StickerListener {
	@SuppressWarnings("unused")
	private static final String LOG_TAG = FramesetInnerFragmentActivity.class.getSimpleName();

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// sticker listener
		CameraStickerManager.getInstance().addStickerListener(this);
	}

	@Override
	protected Fragment createFragment(Bundle extras) {
		return FramesetFragment.newInstance(extras);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();

		// sticker listener
		CameraStickerManager.getInstance().removeStickerListener(this);
	}

	/**
	 * The body is empty, so any activity result delivered here is ignored.
	 */
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
	}

	@Override
	public void onPublishFinished(String photoId) {
		// The photo id is not read, so any finished publish ends the activity.
		this.exitActivity();
	}
}
