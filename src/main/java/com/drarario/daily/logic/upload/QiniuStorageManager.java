package com.drarario.daily.logic.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.android.volley.toolbox.aa;
import com.drarario.daily.AppContextHolder;
import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.api.request.ResultResponse;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.StringUtils;
import com.qiniu.android.b.r;

import java.io.File;
import java.io.Serializable;

public class QiniuStorageManager {
	static final String TAG = QiniuStorageManager.class.getSimpleName();

	private static QiniuStorageManager instance;

	private static final String KEY_PLACEHOLDER = "key";
	private static final String URL_TEMPLATE = "http://image-bucket.example/" + KEY_PLACEHOLDER + "?imageInfo";

	String token = "";
	private Context context;
	private r uploadManager;

	private QiniuStorageManager() {
		uploadManager = new r();
		context = AppContextHolder.getContext();
	}

	public static QiniuStorageManager getInstance() {
		if (instance == null) {
			synchronized (QiniuStorageManager.class) {
				instance = new QiniuStorageManager();
			}
		}
		return instance;
	}

	final void fetchImageInfo(String key, final UploadCallback callback) {
		String imageTouristUrl = URL_TEMPLATE.replace(KEY_PLACEHOLDER, key);
		ResultResponse<ImageInfo> imageInfoRequest = new ResultResponse<ImageInfo>(imageTouristUrl, new ImageInfo(),
				new FetchImageInfoCallback(this, callback, key));
		aa.a(AppContextHolder.getContext()).a(imageInfoRequest);
	}

	void uploadWithToken(String key, File file, UploadCallback callback) {
		if (StringUtils.isEmpty(token)) {
			ApiRequests.requestQiniuToken(new TokenCallback(this, key, file, callback));
		} else {
			uploadFile(token, key, file, callback);
		}
	}

	public void uploadImage(String key, File file, String category, String refId) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new UploadTask(this, key, file, category, refId), 600L);
	}

	void uploadFile(String token, String key, File file, UploadCallback callback) {
		uploadManager.a(file, key, token, new QiniuUploadCompletion(this, callback), null);
	}

	void notifyResult(boolean success, ImageInfo imageInfo, UploadCallback callback) {
		if (success) {
			Logger.debug(TAG, "图片上传成功");
		} else {
			Logger.debug(TAG, "图片上传失败");
		}
		if (callback != null) {
			callback.onUploadResult(success, imageInfo);
		}
	}

	public interface UploadCallback {
		public void onUploadResult(boolean success, ImageInfo imageInfo);
	}

	public class ImageInfo implements Serializable {
		private static final long serialVersionUID = 645413645420636747L;
		public String key;
		@com.google.gson.a.b(a = "width")
		public int w;
		@com.google.gson.a.b(a = "height")
		public int h;
		@com.google.gson.a.b(a = "colorModel")
		public String colorModel;
		@com.google.gson.a.b(a = "format")
		public String format;
	}
}
