/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves here: a plain
 * replacement that lets the app's push code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.message.local;

/** c small icon drawable name, d large icon drawable name, b notification flags. */
public class UmengNotificationBuilder {

    String smallIcon;
    String largeIcon;
    int flags;

    public void c(String drawableName) {
        smallIcon = drawableName;
    }

    public void d(String drawableName) {
        largeIcon = drawableName;
    }

    public void b(int flags) {
        this.flags = flags;
    }
}
