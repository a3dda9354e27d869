package com.drarario.daily.ui.camera;

import android.view.View;

class TakePanelClickListener implements View.OnClickListener 
{
	final CameraActivity activity;

	TakePanelClickListener(CameraActivity cameraactivity)
	{
		super();
		activity = cameraactivity;
	}

	public void onClick(View view)
	{
	}
}
