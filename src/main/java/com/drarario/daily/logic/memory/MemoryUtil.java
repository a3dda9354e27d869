/*
 * Reads the system memory state through ActivityManager and writes one debug log entry with free
 * memory, the low-memory flag and the threshold.
 */
package com.drarario.daily.logic.memory;

import android.app.ActivityManager;
import android.content.Context;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.util.Logger;

/**
 * useful tool for log memory info
 * 
 */
public class MemoryUtil {

	private static final String TAG = "MemoryUtil";

	/**
	 * print memory info to log
	 */
	public static void logMemoryInfo() {
		ActivityManager am = (ActivityManager) AppContextHolder.getContext().getSystemService(
				Context.ACTIVITY_SERVICE);
		ActivityManager.MemoryInfo info = new ActivityManager.MemoryInfo();
		am.getMemoryInfo(info);
		StringBuffer sb = new StringBuffer();
		sb.append("系统剩余内存:");
		// availMem is in bytes, and shifting right by 10 divides by 1024, so 2097152 bytes logs as
		// 2048 k.
		sb.append((info.availMem >> 10) + " k");
		sb.append("\n");
		sb.append("系统是否处于低内存运行：");
		sb.append(info.lowMemory);
		sb.append("\n");
		sb.append("当系统剩余内存低于 ");
		sb.append(info.threshold);
		sb.append(" 时就看成低内存运行");
		sb.append("\n");
		Logger.debug(TAG, sb.toString());
	}
}
