package com.drarario.daily.ui.camera;

import android.view.View;

class AddClickListener implements android.view.View.OnClickListener 
{
	final CameraActivity activity;

	AddClickListener(CameraActivity cameraactivity)
	{
		super();
		activity = cameraactivity;
	}

	public void onClick(View view)
	{
		android.hardware.Camera.Parameters parameters = activity.cameraController.getParameters();
		if (!activity.isFocusing && parameters != null)
		{
			int i = Math.min(parameters.getZoom() + 1, parameters.getMaxZoom());
			activity.zoomSeekBar.setProgress(i);
		}
	}
}
