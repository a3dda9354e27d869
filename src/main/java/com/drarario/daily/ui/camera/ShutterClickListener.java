/*
 * Shutter button handler that takes a picture while the activity is active. If takePicture throws,
 * the shutter is enabled again so the user can retry.
 */
package com.drarario.daily.ui.camera;

import android.view.View;

class ShutterClickListener implements View.OnClickListener 
{
	final CameraActivity activity;

	ShutterClickListener(CameraActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
		if (activity.isActive)
			try
			{
				activity.takePicture();
			} catch (Exception exception)
			{
				exception.printStackTrace();
				activity.setShutterEnabled(true);
			}
	}
}
