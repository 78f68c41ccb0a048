package com.telrovex.fastPrint.sdk.image;

/**
 * 与上一页不同的一行: its row index and the new row data.
 */
public class DifferentRowInfo {
    private final int _rowIndex;
    private final byte[] _rowData;

    public DifferentRowInfo(int rowIndex, byte[] rowData) {
        _rowIndex = rowIndex;
        // Row data is kept as given. The change-print builder takes its length as the row width.
        _rowData = rowData;
    }

    public int getRowIndex() {
        return _rowIndex;
    }

    public byte[] getRowData() {
        return _rowData;
    }
}
