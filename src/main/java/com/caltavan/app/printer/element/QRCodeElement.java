/*
 * QR code element that encodes content into a bitmap in init and draws it at left/top; calling
 * draw before init throws.
 */
package com.caltavan.app.printer.element;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;

import cn.bingoogolapple.qrcode.zxing.QRCodeEncoder;

import com.caltavan.app.printer.label.Label;

import java.util.Objects;

public class QRCodeElement extends BaseElement {

    protected Bitmap qrCodeBitmap;

    public QRCodeElement(Context context, String name, float width, float height, float left, float top, String content, Label label) {
        super(context, ElementType.TEXT, name, width, height, left, top, content, label);
    }

    @Override
    protected QRCodeElement clone() throws CloneNotSupportedException {
        // Shallow copy, so the clone shares qrCodeBitmap until init runs on it.
        return (QRCodeElement) super.clone();
    }

    @Override
    public void setFontSize() {
        super.setFontSize();
    }

    @Override
    public void init() {
        super.init();
        initQRCodeBitmap();
    }

    private void initQRCodeBitmap() {
        // Encodes content as a square image whose side is width truncated to int, black on
        // transparent; height is not used here.
        qrCodeBitmap = QRCodeEncoder.syncEncodeQRCode(content, (int) width, Color.BLACK, Color.TRANSPARENT, null);
    }

    @Override
    public void draw(Canvas canvas) {
        super.draw(canvas);
        drawBitmap(canvas);
    }

    private void drawBitmap(Canvas canvas) {
        // The bitmap exists only after init and is stale if content or width change without
        // another init.
        Objects.requireNonNull(qrCodeBitmap, "请先调用init 初始化方法");
        canvas.drawBitmap(qrCodeBitmap, left, top, null);
    }
}
