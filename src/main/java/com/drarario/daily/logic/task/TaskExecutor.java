package com.drarario.daily.logic.task;

/**
 * This class is a manager of thread pools, one can submit a Task to it to be executed
 * by the underlying thread pool.
 *
 */
public class TaskExecutor extends ThreadPool {

	protected final static String TAG = "TaskManager";
	private final static int POOL_SIZE = 8;
	private static volatile TaskExecutor sInstance;

	private TaskExecutor() {
		// Core 2 threads, at most 8, idle extra threads kept for 3 seconds, priority 5.
		super(2, POOL_SIZE, 3, 5);
	}

	public static TaskExecutor getInstance() {
		if (sInstance == null) {
			synchronized (TaskExecutor.class) {
				if (sInstance == null) {
					sInstance = new TaskExecutor();
				}
			}
		}
		return sInstance;
	}

	/**
	 * Submits a task to the shared executor.
	 * 
	 * @param task the task to be submitted
	 */
	public static void execute(BackgroundTask task) {
		getInstance().submit(task);
	}

	public static void cancelAll() {
		getInstance().shutdown();
		// The next getInstance() builds a fresh pool.
		sInstance = null; // 之后的任务交给新的线程池
	}

}
