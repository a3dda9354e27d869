package com.drarario.daily.logic.upload;

import com.drarario.daily.logic.upload.QiniuStorageManager.UploadCallback;
import com.drarario.daily.util.Logger;
import com.qiniu.android.http.ResponseInfo;
import com.qiniu.android.storage.UpCompletionHandler;

import org.json.JSONObject;

final class QiniuUploadCompletion implements UpCompletionHandler {
	final QiniuStorageManager manager;
	final UploadCallback callback;

	QiniuUploadCompletion(QiniuStorageManager manager, UploadCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void complete(String key, ResponseInfo info, JSONObject response) {
		StringBuilder sb = new StringBuilder();
		sb.append("key = " + key).append("\n");
		if (null != response) {
			sb.append("JSONObject = " + response.toString()).append("\n");
		}
		if (null != info) {
			sb.append("statusCode = " + info.statusCode).append("\n");
			sb.append("error = " + info.error).append("\n");
			sb.append("reqId = " + info.reqId).append("\n");
			sb.append("path = " + info.path).append("\n");
			sb.append("duration = " + info.duration).append("\n");
			sb.append("xvia = " + info.xvia).append("\n");
			sb.append("xlog = " + info.xlog).append("\n");
		}
		Logger.debug(QiniuStorageManager.TAG, sb.toString());
		if (info != null && info.statusCode == 200) {
			/**
			 * 上传成功
			 */
			manager.fetchImageInfo(key, callback);
		} else {
			/**
			 * 上传失败
			 */
			manager.notifyResult(false, null, callback);
		}
	}
}
