package com.caltavan.app.base;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the live activities in creation order (App adds them in onActivityCreated and removes
 * them when they finish), so the newest one is the top of the stack.
 */
public class ActivityManager {
    /**
     * Created eagerly when the class loads, so getInstance never returns null and needs no
     * locking.
     */
    private static final ActivityManager INSTANCE = new ActivityManager();
    private final List<Activity> activities = new ArrayList<>();

    private ActivityManager() {
    }

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public synchronized void addActivity(Activity activity) {
        activities.add(activity);
    }

    public synchronized void removeActivity(Activity activity) {
        activities.remove(activity);
    }

    /**
     * The most recently added activity that is not finishing, or null when there is none.
     */
    public synchronized Activity currentActivity() {
        // Scans from the newest end. Activities that are already finishing are skipped, so an
        // activity closing on top does not count as current.
        for (int i = activities.size() - 1; i >= 0; i--) {
            Activity activity = activities.get(i);
            if (!activity.isFinishing()) {
                return activity;
            }
        }
        return null;
    }

    /**
     * Finishes every tracked activity of exactly this class.
     */
    public synchronized void finishActivity(Class<?> cls) {
        // Walks a copy, because finish() removes entries from activities and a live iteration
        // would throw ConcurrentModificationException.
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() == cls) {
                finish(activity);
            }
        }
    }

    /**
     * Finishes every tracked activity that is not of this class.
     */
    public synchronized void finishOtherActivity(Class<?> cls) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity.getClass() != cls) {
                finish(activity);
            }
        }
    }

    /**
     * Finishes every tracked activity except this one.
     */
    public synchronized void finishOtherActivity(Activity keep) {
        for (Activity activity : new ArrayList<>(activities)) {
            if (activity != keep) {
                finish(activity);
            }
        }
    }

    private void finish(Activity activity) {
        // Removed at once, without waiting for the app's own removal. That later removal then
        // finds nothing, and List.remove simply returns false.
        activities.remove(activity);
        if (!activity.isFinishing()) {
            activity.finish();
        }
    }
}
