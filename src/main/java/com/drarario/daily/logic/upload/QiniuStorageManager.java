package com.drarario.daily.logic.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.api.ApiConfig;
import com.drarario.daily.api.ApiRequests;
import com.drarario.daily.api.request.RequestQueueHolder;
import com.drarario.daily.api.request.ResultResponse;
import com.drarario.daily.util.Logger;
import com.drarario.daily.util.StringUtils;
import com.google.gson.annotations.SerializedName;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UploadManager;
import com.qiniu.android.storage.Zone;

import java.io.File;
import java.io.Serializable;
import java.net.URL;

public class QiniuStorageManager {
	static final String TAG = QiniuStorageManager.class.getSimpleName();

	private static QiniuStorageManager instance;

	private static final String KEY_PLACEHOLDER = "key";
	private static final String URL_TEMPLATE = "/" + KEY_PLACEHOLDER + "?imageInfo";

	String token = "";
	private Context context;
	private UploadManager uploadManager;

	private QiniuStorageManager() {
		uploadManager = new UploadManager(uploadConfiguration());
		context = AppContextHolder.getContext();
	}

	/**
	 * 上传地址来自设置 (ApiConfig.getUploadHost)
	 */
	private static Configuration uploadConfiguration() {
		try {
			URL host = new URL(ApiConfig.getUploadHost());
			Zone zone = new Zone(host.getHost(), host.getHost(), host.getHost(), host.getHost());
			return new Configuration.Builder().zone(zone).upPort(host.getPort() < 0 ? 80 : host.getPort()).build();
		} catch (Exception e) {
			throw new IllegalArgumentException(ApiConfig.getUploadHost(), e);
		}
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
		String imageTouristUrl = ApiConfig.getImageHost() + URL_TEMPLATE.replace(KEY_PLACEHOLDER, key);
		ResultResponse<ImageInfo> imageInfoRequest = new ResultResponse<ImageInfo>(imageTouristUrl, new ImageInfo(),
				new FetchImageInfoCallback(this, callback, key));
		RequestQueueHolder.getQueue().add(imageInfoRequest);
	}

	void uploadWithToken(String key, File file, UploadCallback callback) {
		if (StringUtils.isEmpty(token)) {
			ApiRequests.getQiniuToken(new TokenCallback(this, key, file, callback));
		} else {
			uploadFile(token, key, file, callback);
		}
	}

	public void uploadImage(String key, File file, String category, String refId) {
		Handler handler = new Handler(Looper.getMainLooper());
		handler.postDelayed(new UploadTask(this, key, file, category, refId), 600L);
	}

	void uploadFile(String token, String key, File file, UploadCallback callback) {
		uploadManager.put(file, key, token, new QiniuUploadCompletion(this, callback), null);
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
		@SerializedName("width")
		public int width;
		@SerializedName("height")
		public int height;
		@SerializedName("colorModel")
		public String colorModel;
		@SerializedName("format")
		public String format;
	}
}
