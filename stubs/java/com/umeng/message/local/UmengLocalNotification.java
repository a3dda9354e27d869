/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves here: a plain
 * replacement that lets the app's push code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.message.local;

/** A notification scheduled on the device: its date-time, repeat count, repeat unit, repeat interval and builder. */
public class UmengLocalNotification {

    String dateTime;
    int repeatingNum;
    int repeatingUnit;
    int repeatingInterval;
    UmengNotificationBuilder builder;

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setRepeatingNum(int repeatingNum) {
        this.repeatingNum = repeatingNum;
    }

    public void setRepeatingUnit(int repeatingUnit) {
        this.repeatingUnit = repeatingUnit;
    }

    public void setRepeatingInterval(int repeatingInterval) {
        this.repeatingInterval = repeatingInterval;
    }

    public void setNotificationBuilder(UmengNotificationBuilder builder) {
        this.builder = builder;
    }
}
