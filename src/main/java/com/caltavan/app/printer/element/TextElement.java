/*
 * Renders content into a bitmap of the element's size, wrapping lines at the width and shrinking
 * the font through fixed steps until the text fits the height. The constructor sets up the paint
 * and applies the fontIndex size. init then replaces that size with one derived from label.scale
 * and builds the bitmap, and draw copies the bitmap onto the target canvas at left/top.
 */
package com.caltavan.app.printer.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import com.caltavan.app.printer.label.Label;
import com.caltavan.app.utils.BigDecimalUtils;
import com.caltavan.app.utils.FontUtil;

import java.util.Objects;

public class TextElement extends BaseElement {

    protected Bitmap textBitmap;

    protected TextPaint textPaint;

    public TextElement(Context context, String name, float width, float height, float left, float top, String content, Label label) {
        super(context, ElementType.TEXT, name, width, height, left, top, content, label);
        // initTextPaint must run first, because setFontSize here writes to textPaint.
        initTextPaint();
        setFontSize();
    }

    @Override
    protected TextElement clone() throws CloneNotSupportedException {
        return (TextElement) super.clone();
    }

    public void initTextPaint() {
        textPaint = new TextPaint();
        textPaint.setTypeface(FontUtil.getDefaultTypeface());
        textPaint.setAntiAlias(false); // 抗锯齿
        textPaint.setLinearText(true); // 对亚像素使用线性滤波
        textPaint.setColor(Color.BLACK);
        textPaint.setTextAlign(Paint.Align.LEFT);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setStrokeJoin(Paint.Join.ROUND);
    }

    @Override
    public void setFontSize() {
        super.setFontSize();
        textPaint.setTextSize(fontSize);
    }

    @Override
    public void init() {
        super.init();
        initTextBitmap();
    }

    private void initTextBitmap() {
        // 字体大小
        int initFontSize = (int) BigDecimalUtils.mul(3.2, label.scale);
        float currentFontSize = calTextFontSize(initFontSize);
        textPaint.setTextSize(currentFontSize);
        StaticLayout staticLayout = new StaticLayout(content, 0, content.length(), textPaint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);

        // Each pass lowers the size by 2 and snaps it to the next step: from 24, 22 gives 21.3,
        // then 19.3 gives 18.7. At 6.7, the value 4.7 snaps back to 6.7, so the loop ends even if
        // the text is still too tall.
        while (staticLayout.getHeight() > height) {
            // 递减
            float nextFontSize = calTextFontSize(currentFontSize - 2f);
            if (nextFontSize >= currentFontSize) { // 已是最小字号
                break;
            }
            currentFontSize = nextFontSize;
            textPaint.setTextSize(currentFontSize);
            staticLayout = new StaticLayout(content, 0, content.length(), textPaint, (int) width, Layout.Alignment.ALIGN_NORMAL, 1f, 0f, true);
        }
        // Covers the element's full box and is transparent apart from the text; width and height
        // are truncated to int.
        Bitmap textBitmap = Bitmap.createBitmap((int) width, (int) height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(textBitmap);
        canvas.save();

        // 垂直居中
        int padding = (int) Math.ceil((textBitmap.getHeight() - staticLayout.getHeight()) / 2f);
        canvas.translate(0, padding);
        staticLayout.draw(canvas);
        canvas.restore();
        this.textBitmap = textBitmap;
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawText(canvas);
    }

    private void drawText(Canvas canvas) {
        Objects.requireNonNull(textBitmap, "请先调用init 初始化方法");
        canvas.drawBitmap(textBitmap, left, top, null);
    }

    /**
     * 计算字体的最大值
     */
    private float calTextFontSize(float fontSize) {
        // Snaps the input to the largest step not above it: 25 gives 24, and 7.3 stays 7.3. Inputs
        // below 6.7 are raised to 6.7, while inputs of 95.6 or more come back unchanged, so the
        // shrink loop can still step down from them by 2.
        if (fontSize < 7.3) {
            fontSize = 6.7f;
        } else if (fontSize < 8.7) {
            fontSize = 7.3f;
        } else if (fontSize < 10) {
            fontSize = 8.7f;
        } else if (fontSize < 12) {
            fontSize = 10f;
        } else if (fontSize < 14) {
            fontSize = 12f;
        } else if (fontSize < 16) {
            fontSize = 14f;
        } else if (fontSize < 18.7) {
            fontSize = 16f;
        } else if (fontSize < 20) {
            fontSize = 18.7f;
        } else if (fontSize < 21.3) {
            fontSize = 20f;
        } else if (fontSize < 24) {
            fontSize = 21.3f;
        } else if (fontSize < 29.3) {
            fontSize = 24f;
        } else if (fontSize < 32) {
            fontSize = 29.3f;
        } else if (fontSize < 34.7) {
            fontSize = 32f;
        } else if (fontSize < 48) {
            fontSize = 34.7f;
        } else if (fontSize < 56) {
            fontSize = 48f;
        } else if (fontSize < 71.7) {
            fontSize = 56f;
        } else if (fontSize < 83.7) {
            fontSize = 71.7f;
        } else if (fontSize < 95.6) {
            fontSize = 83.7f;
        }
        return fontSize;
    }
}
