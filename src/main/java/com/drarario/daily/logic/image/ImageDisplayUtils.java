/*
 * Routes an image request described by a DisplayConfig to one of three loading backends: Cube, a
 * universal-style Loader, or Glide. The backend is chosen by config.type, and each backend has its
 * own static enable flag. display is the single public entry: it checks the Cube flag, dispatches,
 * then logs the config. The scroll callbacks pause the Loader backend's shared ImageLoader while a
 * list moves and resume it when scrolling stops.
 */
package com.drarario.daily.logic.image;

import android.content.Context;
import android.widget.ImageView;

import com.drarario.daily.R;
import com.drarario.daily.logic.image.cube.CubeImageCacheManager;
import com.drarario.daily.logic.image.glide.GlideImageHelper;
import com.drarario.daily.logic.image.universal.ImageCacheManager;
import com.drarario.daily.logic.image.universal.ImageOptions;
import com.drarario.daily.util.Logger;

import in.srain.cube.image.CubeImageView;
import in.srain.cube.image.ImageLoader;

@SuppressWarnings("deprecation")
public class ImageDisplayUtils {

	public static final int TYPE_CUBE = 0;
	public static final int TYPE_LOADER = 1;
	public static final int TYPE_GLIDE = 2;

	private static final String TAG = ImageDisplayUtils.class.getSimpleName();

	private static boolean cubeEnabled = true;
	private static boolean loaderEnabled = true;
	private static boolean glideEnabled = false;
	private static boolean exceptEnabled = false;

	/**
	 * The Cube flag is checked here for every type, so clearing it stops Loader and Glide requests
	 * as well. A null config does nothing, and an unknown type falls through without loading but
	 * is still logged.
	 */
	public static void display(Context context, DisplayConfig config) {
		if (!cubeEnabled) {
			Logger.error(TAG, TAG + ".displayImage ImageEnable is " + cubeEnabled);
			return;
		}
		if (config != null) {
			int width = config.width;
			int height = config.height;
			switch (config.type) {
			case TYPE_CUBE:
				displayWithCube(config);
				break;
			case TYPE_LOADER:
				displayWithLoader(config);
				break;
			case TYPE_GLIDE:
				displayWithGlide(context, config);
				break;

			default:
				break;
			}

			// toString reads the view's class name, so view must be set on any config passed in.
			Logger.debug(TAG, config.toString());
		}
	}

	/**
	 * 使用Loader缓存加载图片
	 */
	private static void displayWithLoader(DisplayConfig config) {
		if (!loaderEnabled) {
			Logger.error(TAG, TAG + ".displayImage4ImageLoader ImageEnable is " + loaderEnabled);
			return;
		}

		// Width and height are not sent to this backend; both branches forward only uri, view and
		// the ImageOptions.
		if (config.hasSize()) {
			ImageCacheManager.displayImage(config.uri, config.view, config.loader);
		} else {
			ImageCacheManager.displayImage(config.uri, config.view, config.loader);
		}

	}

	/**
	 * 使用Cube缓存加载图片
	 */
	private static void displayWithCube(DisplayConfig config) {
		if (!cubeEnabled) {
			Logger.error(TAG, TAG + ".displayImage4ImageCube ImageEnable is " + cubeEnabled);
			return;
		}
		int width = config.width;
		int height = config.height;

		// Only CubeImageView targets are handled; any other ImageView is skipped without a log.
		if (config.view instanceof CubeImageView) {
			CubeImageView imageView = (CubeImageView) config.view;
			if (config.hasSize()) {
				CubeImageCacheManager.displayImageSized(config.uri, imageView, width, height,
						config.cubeOptions);
			} else {
				CubeImageCacheManager.displayImage(config.uri, imageView, config.cubeOptions);
			}
		}
	}

	/**
	 * 使用Glide缓存加载图片
	 */
	private static void displayWithGlide(Context context, DisplayConfig config) {
		// Glide starts disabled, so with the flags as initialized every TYPE_GLIDE request logs an
		// error and returns here.
		if (!glideEnabled) {
			Logger.error(TAG, TAG + ".displayImage4ImageGlide ImageEnable is " + glideEnabled);
			return;
		}

		int width = config.width;
		int height = config.height;
		// An unset scale of 0.0f falls back to 0.6f; for example, a config with scale 0 passes 0.6
		// to GlideImageHelper, while 1.5 passes through unchanged.
		final float scale = (config.scale == 0.0f) ? 0.6f : config.scale;

		if (config.hasSize()) {
			GlideImageHelper.displayImageResized(context, config.uri, config.loadingImage,
					config.failImage, config.view, width, height, scale);
		} else {
			GlideImageHelper.displayImage(context, config.uri, config.loadingImage,
					config.failImage, config.view, scale);
		}
	}

	/**
	 * 加载恢复
	 */
	private static void resumeLoading(Context context) {
		ImageCacheManager.getImageLoader().resume();

	}

	private static void pauseLoading(Context context) {
		ImageCacheManager.getImageLoader().pause();
	}

	/**
	 * 滑动中
	 */
	public static void onTouchScroll(Context context, String from) {
		Logger.debug(TAG, "notify scroll state TouchScroll from " + from);
		// Both touch scrolling and fling pause the shared Loader, and only onIdle resumes it, so a
		// scroll sequence must end in onIdle or Loader images stay paused.
		pauseLoading(context);
	}

	/**
	 * 快速滑动
	 */
	public static void onFling(Context context, String from) {
		Logger.debug(TAG, "notify scroll state Fling from " + from);
		pauseLoading(context);
	}

	/**
	 * 滑动停止
	 */
	public static void onIdle(Context context, String from) {
		Logger.debug(TAG, "notify scroll state Idle from " + from);
		resumeLoading(context);
	}

	/**
	 * A mutable holder filled in by callers; type defaults to TYPE_LOADER and the loading
	 * placeholder to ic_loading_post, while failImage stays 0 unless the three-argument
	 * constructor sets it.
	 */
	public static class DisplayConfig {
		public String from;
		public int type = TYPE_LOADER;// 加载图片使用的框架
		public int width;// 图片宽度
		public int height;// 图片高度
		public float scale;// 长宽比
		public int loadingImage = R.drawable.ic_loading_post;// 加载中图片
		public int failImage;// 加载失败图片
		public ImageView view;// ImageView
		public String uri;// 图片地址
		public ImageLoader cubeOptions;// Cube框架的参数信息存储对象
		public ImageOptions loader;// Loader框架的参数信息存储对象

		public DisplayConfig() {
		}

		public DisplayConfig(int type, int loadingPlaceHolder, int failPlaceHolder) {
			this.type = type;
			this.loadingImage = loadingPlaceHolder;
			this.failImage = failPlaceHolder;
		}

		/**
		 * Both dimensions must be positive: 100x0 counts as unsized, so Cube and Glide take their
		 * unsized branch.
		 */
		public boolean hasSize() {
			return width > 0 && height > 0;
		}

		/**
		 * Unknown type values give an empty name.
		 */
		public String getLoaderName() {
			String type = "";
			switch (this.type) {
			case TYPE_CUBE:
				type = "IMAGE_CUBE";
				break;

			case TYPE_LOADER:
				type = "IMAGE_LOADER";
				break;

			case TYPE_GLIDE:
				type = "IMAGE_GLIDE";
				break;

			default:
				break;
			}
			return type;
		}

		@Override
		public String toString() {
			StringBuilder sb = new StringBuilder();
			sb.append("\n");
			sb.append("=============================================").append("\n");
			sb.append("loaderName -> " + getLoaderName()).append("\n");
			sb.append("from -> " + from).append("\n");
			sb.append("uri -> " + uri).append("\n");
			if (hasSize()) {
				sb.append("size -> " + width + "*" + height).append("\n");
			}
			sb.append("imageview -> " + view.getClass().getName()).append("\n");
			sb.append("\n").append("\n");
			return sb.toString();
		}
	}
}
