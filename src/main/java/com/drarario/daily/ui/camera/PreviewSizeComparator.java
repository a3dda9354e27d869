/*
 * Comparator that orders camera preview sizes by pixel area, largest first.
 */
package com.drarario.daily.ui.camera;

import android.hardware.Camera;

import java.util.Comparator;

class PreviewSizeComparator implements Comparator<Camera.Size> 
{
	final CameraActivity.CameraController owner;

	PreviewSizeComparator(CameraActivity.CameraController owner)
	{
		this.owner = owner;
	}

	public int compare(Camera.Size lhs, Camera.Size rhs)
	{
		return compareAreas(lhs, rhs);
	}

	public int compareAreas(Camera.Size lhs, Camera.Size rhs)
	{
		int lhsArea = lhs.height * lhs.width;
		int rhsArea = rhs.height * rhs.width;
		// The order is descending. 640x480 (307200) against 1280x720 (921600) returns 1, which
		// puts 1280x720 ahead, and equal areas return 0.
		if (rhsArea < lhsArea)
			return -1;
		return rhsArea > lhsArea ? 1 : 0;
	}
}
