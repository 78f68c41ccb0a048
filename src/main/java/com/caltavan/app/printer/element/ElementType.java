/*
 * Integer codes for label element kinds; the values are not contiguous, with BACKGROUND at 100.
 */
package com.caltavan.app.printer.element;

public interface ElementType {

    int BACKGROUND = 100;
    int TEXT = 1;
    int BAR_CODE = 2;
    int QR_CODE = 3;
    int IMAGE = 4;
    int TABLE = 5;
    int LINE = 6;
    int SHAPE = 7;
    int LOGO = 8;
    int DATE = 9;
    int TERMINAL = 14;
    int SERIAL_NUMBER = 15;
    int FRAME_IMAGE = 16;

}
