/*
 * Click handler for the camera activity whose onClick does nothing.
 */
package com.drarario.daily.ui.camera;

import android.view.View;

class TakePanelClickListener implements View.OnClickListener 
{
	final CameraActivity activity;

	TakePanelClickListener(CameraActivity activity)
	{
		this.activity = activity;
	}

	public void onClick(View view)
	{
	}
}
