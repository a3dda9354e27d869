/*
 * Stand-in for the Umeng push SDK (com.umeng.message), which no registry serves here: a plain
 * replacement that lets the app's push code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.common.message;

public class Log {

    public static void e(String tag, String msg) {
        android.util.Log.e(tag, String.valueOf(msg));
    }
}
