package com.caltavan.app.printer.utils;

import com.blankj.utilcode.util.ConvertUtils;
import com.caltavan.app.utils.BigDecimalUtils;

/**
 * Converts between millimetres and screen pixels using printDip pixels per mm times a view scale.
 */
public class LabelViewConfig {
    /**
     * 打印分辨率
     */
    private final static int printDip = 8;
    /**
     * 标签预览区高度
     */
    private final static int LabelViewHeight = ConvertUtils.dp2px(100);

    /**
     * 获取默认缩放比例
     *
     * @param labelHeight 标签实际高度
     * @return 默认缩放比例
     */
    public static float getDefaultScale(float labelHeight) {
        // Scale that fits the label height into the preview height; a 100 mm label is 800 px at
        // print resolution.
        return LabelViewHeight / (labelHeight * printDip);
    }

    /**
     * 通过像素转毫米
     *
     * @param px    像素
     * @param scale 缩放比例
     * @return 毫米
     */
    public static float getMM(float px, float scale) {
        // Inverse of getPx; scale must not be zero.
        return BigDecimalUtils.div(BigDecimalUtils.div(px, scale), printDip);
    }

    /**
     * 通过毫米转像素
     *
     * @param mm    毫米
     * @param scale 缩放比例
     * @return 像素
     */
    public static float getPx(float mm, float scale) {
        return BigDecimalUtils.mul(mm, printDip, scale);
    }
}
