package com.drarario.daily.ui.camera;

import android.widget.SeekBar;

import com.drarario.daily.util.Logger;

class SeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener 
{
	final CameraActivity activity;

	SeekBarListener(CameraActivity cameraactivity)
	{
		super();
		activity = cameraactivity;
	}

	public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
	{
		Logger.debug(CameraActivity.TAG, (new StringBuilder("onProgressChanged, fromUser -> ")).append(flag)
				.append(", max = ").append(seekbar.getMax()).toString());
		
		android.hardware.Camera.Parameters parameters = activity.cameraController.getParameters();
		if (activity.isFocusing || parameters == null)
			return;
		
		 
		if (i >= 0 && i <= activity.cameraController.getMaxZoom2())
		{
			parameters.setZoom(i);
			activity.cameraController.applyParameters(parameters);
			Logger.debug(CameraActivity.TAG, (new StringBuilder("onProgressChanged, setZoom Done, progress ")).append(i).toString());
			if (flag)
			{
				activity.doAutofocus(true);
			}
		}
	}

	public void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	public void onStopTrackingTouch(SeekBar seekbar)
	{
	}
}
