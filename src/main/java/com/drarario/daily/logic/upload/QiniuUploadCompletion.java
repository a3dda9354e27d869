package com.drarario.daily.logic.upload;

import com.drarario.daily.logic.upload.QiniuStorageManager.UploadCallback;
import com.drarario.daily.util.Logger;
import com.qiniu.android.b.o;

import org.json.JSONObject;

final class QiniuUploadCompletion implements o {
	final QiniuStorageManager manager;
	final UploadCallback callback;

	QiniuUploadCompletion(QiniuStorageManager manager, UploadCallback callback) {
		this.manager = manager;
		this.callback = callback;
	}

	@Override
	public void a(String key, com.qiniu.android.http.o info, JSONObject response) {
		StringBuilder sb = new StringBuilder();
		sb.append("key = " + key).append("\n");
		if (null != response) {
			sb.append("JSONObject = " + response.toString()).append("\n");
		}
		if (null != info) {
			sb.append("statusCode = " + info.k).append("\n");
			sb.append("error = " + info.o).append("\n");
			sb.append("reqId = " + info.l).append("\n");
			sb.append("path = " + info.t_2).append("\n");
			sb.append("duration = " + info.p).append("\n");
			sb.append("xvia = " + info.n).append("\n");
			sb.append("xlog = " + info.m).append("\n");
		}
		Logger.debug(QiniuStorageManager.TAG, sb.toString());
		if (info != null && info.k == 200) {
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
