/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves here: a plain
 * replacement that lets the app's push code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.message;

import android.content.Context;

import com.umeng.message.local.UmengLocalNotification;
import com.umeng.message.tag.TagManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

public class PushAgent {

    private static PushAgent instance;

    UmengMessageHandler messageHandler;
    private UmengNotificationClickHandler clickHandler;
    private boolean enabled = true;
    private boolean debugMode;
    private int muteDurationSeconds;
    private boolean mergeNotification = true;
    private String registrationId;
    private final TagManager tagManager = new TagManager();
    private final Map<String, String> aliases = new HashMap<String, String>();
    private final List<UmengLocalNotification> localNotifications = new ArrayList<UmengLocalNotification>();

    public static synchronized PushAgent getInstance(Context context) {
        if (instance == null) {
            instance = new PushAgent();
        }
        return instance;
    }

    public static void sendSoTimeout(Context context, int seconds) {
    }

    public void setMessageHandler(UmengMessageHandler handler) {
        this.messageHandler = handler;
    }

    public void setNotificationClickHandler(UmengNotificationClickHandler handler) {
        this.clickHandler = handler;
    }

    public void setDebugMode(boolean debugMode) {
        this.debugMode = debugMode;
    }

    public void setMuteDurationSeconds(int seconds) {
        this.muteDurationSeconds = seconds;
    }

    public void setMergeNotificaiton(boolean merge) {
        this.mergeNotification = merge;
    }

    /** Registers this device with the (absent) push service. */
    public void onAppStart() {
        if (registrationId == null) {
            registrationId = UUID.randomUUID().toString();
        }
        enabled = true;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public boolean isRegistered() {
        return registrationId != null;
    }

    public String getRegistrationId() {
        return registrationId;
    }

    public void disable(IUmengUnregisterCallback callback) {
        enabled = false;
        String id = registrationId;
        registrationId = null;
        if (callback != null) {
            callback.onUnregistered(id);
        }
    }

    public TagManager getTagManager() {
        return tagManager;
    }

    public boolean addAlias(String alias, String type) {
        aliases.put(type, alias);
        return isRegistered();
    }

    public boolean addExclusiveAlias(String alias, String type) {
        aliases.put(type, alias);
        return isRegistered();
    }

    public void addLocalNotification(UmengLocalNotification notification) {
        localNotifications.add(notification);
    }
}
