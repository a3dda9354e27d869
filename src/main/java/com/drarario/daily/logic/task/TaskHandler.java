package com.drarario.daily.logic.task;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Handler on the main thread, message MSG_FINISH means a task is finished.
 */
class TaskHandler extends Handler {

	TaskHandler(Looper looper) {
		super(looper);
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == BackgroundTask.MSG_FINISH) {
			BackgroundTask task = (BackgroundTask) msg.obj;
			if (!task.isCancelled()) {
				task.onFinish();
			}
		}
	}
}
