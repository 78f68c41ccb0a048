package com.telrovex.sdk.utils;

/**
 * The thread a print job runs on. setStop marks it stopped; PrintUtils.canExcute() then answers
 * false on this thread, so no further data is sent from it.
 */
public class PrintThread extends Thread {
    /**
     * volatile because setStop is called from a thread other than the one that reads isStop.
     */
    private volatile boolean stop;

    public PrintThread(Runnable runnable) {
        super(runnable, "PrintThread");
    }

    public void setStop(boolean stop) {
        this.stop = stop;
    }

    public boolean isStop() {
        return stop;
    }
}
