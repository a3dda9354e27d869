package com.drarario.daily.logic.upload;

import com.drarario.daily.logic.camera.PublishNotifier;
import com.drarario.daily.logic.login.InteractionManager;
import com.drarario.daily.logic.upload.QiniuStorageManager.ImageInfo;
import com.drarario.daily.logic.upload.QiniuStorageManager.UploadCallback;
import com.drarario.daily.ui.camera.Configuration;

final class UploadResultCallback implements UploadCallback {
	final UploadTask task;

	UploadResultCallback(UploadTask task) {
		this.task = task;

	}

	@Override
	public void onUploadResult(boolean success, ImageInfo imageInfo) {
		if (success) {
			long activityId = 0;
			Configuration config = PublishNotifier.getInstance().getConfiguration();
			if (null != config) {
				activityId = config.getActiveId();
			}
			String imageKey = imageInfo.key;
			InteractionManager.getInstance().publishPost(activityId, imageKey, task.category, task.refId, imageInfo.width,
					imageInfo.height, new SubmitCallback(this));
		}
	}

}
