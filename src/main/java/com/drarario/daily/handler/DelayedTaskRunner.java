package com.drarario.daily.handler;

import android.os.Handler;
import android.os.Looper;

/**
 * 延迟任务执行, 默认在主线程
 */
public class DelayedTaskRunner extends Handler {

	public DelayedTaskRunner() {
		super(Looper.getMainLooper());
	}

	public DelayedTaskRunner(Looper looper) {
		super(looper);
	}
}
