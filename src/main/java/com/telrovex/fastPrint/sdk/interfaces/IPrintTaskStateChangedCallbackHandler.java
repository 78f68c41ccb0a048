package com.telrovex.fastPrint.sdk.interfaces;

import com.telrovex.fastPrint.sdk.PrintTaskState;

/**
 * 打印任务状态回调接口
 */
public interface IPrintTaskStateChangedCallbackHandler {
    /**
     * 打印任务状态改变
     *
     * @param printTask      打印任务
     * @param printTaskState 新状态
     */
    void OnPrintTaskStateChangedCallback(IPrintTask printTask, PrintTaskState printTaskState);
}
