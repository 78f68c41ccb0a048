package com.caltavan.app;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;

/**
 * The start: the backend stand-in on a free loopback port, the host (Robolectric) creating App
 * from the manifest and launching SplashActivity; prints the screen it lands on and its texts.
 * Run: mvn -q test -Dtest=AppLauncher -Dsurefire.failIfNoSpecifiedTests=false
 */
public class AppLauncher extends JobTestBase {

    @Test
    public void start() {
        // Runs the splash screen until it finishes and starts the screen it leads to.
        Activity screen = launch();
        StringBuilder out = new StringBuilder("Landed on ").append(screen.getClass().getSimpleName()).append('\n');
        texts(screen.getWindow().getDecorView(), out);
        System.out.println(out);
    }

    private static void texts(View view, StringBuilder out) {
        // A hidden or gone view is skipped together with everything below it.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            CharSequence hint = ((TextView) view).getHint();
            // Text is listed in preference to the hint. An empty field with a hint shows the hint
            // in brackets, and one with neither shows nothing.
            if (text.length() > 0) {
                out.append("  ").append(text).append('\n');
            } else if (hint != null) {
                out.append("  [").append(hint).append("]\n");
            }
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
