package com.drarario.daily.logic.upload;

import com.android.volley.VolleyError;
import com.drarario.daily.api.callback.ApiCallback;
import com.drarario.daily.api.model.QiniuTokenResult;
import com.drarario.daily.logic.upload.QiniuStorageManager.UploadCallback;

import java.io.File;

final class TokenCallback implements ApiCallback<QiniuTokenResult> {

	final QiniuStorageManager manager;
	final String key;
	final File file;
	final UploadCallback callback;

	TokenCallback(QiniuStorageManager manager, String key, File file, UploadCallback callback) {
		this.manager = manager;
		this.key = key;
		this.file = file;
		this.callback = callback;
	}

	@Override
	public void onSuccess(QiniuTokenResult result) {
		if (result != null && result.token != null) {
			manager.token = result.token.uploadToken;
			manager.uploadFile(manager.token, key, file, callback);
		} else {
			manager.notifyResult(false, null, callback);
		}
	}

	@Override
	public void onError(VolleyError error) {
		manager.notifyResult(false, null, callback);
	}
}
