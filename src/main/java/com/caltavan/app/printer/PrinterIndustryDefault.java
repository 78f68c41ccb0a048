/*
 * Builds the print job for one label: a header from PrintUtils, the encoded bitmap rows, then
 * PrintUtils.ORDER_END_CMD. sendPrintData runs device setup only for the first sheet and then
 * sends the output of generateLabelInstructions. That method drops leading blank rows and reports
 * them as a start offset. generateLabelInstructionsNew stores the first label's rows in
 * rowHexCache and, for later labels, writes only the rows that changed, so the first label must be
 * encoded before the others.
 */
package com.caltavan.app.printer;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.telrovex.sdk.PrintUtils;
import com.telrovex.sdk.utils.LogUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;

/** 普瑞特 默认 */
public class PrinterIndustryDefault extends BaseIndustryPrinter {

    /**
     * Maps a row index, as a decimal string, to that row's hex-encoded bytes from the first label;
     * it is refilled only when packageCount is 1 or less and is never updated by later labels.
     */
    private HashMap<String, String> rowHexCache = new HashMap<>(); // 用于bitmap按行比较、内存缓存

    @Override
    protected boolean needReadDeviceVersionAndCacheSize() {
        return true;
    }

    @Override
    protected int getPackageSize() {
        return 0;
    }

    @Override
    protected int getTimeInterval() {
        return 0;
    }

    @Override
    protected void sendPrintData() {
        LogUtils.i("send print data");
        // currentSeq, mBitmap and totalPrintCount are inherited fields; the version check,
        // density/speed and paper type are set in this order, only before the first sheet's data.
        if (currentSeq == 1) { // 第一张打印 初始化设置
            checkVersion();
            setDesityAndSpeed(true);
            setPaperType(convertPaperType(2), false);
        }
        // Mode 1 leaves trailing blank rows out of the data; totalPrintCount and currentSeq go
        // into the header.
        byte[] bytes = generateLabelInstructions(PrintUtils.compressBitmap(mBitmap, mBitmap.getWidth() / 8, mBitmap.getHeight() / 8), 1, totalPrintCount, currentSeq);
        sendLabelBytes(bytes, true);
    }

    /**
     * Empty hook called before density and speed setup on the first sheet; subclasses may override
     * it.
     */
    protected void checkVersion() {
    }

    /**
     * 生成标签打印指令，开头的空白行不计入打印行数
     */
    protected byte[] generateLabelInstructions(Bitmap bitmap, int mode, int num, int packageNum) {
        // Stays empty if an IOException is caught before the header is merged, so the caller then
        // gets a zero-length array.
        byte[] instructionBytes = new byte[0];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int width = bitmap.getWidth() / 8;
        int height = bitmap.getHeight();
        // startIndex counts leading blank rows and endIndex trailing ones; emptyCont holds blank
        // rows since the last non-blank row; startEmptyRow is the last leading blank row.
        int startIndex = 0;
        int endIndex = 0;
        boolean startEmpty = true;
        int emptyCont = 0;
        int startEmptyRow = 0;
        try {
            for (int row = 0; row < height; row++) {
                byte[] rowBytes = bitmapRowToBytes(bitmap, row, false);
                // A row encoded as two bytes starting with 0x15 is treated as blank.
                if (rowBytes.length == 2 && rowBytes[0] == 0x15) {
                    if (startEmpty) {
                        startEmptyRow = row;
                        startIndex++;
                    } else {
                        emptyCont++;
                    }
                } else {
                    // Inner blank rows are written as ORDER_ONE_LINE only once a non-blank row
                    // follows, so trailing blanks are never written by this loop.
                    for (int i = 0; i < emptyCont; i++) {
                        baos.write(PrintUtils.ORDER_ONE_LINE);
                    }
                    emptyCont = 0;
                    baos.write(rowBytes);
                    startEmpty = false;
                }
            }
            // Stops above the last leading blank row so no row counts as both leading and
            // trailing. With 100 rows where rows 0-9 and 90-99 are blank, the result is startIndex
            // 10, endIndex 10 and normalNum 80; an all-blank bitmap gives startIndex 100, endIndex
            // 0 and normalNum 0.
            for (int row = height - 1; row > startEmptyRow; row--) {
                byte[] rowBytes = bitmapRowToBytes(bitmap, row, false);
                if (rowBytes.length == 2 && rowBytes[0] == 0x15) {
                    endIndex++;
                    if (mode == 2) {
                        baos.write(PrintUtils.ORDER_ONE_LINE);
                    }
                } else {
                    break;
                }
            }

            // Sent as a low/high byte pair, which holds counts up to 65535: 300 gives nL 44, nH 1.
            // Mode 2 sends the full height instead.
            int normalNum = height - startIndex - endIndex;
            int nL = normalNum % 256;
            int nH = normalNum / 256;
            if (mode == 2) {
                nL = height % 256;
                nH = height / 256;
            }
            int startIndexL = startIndex % 256;
            int startIndexH = startIndex / 256;
            // The data length goes in as four bytes, lowest first: 1000 bytes gives 232, 3, 0, 0.
            byte[] printerOrder = PrintUtils.initPrintOrder(nL, nH, startIndexL, startIndexH, width, 0, num, packageNum,
                    baos.toByteArray().length & 0xff, (baos.toByteArray().length >> 8) & 0xff, (baos.toByteArray().length >> 16) & 0xff,
                    (baos.toByteArray().length >> 24) & 0xff);
            instructionBytes = byteMerger(printerOrder, baos.toByteArray());
            instructionBytes = byteMerger(instructionBytes, PrintUtils.ORDER_END_CMD);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return instructionBytes;
    }

    /**
     * Encodes rows for both passes of generateLabelInstructions; an override must still return a
     * blank row as two bytes starting with 0x15, or blank-row trimming stops working.
     */
    protected byte[] bitmapRowToBytes(Bitmap bitmap, int row, boolean blackAndWhite) {
        return PrintUtils.bitmapRowToBytesArrayNoPressed(bitmap, row, false);
    }


    /**
     * 生成标签打印指令--与第一张缓存的行按行比较，之后只发送有变化的行
     */
    protected byte[] generateLabelInstructionsNew(Bitmap bitmap, int mode, int num, int packageCount, int packageNum) {
        if (packageCount <= 1) {
            rowHexCache.clear();
        }
        byte[] instructionBytes = new byte[0];
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        int width = bitmap.getWidth() / 8;
        int height = bitmap.getHeight();
        int endIndex = 0;
        try {

            for (int row = 0; row < height; row++) {
                byte[] rowBytes = PrintUtils.bitmapRowToBytesArrayNoPressedNew(bitmap, row, false);
                String hexString = PrintUtils.bytes2HexString(rowBytes); // line hex string
                // Rows that have no cached entry are not written.
                if (packageCount <= 1) { // 第一张的时候存入内存
                    rowHexCache.put(String.valueOf(row), hexString);
                    baos.write(rowBytes);
                } else { // 对比内存
                    String line = rowHexCache.get(String.valueOf(row));
                    if (!TextUtils.isEmpty(line)) {
                        if (!line.equals(hexString)) { // 有变化
                            baos.write(rowBytes);
                        } // 否则不打印
                    }
                }
            }
            // Trailing rows are found by the leading bytes 0x1E 0x1B; the scan stops at row 1, so
            // row 0 is never counted.
            for (int row = height - 1; row > 0; row--) {
                byte[] rowBytes = PrintUtils.bitmapRowToBytesArrayNoPressedNew(bitmap, row, false);
                if (rowBytes[0] == 0x1E && rowBytes[1] == 0x1B) {
                    endIndex++;
                } else {
                    break;
                }
            }

            int normalNum = height - endIndex;
            int nL = normalNum % 256;
            int nH = normalNum / 256;
            if (mode == 2) {
                nL = height % 256;
                nH = height / 256;
            }
            int startIndexL = 0 % 256;
            int startIndexH = 0 / 256;
            int baosLen = baos.toByteArray().length;
            // 包号
            int numL = num % 256;
            int numH = num / 256;
            int packageCountL = packageCount % 256;
            int packageCountH = packageCount / 256;
            int labIndexL = packageNum % 256;
            int labIndexH = packageNum / 256;
            // The flag after width is 1 only when packageCount is exactly 1; the start offset is
            // always 0 here.
            byte[] printerOrder = PrintUtils.initPrintOrderNew(nL, nH, startIndexL, startIndexH, width, 0, packageCount == 1 ? 1 : 0, numL, numH,
                    packageCountL, packageCountH, labIndexL, labIndexH, baosLen & 0xff, (baosLen >> 8) & 0xff,
                    (baosLen >> 16) & 0xff, (baosLen >> 24) & 0xff);
            instructionBytes = byteMerger(printerOrder, baos.toByteArray());
            instructionBytes = byteMerger(instructionBytes, PrintUtils.ORDER_END_CMD);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return instructionBytes;
    }
}
