/*
 * Converts between print font sizes in points, their index in a 20-entry table, and their physical
 * size in millimetres. A static block fills FONT_SIZE once from PRINT_FONT_SIZE at 0.35 mm per
 * point, so index i means the same size in both arrays; for example, 10 pt gives 3.5 mm.
 */
package com.caltavan.app.printer.utils;

import com.caltavan.app.utils.BigDecimalUtils;

/**
 * 字体大小管理类
 */
public class FontSizeManager {

    /**
     * 打印字体对应号数
     */
    public static final float[] PRINT_FONT_SIZE = {5f, 5.5f, 6.5f, 7.5f, 8f, 9f, 10f, 10.5f, 11f, 12f, 14f, 16f, 18f, 20f, 22f, 24f, 26f, 28f, 36f, 48f};
    /**
     * 打印字体对应大小（毫米）
     */
    public static final float[] FONT_SIZE = new float[PRINT_FONT_SIZE.length];

    static {
        //计算各字号下字体实际大小
        for (int i = 0; i < FONT_SIZE.length; i++) {
            FONT_SIZE[i] = getFontSizeMM(PRINT_FONT_SIZE[i]);
        }
    }

    /**
     * 字号转物理尺寸
     *
     * @param size 字号
     * @return 物理尺寸 毫米
     */
    public static float getFontSizeMM(float size) {
        //1Pt = 1/72 Inch ≈ 0.3528mm，取0.35
        return BigDecimalUtils.mul(size, 0.35f);
    }

    /**
     * 根据字号索引获取字号
     * @param index 字号索引 0-19
     * @return 字体号数
     */
    public static float printFontSize(int index) {
        // An out-of-range index falls back to the smallest size, 5.
        if (index < 0 || index > PRINT_FONT_SIZE.length - 1) return PRINT_FONT_SIZE[0];
        return PRINT_FONT_SIZE[index];
    }

    /**
     * 根据字号获取最接近的索引
     * @param size 字号
     * @return 字号索引 0-19
     */
    public static int fontIndex(float size) {
        if (size < PRINT_FONT_SIZE[0]) return 0;
        if (size > PRINT_FONT_SIZE[PRINT_FONT_SIZE.length - 1]) return PRINT_FONT_SIZE.length - 1;
        int index = 0;
        for (int i = 0; i < PRINT_FONT_SIZE.length - 1; i++) {
            if (size >= PRINT_FONT_SIZE[i] && size <= PRINT_FONT_SIZE[i + 1]) {
                // Ties go to the larger size: 6 lies 0.5 from both 5.5 and 6.5, so it yields index
                // 2.
                if (Math.abs(BigDecimalUtils.sub(size, PRINT_FONT_SIZE[i])) < Math.abs(BigDecimalUtils.sub(size, PRINT_FONT_SIZE[i + 1]))) {
                    index = i;
                } else {
                    index = i + 1;
                }
                break;
            }
        }
        return index;
    }
}
