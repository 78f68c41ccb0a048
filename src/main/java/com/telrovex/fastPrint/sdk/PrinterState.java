package com.telrovex.fastPrint.sdk;

/**
 * 打印机工作状态
 */
public enum PrinterState {
    /**
     * 空闲
     */
    Idle,
    /**
     * 正在执行打印任务
     */
    Working,
    /**
     * 出错
     */
    Fault
}
