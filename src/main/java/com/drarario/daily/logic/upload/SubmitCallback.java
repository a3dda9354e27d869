package com.drarario.daily.logic.upload;

import com.drarario.daily.logic.camera.PublishNotifier;
import com.drarario.daily.logic.login.InteractionManager;

final class SubmitCallback implements InteractionManager.ResultCallback {
	final UploadResultCallback parent;

	SubmitCallback(UploadResultCallback parent) {
		this.parent = parent;
	}

	@Override
	public void onResult(boolean success) {
		if (success) {
			PublishNotifier.getInstance().notifyPublishFinished();
		}
	}
}
