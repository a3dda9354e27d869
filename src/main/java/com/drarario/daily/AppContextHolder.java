/*
 * Static holder for one Context shared across the process. The toast runnables read it, so
 * setContext must run before any of them; clearContext sets it back to null.
 */
package com.drarario.daily;

import android.content.Context;

public class AppContextHolder {

    private static Context context;

    public static void setContext(Context context) {
        AppContextHolder.context = context;
    }

    public static Context getContext() {
        return context;
    }

    public static void clearContext() {
        if (null != context) {
            context = null;
        }
    }

}
