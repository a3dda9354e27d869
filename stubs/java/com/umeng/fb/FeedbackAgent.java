/*
 * Stand-in for the Umeng feedback SDK (com.umeng.fb), which no registry serves here: a plain
 * replacement that lets the app's feedback code run, with only the members the app calls, under the names it calls.
 */
package com.umeng.fb;

import android.content.Context;

/** Closes audio feedback, opens feedback push, syncs the conversation (nothing to sync with here). */
public class FeedbackAgent {

    final Context context;
    boolean audioFeedback = true;
    boolean feedbackPush;
    long lastSyncMillis;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    public void closeAudioFeedback() {
        audioFeedback = false;
    }

    public void openFeedbackPush() {
        feedbackPush = true;
    }

    public void sync() {
        lastSyncMillis = System.currentTimeMillis();
    }
}
