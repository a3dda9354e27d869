package com.drarario.daily.ui.camera;

import android.os.Handler;
import android.os.Message;

import com.drarario.daily.util.Logger;

class PreviewHandler extends Handler 
{
	final CameraActivity.CameraController activity;

	PreviewHandler(CameraActivity.CameraController cameracontroller)
	{
		super();
		activity = cameracontroller;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		if (!activity.activity.isActive || activity.delayHandler == null)
		{
			return;
		}
		Logger.debug(CameraActivity.TAG, (new StringBuilder("mTickHandler.handleMessage what = ")).append(message.what)
				.toString());
		if (activity.idleCountdown == 0)
		{
			if (activity.previewListener != null)
			{
				activity.previewListener.onIdleCountdownFinished(false);
			}
			activity.resetIdleCountdown();
		} else
		{
			activity.idleCountdown--;
		}
		if (activity.idleLimit == 0)
		{
			if (activity.previewListener != null)
			{
				activity.previewListener.onIdleLimitFinished(false);
			}
			activity.resetIdleLimit();
		} else
		{
			activity.idleLimit--;
		}
		activity.delayHandler.sendEmptyMessageDelayed(0, 1000L);
	}
}
