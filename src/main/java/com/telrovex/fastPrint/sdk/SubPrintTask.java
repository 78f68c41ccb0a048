package com.telrovex.fastPrint.sdk;

/**
 * 子打印任务: one print command sent to the printer, with its own task ID, the page it prints and
 * how many copies of it. The printer reports its printed count under that ID.
 */
public class SubPrintTask {
    private final int _taskID;
    private final int _pageIndex;
    private final int _repeatCount;
    /**
     * Volatile, so a count set on one thread is seen by readers on another without locking.
     */
    private volatile int _printedCount = 0;

    public SubPrintTask(int taskID, int pageIndex, int repeatCount) {
        _taskID = taskID;
        _pageIndex = pageIndex;
        _repeatCount = repeatCount;
    }

    public int getTaskID() {
        return _taskID;
    }

    public int getRepeatCount() {
        return _repeatCount;
    }

    public int getPrintedCount() {
        return _printedCount;
    }

    public void setPrintedCount(int printedCount) {
        _printedCount = printedCount;
    }

    /**
     * 所有份数都已打印
     */
    public boolean IsCompleted() {
        // A count past the copies still counts as done. A repeat count of 0 or less is done from
        // the start.
        return _printedCount >= _repeatCount;
    }
}
