package com.drarario.daily.util.image;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.media.ExifInterface;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.provider.MediaStore;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.R;
import com.drarario.daily.logic.camera.model.Album;
import com.drarario.daily.logic.camera.model.PhotoItem;
import com.drarario.daily.logic.image.universal.ImageCacheManager;
import com.drarario.daily.logic.task.TaskExecutor;
import com.drarario.daily.util.Logger;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 图片工具: 加载, 旋转, 保存, 媒体库与相册
 */
public class ImageUtils {

	private static final String TAG = "ImageUtils";

	// 不指定尺寸时的最大边长
	private static final int MAX_SIZE = 2000;

	public interface BitmapCallback {
		void onBitmapLoaded(Bitmap bitmap);
	}

	/**
	 * 在后台解码, delayMs 后在主线程回调
	 */
	public static void loadBitmap(Context context, Uri uri, BitmapCallback callback, long delayMs) {
		TaskExecutor.execute(new BitmapLoadTask(context, uri, MAX_SIZE, MAX_SIZE, callback, delayMs));
	}

	/**
	 * 按 width*height 采样解码
	 */
	public static void loadBitmap(Context context, Uri uri, int width, int height, BitmapCallback callback) {
		TaskExecutor.execute(new BitmapLoadTask(context, uri, width, height, callback, 0));
	}

	static Bitmap decode(Context context, Uri uri, int width, int height) {
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			options.inJustDecodeBounds = true;
			decodeStream(context, uri, options);
			int sample = 1;
			while (width > 0 && height > 0 && (options.outWidth / (sample * 2) >= width || options.outHeight / (sample * 2) >= height)) {
				sample *= 2;
			}
			options.inJustDecodeBounds = false;
			options.inSampleSize = sample;
			return decodeStream(context, uri, options);
		} catch (Exception e) {
			Logger.error(TAG, "decode " + uri, e);
			return null;
		}
	}

	private static Bitmap decodeStream(Context context, Uri uri, BitmapFactory.Options options) throws Exception {
		String scheme = uri.getScheme();
		InputStream in = "http".equals(scheme) || "https".equals(scheme) ? new URL(uri.toString()).openStream()
				: context.getContentResolver().openInputStream(uri);
		try {
			return BitmapFactory.decodeStream(in, null, options);
		} finally {
			in.close();
		}
	}

	/**
	 * 图片(按EXIF方向)是否横向
	 */
	public static boolean needsRotation(Uri uri) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try {
			decodeStream(AppContextHolder.getContext(), uri, options);
			int degree = 0;
			if (uri.getPath() != null && new File(uri.getPath()).isFile()) {
				int orientation = new ExifInterface(uri.getPath()).getAttributeInt(ExifInterface.TAG_ORIENTATION,
						ExifInterface.ORIENTATION_NORMAL);
				degree = orientation == ExifInterface.ORIENTATION_ROTATE_90 || orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 90 : 0;
			}
			return degree == 0 ? options.outWidth > options.outHeight : options.outHeight > options.outWidth;
		} catch (Exception e) {
			Logger.error(TAG, "needsRotation " + uri, e);
			return false;
		}
	}

	public static boolean isGifPath(String path) {
		return path != null && path.toLowerCase(Locale.US).endsWith(".gif");
	}

	public static boolean isLandscape(Bitmap bitmap) {
		return bitmap != null && bitmap.getWidth() > bitmap.getHeight();
	}

	public static Bitmap rotateBitmap(Bitmap bitmap, int degree) {
		if (bitmap == null || degree % 360 == 0) {
			return bitmap;
		}
		Matrix matrix = new Matrix();
		matrix.postRotate(degree);
		return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
	}

	public static void clearCache() {
		ImageCacheManager.clearMemoryCache();
	}

	/**
	 * 保存为JPEG
	 * @return 文件路径, 失败时为null
	 */
	public static String saveBitmap(String path, boolean recycle, Bitmap bitmap, int quality) {
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			OutputStream out = new FileOutputStream(file);
			try {
				bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
			}
			return file.getAbsolutePath();
		} catch (Exception e) {
			Logger.error(TAG, "saveBitmap " + path, e);
			return null;
		} finally {
			if (recycle) {
				bitmap.recycle();
			}
		}
	}

	/**
	 * 在图片右下角加上应用名水印, 写回原路径
	 * @return 保存后的路径, 失败时为null
	 */
	public static String saveWatermarkImage(String path, Bitmap bitmap, int quality) {
		Bitmap marked = bitmap.copy(Bitmap.Config.ARGB_8888, true);
		Canvas canvas = new Canvas(marked);
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		paint.setColor(Color.WHITE);
		paint.setTextSize(Math.max(12, marked.getWidth() / 24));
		paint.setTextAlign(Paint.Align.RIGHT);
		String mark = AppContextHolder.getContext().getString(R.string.app_name);
		canvas.drawText(mark, marked.getWidth() - paint.getTextSize() / 2, marked.getHeight() - paint.getTextSize() / 2, paint);
		return saveBitmap(path, true, marked, quality);
	}

	/**
	 * 通知媒体库扫描文件
	 */
	public static void updateMediaLibrary(Context context, String path, MediaScannerConnection.OnScanCompletedListener listener) {
		MediaScannerConnection.scanFile(context, new String[] { path }, null, listener);
	}

	/**
	 * 媒体库中的相册, 按最新照片排列; names 按同样顺序填入相册名
	 * @param since 只取此时间(秒)之后加入的照片, 0为全部
	 */
	public static Map<String, Album> loadAlbums(Context context, List<String> names, long since) {
		Map<String, Album> albums = new LinkedHashMap<String, Album>();
		String[] columns = { MediaStore.Images.Media.DATA, MediaStore.Images.Media.BUCKET_DISPLAY_NAME };
		Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, columns,
				MediaStore.Images.Media.DATE_ADDED + ">=?", new String[] { String.valueOf(since) },
				MediaStore.Images.Media.DATE_ADDED + " DESC");
		if (cursor == null) {
			return albums;
		}
		try {
			while (cursor.moveToNext()) {
				String path = cursor.getString(0);
				String bucket = cursor.getString(1);
				if (path == null || bucket == null) {
					continue;
				}
				Album album = albums.get(bucket);
				if (album == null) {
					album = new Album(bucket, "Camera".equalsIgnoreCase(bucket) ? 0 : 1);
					albums.put(bucket, album);
					if (names != null) {
						names.add(bucket);
					}
				}
				album.getPhotos().add(new PhotoItem(path));
			}
		} finally {
			cursor.close();
		}
		return albums;
	}
}
