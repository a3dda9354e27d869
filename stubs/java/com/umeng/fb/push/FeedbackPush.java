/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves here: a plain
 * replacement that lets the app's feedback code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.fb.push;

import android.content.Context;

/** a(context) the instance, b(enabled) starts or stops feedback push. */
public class FeedbackPush {

    private static FeedbackPush instance;

    boolean enabled;

    public static synchronized FeedbackPush a(Context context) {
        if (instance == null) {
            instance = new FeedbackPush();
        }
        return instance;
    }

    public void b(boolean enabled) {
        this.enabled = enabled;
    }
}
