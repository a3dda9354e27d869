/*
 * Creates threads for an executor and sets the same fixed priority on each one.
 */
package com.drarario.daily.logic.task;

import java.util.concurrent.ThreadFactory;

class PriorityThreadFactory implements ThreadFactory {
	final int priority;
	final ThreadPool pool;

	PriorityThreadFactory(final ThreadPool pool, final int priority) {
		this.pool = pool;
		this.priority = priority;
	}

	@Override
	public Thread newThread(final Runnable task) {
		Thread thread = new Thread(task);
		// Thread.setPriority throws IllegalArgumentException for values outside 1 to 10.
		thread.setPriority(priority);
		return thread;
	}
}
