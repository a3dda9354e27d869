package com.drarario.daily.util;

import android.content.Context;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.InputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;

/**
 * 对象文件读写
 */
public class AssetUtils {

	private static final String TAG = "AssetUtils";

	public static Object readObject(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		ObjectInputStream in = null;
		try {
			in = new ObjectInputStream(new FileInputStream(file));
			return in.readObject();
		} catch (Exception e) {
			Logger.error(TAG, "readObject " + path, e);
			return null;
		} finally {
			close(in);
		}
	}

	public static boolean writeObject(String path, Object obj, boolean append) {
		ObjectOutputStream out = null;
		try {
			File file = new File(path);
			file.getParentFile().mkdirs();
			out = new ObjectOutputStream(new FileOutputStream(file, append));
			out.writeObject(obj);
			out.close(); // 关闭时写出缓冲, 失败即写入失败
			return true;
		} catch (Exception e) {
			Logger.error(TAG, "writeObject " + path, e);
			return false;
		} finally {
			close(out);
		}
	}

	/**
	 * 把 assets 中的文件拷贝为 targetDir/name
	 */
	public static void copyAssets(Context context, String assetPath, String targetDir, String name) throws java.io.IOException {
		File target = new File(targetDir, name);
		target.getParentFile().mkdirs();
		InputStream in = context.getAssets().open(assetPath);
		OutputStream out = null;
		try {
			out = new FileOutputStream(target);
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			close(in);
			close(out);
		}
	}

	public static boolean deleteFile(String path) {
		File file = new File(path);
		return file.exists() && file.delete();
	}

	private static void close(java.io.Closeable closeable) {
		try {
			if (closeable != null) {
				closeable.close();
			}
		} catch (Exception e) {
			// ignore
		}
	}
}
