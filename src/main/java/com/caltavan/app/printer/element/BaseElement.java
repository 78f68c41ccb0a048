/*
 * Holds the position, size, content, owning label and font step index that every drawable label
 * element shares. Subclasses override init to build their bitmap and draw to paint it, so init
 * must run before draw; the base versions do nothing. clone(Label) copies an element onto another
 * label.
 */
package com.caltavan.app.printer.element;

import android.content.Context;
import android.graphics.Canvas;

import com.caltavan.app.printer.label.Label;
import com.caltavan.app.printer.utils.FontSizeManager;
import com.caltavan.app.printer.utils.LabelViewConfig;

public class BaseElement implements Cloneable {

    public float fontSize;

    /**
     * 画笔的类型
     */
    public int type;

    public String name;

    /**
     * 画笔的宽度
     */
    public float width;

    /**
     * 画笔的高度
     */
    public float height;

    /**
     * 画笔的左边框
     */
    public float left;

    /**
     * 画笔的上边框
     */
    public float top;

    /**
     * 画笔的内容：文字/二维码/条形码的值
     */
    public String content;

    /**
     * 标签
     */
    public Label label;

    /**
     * 字号大小--替换字号fontSize
     */
    public int fontIndex = 0;

    /**
     * 上下文
     */
    protected Context context;

    public BaseElement(Context context, int type, String name, float width, float height, float left, float top, String content, Label label) {
        this.context = context;
        this.type = type;
        this.name = name;
        this.width = width;
        this.height = height;
        this.left = left;
        this.top = top;
        // Null content becomes an empty string, so subclasses can call content.length() without a
        // check.
        this.content = content == null ? "" : content;
        this.label = label;
    }

    /**
     * Object.clone copies fields shallowly, so the copy shares context, bitmaps and paints with
     * the original; only label is replaced.
     */
    public BaseElement clone(Label label) throws CloneNotSupportedException {
        BaseElement element = this.clone();
        element.label = label;
        return element;
    }

    @Override
    protected BaseElement clone() throws CloneNotSupportedException {
        return (BaseElement) super.clone();
    }

    public void setFontSize() {
        // Needs a non-null label and a fontIndex inside FontSizeManager.FONT_SIZE; the table value
        // is converted to pixels using the label's scale.
        this.fontSize = LabelViewConfig.getPx(FontSizeManager.FONT_SIZE[fontIndex], label.scale);
    }

    public void draw(Canvas canvas) {
    }

    public void draw(Canvas canvas, boolean isLabel) {
    }

    public void init() {
    }
}
