/*
 * Converts a print task's state into a PrintStatus. A faulted task sets the flag matching its
 * PrinterError, and any other state reports how many copies have printed.
 */
package com.telrovex.sdk;

import com.telrovex.fastPrint.sdk.PrintTaskState;
import com.telrovex.fastPrint.sdk.PrinterError;
import com.telrovex.fastPrint.sdk.interfaces.IPrintTask;
import com.telrovex.sdk.bean.PrintStatus;

public class PrintStatusConverter {

    public PrintStatus GetPrintStatus(IPrintTask iPrintTask) {
        PrintTaskState printTaskState = iPrintTask.getPrintTaskState();
        PrintStatus status = new PrintStatus();
        if (printTaskState == PrintTaskState.Fault) {
            // printType is set to 0 in both branches.
            status.printType = 0;
            PrinterError error = iPrintTask.getError();
            if (error != null) {
                // Only eight errors set a flag, and PaperRunOut and PaperUnDetected both set
                // isPaper. A null error or any other error, such as RFIDWriteFailed, leaves every
                // flag as new PrintStatus() left it.
                switch (error) {
                    case Unknown:
                        status.isUnknownError = true;
                        break;
                    case CutFailed:
                        status.isCutterError = true;
                        break;
                    case LidOpened:
                        status.isUpperCoverOpen = true;
                        break;
                    case PaperRunOut:
                        status.isPaper = true;
                        break;
                    case BatteryLowLevel:
                        status.isLowBattery = true;
                        break;
                    case GapUnDetected:
                        status.isNoGapDetected = true;
                        break;
                    case PaperUnDetected:
                        status.isPaper = true;
                        break;
                    case PrintHeadOverHeat:
                        status.isPrintHeadOverheating = true;
                        break;
                }
            }
        } else {
            status.printType = 0;
            // Outside the fault state, only the printed count is filled in and no error flags are
            // touched.
            status.currentPrintingNumber = iPrintTask.getPrintedCount();
        }
        return status;
    }
}
