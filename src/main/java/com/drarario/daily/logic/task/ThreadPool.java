package com.drarario.daily.logic.task;

import com.drarario.daily.util.Logger;

import java.util.Set;
import java.util.WeakHashMap;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.Future;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * A thread pool, that works like a factory of threads, it can execute any BackgroundTask
 * and finally causes the onFinish() callback into execution.
 *
 */
public abstract class ThreadPool {

	protected static final String TAG = "ThreadPool";

	/**
	 * Weak keys let tasks that callers no longer hold be collected.
	 */
	private WeakHashMap<BackgroundTask, Future<?>> futures = new WeakHashMap<BackgroundTask, Future<?>>();
	private ThreadPoolExecutor executor;
	/**
	 * Extra threads start only once this queue is full. For example, with 2 core threads, tasks
	 * 3–12 wait here, tasks 13–18 get new threads up to 8, and task 19 is rejected.
	 */
	private ArrayBlockingQueue<Runnable> queue = new ArrayBlockingQueue<Runnable>(10);

	@SuppressWarnings("unused")
	private ThreadPool() {
	}

	/**
	 * Creates the pool; keepAlive is given in seconds and priority is applied
	 * to every thread the pool creates.
	 */
	public ThreadPool(final int corePool, final int maxPool, final long keepAlive,
	        final int priority) {
		executor = new ThreadPoolExecutor(corePool, maxPool, keepAlive, TimeUnit.SECONDS, queue, 
		        new PriorityThreadFactory(this, priority),
		        new RejectedTaskHandler(this));
	}

	/**
	 * Puts a task into the thread pool for the underlying executor to execute
	 */
	synchronized void submit(final BackgroundTask task) {
		if (task != null) {
			Logger.debug(TAG, "Put " + task.getName() + " into thread pool!");
			Future<?> future = executor.submit(task.getRunnable());
			task.setPool(this);
			futures.put(task, future);
		}
	}

	/**
	 * Removes a task from the pool.
	 */
	synchronized void remove(final BackgroundTask task) {
		if (task != null) {
			Future<?> future = futures.remove(task);
			if (future != null) {
				// Interrupts the task if it is already running.
				future.cancel(true);
			}
			executor.remove(task.getRunnable());
			task.setPool(null);
		}
	}

	synchronized void purge() {
		executor.purge();
		// Drops every waiting runnable, not only cancelled ones.
		queue.clear();
		if (!futures.isEmpty()) {
			Set<BackgroundTask> set = futures.keySet();
			for (BackgroundTask task : set) {
				Future<?> future = futures.get(task);
				Logger.debug(TAG, "Purge thread pool, " + task.getName() + " removed!");
				if (future != null) {
					future.cancel(true);
				}
			}
			futures.clear();
		}
	}

	/**
	 * Makes the thread pool shutdown.
	 */
	public void shutdown() {
		this.purge();
		// Later submits are rejected, and RejectedTaskHandler then runs them on a new thread.
		executor.shutdown();
	}
}
