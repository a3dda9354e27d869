/*
 * Applies the zoom seek bar position to the camera and starts autofocus after user drags.
 */
package com.drarario.daily.ui.camera;

import android.widget.SeekBar;

import com.drarario.daily.util.Logger;

class SeekBarListener implements SeekBar.OnSeekBarChangeListener 
{
	final CameraActivity activity;

	SeekBarListener(CameraActivity activity)
	{
		this.activity = activity;
	}

	public void onProgressChanged(SeekBar seekbar, int progress, boolean fromUser)
	{
		Logger.debug(CameraActivity.TAG, "onProgressChanged, fromUser -> " + fromUser + ", max = " + seekbar.getMax());
		
		android.hardware.Camera.Parameters parameters = activity.cameraController.getParameters();
		// While focusing, or without parameters, the bar moves but the camera zoom is left
		// unchanged.
		if (activity.isFocusing || parameters == null)
			return;
		
		 
		// Positions outside 0 to getMaxZoom() are ignored rather than clamped.
		if (progress >= 0 && progress <= activity.cameraController.getMaxZoom())
		{
			parameters.setZoom(progress);
			activity.cameraController.applyParameters(parameters);
			Logger.debug(CameraActivity.TAG, "onProgressChanged, setZoom Done, progress " + progress);
			// Only user drags trigger autofocus. Programmatic setProgress calls, such as those
			// from the zoom buttons, change the zoom without refocusing.
			if (fromUser)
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
