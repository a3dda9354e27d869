package com.drarario.daily.logic.task;

import com.drarario.daily.util.Logger;

/**
 * Task runner associated with a background task, it will run the task and
 * send a message to the handler when the task is done.
 */
class TaskRunner implements Runnable {

	final BackgroundTask task;

	TaskRunner(final BackgroundTask task) {
		this.task = task;
	}

	@Override
	public void run() {
		// Exceptions from doWork() are logged and swallowed, so done and the finish message always
		// follow. Errors are not caught.
		try {
			task.doWork();
			Logger.debug(BackgroundTask.TAG, task.name + " finished, bye!");
		} catch (Exception e) {
			Logger.error(BackgroundTask.TAG, "Task failed", e);
		}
		task.done = true;
		BackgroundTask.sHandler.sendMessage(BackgroundTask.sHandler.obtainMessage(
		        BackgroundTask.MSG_FINISH, this.task));
		// This drops the future entry and clears task.pool.
		if (task.pool != null) {
			task.pool.remove(task);
		}
	}
}
