/*
 * Holds one static setup (application, layout, placement) and the toast on screen; every show
 * overload resolves ids through the stored application and ends in showToast, which builds a
 * platform Toast, swaps in the inflated layout and gravity, then shows it.
 */
package com.hjq.toast;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import android.widget.Toast;

/**
 * Stand-in for Toaster's Toaster: shows each text as a system Toast, in the layout set by setView
 * (its android:id/message TextView, or else its first TextView, gets the text) and at the place set
 * by setGravity. A newer toast replaces the one still showing. Calls from other threads are
 * posted to the main thread.
 */
public final class Toaster {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private static Application application;
    private static int layoutId;
    private static boolean placed;
    private static int gravity;
    private static int xOffset;
    private static int yOffset;
    private static Toast current;

    private Toaster() {
    }

    /**
     * Only stores the application; a show before init fails on null here, unlike Toaster, which
     * reports that it was not initialized.
     */
    public static void init(Application app) {
        application = app;
    }

    public static void setView(int id) {
        layoutId = id;
    }

    public static void setGravity(int g, int x, int y) {
        placed = true;
        gravity = g;
        xOffset = x;
        yOffset = y;
    }

    public static void show(int id) {
        show(application.getResources().getText(id));
    }

    public static void show(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showShort(int id) {
        showShort(application.getResources().getText(id));
    }

    public static void showShort(CharSequence text) {
        showToast(text, Toast.LENGTH_SHORT);
    }

    public static void showLong(int id) {
        showLong(application.getResources().getText(id));
    }

    public static void showLong(CharSequence text) {
        showToast(text, Toast.LENGTH_LONG);
    }

    /** Shown only when the app is a debuggable build. */
    public static void debugShow(int id) {
        debugShow(application.getResources().getText(id));
    }

    public static void debugShow(CharSequence text) {
        if ((application.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            show(text);
        }
    }

    public static void cancel() {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(Toaster::cancel);
            return;
        }
        if (current != null) {
            current.cancel();
            current = null;
        }
    }

    private static void showToast(CharSequence text, int duration) {
        if (Looper.myLooper() != Looper.getMainLooper()) {
            MAIN.post(() -> showToast(text, duration));
            return;
        }
        Toast toast = Toast.makeText(application, text, duration);
        if (layoutId != 0) {
            View view = LayoutInflater.from(application).inflate(layoutId, null);
            TextView message = view.findViewById(android.R.id.message);
            if (message == null) {
                message = firstTextView(view);
            }
            if (message != null) {
                message.setText(text);
            }
            toast.setView(view);
        }
        if (placed) {
            toast.setGravity(gravity, xOffset, yOffset);
        }
        if (current != null) {
            current.cancel();
        }
        current = toast;
        toast.show();
    }

    private static TextView firstTextView(View view) {
        if (view instanceof TextView) {
            return (TextView) view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = firstTextView(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
