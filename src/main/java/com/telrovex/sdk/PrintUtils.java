package com.telrovex.sdk;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.telrovex.sdk.bean.PrintStatus;
import com.telrovex.sdk.callback.OnFirmwareUpgrade;
import com.telrovex.sdk.callback.PrintCallback;
import com.telrovex.sdk.utils.Barcode;
import com.telrovex.sdk.utils.BytesUtils;
import com.telrovex.sdk.utils.LogUtils;
import com.telrovex.sdk.utils.PAlign;
import com.telrovex.sdk.utils.PrintThread;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;
import java.util.Arrays;
import java.util.HashMap;

/**
 * The printer command set behind PrinterInstance. Each call builds its command and sends it
 * through the PrinterInstance given; queries wait for the answer (PrinterInstance's return-data
 * mechanism) and give an empty array when none comes.
 * <ul>
 * <li>CPCL: text commands, GBK-encoded, lines ended by CR LF.</li>
 * <li>ESC/POS: ESC @ initialize / ESC a / ESC d / ESC J / ESC - / GS ! / GS h w H k / GS v 0 /
 * GS V / GS FF / GS I / DLE EOT / GS ( L and GS 8 L (stored background image), GS ( K fn 49
 * density, fn 50 speed. The printer's own settings are GS ( K pL pH '9' sub ...: '0' nL nH blank
 * area, '1' n page type, '2' nL nH paper width, '3' n quality, '4' power off, '5' calibrate,
 * '6' enter ESC mode, '7' n shutdown time (minutes). Status: 10 06 01 status, 10 06 02 error,
 * 10 06 03 ribbon, 10 06 04 cache, 10 06 05 n continue status, 10 06 06 label height (mm, 2
 * bytes LE), 10 06 07 shutdown time. Battery: GS I 0x60 (volts, tenths). RFID: 1F 52 'S' bank,
 * 'F' start end, 'A'. Firmware: 1F 55 01 update mode, 1F 55 02 ready to receive.</li>
 * <li>Labels: header (initPrintOrder 1F 50 4C / initPrintOrderNew 1F 50 4E, carrying the
 * payload length), raster rows, ORDER_END_CMD.</li>
 * <li>TSPL: SIZE, GAP/BLINE, CLS, BITMAP, PRINT.</li>
 * </ul>
 */
public class PrintUtils {

    private static final String TAG = "PrintUtils";
    private static final Charset GBK = Charset.forName("GBK");
    /**
     * The wait passed to sendBytesData for each query; no answer in time gives an empty array.
     */
    private static final long QUERY_TIMEOUT = 2000;
    private static final byte[] STATUS_QUERY = {0x10, 0x06, 0x01};
    private static final byte[] ERROR_QUERY = {0x10, 0x06, 0x02};

    /** Set when sending print data is to stop; cleared by PrinterInstance.resetPrintStatus. */
    public static volatile boolean isStopSendPrintData = false;
    /** Last RFID data written; cleared with the print status. */
    public static String lastWriteRfidData = "";
    /**
     * Rows of the first label of a changed-rows job (row index to row hex), so later labels
     * send only the rows that differ; cleared when a print job starts.
     */
    public static final HashMap<String, String> firstLabelRows = new HashMap<>();

    /** A blank dot row in a label payload (feed one dot row). */
    public static final byte[] ORDER_ONE_LINE = {0x15, 0x01};
    /** Ends a label print job. */
    public static final byte[] ORDER_END_CMD = {0x1F, 0x50, 0x45};

    /** False once sending is stopped, or when the calling print thread was stopped. */
    public static boolean canExcute() {
        Thread t = Thread.currentThread();
        // Threads that are not PrintThread are stopped only by the shared flag.
        return !isStopSendPrintData && !(t instanceof PrintThread && ((PrintThread) t).isStop());
    }

    public static String bytes2HexString(byte[] bytes) {
        return BytesUtils.bytes2HexString(bytes);
    }

    // ---- label raster path ----

    /**
     * The bitmap as pure black and white, widthBytes * 8 by heightBlocks * 8 dots (sizes in
     * whole bytes; the rest is cut off or left white).
     */
    public static Bitmap compressBitmap(Bitmap bmp, int widthBytes, int heightBlocks) {
        // No scaling: the bitmap keeps its size on the new raster. A 100 x 50 bitmap with
        // widthBytes 10 and heightBlocks 5 gives 80 x 40, losing 20 columns and 10 rows.
        Raster r = raster(bmp, bmp.getWidth(), bmp.getHeight(), widthBytes * 8, heightBlocks * 8, 0, 0, false, true);
        Bitmap out = Bitmap.createBitmap(r.width, r.height, Bitmap.Config.ARGB_8888);
        int[] px = new int[r.width];
        for (int y = 0; y < r.height; y++) {
            for (int x = 0; x < r.width; x++) px[x] = r.isBlack(x, y) ? Color.BLACK : Color.WHITE;
            // Written one row at a time so a single row buffer is reused.
            out.setPixels(px, 0, r.width, 0, y, r.width, 1);
        }
        return out;
    }

    /**
     * One dot row as a label payload row: 16 n data (n bytes, 1 = black, MSB first), or
     * ORDER_ONE_LINE (15 01) when the row is blank. Pixels are thresholded whether or not the
     * bitmap is already black and white.
     */
    public static byte[] bitmapRowToBytesArrayNoPressed(Bitmap bmp, int row, boolean blackAndWhite) {
        byte[] bits = rowBits(bmp, row);
        // Cloned so a caller changing the result cannot alter the shared ORDER_ONE_LINE. The
        // length n is one byte, so a row holds at most 255 bytes (2040 dots).
        return isBlank(bits) ? ORDER_ONE_LINE.clone() : concat(new byte[]{0x16, (byte) bits.length}, bits);
    }

    /**
     * One dot row for the changed-rows form, carrying its row number: 1E 1A rowL rowH n data,
     * or 1E 1B rowL rowH when the row is blank.
     */
    public static byte[] bitmapRowToBytesArrayNoPressedNew(Bitmap bmp, int row, boolean blackAndWhite) {
        byte[] bits = rowBits(bmp, row);
        // The row number is little-endian: row 300 gives 2C 01.
        if (isBlank(bits)) return new byte[]{0x1E, 0x1B, (byte) row, (byte) (row >> 8)};
        return concat(new byte[]{0x1E, 0x1A, (byte) row, (byte) (row >> 8), (byte) bits.length}, bits);
    }

    /**
     * Label header 1F 50 4C: rows printed, blank rows skipped at the top, bytes per row, a
     * reserved 0, copies in the job, this label's number, payload length (little-endian).
     */
    public static byte[] initPrintOrder(int rowsL, int rowsH, int startL, int startH, int widthBytes, int reserved,
                                        int copies, int labelNo, int len0, int len1, int len2, int len3) {
        return header(0x4C, rowsL, rowsH, startL, startH, widthBytes, reserved, copies, labelNo, len0, len1, len2, len3);
    }

    /**
     * Label header 1F 50 4E for the changed-rows form: as initPrintOrder, plus whether this is the
     * first (full) label, copies L H, labels sent L H and this label's number L H.
     */
    public static byte[] initPrintOrderNew(int rowsL, int rowsH, int startL, int startH, int widthBytes, int reserved,
                                           int first, int copiesL, int copiesH, int countL, int countH, int labelL,
                                           int labelH, int len0, int len1, int len2, int len3) {
        return header(0x4E, rowsL, rowsH, startL, startH, widthBytes, reserved, first, copiesL, copiesH, countL,
                countH, labelL, labelH, len0, len1, len2, len3);
    }

    private static byte[] header(int kind, int... values) {
        byte[] b = new byte[3 + values.length];
        b[0] = 0x1F;
        b[1] = 0x50;
        b[2] = (byte) kind;
        // Each value is cut to its low byte; callers split wider values into L and H bytes
        // themselves.
        for (int i = 0; i < values.length; i++) b[3 + i] = (byte) values[i];
        return b;
    }

    /** A whole label job for one label: header, every row of the raster, end command. */
    private static byte[] labelJob(Raster r, int copies, int labelNo) {
        ByteArrayOutputStream rows = new ByteArrayOutputStream();
        for (int y = 0; y < r.height; y++) {
            byte[] bits = r.row(y);
            // ORDER_ONE_LINE goes in uncloned here, since the stream only reads it.
            byte[] row = isBlank(bits) ? ORDER_ONE_LINE : concat(new byte[]{0x16, (byte) bits.length}, bits);
            rows.write(row, 0, row.length);
        }
        int n = rows.size();
        // Rows are split into low and high byte: 300 rows give 44, 1. The length covers only the
        // row payload, not the header or end command; 70000 bytes give 70 11 01 00.
        byte[] head = initPrintOrder(r.height % 256, r.height / 256, 0, 0, r.rowBytes, 0, copies, labelNo,
                n & 0xff, (n >> 8) & 0xff, (n >> 16) & 0xff, (n >> 24) & 0xff);
        return concat(head, rows.toByteArray(), ORDER_END_CMD);
    }

    /**
     * Prints one label if the printer says it is ready, then reports it (or why it was not
     * printed) through the callback. Returns whether it was sent.
     */
    private static boolean printLabel(Raster r, int labelNo, int copies, PrinterInstance p, PrintCallback cb) {
        // Checked before the status query, so a stopped job sends nothing and gets no callback.
        if (!canExcute()) return false;
        PrintStatus status = new PrintStatus();
        status.printType = 0;
        status.currentPrintingNumber = labelNo;
        boolean ready = readyToPrint(p, status);
        if (ready) p.sendBytesData(labelJob(r, copies, labelNo));
        // The callback runs whether or not the label was sent; the status says why not.
        if (cb != null) cb.onPrintPallback(status);
        return ready;
    }

    private static void printCopies(Raster r, int copies, PrinterInstance p, PrintCallback cb) {
        for (int i = 1; i <= copies; i++) {
            // Labels are numbered from 1. The first one refused ends the run, and the rest are not
            // tried.
            if (!printLabel(r, i, copies, p, cb)) return;
        }
    }

    /** Asks the printer's status; fills in why it cannot print. No answer counts as a timeout. */
    private static boolean readyToPrint(PrinterInstance p, PrintStatus status) {
        byte[] r = query(p, STATUS_QUERY);
        if (r.length == 0) {
            status.isTimeout = true;
            return false;
        }
        // Only byte 0 of the answer is read: 0x10 error (details from the error query), 0x20
        // suspended, 0x40 cancelling.
        if ((r[0] & 0x10) != 0) {
            readError(query(p, ERROR_QUERY), status);
            return false;
        }
        status.isSuspend = (r[0] & 0x20) != 0;
        status.isCancelPrinting = (r[0] & 0x40) != 0;
        return !status.isSuspend && !status.isCancelPrinting;
    }

    private static void readError(byte[] r, PrintStatus s) {
        // Missing answer bytes count as 0, so an empty or short error answer ends as
        // isUnknownError.
        int e0 = r.length > 0 ? r[0] & 0xFF : 0, e1 = r.length > 1 ? r[1] & 0xFF : 0;
        s.isNoGapDetected = (e0 & 0x02) != 0;
        s.isPaper = (e0 & 0x04) != 0;
        s.isUpperCoverOpen = (e0 & 0x08) != 0;
        s.isMovementType = (e0 & 0x10) != 0;
        s.isPrintHeadOverheating = (e0 & 0x20) != 0;
        s.isUnrecognizedCarbonTape = (e0 & 0x40) != 0;
        s.isOutOfCarbonTape = (e0 & 0x80) != 0;
        s.isWriteFailure = (e1 & 0x01) != 0;
        s.isCutterError = (e1 & 0x02) != 0;
        s.isStallError = (e1 & 0x04) != 0;
        s.isLowBattery = (e1 & 0x08) != 0;
        s.isNotDetected = (e1 & 0x10) != 0;
        s.isBatteryHighTemperature = (e1 & 0x20) != 0;
        s.isBatteryLowVoltage = (e1 & 0x40) != 0;
        // True only when e0 bits 1 to 7 and all of e1 are clear; e0 bit 0 is ignored here.
        s.isUnknownError = (e0 & 0xFE) == 0 && e1 == 0;
    }

    // ---- ESC label calls of the models ----

    /** One label, cut to height dots (0: the bitmap's height), on the given page type. */
    public static void printLabelEsc(Bitmap bmp, int height, int labelType, int pageType, PrinterInstance p, PrintCallback cb) {
        // Sent before printLabel's status query, without waiting for an answer.
        setPageTypeEsc(pageType, p);
        printLabel(labelRaster(bmp, height), 1, 1, p, cb);
    }

    /** As printLabelEsc; the serial number is not part of the command. */
    public static void printLabelEsc(String sn, Bitmap bmp, int height, int labelType, int pageType, PrinterInstance p, PrintCallback cb) {
        printLabelEsc(bmp, height, labelType, pageType, p, cb);
    }

    /**
     * One label in the changed-rows form: the first label of a job (firstLabelRows empty) sends
     * every row, later ones only the rows that differ from it; then feeds step dots.
     */
    public static void printLabelEsc2026New(Bitmap bmp, int height, int step, int pageType, PrinterInstance p, PrintCallback cb) {
        if (!canExcute()) return;
        PrintStatus status = new PrintStatus();
        status.printType = 0;
        // The first label of a job is recognised only by the map being empty. It stays filled
        // until a new print job clears it.
        boolean first = firstLabelRows.isEmpty();
        // Never more rows than the bitmap has; 0 or less means all of it.
        int rows = height > 0 ? Math.min(height, bmp.getHeight()) : bmp.getHeight();
        ByteArrayOutputStream payload = new ByteArrayOutputStream();
        for (int y = 0; y < rows; y++) {
            byte[] row = bitmapRowToBytesArrayNoPressedNew(bmp, y, false);
            String hex = bytes2HexString(row);
            // Later labels send only rows whose encoded bytes differ from the first label's. Each
            // row carries its own number, so the printer can place it. A row past the first
            // label's last row has no stored entry and is always sent.
            if (first || !hex.equals(firstLabelRows.get(String.valueOf(y)))) payload.write(row, 0, row.length);
            // Rows are stored only while the first label is built, so every later label is
            // compared with the first one, not the one before it. The map is filled here even when
            // the printer then refuses the label.
            if (first) firstLabelRows.put(String.valueOf(y), hex);
        }
        int n = payload.size();
        // Bytes per row are rounded up from the bitmap width: 203 dots give 26. Copies, labels
        // sent and label number are each 1, as L H pairs.
        byte[] job = concat(initPrintOrderNew(rows % 256, rows / 256, 0, 0, (bmp.getWidth() + 7) / 8, 0, first ? 1 : 0,
                1, 0, 1, 0, 1, 0, n & 0xff, (n >> 8) & 0xff, (n >> 16) & 0xff, (n >> 24) & 0xff),
                payload.toByteArray(), ORDER_END_CMD);
        status.currentPrintingNumber = 1;
        if (readyToPrint(p, status)) {
            p.sendBytesData(job);
            // The feed follows only a label that was sent.
            feed(step, p);
        }
        if (cb != null) cb.onPrintPallback(status);
    }

    /** One label cut to height dots, then a feed of step dots. */
    public static void printLabelPT2026Esc(Bitmap bmp, int height, int step, int pageType, PrinterInstance p, PrintCallback cb) {
        if (printLabel(labelRaster(bmp, height), 1, 1, p, cb)) feed(step, p);
    }

    /** Label number labelIndex of labelSum. */
    public static void printLabelQ1Esc(Bitmap bmp, int labelIndex, int labelSum, int labelType, PrinterInstance p, PrintCallback cb) {
        printLabel(labelRaster(bmp, 0), labelIndex, labelSum, p, cb);
    }

    public static void printLabelPT210Esc(Bitmap bmp, int labelIndex, int labelSum, int labelType, PrinterInstance p, PrintCallback cb) {
        printLabel(labelRaster(bmp, 0), labelIndex, labelSum, p, cb);
    }

    public static void printLabelPT210EscXin(Bitmap bmp, int labelIndex, int labelSum, int labelType, PrinterInstance p, PrintCallback cb) {
        printLabel(labelRaster(bmp, 0), labelIndex, labelSum, p, cb);
    }

    /** Measures the label (calibrate), then reports the printer's status. */
    public static void calibrateQ1Esc(PrinterInstance p, PrintCallback cb) {
        // Sent without waiting; the status query after it takes the answer. Its ready result is
        // dropped, and the status fields carry the outcome.
        p.sendBytesData(gsK('9', '5'));
        PrintStatus status = new PrintStatus();
        status.printType = 0;
        readyToPrint(p, status);
        if (cb != null) cb.onPrintPallback(status);
    }

    /**
     * The part of the bitmap textHeight rows high (0: all of it), placed x dots in and y dots
     * down on a width-dot line (0: as wide as needed), as an ESC/POS raster image, then a feed
     * of lastHeight dots.
     */
    public static void printLabelPT80(Bitmap bmp, int x, int y, int width, int textHeight, int lastHeight, PrinterInstance p) {
        int h = textHeight > 0 ? Math.min(textHeight, bmp.getHeight()) : bmp.getHeight();
        int w = width > 0 ? width : bmp.getWidth() + x;
        // The raster is y + h rows tall, so bitmap rows past textHeight fall off. With width 0, x
        // 10 and a 100-dot bitmap, the line is 110 dots.
        Raster r = raster(bmp, bmp.getWidth(), bmp.getHeight(), w, y + h, x, y, false, true);
        p.sendBytesData(gsV0(r));
        feed(lastHeight, p);
    }

    /**
     * Ribbon label: density and speed, gap detection (page type 1) or not (0), the paper width,
     * then the label bitmap with the code bitmap below it, cut to heightMM if clipping (else to
     * labelTotalHeight dots when given), printTimes copies.
     */
    public static void printLabel60DCEsc(Bitmap bmp, Bitmap codeBmp, int detectGap, int labelTotalHeight, int speed,
                                         String printTimes, int widthMm, int density, boolean clipping, int heightMM,
                                         PrinterInstance p, PrintCallback cb) {
        // A negative density or speed leaves the printer's setting as it is.
        if (density >= 0) setPrintDesityEsc(density, p);
        if (speed >= 0) setPrintSpeedEsc(speed, p);
        setPageTypeEsc(detectGap > 0 ? 1 : 0, p);
        // At 8 dots per mm, 50 mm gives 400 dots. Skipped when 0 or less.
        if (widthMm > 0) setCutPaperEsc(widthMm * 8, p);
        Raster r = stack(raster(bmp), codeBmp == null ? null : raster(codeBmp));
        // clipping wins over labelTotalHeight; heightMM 30 gives 240 rows. A shorter label gets
        // blank rows added.
        int h = clipping ? heightMM * 8 : labelTotalHeight;
        if (h > 0) r = r.cut(h);
        printCopies(r, count(printTimes), p, cb);
    }

    /**
     * Ribbon label: density, speed, page type, offsetValue as the blank area, then the label
     * bitmap with the code bitmap below it placed at (x, y), labelCount copies. The black-mark
     * values are not part of the command.
     */
    public static void printLabel68DCEsc(Bitmap bmp, Bitmap codeBmp, int offsetValue, int blackMarkValue,
                                         int blackMarkShift, String labelCount, int density, int speed, int pageType,
                                         int x, int y, PrinterInstance p, PrintCallback cb) {
        if (density >= 0) setPrintDesityEsc(density, p);
        if (speed >= 0) setPrintSpeedEsc(speed, p);
        setPageTypeEsc(pageType, p);
        // Sent even when offsetValue is 0.
        setBlankAreaEsc(offsetValue, p);
        Raster r = stack(raster(bmp), codeBmp == null ? null : raster(codeBmp));
        // The raster grows by x and y, so nothing is cut off.
        if (x > 0 || y > 0) r = r.moved(x, y);
        printCopies(r, count(labelCount), p, cb);
    }

    /** Darkness, speed, black mark (page type 2) or labelType, the label, then a cut if isCut. */
    public static void printLabelT32Esc(Bitmap bmp, boolean isBuffer, boolean isCut, boolean isMark, int labelType,
                                        int darkness, int speed, PrinterInstance p) {
        if (darkness >= 0) setPrintDesityEsc(darkness, p);
        if (speed >= 0) setPrintSpeedEsc(speed, p);
        // isMark overrides labelType.
        setPageTypeEsc(isMark ? 2 : labelType, p);
        // The cut follows only a label that was sent. No callback is given.
        if (printLabel(raster(bmp), 1, 1, p, null) && isCut) feedToCutterEsc(p);
    }

    public static void printLabelT3280Esc(Bitmap bmp, boolean isBuffer, boolean isCut, boolean isMark, int labelType,
                                          int darkness, int speed, PrinterInstance p) {
        printLabelT32Esc(bmp, isBuffer, isCut, isMark, labelType, darkness, speed, p);
    }

    /** Darkness, speed, then the label cut to width dots (0: full width). */
    public static void printLabelT600ACEsc(Bitmap bmp, int width, int darkness, int speed, PrinterInstance p) {
        if (darkness >= 0) setPrintDesityEsc(darkness, p);
        if (speed >= 0) setPrintSpeedEsc(speed, p);
        // A width under the bitmap's crops its right side; a wider one pads with white.
        int w = width > 0 ? width : bmp.getWidth();
        printLabel(raster(bmp, bmp.getWidth(), bmp.getHeight(), w, bmp.getHeight(), 0, 0, false, true), 1, 1, p, null);
    }

    /** Darkness, speed, the left/right blank area, then the label. */
    public static void printLabelT320ProEsc(Bitmap bmp, int darkness, int speed, int distanceLeftRight, PrinterInstance p) {
        if (darkness >= 0) setPrintDesityEsc(darkness, p);
        if (speed >= 0) setPrintSpeedEsc(speed, p);
        setBlankAreaEsc(distanceLeftRight, p);
        printLabel(raster(bmp), 1, 1, p, null);
    }

    private static Raster labelRaster(Bitmap bmp, int height) {
        Raster r = raster(bmp);
        return height > 0 ? r.cut(height) : r;
    }

    private static int count(String copies) {
        try {
            // Zero or negative counts become 1. Null or non-numeric text throws a RuntimeException
            // and also gives 1.
            return Math.max(1, Integer.parseInt(copies.trim()));
        } catch (RuntimeException e) {
            return 1;
        }
    }

    // ---- TSPL ----

    /**
     * TSPL label: SIZE width x height mm (0: from the bitmap at 8 dots/mm), GAP 2 mm for
     * labelType 1, BLINE 2 mm for 2, no gap otherwise, the bitmap at (xPos, yPos), PRINT 1.
     */
    public static void printBmpPT801Tspl(Bitmap bmp, int xPos, int yPos, int width, int height, int labelType,
                                         PrintCallback cb, PrinterInstance p) {
        Raster r = raster(bmp);
        // Millimetres at 8 dots per mm, rounded up: 385 dots give 49 mm.
        int w = width > 0 ? width : (bmp.getWidth() + 7) / 8;
        int h = height > 0 ? height : (bmp.getHeight() + 7) / 8;
        String gap = labelType == 1 ? "GAP 2 mm,0 mm" : labelType == 2 ? "BLINE 2 mm,0 mm" : "GAP 0 mm,0 mm";
        byte[] data = r.data.clone();
        // Row padding bits were 0 and turn 1, which is still white here.
        for (int i = 0; i < data.length; i++) data[i] = (byte) ~data[i]; // TSPL: 0 = black dot
        p.sendBytesData(concat(
                text("SIZE " + w + " mm," + h + " mm\r\n" + gap + "\r\nCLS\r\nBITMAP " + xPos + "," + yPos + ","
                        + r.rowBytes + "," + r.height + ",0,"),
                data, text("\r\nPRINT 1,1\r\n")));
        // No status query is made; the callback only gets the label number.
        if (cb != null) {
            PrintStatus status = new PrintStatus();
            status.printType = 0;
            status.currentPrintingNumber = 1;
            cb.onPrintPallback(status);
        }
    }

    // ---- CPCL ----

    public static void startCpcl(int w, int h, int qty, PrinterInstance p) {
        // CPCL header: offset 0, 200 by 200 dpi, page height h dots, qty copies.
        p.sendBytesData(text("! 0 200 200 " + h + " " + qty + "\r\nPAGE-WIDTH " + w + "\r\n"));
    }

    /** Page width in dots. */
    public static void setLabelWidthCpcl(int width, PrinterInstance p) {
        p.sendBytesData(text("PAGE-WIDTH " + width + "\r\n"));
    }

    /** Alignment 0 left, 1 centre, 2 right; type is the font. */
    public static void printTextCpcl(int type, int size, int alignment, int x, int y, String text, PrinterInstance p) {
        // The justify line goes before each command, so each text sets its own alignment.
        p.sendBytesData(text(justify(alignment) + "TEXT " + type + " " + size + " " + x + " " + y + " " + text + "\r\n"));
    }

    public static void boldFontStartCpcl(int n, PrinterInstance p) {
        p.sendBytesData(text("SETBOLD " + n + "\r\n"));
    }

    public static void boldFontEndCpcl(PrinterInstance p) {
        p.sendBytesData(text("SETBOLD 0\r\n"));
    }

    /** A barcode (VBARCODE when isVertical), narrow bar width, ratio 1. */
    public static void pringCodeCpcl(boolean isVertical, String codeType, int width, int height, int alignment,
                                     int x, int y, String data, PrinterInstance p) {
        p.sendBytesData(text(justify(alignment) + (isVertical ? "VBARCODE " : "BARCODE ") + codeType + " " + width
                + " 1 " + height + " " + x + " " + y + " " + data + "\r\n"));
    }

    /** A model 2 QR code, module size qrWidth, error correction level errorLevel (L, M, Q, H). */
    public static void pringQrCpcl(int alignment, int x, int y, int qrWidth, String errorLevel, String data, PrinterInstance p) {
        // A null or empty level means M.
        String level = errorLevel == null || errorLevel.isEmpty() ? "M" : errorLevel;
        // Model 2 with unit size qrWidth. The data line starts with the level and A (automatic
        // input mode).
        p.sendBytesData(text(justify(alignment) + "B QR " + x + " " + y + " M 2 U " + qrWidth + "\r\n" + level + "A,"
                + data + "\r\nENDQR\r\n"));
    }

    public static void rectangularBoxCpcl(int width, int x0, int y0, int x1, int y1, PrinterInstance p) {
        p.sendBytesData(text("BOX " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width + "\r\n"));
    }

    public static void lineSegmentCpcl(int width, int x0, int y0, int x1, int y1, PrinterInstance p) {
        p.sendBytesData(text("LINE " + x0 + " " + y0 + " " + x1 + " " + y1 + " " + width + "\r\n"));
    }

    public static void printBmpCpcl(int x, int y, Bitmap bmp, PrinterInstance p) {
        p.sendBytesData(cpclImage(raster(bmp), x, y));
    }

    /** Centre within w dots from here on. */
    public static void setCenterAlignmentCpcl(int w, PrinterInstance p) {
        p.sendBytesData(text("CENTER " + w + "\r\n"));
    }

    public static void printCpcl(PrinterInstance p) {
        p.sendBytesData(text("FORM\r\nPRINT\r\n"));
    }

    /** Gap sensing, then an empty label fed to the next gap. */
    public static void calibrateCpcl(PrinterInstance p) {
        // A utilities session senses the gap, then a zero-height label feeds to the next gap.
        p.sendBytesData(text("! UTILITIES\r\nGAP-SENSE\r\nPRINT\r\n! 0 200 200 0 1\r\nFORM\r\nPRINT\r\n"));
    }

    /** A whole CPCL label holding the bitmap at (x + left, y + top). */
    public static void printBmpOP380Cpcl(int x, int y, int left, int top, Bitmap bmp, PrinterInstance p) {
        int dx = x + left, dy = y + top;
        // The page is just big enough for the image at its offset: bitmap height + dy by bitmap
        // width + dx.
        p.sendBytesData(concat(text("! 0 200 200 " + (bmp.getHeight() + dy) + " 1\r\nPAGE-WIDTH " + (bmp.getWidth() + dx) + "\r\n"),
                cpclImage(raster(bmp), dx, dy), text("FORM\r\nPRINT\r\n")));
    }

    private static String justify(int alignment) {
        // Any value but 1 or 2 means left.
        return alignment == 1 ? "CENTER\r\n" : alignment == 2 ? "RIGHT\r\n" : "LEFT\r\n";
    }

    private static byte[] cpclImage(Raster r, int x, int y) {
        // CG takes bytes per row, then height in dots, then the raw rows and CR LF.
        return concat(text("CG " + r.rowBytes + " " + r.height + " " + x + " " + y + " "), r.data, text("\r\n"));
    }

    // ---- ESC/POS ----

    public static void goToTheNextPageEsc(PrinterInstance p) {
        p.sendBytesData(new byte[]{0x1D, 0x0C});
    }

    public static void printCenteredTextEsc(String text, PrinterInstance p) {
        // ESC a stays in effect for later text until changed.
        p.sendBytesData(concat(new byte[]{0x1B, 0x61, 1}, text(text), new byte[]{0x0A}));
    }

    public static void printLeftTextEsc(String text, PrinterInstance p) {
        p.sendBytesData(concat(new byte[]{0x1B, 0x61, 0}, text(text), new byte[]{0x0A}));
    }

    public static void printRightTextEsc(String text, PrinterInstance p) {
        p.sendBytesData(concat(new byte[]{0x1B, 0x61, 2}, text(text), new byte[]{0x0A}));
    }

    public static void printTextEsc(String text, PrinterInstance p) {
        // No line feed is added.
        p.sendBytesData(text(text));
    }

    /** GS ! with the same width and height multiplier, size 0 (normal) to 7. */
    public static void setTextSizeEsc(int size, PrinterInstance p) {
        int s = Math.max(0, Math.min(size, 7));
        // Width multiplier goes in the high nibble and height in the low: size 3 gives 0x33.
        // Out-of-range sizes are clamped.
        p.sendBytesData(new byte[]{0x1D, 0x21, (byte) (s << 4 | s)});
    }

    public static byte[] getPrinterStatusEsc(PrinterInstance p) {
        return query(p, STATUS_QUERY);
    }

    public static byte[] getPrinterErrorStatusEsc(PrinterInstance p) {
        return query(p, ERROR_QUERY);
    }

    public static byte[] getRibbonMessageEsc(PrinterInstance p) {
        return query(p, new byte[]{0x10, 0x06, 0x03});
    }

    public static byte[] getPrinterCacheSizeEsc(PrinterInstance p) {
        return query(p, new byte[]{0x10, 0x06, 0x04});
    }

    /** DLE EOT n: real-time status n (1 printer, 2 offline cause, 3 error cause, 4 paper). */
    public static byte[] getPrinterTransmissionStatusEsc(int flag, PrinterInstance p) {
        return query(p, new byte[]{0x10, 0x04, (byte) flag});
    }

    /**
     * GS I n: 0 battery (n 0x60), 1 serial number (68), 2 model (67), 3 firmware version (65),
     * 4 consumables (0x61). The answer is returned as it came.
     */
    public static byte[] queryPrinterInformationEsc(int index, PrinterInstance p) {
        int[] ids = {0x60, 68, 67, 65, 0x61};
        // An out-of-range index sends nothing and gives an empty array.
        if (index < 0 || index >= ids.length) return new byte[0];
        return query(p, new byte[]{0x1D, 0x49, (byte) ids[index]});
    }

    /** Firmware version (GS I 65), without the answer's leading '_' and trailing NUL. */
    public static String getQueryVersionEsc(PrinterInstance p) {
        byte[] r = query(p, new byte[]{0x1D, 0x49, 65});
        // An empty answer gives an empty string.
        int start = r.length > 0 && r[0] == '_' ? 1 : 0, end = r.length;
        while (end > start && r[end - 1] == 0) end--;
        return new String(r, start, end - start, GBK);
    }

    /** Continue status for the next label (10 06 05 n, n 0 fresh start, 1 otherwise). */
    public static byte[] getPrintPT29Status(PrinterInstance p, int flag) {
        return query(p, new byte[]{0x10, 0x06, 0x05, (byte) flag});
    }

    public static void printCodeEsc(Barcode code, PrinterInstance p) {
        byte[] data = text(code.content);
        // Height, width and HRI position are set before the symbol.
        byte[] head = {0x1D, 0x68, (byte) code.height, 0x1D, 0x77, (byte) code.width, 0x1D, 0x48, (byte) code.labelPosition};
        // Codes 65 and up use the form with a length byte (GS k m n data); lower codes end the
        // data with NUL.
        byte[] symbol = (code.codeSystem & 0xFF) >= 65
                ? concat(new byte[]{0x1D, 0x6B, code.codeSystem, (byte) data.length}, data)
                : concat(new byte[]{0x1D, 0x6B, code.codeSystem}, data, new byte[]{0});
        p.sendBytesData(concat(head, symbol, new byte[]{0x0A}));
    }

    /**
     * Raster image (GS v 0), aligned, scaled down to maximumWidth bytes (8 dots each) per row if
     * wider; with handleTransparent, transparent pixels are white.
     */
    public static void printBmpEsc(Bitmap bmp, PAlign align, int maximumWidth, boolean handleTransparent, PrinterInstance p) {
        p.sendBytesData(concat(new byte[]{0x1B, 0x61, (byte) align.value}, gsV0(fit(bmp, maximumWidth, false, handleTransparent))));
    }

    /** As printBmpEsc, with grey tones dithered instead of cut at half. */
    public static void printColorImg2GrayEsc(Bitmap bmp, PAlign align, int maximumWidth, boolean handleTransparent, PrinterInstance p) {
        p.sendBytesData(concat(new byte[]{0x1B, 0x61, (byte) align.value}, gsV0(fit(bmp, maximumWidth, true, handleTransparent))));
    }

    public static void setPrintDesityEsc(int value, PrinterInstance p) {
        setPrintDesityEsc(value, false, p);
    }

    /** GS ( K fn 49; when confirm, followed by a status query whose answer is awaited. */
    public static void setPrintDesityEsc(int value, boolean confirm, PrinterInstance p) {
        setting(gsK(49, value), confirm, p);
    }

    public static void setPrintSpeedEsc(int value, PrinterInstance p) {
        setPrintSpeedEsc(value, false, p);
    }

    /** GS ( K fn 50; when confirm, followed by a status query whose answer is awaited. */
    public static void setPrintSpeedEsc(int value, boolean confirm, PrinterInstance p) {
        setting(gsK(50, value), confirm, p);
    }

    public static void setPageTypeEsc(int value, PrinterInstance p) {
        setPageTypeEsc(value, false, p);
    }

    public static void setPageTypeEsc(int value, boolean confirm, PrinterInstance p) {
        setting(gsK('9', '1', value), confirm, p);
    }

    public static void setPrintQulityEsc(int quality, PrinterInstance p) {
        p.sendBytesData(gsK('9', '3', quality));
    }

    /** Paper width in dots. */
    public static void setCutPaperEsc(int paperWidth, PrinterInstance p) {
        // Little-endian: 384 dots give 80 01.
        p.sendBytesData(gsK('9', '2', paperWidth & 0xFF, paperWidth >> 8 & 0xFF));
    }

    /** Blank area in dots. */
    public static void setBlankAreaEsc(int blankArea, PrinterInstance p) {
        p.sendBytesData(gsK('9', '0', blankArea & 0xFF, blankArea >> 8 & 0xFF));
    }

    /** Feeds to the cutter and cuts (GS V 66 0). */
    public static void feedToCutterEsc(PrinterInstance p) {
        p.sendBytesData(new byte[]{0x1D, 0x56, 66, 0});
    }

    public static void lineFeedEsc(PrinterInstance p, int n) {
        p.sendBytesData(new byte[]{0x1B, 0x64, (byte) n});
    }

    /** A vertical line thickness dots thick (at least 1), x dots in, height dots long. */
    public static void drawVerticalLineEsc(int x, int height, int thickness, PrinterInstance p) {
        int thick = Math.max(1, thickness);
        Raster r = new Raster(x + thick, height);
        for (int y = 0; y < height; y++) {
            for (int i = x; i < x + thick; i++) r.set(i, y);
        }
        p.sendBytesData(gsV0(r));
    }

    public static void closePrinterEsc(PrinterInstance p) {
        p.sendBytesData(gsK('9', '4'));
    }

    /** ESC - n: 0 off, 1 one dot, 2 two dots. */
    public static void setUnderlineModeEsc(int mode, PrinterInstance p) {
        p.sendBytesData(new byte[]{0x1B, 0x2D, (byte) mode});
    }

    /** Prints stored background image number figure (GS ( L fn 69, key 'L' digit). */
    public static void printTheLowerFigureEsc(int figure, PrinterInstance p) {
        // figure becomes one ASCII digit, so 0 to 9.
        p.sendBytesData(new byte[]{0x1D, 0x28, 0x4C, 6, 0, 48, 69, 'L', (byte) ('0' + figure), 1, 1});
    }

    /** Stores the bitmap as background image number figure (GS 8 L fn 67, raster, key 'L' digit). */
    public static void setTheLowerFigureEsc(int figure, Bitmap bmp, PrinterInstance p) {
        Raster r = raster(bmp);
        // 11 counts the bytes after the 4-byte size field and before the image data: 48 67 48 'L'
        // digit 1 wL wH hL hH 49.
        int size = 11 + r.data.length;
        // Width is in dots; the data rows are rounded up to whole bytes.
        p.sendBytesData(concat(new byte[]{0x1D, 0x38, 0x4C, (byte) size, (byte) (size >> 8), (byte) (size >> 16),
                (byte) (size >> 24), 48, 67, 48, 'L', (byte) ('0' + figure), 1, (byte) r.width, (byte) (r.width >> 8),
                (byte) r.height, (byte) (r.height >> 8), 49}, r.data));
    }

    // ---- RFID ----

    public static byte[] getEpcSpaceSize(int bank, PrinterInstance p) {
        return query(p, new byte[]{0x1F, 0x52, 'S', (byte) bank});
    }

    /** 0 when the printer confirms (answer 01), -1 otherwise. */
    public static int setReadWriteFrequency(int startChannelOrSpecify, int endChannelOrNoSpecify, PrinterInstance p) {
        byte[] r = query(p, new byte[]{0x1F, 0x52, 'F', (byte) startChannelOrSpecify, (byte) endChannelOrNoSpecify});
        // Only the first answer byte counts; no answer gives -1.
        return r.length > 0 && r[0] == 1 ? 0 : -1;
    }

    /** Moves the label to the antenna; true when the printer confirms. */
    public static boolean goToTheAntenna(PrinterInstance p) {
        byte[] r = query(p, new byte[]{0x1F, 0x52, 'A'});
        return r.length > 0 && r[0] == 1;
    }

    // ---- firmware ----

    /** 0 when the printer confirms it entered update mode, -1 otherwise. */
    public static int enterUpdateMode(PrinterInstance p) {
        byte[] r = query(p, new byte[]{0x1F, 0x55, 0x01});
        return r.length > 0 && r[0] == 1 ? 0 : -1;
    }

    /** Whether the printer is ready to receive a firmware file. */
    public static boolean isSendData(PrinterInstance p) {
        byte[] r = query(p, new byte[]{0x1F, 0x55, 0x02});
        return r.length > 0 && r[0] == 1;
    }

    /**
     * Sends the firmware file at the path in 512-byte parts, reporting progress. Returns the
     * number of bytes sent, -1 when the file cannot be read or sending stops.
     */
    public static int sendData(String filePath, PrinterInstance p, OnFirmwareUpgrade cb) {
        byte[] file;
        // The whole file is read into memory before anything is sent. A read failure reports
        // completion as failed.
        try (InputStream in = new FileInputStream(new File(filePath))) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
            file = out.toByteArray();
        } catch (IOException e) {
            LogUtils.e(TAG, e);
            if (cb != null) cb.onComplete(false);
            return -1;
        }
        for (int off = 0; off < file.length; off += 512) {
            // The stop flag is checked before each part. A negative result from sendBytesData ends
            // the upload as failed. The last part may be shorter than 512.
            if (!canExcute() || p.sendBytesData(Arrays.copyOfRange(file, off, Math.min(file.length, off + 512))) < 0) {
                if (cb != null) cb.onComplete(false);
                return -1;
            }
            // Multiplied in long so large files cannot overflow int. A 1300-byte file reports 39,
            // 78 and 100. An empty file sends nothing, reports success and returns 0.
            if (cb != null) cb.onProgress((int) (Math.min(file.length, off + 512) * 100L / file.length));
        }
        if (cb != null) cb.onComplete(true);
        return file.length;
    }

    // ---- helpers ----

    private static byte[] query(PrinterInstance p, byte[] cmd) {
        byte[] r = p.sendBytesData(cmd, QUERY_TIMEOUT);
        // Callers test only the length, never null.
        return r == null ? new byte[0] : r;
    }

    private static void setting(byte[] cmd, boolean confirm, PrinterInstance p) {
        // The setting and a status query go out in one write. The answer is awaited and then
        // dropped, so the call returns only after the printer has answered or the wait ran out.
        if (confirm) query(p, concat(cmd, STATUS_QUERY));
        else p.sendBytesData(cmd);
    }

    /** GS ( K pL pH followed by the function and its parameters. */
    private static byte[] gsK(int... fn) {
        byte[] b = new byte[5 + fn.length];
        b[0] = 0x1D;
        b[1] = 0x28;
        b[2] = 0x4B;
        // pL counts the function and parameter bytes. pH (b[4]) stays 0, so there are at most 255
        // of them. gsK(49, 3) gives 1D 28 4B 02 00 31 03.
        b[3] = (byte) fn.length;
        for (int i = 0; i < fn.length; i++) b[5 + i] = (byte) fn[i];
        return b;
    }

    /** ESC J: feeds dots dot rows. */
    private static void feed(int dots, PrinterInstance p) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // ESC J takes one byte, so longer feeds are split: 600 dots become 255, 255 and 90. Zero
        // or negative sends nothing.
        for (int left = dots; left > 0; left -= 255) {
            out.write(0x1B);
            out.write(0x4A);
            out.write(Math.min(left, 255));
        }
        if (out.size() > 0) p.sendBytesData(out.toByteArray());
    }

    private static byte[] gsV0(Raster r) {
        // m 0 (normal size), then bytes per row and rows, each as L H.
        return concat(new byte[]{0x1D, 0x76, 0x30, 0, (byte) r.rowBytes, (byte) (r.rowBytes >> 8),
                (byte) r.height, (byte) (r.height >> 8)}, r.data);
    }

    private static Raster fit(Bitmap bmp, int maxBytes, boolean dither, boolean transparentWhite) {
        int w = bmp.getWidth(), h = bmp.getHeight();
        // Scaled down keeping the aspect: 1000 x 500 with maxBytes 48 gives 384 x 192, and never
        // under one row.
        if (maxBytes > 0 && w > maxBytes * 8) {
            h = Math.max(1, h * maxBytes * 8 / w);
            w = maxBytes * 8;
        }
        return raster(bmp, w, h, w, h, 0, 0, dither, transparentWhite);
    }

    private static byte[] text(String s) {
        return s == null ? new byte[0] : s.getBytes(GBK);
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) out.write(part, 0, part.length);
        return out.toByteArray();
    }

    private static boolean isBlank(byte[] bits) {
        for (byte b : bits) if (b != 0) return false;
        return true;
    }

    /** Grey level 0 (black) to 255 (white). */
    private static float grey(int argb, boolean transparentWhite) {
        // Mostly transparent pixels (alpha below 128) count as white when transparentWhite,
        // whatever their colour.
        if (transparentWhite && (argb >>> 24) < 128) return 255f;
        // Luma weights 0.299, 0.587 and 0.114: pure red gives 76.2, which prints black.
        return (((argb >> 16) & 0xFF) * 299 + ((argb >> 8) & 0xFF) * 587 + (argb & 0xFF) * 114) / 1000f;
    }

    private static byte[] rowBits(Bitmap bmp, int y) {
        int w = bmp.getWidth();
        int[] px = new int[w];
        bmp.getPixels(px, 0, w, 0, y, w, 1);
        // Rows round up to whole bytes; trailing bits stay 0, which is white.
        byte[] bits = new byte[(w + 7) / 8];
        for (int x = 0; x < w; x++) {
            // Most significant bit first: dot 10 sets bit 0x20 of byte 1.
            if (grey(px[x], true) < 128) bits[x >> 3] |= (byte) (0x80 >> (x & 7));
        }
        return bits;
    }

    private static Raster raster(Bitmap bmp) {
        return raster(bmp, bmp.getWidth(), bmp.getHeight(), bmp.getWidth(), bmp.getHeight(), 0, 0, false, true);
    }

    /**
     * The bitmap scaled to sw x sh dots (nearest pixel) and placed at (dx, dy) on a white w x h
     * raster; dither spreads each dot's grey error to its neighbours (Floyd-Steinberg), else
     * grey is cut at half.
     */
    private static Raster raster(Bitmap bmp, int sw, int sh, int w, int h, int dx, int dy, boolean dither,
                                 boolean transparentWhite) {
        int bw = bmp.getWidth(), bh = bmp.getHeight();
        int[] px = new int[bw * bh];
        bmp.getPixels(px, 0, bw, 0, 0, bw, bh);
        float[] grey = new float[w * h];
        // Everything the scaled bitmap does not cover stays white.
        Arrays.fill(grey, 255f);
        for (int y = 0; y < sh; y++) {
            for (int x = 0; x < sw; x++) {
                int tx = x + dx, ty = y + dy;
                if (tx < 0 || ty < 0 || tx >= w || ty >= h) continue;
                // Nearest source pixel: source x is x * bw / sw, in long so large sizes cannot
                // overflow. Dots shifted outside the w x h raster are skipped.
                grey[ty * w + tx] = grey(px[(int) ((long) y * bh / sh) * bw + (int) ((long) x * bw / sw)], transparentWhite);
            }
        }
        Raster r = new Raster(w, h);
        for (int y = 0; y < h; y++) {
            for (int x = 0; x < w; x++) {
                float g = grey[y * w + x];
                // A grey of exactly 128 is white.
                boolean black = g < 128;
                if (black) r.set(x, y);
                if (!dither) continue;
                // Error is pushed only right and down (7, 3, 5 and 1 sixteenths), so dots already
                // decided never change.
                float err = g - (black ? 0 : 255);
                if (x + 1 < w) grey[y * w + x + 1] += err * 7 / 16;
                if (y + 1 < h) {
                    if (x > 0) grey[(y + 1) * w + x - 1] += err * 3 / 16;
                    grey[(y + 1) * w + x] += err * 5 / 16;
                    if (x + 1 < w) grey[(y + 1) * w + x + 1] += err / 16;
                }
            }
        }
        return r;
    }

    /** b below a, as wide as the wider one. */
    private static Raster stack(Raster a, Raster b) {
        if (b == null) return a;
        // Rows are copied bytewise: the narrower raster fills the left of each row, and the rest
        // stays white.
        Raster r = new Raster(Math.max(a.width, b.width), a.height + b.height);
        for (int y = 0; y < a.height; y++) System.arraycopy(a.data, y * a.rowBytes, r.data, y * r.rowBytes, a.rowBytes);
        for (int y = 0; y < b.height; y++) System.arraycopy(b.data, y * b.rowBytes, r.data, (a.height + y) * r.rowBytes, b.rowBytes);
        return r;
    }

    /** Black and white dots: rows of rowBytes bytes, 1 = black, most significant bit first. */
    private static final class Raster {
        final int width, height, rowBytes;
        final byte[] data;

        Raster(int width, int height) {
            this.width = width;
            this.height = height;
            // Rounded up: 203 dots give 26 bytes, with the last 5 bits unused and 0.
            this.rowBytes = (width + 7) / 8;
            this.data = new byte[rowBytes * height];
        }

        void set(int x, int y) {
            data[y * rowBytes + (x >> 3)] |= (byte) (0x80 >> (x & 7));
        }

        boolean isBlack(int x, int y) {
            return (data[y * rowBytes + (x >> 3)] & (0x80 >> (x & 7))) != 0;
        }

        byte[] row(int y) {
            return Arrays.copyOfRange(data, y * rowBytes, (y + 1) * rowBytes);
        }

        /** The same dots on height rows (cut off, or blank rows added). */
        Raster cut(int rows) {
            Raster r = new Raster(width, rows);
            // Same width, so whole rows copy straight over; rows past the source stay blank.
            System.arraycopy(data, 0, r.data, 0, Math.min(data.length, r.data.length));
            return r;
        }

        /** The same dots moved dx right and dy down on a raster grown to hold them. */
        Raster moved(int dx, int dy) {
            Raster r = new Raster(width + dx, height + dy);
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (isBlack(x, y)) r.set(x + dx, y + dy);
                }
            }
            return r;
        }
    }
}
