package com.drarario.daily.logic.camera.util;

import android.hardware.Camera;

import com.drarario.daily.ui.camera.CameraActivity;

/**
 * 对焦状态: 连续对焦的移动(自动)与点击对焦
 */
public class FocusWatcher implements Camera.AutoFocusCallback, Camera.AutoFocusMoveCallback {

	public interface FocusStateListener {
		void onFocusStart(boolean automatic);

		void onFocusEnd(boolean automatic, boolean success);
	}

	private final CameraActivity.CameraController controller;
	private FocusStateListener listener;

	public FocusWatcher(CameraActivity.CameraController controller) {
		this.controller = controller;
		controller.setAutoFocusMoveCallback(this);
	}

	public void setFocusStateListener(FocusStateListener listener) {
		this.listener = listener;
	}

	public void notifyTap() {
		if (controller.autoFocus(this) && listener != null) {
			listener.onFocusStart(false);
		}
	}

	@Override
	public void onAutoFocus(boolean success, Camera camera) {
		if (listener != null) {
			listener.onFocusEnd(false, success);
		}
	}

	@Override
	public void onAutoFocusMoving(boolean start, Camera camera) {
		if (listener != null) {
			if (start) {
				listener.onFocusStart(true);
			} else {
				listener.onFocusEnd(true, true);
			}
		}
	}
}
