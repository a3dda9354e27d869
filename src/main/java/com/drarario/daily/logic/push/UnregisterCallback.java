/*
 * Receives the result of unregistering from Umeng push and logs the returned registration id under
 * PushHelper's tag.
 */
package com.drarario.daily.logic.push;

import com.drarario.daily.util.Logger;
import com.umeng.message.IUmengUnregisterCallback;

class UnregisterCallback implements IUmengUnregisterCallback {

	final PushHelper pushHelper;
	
	UnregisterCallback(PushHelper pushHelper) {
		this.pushHelper = pushHelper;
	}
	
	@Override
	public void onUnregistered(String registrationId) {
		Logger.debug(PushHelper.TAG, "pushEnable - IUmengUnregisterCallback.onUnregistered -> " + registrationId);
		if (pushHelper.context != null) {
		}
	}
}
