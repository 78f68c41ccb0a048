package com.telrovex.fastPrint.sdk.image;

/**
 * 打印图片数据: a 1-bit image, one byte array per row, the leftmost dot in the high bit of the
 * first byte; a set bit prints black.
 */
public class PrintImageData {
    private final int _bytesPerRow;
    private final byte[][] _rows;

    public PrintImageData(int bytesPerRow, byte[][] rows) {
        _bytesPerRow = bytesPerRow;
        // Rows are held as given; each should have bytesPerRow bytes.
        _rows = rows;
    }

    public int getBytesPerRow() {
        return _bytesPerRow;
    }

    /**
     * 高度(行)
     */
    public int getHeight() {
        // The height is the row count. bytesPerRow times 8 may exceed the dot width by up to 7
        // padding bits.
        return _rows.length;
    }

    public byte[] getRow(int rowIndex) {
        return _rows[rowIndex];
    }
}
