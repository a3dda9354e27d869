package com.drarario.daily.logic.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.drarario.daily.util.Logger;

/**
 * 常驻通知服务, 由推送主题 appName:startService / appName:stopService 启停
 */
public class NotificationService extends Service {

	private static final String TAG = NotificationService.class.getSimpleName();

	@Override
	public IBinder onBind(Intent intent) {
		return null;
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Logger.debug(TAG, "onStartCommand");
		return START_STICKY;
	}
}
