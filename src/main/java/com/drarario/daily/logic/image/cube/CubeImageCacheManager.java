package com.drarario.daily.logic.image.cube;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.config.AppConfig;
import com.drarario.daily.util.Logger;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.b_2;
import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.c;
import in.srain.cube.image.d;
import in.srain.cube.request.m;

import java.util.HashMap;
import java.util.Map;

/**
 * 封装了各种ImageView载入图片的方法
 * 
 */
public class CubeImageCacheManager {

	private static final String TAG = "CubeImageCacheManager";
	private static Map<String, CubeImageHandler> handlers = new HashMap<String, CubeImageHandler>();

	public static void init() {
		Context context = AppContextHolder.getContext();

		in.srain.cube.a.a.b.b = AppConfig.DEBUG;
		in.srain.cube.util.b.k = AppConfig.DEBUG;
		in.srain.cube.util.b.a = AppConfig.DEBUG;
		in.srain.cube.util.b.b = AppConfig.DEBUG;
		in.srain.cube.util.b.c = AppConfig.DEBUG;

		int maxImageCache = 8192;
		int maxMemoryCache = 8192;
		int diskCacheSize = 1024 * 100;
		String name = "fs-request-cache";

		// 图片配置
		d.a(CubeImageDefaults.getInstance());
		d.a(new BaseImageBuilder(context));
		d.a(context, maxImageCache, name, diskCacheSize);

		// 数据请求配置
		m.a(context, name, maxMemoryCache, diskCacheSize);

		b_2.a((Application) context);
	}

	public static void pauseRequests() {
		m.a().a();
	}

	public static void resumeRequests() {
		m.a().d();
	}

	public static void clearHandlers() {
		pauseRequests();
		handlers.clear();
	}

	public static c getCubeHandler(Context context, CubeFragment fragment) {
		return d.b(context).a(fragment);
	}

	public static c getCubeHandler(Context context) {
		return d.a(context).a(context);
	}

	public static void displayImage(String uri, CubeImageView imageView, c options) {
		if (imageView != null && options != null) {
			checkUrl(uri);
			imageView.postDelayed(new ImageLoadRunnable(imageView, options, uri), 60L);
		}
	}

	public static void displayImageSized(String uri, CubeImageView imageView, int width,
			int height, c options) {
		if (imageView != null && options != null) {
			checkUrl(uri);
			imageView.postDelayed(
					new ImageLoadSizedRunnable(imageView, options, uri, width, height),
					60L);
		}
	}

	private static void checkUrl(String imgUrl) {
		if (TextUtils.isEmpty(imgUrl)) {
			Log.e(TAG, "CubeImageCacheManager.displayImage -> ImageUrl is NULL");
		}
	}

	public static CubeImageHandler getHandler(String url) {
		boolean has = false;
		CubeImageHandler handler = null;

		if (TextUtils.isEmpty(url)) {
			url = CubeImageHandler.TRANSPARENT;
		}

		if (handlers.containsKey(url)) {
			has = true;
			handler = handlers.get(url);
		} else {
			handler = new CubeImageHandler(AppContextHolder.getContext()).configure(url);
			handlers.put(url, handler);
		}
		Logger.debug(TAG, "createHandler.has -> " + has);
		return handler;
	}
}
