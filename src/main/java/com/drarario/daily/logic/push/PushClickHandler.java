/*
 * Notification click handler installed by PushManager: a custom action only logs the message's
 * custom content, and launching the app is left to the base handler.
 */
package com.drarario.daily.logic.push;

import android.content.Context;

import com.drarario.daily.util.Logger;
import com.umeng.message.UmengNotificationClickHandler;
import com.umeng.message.entity.UMessage;

class PushClickHandler extends UmengNotificationClickHandler {
	final PushManager manager;
	
	PushClickHandler(PushManager manager){
		this.manager = manager;
	}
	
	@Override
	public void dealWithCustomAction(Context context, UMessage msg) {
		Logger.debug("UmengPush", "UmengNotificationClickHandler." + msg.custom);
	}
	
	
	@Override
	public void launchApp(Context context, UMessage msg) {
		super.launchApp(context, msg);
		
		if (msg != null) {
			if (msg.extra != null) {
			}
		}
	}
}
