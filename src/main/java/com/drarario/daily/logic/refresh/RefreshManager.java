package com.drarario.daily.logic.refresh;

/**
 * 定时刷新的入口
 */
public class RefreshManager {

	private static RefreshManager instance;

	public static synchronized RefreshManager getInstance() {
		if (instance == null) {
			instance = new RefreshManager();
		}
		return instance;
	}
}
