package com.drarario.daily.util.common;

import com.drarario.daily.AppContextHolder;

/**
 * 应用的缓存目录
 */
public class StorageManager {

	private static StorageManager instance;

	public static synchronized StorageManager getInstance() {
		if (instance == null) {
			instance = new StorageManager();
		}
		return instance;
	}

	public String getCachePath() {
		return AppContextHolder.getContext().getCacheDir().getAbsolutePath();
	}
}
