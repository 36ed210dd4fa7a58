package com.elvaza.framelibrary.utils;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Activity管理; every BaseActivity adds itself in onCreate and removes itself in onDestroy.
 */
public final class ActivityCollector {

    /**
     * Not locked; the shown callers are lifecycle methods, which run on the main thread.
     */
    private static final List<Activity> activities = new ArrayList<>();

    private ActivityCollector() {
    }

    public static void addActivity(Activity activity) {
        activities.add(activity);
    }

    public static void removeActivity(Activity activity) {
        // Removes the first equal entry; for an activity never added, nothing changes.
        activities.remove(activity);
    }

    /**
     * Returns the most recently created live activity of exactly this class, or null when none is
     * open.
     */
    public static Activity getActivity(Class<?> cls) {
        // Entries are appended in creation order, so walking from the end finds the newest match.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            // Exact class only: an instance of a subclass of cls is not returned.
            if (activity.getClass().equals(cls)) {
                return activity;
            }
        }
        return null;
    }
}
