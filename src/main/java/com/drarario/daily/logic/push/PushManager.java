/*
 * Lazily creates one manager whose constructor wires up the shared PushAgent. It installs a
 * PushMessageHandler and a PushClickHandler, each holding this manager, and registers with
 * MiPushRegistar when checkDevice accepts the device. The handlers are installed only once
 * getInstance is first called, and AppContextHolder must already supply a context by then.
 */
package com.drarario.daily.logic.push;

import android.content.Context;

import com.drarario.daily.AppContextHolder;
import com.drarario.daily.util.Logger;
import com.umeng.message.MiPushRegistar;
import com.umeng.message.PushAgent;

public class PushManager {

	private static PushManager instance;
	
	private PushAgent pushAgent;
	Context context;
	
	public static PushManager getInstance() {
		if (instance == null) {
			synchronized (PushManager.class) {
				if (instance == null) {
					instance = new PushManager();
				}
			}
		}
		return instance;
	}
	
	private PushManager() {
		init();
	}
	
	private void init() {
		context = AppContextHolder.getContext();
		pushAgent = PushAgent.getInstance(context);
		
		PushMessageHandler umengMessageHandler = new PushMessageHandler(this);
		pushAgent.setMessageHandler(umengMessageHandler);

		PushClickHandler clickHandler = new PushClickHandler(this);
		pushAgent.setNotificationClickHandler(clickHandler);

		// xiaomi
		if (MiPushRegistar.checkDevice(context)) {
			MiPushRegistar.register(context, "YOUR_MI_PUSH_APP_ID", "YOUR_MI_PUSH_APP_KEY");
		}
		
		Logger.debug("UmengPush", "PushNotificationManager.init");
	}
}
