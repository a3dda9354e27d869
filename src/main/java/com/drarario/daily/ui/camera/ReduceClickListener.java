/*
 * Zoom-out button handler that moves the camera screen's zoom seek bar down by one step.
 */
package com.drarario.daily.ui.camera;

import android.view.View;

class ReduceClickListener implements View.OnClickListener 
{
	final CameraActivity activity;

	ReduceClickListener(CameraActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		android.hardware.Camera.Parameters parameters = activity.cameraController.getParameters();
		if (!activity.isFocusing && parameters != null)
		{
			// The new zoom stops at 0, so zoom 1 gives 0 and 0 stays 0. Nothing happens while
			// focusing or when no parameters are available.
			int zoom = Math.max(parameters.getZoom() - 1, 0);
			activity.zoomSeekBar.setProgress(zoom);
		}
	}
}
