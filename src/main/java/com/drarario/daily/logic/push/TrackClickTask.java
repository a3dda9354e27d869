/*
 * Runnable that reports a click on a push message to Umeng's UTrack, using the context held by the
 * handler's manager, and then writes a debug log line.
 */
package com.drarario.daily.logic.push;

import com.drarario.daily.util.Logger;
import com.umeng.message.UTrack;
import com.umeng.message.entity.UMessage;

class TrackClickTask implements Runnable{
	final PushMessageHandler handler;
	final UMessage message;
	
	TrackClickTask(PushMessageHandler handler, UMessage message) {
		this.handler = handler;
		this.message = message;
	}
	
	@Override
	public void run() {
		UTrack.getInstance(handler.manager.context).trackMsgClick(message);
		Logger.debug("UmengPush", "PushNotificationManager.UmengMessageHandler.dealWithCustomMessage");
	}
}
