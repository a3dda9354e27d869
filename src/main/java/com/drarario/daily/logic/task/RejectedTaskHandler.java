/*
 * Called when the pool's threads and bounded queue are all busy; instead of dropping the task, it
 * runs the task on a fresh thread outside the pool.
 */
package com.drarario.daily.logic.task;

import java.util.concurrent.RejectedExecutionHandler;
import java.util.concurrent.ThreadPoolExecutor;

class RejectedTaskHandler implements RejectedExecutionHandler {

	final ThreadPool pool;

	RejectedTaskHandler(ThreadPool pool) {
		this.pool = pool;
	}

	@Override
	public void rejectedExecution(Runnable task, ThreadPoolExecutor executor) {
		executor.remove(task);
		// 线程与队列都已满, 另起线程执行, 任务不被丢弃
		new Thread(task).start();
	}
}
