package com.caltavan.app.utils;

import android.content.Context;

public class DpUtil {
    /**
     * Converts dp to whole pixels for the screen's density, rounded.
     */
    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 rounds to the nearest pixel: 1.5 dp at density 3 gives 5 px.
        return (int) (dp * density + 0.5f);
    }
}
