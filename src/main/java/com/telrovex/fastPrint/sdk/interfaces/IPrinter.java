package com.telrovex.fastPrint.sdk.interfaces;

import com.telrovex.fastPrint.sdk.PrinterError;
import com.telrovex.fastPrint.sdk.PrinterState;

import java.io.IOException;

/**
 * 打印机接口
 */
public interface IPrinter {
    /**
     * 打印
     *
     * @param printTask 打印任务
     */
    void print(IPrintTask printTask) throws InterruptedException, IOException;

    /**
     * 打印机错误信息
     */
    PrinterError getPrinterError();

    /**
     * 打印机工作状态
     */
    PrinterState getState();
}
