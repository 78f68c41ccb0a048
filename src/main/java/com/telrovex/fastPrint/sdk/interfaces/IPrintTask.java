package com.telrovex.fastPrint.sdk.interfaces;

import com.telrovex.fastPrint.sdk.PaperSeparateType;
import com.telrovex.fastPrint.sdk.PrintTaskState;
import com.telrovex.fastPrint.sdk.PrinterError;

import java.util.List;

/**
 * 打印任务: the pages to print, how many copies of each, the print settings, and the state,
 * progress and error the printer fills in while it runs.
 */
public interface IPrintTask {
    /**
     * 要打印的页码, in print order
     */
    List<Integer> getPages();

    /**
     * 每页打印份数
     */
    int getRepeatCount();

    /**
     * 已打印个数 (a task started with a count above 0 resumes from there)
     */
    int getPrintedCount();

    /**
     * Written by the printer as the task runs. A value above 0 at start makes the task resume from
     * there.
     */
    void setPrintedCount(int printedCount);

    /**
     * 打印速度, null keeps the printer's setting
     */
    Integer getPrintSpeed();

    /**
     * 打印浓度, null keeps the printer's setting
     */
    Integer getPrintDensity();

    /**
     * 页面分隔类型, null keeps the printer's setting
     */
    PaperSeparateType getPaperSeparateType();

    /**
     * Null until the task has ended.
     */
    PrintTaskState getPrintTaskState();

    void setPrintTaskState(PrintTaskState printTaskState);

    PrinterError getError();

    void setError(PrinterError error);

    /**
     * Asked for one bitmap for each page index from getPages.
     */
    IPrintImageProvider getPrintImageProvider();

    IPrintProgressChangedCallbackHandler getPrintProgressChangedCallbackHandler();

    IPrintTaskStateChangedCallbackHandler getPrintTaskStateChangedCallbackHandler();
}
