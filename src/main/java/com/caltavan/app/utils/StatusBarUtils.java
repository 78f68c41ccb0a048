/*
 * Sets the status bar color from a color resource and switches light status bar mode on or off,
 * either from an explicit flag or from how bright the color is.
 */
package com.caltavan.app.utils;

import android.app.Activity;
import android.graphics.Color;

import androidx.annotation.ColorRes;
import androidx.core.content.ContextCompat;

import qiu.niorgai.StatusBarCompat;

public class StatusBarUtils {

    /**
     * 设置状态栏
     * @param isLight true 亮色状态栏
     *                false 取消亮色状态栏
     */
    public static void setStatusBar(Activity activity, @ColorRes int colorRes, boolean isLight) {
        int color = ContextCompat.getColor(activity, colorRes);
        StatusBarCompat.setStatusBarColor(activity, color);
        if (isLight) {
            StatusBarCompat.changeToLightStatusBar(activity);
        } else {
            StatusBarCompat.cancelLightStatusBar(activity);
        }
    }

    /**
     * 根据颜色设置状态栏
     */
    public static void setStatusBar(Activity activity, @ColorRes int colorRes) {
        int color = ContextCompat.getColor(activity, colorRes);
        StatusBarCompat.setStatusBarColor(activity, color);
        // Perceived brightness on a 0 to 255 scale, weighting red 0.299, green 0.587 and blue
        // 0.114; alpha is ignored.
        int meanValue = (int) (
                Color.red(color) * 0.299 +
                        Color.green(color) * 0.587 +
                        Color.blue(color) * 0.114
        );
        // Example: white gives 255 and turns light mode on; pure red gives 76 and turns it off.
        if (meanValue >= 192) {
            StatusBarCompat.changeToLightStatusBar(activity);
        } else {
            StatusBarCompat.cancelLightStatusBar(activity);
        }
    }
}
