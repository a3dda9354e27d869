/*
 * Customizes how the push agent handles delivered messages. Notification messages go through the
 * base handling and are then logged. Custom messages are posted as a TrackClickTask to a Handler
 * on the calling thread's looper. Messages with builder_id 1 get a notification built from the
 * notification_view layout, and any other builder id falls back to the base notification.
 */
package com.drarario.daily.logic.push;

import android.app.Notification;
import android.content.Context;
import android.os.Handler;
import android.support.v4.app.NotificationCompat;
import android.widget.RemoteViews;

import com.drarario.daily.R;
import com.drarario.daily.util.Logger;
import com.umeng.message.UmengMessageHandler;
import com.umeng.message.entity.UMessage;

class PushMessageHandler extends UmengMessageHandler {
	final PushManager manager;
	
	PushMessageHandler(PushManager manager) {
		this.manager = manager;
	}
	
	@Override
	public void dealWithNotificationMessage(Context context, UMessage msg) {
		super.dealWithNotificationMessage(context, msg);
		
		Logger.debug("UmengPush", "PushNotificationManager.UmengMessageHandler.dealWithNotificationMessage");
	}
	
	@Override
	public void dealWithCustomMessage(final Context context, final UMessage msg) {
		// A no-argument Handler binds to the current thread's Looper, so this needs a thread that
		// has one.
		Handler handler = new Handler();
		handler.post(new TrackClickTask(this, msg));
	}

	@Override
	public Notification getNotification(Context context, UMessage msg) {
		switch (msg.builder_id) {
			case 1:
				Logger.debug("UmengPush", "PushNotificationManager.UmengMessageHandler.getNotification");
				NotificationCompat.Builder builder = new NotificationCompat.Builder(
						context);
				RemoteViews contentView = new RemoteViews(
						context.getPackageName(), R.layout.notification_view);
				contentView.setTextViewText(R.id.notification_title, msg.title);
				contentView.setTextViewText(R.id.notification_text, msg.text);
				contentView.setImageViewBitmap(R.id.notification_large_icon,
						getLargeIcon(context, msg));
				contentView.setImageViewResource(R.id.notification_small_icon,
						getSmallIconId(context, msg));
				// The custom view is set on the builder and assigned to contentView again after
				// build, while title, text and ticker are also set on the builder itself.
				builder.setContent(contentView);
				builder.setContentTitle(msg.title).setContentText(msg.text)
						.setTicker(msg.ticker).setAutoCancel(true);
				
				Notification notification = builder.build();
				notification.contentView = contentView;
				
				return notification;
		}
		return super.getNotification(context,msg);
	}
	
}
