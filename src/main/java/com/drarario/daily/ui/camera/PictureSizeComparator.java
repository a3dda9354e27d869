package com.drarario.daily.ui.camera;

import java.util.Comparator;

class PictureSizeComparator implements Comparator 
{
	final CameraActivity.CameraController owner;

	PictureSizeComparator(CameraActivity.CameraController cameracontroller)
	{
		super();
		owner = cameracontroller;
	}

	public int compare(Object obj, Object obj1)
	{
		return compareAreas((android.hardware.Camera.Size) obj, (android.hardware.Camera.Size) obj1);
	}

	public int compareAreas(android.hardware.Camera.Size size, android.hardware.Camera.Size size1)
	{
		int i = size.height * size.width;
		int j = size1.height * size1.width;
		if (j < i)
			return -1;
		return j > i ? 1 : 0;
	}
}
