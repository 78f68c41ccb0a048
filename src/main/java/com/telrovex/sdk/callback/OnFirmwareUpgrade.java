package com.telrovex.sdk.callback;

/**
 * Progress of a firmware file being sent to the printer.
 */
public interface OnFirmwareUpgrade {
    /** Percentage of the file sent so far, 0 to 100. */
    void onProgress(int percent);

    /** Called once when sending ends; false when the file could not be read or sent. */
    void onComplete(boolean success);
}
