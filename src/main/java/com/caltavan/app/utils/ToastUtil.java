/*
 * Thin static wrapper over the Toaster library: init sets up the shared toast layout and position
 * once, and every other method forwards directly to the matching Toaster call.
 */
package com.caltavan.app.utils;

import android.app.Application;
import android.view.Gravity;

import com.hjq.toast.Toaster;
import com.caltavan.app.R;

public class ToastUtil {
    public static final void init(Application application) {
        // Must run before any show call, so that the custom layout and position set below apply to
        // every toast.
        Toaster.init(application);
        Toaster.setView(R.layout.toast);
        // Toasts sit at the bottom with no horizontal offset, raised by the _75dp dimension
        // converted to pixels.
        Toaster.setGravity(Gravity.BOTTOM, 0, application.getResources().getDimensionPixelOffset(R.dimen._75dp));
    }
    public static final void show(int resId) {
        Toaster.show(resId);
    }
    public static final void show(CharSequence text) {
        Toaster.show(text);
    }
    public static final void showShort(int resId) {
        Toaster.showShort(resId);
    }
    public static final void showShort(CharSequence text) {
        Toaster.showShort(text);
    }
    public static final void showLong(int resId) {
        Toaster.showLong(resId);
    }
    public static final void showLong(CharSequence text) {
        Toaster.showLong(text);
    }
    public static final void debugShow(int resId) {
        Toaster.debugShow(resId);
    }
    public static final void debugShow(CharSequence text) {
        Toaster.debugShow(text);
    }
    public static final void cancel() {
        Toaster.cancel();
    }
}
