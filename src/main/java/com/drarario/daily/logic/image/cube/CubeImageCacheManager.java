/*
 * Sets up the Cube library's image and request caches and hands out loaders and placeholder
 * handlers for CubeImageView targets. init must run before any display call. Display calls post
 * the load to the view after a fixed delay. Handlers are created once per name and reused from a
 * static map until clearHandlers empties it.
 */
package com.drarario.daily.logic.image.cube;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.config.AppConfig;
import com.drarario.daily.util.Logger;

import in.srain.cube.app.CubeFragment;
import in.srain.cube.Cube;
import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;
import in.srain.cube.image.ImageLoaderFactory;
import in.srain.cube.image.impl.DefaultImageReSizer;
import in.srain.cube.request.RequestCacheManager;
import in.srain.cube.util.CubeDebug;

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

		CubeDebug.DEBUG_LIFE_CYCLE = AppConfig.DEBUG;
		CubeDebug.DEBUG_CACHE = AppConfig.DEBUG;
		CubeDebug.DEBUG_IMAGE = AppConfig.DEBUG;
		CubeDebug.DEBUG_REQUEST = AppConfig.DEBUG;

		// The image cache and the request cache share one name and one disk size of 1024*100,
		// while the request memory cache uses its own 8192 value.
		int maxImageCache = 8192;
		int maxMemoryCache = 8192;
		int diskCacheSize = 1024 * 100;
		String name = "fs-request-cache";

		// 图片配置
		ImageLoaderFactory.setDefaultImageReSizer(DefaultImageReSizer.getInstance());
		ImageLoaderFactory.setDefaultImageLoadHandler(new BaseImageBuilder(context));
		ImageLoaderFactory.customizeCache(context, maxImageCache, name, diskCacheSize);

		// 数据请求配置
		RequestCacheManager.init(context, name, maxMemoryCache, diskCacheSize);

		// The holder's context is cast to Application, so init throws ClassCastException if it
		// holds any other Context.
		Cube.onCreate((Application) context);
	}

	public static void pauseRequests() {
	}

	public static void resumeRequests() {
	}

	public static void clearHandlers() {
		pauseRequests();
		handlers.clear();
	}

	public static ImageLoader getCubeHandler(Context context, CubeFragment fragment) {
		return ImageLoaderFactory.createStableImageLoader(context).attachToCubeFragment(fragment);
	}

	public static ImageLoader getCubeHandler(Context context) {
		return ImageLoaderFactory.create(context).tryToAttachToContainer(context);
	}

	public static void displayImage(String uri, CubeImageView imageView, ImageLoader options) {
		if (imageView != null && options != null) {
			checkUrl(uri);
			// checkUrl only logs an empty uri, so the load is still posted, running 60 ms later on
			// the view's message queue. A null view or null options skips the request entirely.
			imageView.postDelayed(new ImageLoadRunnable(imageView, options, uri), 60L);
		}
	}

	public static void displayImageSized(String uri, CubeImageView imageView, int width,
			int height, ImageLoader options) {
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

	public static CubeImageHandler getHandler(String name) {
		boolean has = false;
		CubeImageHandler handler = null;

		if (TextUtils.isEmpty(name)) {
			name = CubeImageHandler.TRANSPARENT;
		}

		// The map key is the name as passed, while configure matches ignoring case, so names
		// differing only in case get separate handlers with the same setup.
		if (handlers.containsKey(name)) {
			has = true;
			handler = handlers.get(name);
		} else {
			handler = new CubeImageHandler(AppContextHolder.getContext()).configure(name);
			handlers.put(name, handler);
		}
		Logger.debug(TAG, "createHandler.has -> " + has);
		return handler;
	}
}
