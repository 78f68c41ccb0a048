/*
 * Has sendLabelBytes split label data into 1536-byte packets with an interval of 120.
 */
package com.caltavan.app.printer;

/**
 * 这里构建一个使用PT-112DC为例的实现
 */
public class Printer112DC extends PrinterIndustryDefault {

    @Override
    protected int getPackageSize() {
        return 1536;
    }

    @Override
    protected int getTimeInterval() {
        return 120;
    }

}
