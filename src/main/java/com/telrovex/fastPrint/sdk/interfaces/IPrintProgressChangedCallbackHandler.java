package com.telrovex.fastPrint.sdk.interfaces;

/**
 * 打印进度回调接口
 */
public interface IPrintProgressChangedCallbackHandler {
    /**
     * 打印进度改变
     *
     * @param printTask    打印任务
     * @param printedCount 已打印个数
     */
    void OnPrintProgressChangedCallback(IPrintTask printTask, int printedCount);
}
