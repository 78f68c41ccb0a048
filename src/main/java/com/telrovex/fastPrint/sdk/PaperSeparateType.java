package com.telrovex.fastPrint.sdk;

/**
 * 页面分隔类型
 */
public enum PaperSeparateType {
    /**
     * 连续纸
     */
    Continuous,
    /**
     * 定位孔
     */
    Hole,
    /**
     * 间隙纸
     */
    Gap,
    /**
     * 黑标纸
     */
    BlackMark
}
