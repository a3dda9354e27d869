/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves here: a plain
 * replacement that lets the app's push code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.message.local;

/** The small and large icon drawable names and the notification flags. */
public class UmengNotificationBuilder {

    String smallIcon;
    String largeIcon;
    int flags;

    public void setSmallIconDrawable(String drawableName) {
        smallIcon = drawableName;
    }

    public void setLargeIconDrawable(String drawableName) {
        largeIcon = drawableName;
    }

    public void setFlags(int flags) {
        this.flags = flags;
    }
}
