/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves here: a plain
 * replacement that lets the app's push code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.message;

import android.content.Context;

public class MiPushRegistar {

    /** Only Xiaomi devices use MiPush; this host is not one. */
    public static boolean checkDevice(Context context) {
        return false;
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
