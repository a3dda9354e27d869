package com.drarario.daily.logic.task;

import android.os.Handler;
import android.os.Looper;

/**
 * Defines an asynchronous task, the implementation of this class determines how to submit task to 
 * the thread pools.
 */
public abstract class BackgroundTask {

	protected static final String TAG = "Task";
	static final int MSG_FINISH = 1;
	private static int sTaskCount = 0;
	/**
	 * Bound to the main looper, so MSG_FINISH is handled on the UI thread.
	 */
	static Handler sHandler = new TaskHandler(Looper.getMainLooper());

	private Runnable runnable;
	private boolean cancelled;
	/**
	 * The value is in milliseconds.
	 */
	private int timeout = 30 * 1000; // Default timeout is 30 seconds
	boolean done;
	/**
	 * Default names run "Task-0", "Task-1", and so on, in construction order.
	 */
	String name = TAG + "-" + sTaskCount++;
	ThreadPool pool;

	public BackgroundTask() {
		runnable = new TaskRunner(this);
		// Starts on the shared executor. ThreadPool.remove() clears pool after the task runs or is
		// cancelled, so start() is then a no-op.
		pool = TaskExecutor.getInstance();
	}

	/**
	 * Concrete implementation of this method determines how would the task be done.
	 */
	protected abstract void doWork();

	/**
	 * Cancels the task, if its not started it will never be started and will be
	 * removed from the thread pool, however if the task is 
	 * already in execution, it may still be get executed.
	 */
	public void cancel() {
		// Only the flag is set for a task already running, so doWork() must check isCancelled()
		// itself.
		if (pool != null) {
			pool.remove(this);
		}
		cancelled = true;
	}

	/**
	 * @return true if the task is cancelled by user, false otherwise
	 */
	public boolean isCancelled() {
		return cancelled;
	}

	/**
	 * Starts the task, i.e. submit to the underlying thread pool
	 * to be executed.
	 */
	public void start() {
		if (pool != null) {
			pool.submit(this);
		}
	}

	/**
	 * Gets the timeout of the task
	 * @return the timeout of the task, 30 seconds by default
	 */
	public int getTimeout() {
		return timeout;
	}

	/**
	 * Sets the task timeout
	 */
	public void setTimeout(int timeout) {
		this.timeout = timeout;
	}

	/**
	 * Gets the runnable representation of the task, used
	 * by underlying thread pool
	 * @return the runnable representation of the task
	 */
	protected Runnable getRunnable() {
		return runnable;
	}

	public boolean isDone() {
		return done;
	}

	/**
	 * Callback that would be invoked after the task finishes it's job
	 * it would be invoked on the UI thread, so you could update the UI
	 * accordingly
	 */
	public void onFinish() {
	}

	public String getName() {
		return name;
	}

	/**
	 * Sets the name of the task, it won't affect task execution
	 */
	public void setName(String name) {
		this.name = name;
	}

	protected final void setPool(ThreadPool pool) {
		this.pool = pool;
	}

	protected void onCancel() {
	}

	/**
	 * A collected task also drops its entry from the pool.
	 */
	@Override
	protected void finalize() throws Throwable {
		if (pool != null) {
			pool.remove(this);
		}
		super.finalize();
	}
}
