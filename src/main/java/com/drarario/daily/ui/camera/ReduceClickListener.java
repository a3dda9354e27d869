package com.drarario.daily.ui.camera;

import android.view.View;

class ReduceClickListener implements android.view.View.OnClickListener 
{
	final CameraActivity activity;

	ReduceClickListener(CameraActivity cameraactivity)
	{
		super();
		activity = cameraactivity;
	}

	public void onClick(View view)
	{
		android.hardware.Camera.Parameters parameters = activity.cameraController.getParameters();
		if (!activity.isFocusing && parameters != null)
		{
			int i = Math.max(parameters.getZoom() - 1, 0);
			activity.zoomSeekBar.setProgress(i);
		}
	}
}
