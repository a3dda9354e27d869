/*
 * When run, calls onDelayedTask on the SplashFragment passed at construction.
 */
package com.drarario.daily.ui;

class SplashRunnable implements Runnable {

	final SplashFragment fragment;

	SplashRunnable(SplashFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		this.fragment.onDelayedTask();
	}

}
