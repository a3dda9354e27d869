/*
 * Keeps a static list of weak references to activities so every registered screen can be finished
 * at once. register adds an activity only when no live reference to that same instance exists,
 * unregister drops its reference, and finishAll finishes each activity still reachable and then
 * empties the list.
 */
package com.drarario.daily;

import android.app.Activity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class ActivityHelper {

    private static final String TAG = "ActivityHelper";

    public static void finishAll() {
        for (WeakReference<Activity> activityRef : activities) {
            Activity activity = activityRef.get();
            if (activity != null) {
                activity.finish();
            }
        }
        // Clearing after the loop also drops references whose activity was already collected.
        activities.clear();
    }

    static ArrayList<WeakReference<Activity>> activities = new ArrayList<WeakReference<Activity>>();

    private static WeakReference<Activity> findReference(Activity activity) {
        if (activities != null && !activities.isEmpty()) {
            for (WeakReference<Activity> activityRef : activities) {
                Activity act = activityRef.get();
                // Matches by identity, and cleared references never match, so they stay in the
                // list until finishAll.
                if (act != null && act == activity) {
                    return activityRef;
                }
            }
        }
        return null;
    }

    public static void register(Activity activity) {
        if (null == findReference(activity)) {
            WeakReference<Activity> activityRef = new WeakReference<Activity>(activity);
            activities.add(activityRef);
        }
    }

    public static void unregister(Activity activity) {
        WeakReference<Activity> activityRef = findReference(activity);
        if (activityRef != null) {
            activities.remove(activityRef);
        }
    }

}
