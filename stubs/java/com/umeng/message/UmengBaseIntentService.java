/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves here: a plain
 * replacement that lets the app's push code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.message;

import android.app.IntentService;
import android.content.Context;
import android.content.Intent;

import com.umeng.common.message.Log;
import com.umeng.message.entity.UMessage;

import org.json.JSONException;
import org.json.JSONObject;

/** Receives a push message as an Intent whose extra "body" is the message JSON; onMessage handles it. */
public abstract class UmengBaseIntentService extends IntentService {

    public UmengBaseIntentService() {
        super("UmengBaseIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        onMessage(this, intent);
    }

    /** Hands the message to the app's handler: a custom one to dealWithCustomMessage, else dealWithNotificationMessage. */
    protected void onMessage(Context context, Intent intent) {
        UmengMessageHandler handler = PushAgent.getInstance(context).messageHandler;
        String body = intent.getStringExtra("body");
        if (handler == null || body == null) {
            return;
        }
        try {
            UMessage msg = new UMessage(new JSONObject(body));
            if (msg.custom.length() > 0) {
                handler.dealWithCustomMessage(context, msg);
            } else {
                handler.dealWithNotificationMessage(context, msg);
            }
        } catch (JSONException e) {
            Log.e("UmengBaseIntentService", e.getMessage());
        }
    }
}
