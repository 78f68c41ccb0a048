/*
 * Extends the SDK's PrintCallback with a completion report carrying a success flag.
 */
package com.caltavan.app.printer;

import com.telrovex.sdk.callback.PrintCallback;

public interface PutyPrintCallback extends PrintCallback {
    void printComplete(boolean isSuccess);
}
