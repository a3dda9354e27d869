/*
 * Runs on the main thread after LocalMaterialsTask finishes: marks loading as successful,
 * redisplays the fragment's current package, then schedules a refresh with a delay of 100.
 */
package com.drarario.daily.ui.material;

class LocalMaterialsDoneRunnable implements Runnable {
	final LocalMaterialsTask task;
	
	LocalMaterialsDoneRunnable(LocalMaterialsTask task) {
		this.task = task;
	}
	
	@Override
	public void run() {
		task.fragment.statusContainer.onSuccess();
		task.fragment.updateMaterialPackage(task.fragment.mMaterialPackage);
		task.fragment.scheduleDelayedRefresh(100);
	}
}
