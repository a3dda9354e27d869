package com.drarario.daily.receiver;

class MoveToBackTask implements Runnable {
	final ExtraActivity activity;

	MoveToBackTask(ExtraActivity activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.moveToBack();
	}
}
