/*
 * Plain Dialog that takes a ready-made content view and a theme style, centers its window and
 * applies a width and height. The shorter constructor uses the defaults of 320 by 120. Passing 0
 * for either size keeps the window's own value for that dimension.
 */
package com.caltavan.app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 自定义弹出框
 */
public class MyDialog extends Dialog {

    private static int default_width = 320; // 默认宽度
    private static int default_height = 120;// 默认高度

    public MyDialog(Context context, View layout, int style) {
        this(context, default_width, default_height, layout, style);
    }

    public MyDialog(Context context, int width, int height, View layout, int style) {

        super(context, style);
        setContentView(layout);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        // width、height为0时、代表未设置
        if (width != 0) {
            params.width = width;
        }
        if (height != 0) {
            params.height = height;
        }
        window.setAttributes(params);
    }

}
