/*
 * Image element that, in init, scales its source bitmap to the element's width and height, then
 * draws the scaled copy at left/top.
 */
package com.caltavan.app.printer.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.caltavan.app.printer.label.Label;
import com.caltavan.app.printer.utils.BitmapUtils;

import java.util.Objects;

public class ImageElement extends BaseElement {
    protected Bitmap originalBitmap;
    protected Bitmap printBitmap;

    public ImageElement(Context context, String name, float width, float height, float left, float top, Bitmap bitmap, Label label) {
        super(context, ElementType.TEXT, name, width, height, left, top, "", label);
        this.originalBitmap = bitmap;
    }

    @Override
    protected ImageElement clone() throws CloneNotSupportedException {
        // Shallow copy, so the clone shares originalBitmap and printBitmap with this element.
        return (ImageElement) super.clone();
    }

    @Override
    public void setFontSize() {
        super.setFontSize();
    }

    @Override
    public void init() {
        super.init();
        initPrintBitmap();
    }

    private void initPrintBitmap() {
        // Rebuilt on each init call, so changing width or height needs another init before draw.
        printBitmap = BitmapUtils.scale(originalBitmap, width, height);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawBitmap(canvas);
    }

    private void drawBitmap(Canvas canvas) {
        // Throws NullPointerException with this message if draw runs before init.
        Objects.requireNonNull(printBitmap, "请先调用init 初始化方法");
        canvas.drawBitmap(printBitmap, left, top, null);
    }
}
