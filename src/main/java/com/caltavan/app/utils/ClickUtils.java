package com.caltavan.app.utils;

import android.view.View;

/**
 * Drops a second tap on the same view that comes too soon after the first.
 */
public class ClickUtils {
    private static final long MIN_INTERVAL = 1000;
    private static long lastClickTime;
    private static int lastViewId = View.NO_ID;

    /**
     * True when the same view was tapped less than a second ago; the tap is then to be ignored.
     */
    public static boolean isFastClick(View view) {
        long now = System.currentTimeMillis();
        int id = view.getId();
        boolean fast = id == lastViewId && now - lastClickTime < MIN_INTERVAL;
        // The time is stored even for a dropped tap, so taps kept under a second apart are all
        // dropped after the first.
        lastViewId = id;
        lastClickTime = now;
        return fast;
    }
}
