/*
 * Keeps a static, add-ordered list of activities so callers can fetch the newest one, remove one,
 * or finish all of them and empty the list.
 */
package com.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

public class ActivityStack {

    private static List<Activity> activities = new ArrayList<>();

    public static List<Activity> getActivities() {
        return activities;
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        if (null != activity) activities.remove(activity);
    }

    public static Activity getTopActivity(){
        // Reads the last element, so it throws IndexOutOfBoundsException on an empty list.
        return activities.get(activities.size() - 1);
    }

    public static void finishAll() {
        for(Activity activity : activities) {
            if(activity != null)
                activity.finish();
        }
        activities.clear();
    }
}
