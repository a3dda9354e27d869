/*
 * Zoom-in button handler that moves the camera screen's zoom seek bar up by one step.
 */
package com.drarario.daily.ui.camera;

import android.view.View;

class AddClickListener implements View.OnClickListener 
{
	final CameraActivity activity;

	AddClickListener(CameraActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		android.hardware.Camera.Parameters parameters = activity.cameraController.getParameters();
		if (!activity.isFocusing && parameters != null)
		{
			// The new zoom is capped at the maximum, so zoom 29 of 30 gives 30 and 30 stays 30.
			// Nothing happens while focusing or when no parameters are available.
			int zoom = Math.min(parameters.getZoom() + 1, parameters.getMaxZoom());
			activity.zoomSeekBar.setProgress(zoom);
		}
	}
}
