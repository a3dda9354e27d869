/*
 * Once-a-second tick for the camera controller that counts down two idle counters. When a counter
 * reaches zero it notifies the preview listener and resets that counter, then the next tick is
 * posted through the controller's delay handler.
 */
package com.drarario.daily.ui.camera;

import android.os.Handler;
import android.os.Message;

import com.drarario.daily.util.Logger;

class PreviewHandler extends Handler 
{
	final CameraActivity.CameraController controller;

	PreviewHandler(CameraActivity.CameraController controller)
	{
		this.controller = controller;
	}

	public void handleMessage(Message message)
	{
		super.handleMessage(message);
		// No next tick is posted when the activity is inactive or the delay handler is null, which
		// ends the chain.
		if (!controller.activity.isActive || controller.delayHandler == null)
		{
			return;
		}
		Logger.debug(CameraActivity.TAG, "mTickHandler.handleMessage what = " + message.what);
		// A counter starting at 3 fires on the fourth tick: three ticks count it down and the next
		// one notifies and resets it.
		if (controller.idleCountdown == 0)
		{
			if (controller.previewListener != null)
			{
				controller.previewListener.onIdleCountdownFinished(false);
			}
			controller.resetIdleCountdown();
		} else
		{
			controller.idleCountdown--;
		}
		if (controller.idleLimit == 0)
		{
			if (controller.previewListener != null)
			{
				controller.previewListener.onIdleLimitFinished(false);
			}
			controller.resetIdleLimit();
		} else
		{
			controller.idleLimit--;
		}
		controller.delayHandler.sendEmptyMessageDelayed(0, 1000L);
	}
}
