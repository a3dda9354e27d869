/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves here: a plain
 * replacement that lets the app's push code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.message.local;

/** A notification scheduled on the device: d date-time, g repeat count, i repeat unit, h repeat interval, a builder. */
public class UmengLocalNotification {

    String dateTime;
    int repeatingNum;
    int repeatingUnit;
    int repeatingInterval;
    UmengNotificationBuilder builder;

    public void d(String dateTime) {
        this.dateTime = dateTime;
    }

    public void g(int repeatingNum) {
        this.repeatingNum = repeatingNum;
    }

    public void i(int repeatingUnit) {
        this.repeatingUnit = repeatingUnit;
    }

    public void h(int repeatingInterval) {
        this.repeatingInterval = repeatingInterval;
    }

    public void a(UmengNotificationBuilder builder) {
        this.builder = builder;
    }
}
