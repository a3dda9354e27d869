/*
 * Static helpers that take a file name or extension from a URL string and test whether a local
 * path exists, returning null or false for null or empty input.
 */
package com.download.task.util;

import com.drarario.daily.util.StringUtils;

import java.io.File;
import java.util.UUID;

/**
 * 路径工具类
 * 
 */
public class PathUtils {

	/**
	 * 获取文件名
	 */
	public static String getFileName(String url) {
		if (StringUtils.isEmpty(url))
			return null;
		String name = null;
		int i = url.lastIndexOf('?');
		int k = url.lastIndexOf("/");
		// A random UUID is used when the last slash comes after the '?'. The i > 0 test ignores a
		// '?' at index 0.
		if (i > 0 && k >= i) {
			// 最后一个"/"在"?"之后, 无法取得文件名
			name = UUID.randomUUID().toString();
		} else {
			name = url.substring(k + 1, i < 0 ? url.length() : i);
		}
		return name;
	}

	/**
	 * 获取文件后缀
	 */
	public static String getFileExtension(String url) {
		if (StringUtils.isEmpty(url))
			return null;
		String ex = null;
		// Cuts everything from the first '?' or '#', so dots in a query or fragment are not read
		// as the extension. A dot before the last slash, as in a directory name, gives "unknown".
		url = url.replaceAll("[?#].*", "");
		int i = url.lastIndexOf('.');
		if (i < 0 || i < url.lastIndexOf('/')) {
			ex = "unknown";
		} else {
			ex = url.substring(i + 1);
		}
		return ex;
	}

	/**
	 * 判断文件是否存在
	 */
	public static boolean fileExists(String filePath) {
		if (StringUtils.isEmpty(filePath))
			return false;
		File f = new File(filePath);
		return f.exists();
	}

}
