package com.drarario.daily.util;

import android.util.Log;

/**
 * 日志输出, debug与info只在调试模式下输出
 */
public class Logger {

	private static boolean debugMode = false;

	public static void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public static void debug(String tag, String msg) {
		if (debugMode) {
			Log.d(tag, String.valueOf(msg));
		}
	}

	public static void info(String tag, String msg) {
		if (debugMode) {
			Log.i(tag, String.valueOf(msg));
		}
	}

	public static void error(String tag, String msg) {
		Log.e(tag, String.valueOf(msg));
	}

	public static void error(String tag, Throwable tr) {
		Log.e(tag, String.valueOf(tr), tr);
	}

	public static void error(String tag, String msg, Throwable tr) {
		Log.e(tag, String.valueOf(msg), tr);
	}

	public static void exception(String tag, Throwable tr) {
		Log.e(tag, "exception", tr);
	}
}
