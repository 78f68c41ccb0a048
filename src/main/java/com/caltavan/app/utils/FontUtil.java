package com.caltavan.app.utils;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The typeface the label's texts are drawn with.
 */
public class FontUtil {
    private static Typeface defaultTypeface;

    /**
     * The context is not read here. The typeface is the system default in normal style.
     */
    public static void init(Context context) {
        defaultTypeface = Typeface.create(Typeface.DEFAULT, Typeface.NORMAL);
    }

    /**
     * The typeface set by init, or the system default before init has run.
     */
    public static Typeface getDefaultTypeface() {
        return defaultTypeface != null ? defaultTypeface : Typeface.DEFAULT;
    }
}
