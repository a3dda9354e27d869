package com.drarario.daily.util;

import android.content.Context;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * 应用缓存目录中的文件
 */
public class FileUtils {

	private static final String TAG = "FileUtils";

	public static File getCachedFile(Context context, String name) {
		return new File(context.getCacheDir(), name);
	}

	/**
	 * 把流写入缓存文件
	 * @return 文件路径, 失败时为null
	 */
	public static String saveStream(Context context, InputStream in, String name) {
		File file = getCachedFile(context, name);
		File temp = new File(file.getAbsolutePath() + ".tmp");
		try {
			OutputStream out = null;
			try {
				out = new FileOutputStream(temp);
				byte[] buffer = new byte[8192];
				int n;
				while ((n = in.read(buffer)) != -1) {
					out.write(buffer, 0, n);
				}
			} finally {
				if (out != null) {
					out.close();
				}
				in.close();
			}
			return temp.renameTo(file) ? file.getAbsolutePath() : null;
		} catch (Exception e) {
			Logger.error(TAG, "saveStream " + name, e);
			temp.delete();
			return null;
		}
	}
}
