/*
 * Callback contract that receives a PrintStatus snapshot through onPrintPallback.
 */
package com.telrovex.sdk.callback;

import com.telrovex.sdk.bean.PrintStatus;

public interface PrintCallback {
    void onPrintPallback(PrintStatus printStatus);
}
