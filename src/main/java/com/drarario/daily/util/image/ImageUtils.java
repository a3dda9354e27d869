package com.drarario.daily.util.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.MediaScannerConnection;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.R;
import com.drarario.daily.util.Logger;

import java.io.FileOutputStream;
import java.io.OutputStream;

/**
 * 图片工具
 */
public class ImageUtils {

	private static final String TAG = "ImageUtils";

	public static boolean isLandscape(Bitmap bitmap) {
		return bitmap != null && bitmap.getWidth() > bitmap.getHeight();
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
		try {
			OutputStream out = new FileOutputStream(path);
			try {
				marked.compress(Bitmap.CompressFormat.JPEG, quality, out);
			} finally {
				out.close();
			}
			return path;
		} catch (Exception e) {
			Logger.error(TAG, "saveWatermarkImage " + path, e);
			return null;
		} finally {
			marked.recycle();
		}
	}

	/**
	 * 通知媒体库扫描文件
	 */
	public static void updateMediaLibrary(Context context, String path, MediaScannerConnection.OnScanCompletedListener listener) {
		MediaScannerConnection.scanFile(context, new String[] { path }, null, listener);
	}
}
