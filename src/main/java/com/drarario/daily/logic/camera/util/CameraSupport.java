package com.drarario.daily.logic.camera.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.view.Surface;

/**
 * 相机设备: 按朝向(0 后置, 1 前置)打开相机并计算预览方向
 */
public class CameraSupport {

	public static class FacingInfo {
		public int facing;
		public int orientation;
	}

	private final Context context;

	public CameraSupport(Context context) {
		this.context = context;
	}

	public boolean isAvailable() {
		return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA) || Camera.getNumberOfCameras() > 0;
	}

	public boolean isFacingSupported() {
		return Camera.getNumberOfCameras() > 1;
	}

	public Camera openCamera(int facing) {
		int id = cameraIdOf(facing);
		return id < 0 ? null : Camera.open(id);
	}

	public void fillCameraInfo(int facing, FacingInfo info) {
		Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
		Camera.getCameraInfo(Math.max(0, cameraIdOf(facing)), cameraInfo);
		info.facing = cameraInfo.facing;
		info.orientation = cameraInfo.orientation;
	}

	/**
	 * 该朝向的相机图像相对屏幕需要旋转的角度
	 */
	public int findCameraId(Activity activity, int facing) {
		FacingInfo info = new FacingInfo();
		fillCameraInfo(facing, info);
		int degrees = 0;
		switch (activity.getWindowManager().getDefaultDisplay().getRotation()) {
		case Surface.ROTATION_90:
			degrees = 90;
			break;
		case Surface.ROTATION_180:
			degrees = 180;
			break;
		case Surface.ROTATION_270:
			degrees = 270;
			break;
		default:
			break;
		}
		if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
			return (info.orientation + degrees) % 360;
		}
		return (info.orientation - degrees + 360) % 360;
	}

	private int cameraIdOf(int facing) {
		Camera.CameraInfo info = new Camera.CameraInfo();
		for (int i = 0; i < Camera.getNumberOfCameras(); i++) {
			Camera.getCameraInfo(i, info);
			if (info.facing == facing) {
				return i;
			}
		}
		return Camera.getNumberOfCameras() > 0 ? 0 : -1;
	}
}
