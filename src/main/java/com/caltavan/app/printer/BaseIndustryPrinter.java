/*
 * Base for industry printer models: the print bitmap is the label's own print bitmap, and these
 * models return no preview bitmap (null).
 */
package com.caltavan.app.printer;

import android.graphics.Bitmap;

import com.caltavan.app.printer.label.Label;

public abstract class BaseIndustryPrinter extends BasePrinter {
    private static final String TAG = "BaseIndustryPrinter";
    @Override
    public Bitmap createPrintBitmap(Label label) {
        return label.getPrintBitmap();
    }

    @Override
    public Bitmap createPreviewBitmap(Label label) {
        return null;
    }
}
