package com.drarario.daily.logic.upload;

import com.drarario.daily.logic.camera.PublishNotifier;
import com.drarario.daily.logic.login.InteractionManager;
import com.drarario.daily.logic.upload.QiniuStorageManager.ImageInfo;
import com.drarario.daily.logic.upload.QiniuStorageManager.UploadCallback;
import com.drarario.daily.ui.camera.Configuration;

final class UploadResultCallback implements UploadCallback {
	final UploadTask task;

	UploadResultCallback(UploadTask task) {
		super();
		this.task = task;

	}

	@Override
	public void onUploadResult(boolean success, ImageInfo imageInfo) {
		if (success) {
			long uid = 0;
			Configuration config = PublishNotifier.getInstance().getConfiguration();
			if (null != config) {
				uid = config.getActiveId();
			}
			String imageKey = imageInfo.key;
			InteractionManager.getInstance().publishPost(uid, imageKey, task.category, task.refId, imageInfo.w,
					imageInfo.h, new SubmitCallback(this));
		}
	}

}
