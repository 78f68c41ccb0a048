package com.caltavan.app.printer.utils;

import android.graphics.Bitmap;

public class BitmapUtils {
    /**
     * A copy of the bitmap stretched to the given size in pixels (fractions dropped, at least 1).
     */
    public static Bitmap scale(Bitmap bitmap, float width, float height) {
        // createScaledBitmap rejects a size of 0, so a width of 0.6 becomes 1. Fractions are
        // truncated, so 57.9 becomes 57.
        int w = Math.max(1, (int) width);
        int h = Math.max(1, (int) height);
        return Bitmap.createScaledBitmap(bitmap, w, h, true);
    }
}
