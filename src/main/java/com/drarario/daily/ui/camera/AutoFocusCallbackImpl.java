/*
 * Runnable that starts an autofocus pass on the controller's camera and delivers the result to the
 * stored AutoFocusCallback.
 */
package com.drarario.daily.ui.camera;

import com.drarario.daily.util.Logger;

class AutoFocusCallbackImpl implements Runnable 
{
	final CameraActivity.CameraController owner;
	final android.hardware.Camera.AutoFocusCallback callback;

	AutoFocusCallbackImpl(CameraActivity.CameraController owner,
			android.hardware.Camera.AutoFocusCallback callback)
	{
		this.owner = owner;
		this.callback = callback;
	}

	public void run()
	{
		try
		{
			// Any exception from autoFocus is dropped, so a failed start leaves only the missing
			// debug line.
			owner.camera.autoFocus(callback);
			Logger.debug(CameraActivity.TAG, "doAutofocus run.");
		} catch (Exception exception)
		{
		}
	}
}
