package com.telrovex.fastPrint.sdk;

/**
 * 打印任务状态. A task that has not ended has no state yet (null).
 */
public enum PrintTaskState {
    /**
     * 已完成
     */
    Completed,
    /**
     * 已取消
     */
    Canceled,
    /**
     * 出错
     */
    Fault
}
