package com.drarario.daily.logic.upload;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.logic.upload.QiniuStorageManager.ImageInfo;
import com.drarario.daily.logic.upload.QiniuStorageManager.UploadCallback;

final class FetchImageInfoCallback implements ApiCallback<ImageInfo> {

	final QiniuStorageManager manager;
	final UploadCallback callback;
	final String key;

	FetchImageInfoCallback(QiniuStorageManager manager, UploadCallback callback, String key) {
		this.manager = manager;
		this.callback = callback;
		this.key = key;
	}

	@Override
	public void onError(VolleyError error) {
		manager.notifyResult(false, null, callback);
	}

	@Override
	public void onSuccess(ImageInfo result) {
		if (result != null) {
			result.key = key;
			manager.notifyResult(true, result, callback);
		}
	}
}
