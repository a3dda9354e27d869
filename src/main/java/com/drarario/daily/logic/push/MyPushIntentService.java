/*
 * Handles an incoming push intent by parsing its "body" extra into a UMessage, logging it,
 * recording a click with UTrack, and then reading a "topic" field from the message's custom JSON.
 * A topic of "appName:startService" starts NotificationService if ServiceUtil reports it is not
 * running, and "appName:stopService" stops it if it is running. Other topics do nothing. Any
 * exception along the way is caught and logged, so a message that fails to parse never reaches the
 * service checks.
 */
package com.drarario.daily.logic.push;

import android.content.Context;
import android.content.Intent;

import com.drarario.daily.util.Logger;
import com.umeng.common.message.Log;
import com.umeng.message.UTrack;
import com.umeng.message.UmengBaseIntentService;
import com.umeng.message.entity.UMessage;

import org.json.JSONObject;

/**
 * Receives push messages and starts or stops {@link NotificationService}
 * depending on the message topic.
 */
public class MyPushIntentService extends UmengBaseIntentService {
	private final static String logTag = MyPushIntentService.class.getName();

	@Override
	protected void onMessage(Context context, Intent intent) {
		super.onMessage(context, intent);
		try {
			String message = intent.getStringExtra("body");
			UMessage msg = new UMessage(new JSONObject(message));
			Logger.debug(logTag, "message=" + message); // 消息体
			Logger.debug(logTag, "custom=" + msg.custom); // 自定义消息的内容
			Logger.debug(logTag, "title=" + msg.title); // 通知标题
			Logger.debug(logTag, "text=" + msg.text); // 通知内容
			// This runs before the topic is read, so a message is counted as clicked even when its
			// custom part is not JSON or has no topic.
			UTrack.getInstance(getApplicationContext()).trackMsgClick(msg);
			
			String topic = new JSONObject(msg.custom).getString("topic");
			Logger.debug(logTag, "topic="+topic);
			if (topic != null && topic.equals("appName:startService")) {
				boolean isStart = ServiceUtil.isServiceRunning(context, NotificationService.class.getName());
				if (!isStart) {
					Intent i = new Intent();
					i.setClass(context, NotificationService.class);
					context.startService(i);
				} 
			} else if (topic != null && topic.equals("appName:stopService")) {
				boolean isStart = ServiceUtil.isServiceRunning(context, NotificationService.class.getName());
				if (isStart) {
					Intent i = new Intent();
					i.setClass(context, NotificationService.class);
					context.stopService(i);	
				}
			}
			
		} catch (Exception e) {
			Log.e(logTag, e.getMessage());
		}
	}
}
