package com.drarario.daily.ui.camera;

/**
 * 点击工具箱外的空白处后关闭工具箱
 */
class TouchDelayRunnable implements Runnable {

	final TouchListener listener;

	TouchDelayRunnable(TouchListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.activity.setToolBoxOpen(false);
	}
}
