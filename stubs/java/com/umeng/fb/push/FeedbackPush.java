/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves here: a plain
 * replacement that lets the app's feedback code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.fb.push;

import android.content.Context;

/** getInstance(context) the instance, init(enabled) starts or stops feedback push. */
public class FeedbackPush {

    private static FeedbackPush instance;

    boolean enabled;

    public static synchronized FeedbackPush getInstance(Context context) {
        if (instance == null) {
            instance = new FeedbackPush();
        }
        return instance;
    }

    public void init(boolean enabled) {
        this.enabled = enabled;
    }
}
