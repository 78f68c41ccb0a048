/*
 * Singleton that puts the printer API on top of the BluetoothUtil connection. init must run once
 * before getInstance returns anything but null, and the constructor registers the instance as
 * BluetoothUtil's receiver of incoming data. Most print, setting and query calls check
 * isConnected, log and return when the link is down, then hand the work to PrintUtils together
 * with the singleton. Outgoing bytes pass through the shared dataSendLock so writes from different
 * threads do not interleave, and long buffers are split into packets paced by a sleep. Requests
 * that need an answer block on dataRecievedLock until onDataRecieved stores the reply in the
 * static returnData and notifies, or until the timeout passes.
 */
package com.telrovex.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.util.Log;

import com.telrovex.sdk.bean.PrintStatus;
import com.telrovex.sdk.callback.DataRecieved;
import com.telrovex.sdk.callback.DeviceFoundImp;
import com.telrovex.sdk.callback.OnFirmwareUpgrade;
import com.telrovex.sdk.callback.PrintCallback;
import com.telrovex.sdk.callback.PrinterInstanceApi;
import com.telrovex.sdk.callback.PutySppCallbacksImp;
import com.telrovex.sdk.utils.Barcode;
import com.telrovex.sdk.utils.LogUtils;
import com.telrovex.sdk.utils.PAlign;
import com.telrovex.sdk.utils.Utils;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.locks.ReentrantLock;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 实现打印api
 */
public class PrinterInstance implements PrinterInstanceApi, DataRecieved {
   private static final String TAG2 = "2026";
   /**
    * The single instance, created only by init. Instance methods pass this field to PrintUtils
    * rather than this. The constructor is private and reached only through init, so the two are
    * the same object whenever an instance method runs.
    */
   private static PrinterInstance mPrinter;
   /**
    * Monitor that pairs a request waiting in sendBytesData(byte[], long) with the notify from
    * onDataRecieved. It is static, like returnData, so both sides share it.
    */
   private static final Object dataRecievedLock = new Object(); // 定义锁对象
   /**
    * Serializes both sending paths, the packetized writer and the request-and-wait call, so
    * packets of two jobs cannot interleave on the link. It is reentrant, so a thread that already
    * holds it may take it again.
    */
   private static final ReentrantLock dataSendLock = new ReentrantLock(); // 定义数据发送锁对象

   /**
    * While this is set, incoming data goes to this device instead of returnData, and the SPP
    * callback forwards disconnects to it.
    */
   private CustomBluetoothDevice _fastPrintBluetoothDevice;
   /**
    * Callback created for the current device, kept so the next setBluetoothDevice call can
    * unregister it before registering a new one.
    */
   private PutySppCallbacksImp _fastPrintSppCallback;
   private static final String TAG = PrinterInstance.class.getSimpleName();

    /**
     * Last reply stored by onDataRecieved while no device is set. sendBytesData(byte[], long)
     * resets it to null before each request, so a request that times out reads null unless some
     * reply arrived.
     */
    private static byte[] returnData; //数据返回值

    boolean isPrintLabelNew = false;

    private Set<PutySppCallbacksImp> putySppCallbacks = new HashSet<>();
    private BluetoothUtil bluetoothUtil;

    @Override
    public byte[] getReturnData() {
        return returnData;
    }

    /**
     * Resets to an empty array rather than null, so a caller reading getReturnData right after can
     * test the length without a null check, until the next reply is stored.
     */
    @Override
    public void clearReturnData() {
        returnData = new byte[0];
    }

    @Override
    public void clearReturnData6068() {

    }

    @Override
    public byte[] getReturnData6068() {
        return returnData6068;
    }

    private static byte[] returnData6068; //数据返回值

    /**
     * Must run before getInstance. Later calls keep the first instance and ignore the new context.
     */
    public static void init(Context context) {
        if (mPrinter == null) {
            mPrinter = new PrinterInstance(context);
        }
    }

    @Override
    public void setBluetoothDevice(CustomBluetoothDevice btDevice) {
        _fastPrintBluetoothDevice = btDevice;
        // A non-null device gets a fresh SPP callback. Null only unregisters the old one, after
        // which data falls back to returnData and any waiting request.
        if (btDevice != null) {
            // The callback of a device set before is replaced, not added to.
            if (_fastPrintSppCallback != null)
                bluetoothUtil.removePutySppCallbacksImp(_fastPrintSppCallback);
            // Only disconnects are forwarded, and connect events are ignored. The callback reads
            // the field when it fires, so it always reaches the device that is current at that
            // moment.
            _fastPrintSppCallback = new PutySppCallbacksImp() {
                @Override
                public void sppDisconnected(String address) {
                    if (_fastPrintBluetoothDevice != null)
                        _fastPrintBluetoothDevice.OnDisconnected();

                }

                @Override
                public void sppConnected(BluetoothDevice device) {

                }
            };
            bluetoothUtil.addPutySppCallbacksImp(_fastPrintSppCallback);
        } else {
            if (_fastPrintSppCallback != null)
                bluetoothUtil.removePutySppCallbacksImp(_fastPrintSppCallback);
        }
    }

    @Override
    public void connect(String mac) {
        bluetoothUtil.connect(mac, true);
    }

    @Override
    public void connect(String mac, boolean reconnect) {
        bluetoothUtil.connect(mac, reconnect);
    }

    /**
     * Returns null until init has run.
     */
    public static PrinterInstance getInstance() {
        return mPrinter;
    }

    /**
     * Registers this object as the data receiver, then caches the same BluetoothUtil singleton for
     * the wrapper methods.
     */
    private PrinterInstance(Context context) {
        BluetoothUtil.getInstance().setDataRecieved(this);
        bluetoothUtil = BluetoothUtil.getInstance();
    }


    @Override
    public void onDataRecieved(byte[] srcData) {
        // Packets that match the connection confirmation are consumed here. They never reach a
        // device, returnData or a waiting request.
        if (isConnectConfim(srcData)) {
            LogUtils.i("connect success data");
            return;
        }
        // With a device set, every reply goes to the device. A blocking sendBytesData(byte[],
        // long) then gets no notify and waits its full timeout.
        if (_fastPrintBluetoothDevice != null) {
            _fastPrintBluetoothDevice.OnDataCallback(srcData);
        } else {
            returnData = srcData;
            // Null or empty input still overwrites returnData but wakes nobody. The waiter keeps
            // waiting until its timeout and then returns whatever returnData holds. notify wakes
            // at most one waiter, and dataSendLock keeps it to one request in flight.
            if (srcData != null && srcData.length > 0) {
                synchronized (dataRecievedLock) {
                    dataRecievedLock.notify();
                }
            }
        }
    }

    /**
     * Checks byte-for-byte equality with PUTY_CONNECT_STATUS: the lengths must match and every
     * position must agree. Null never matches.
     */
    private boolean isConnectConfim(byte[] srcData) {
        byte[] PUTY_CONNECT_STATUS = new byte[]{};

        if (srcData == null || srcData.length != PUTY_CONNECT_STATUS.length) {
            return false;
        }

        for (int i = 0; i < PUTY_CONNECT_STATUS.length; i++) {
            if (PUTY_CONNECT_STATUS[i] != srcData[i]) {
                return false;
            }
        }
        return true;
    }

    @Override
    public void closeConnection() {
        bluetoothUtil.closeConnection();
    }

    @Override
    public boolean isConnected() {
        return bluetoothUtil.isConnected();
    }

    /**
     * Raises the PrintUtils stop flag. Within this class only resetPrintStatus lowers it again, so
     * it stays raised across later calls until that runs.
     */
    @Override
    public void stopSendPrintData() {
        PrintUtils.isStopSendPrintData = true;
        LogUtils.d(TAG, "stopPrinting() PrintUtils.isStopWriteData = " + PrintUtils.isStopSendPrintData);
    }

    /**
     * Clears the stop flag, the last RFID value and the label flag, so the next job starts from a
     * blank state after stopSendPrintData.
     */
    @Override
    public void resetPrintStatus() {
        PrintUtils.isStopSendPrintData = false;
        PrintUtils.lastWriteRfidData = "";
        isPrintLabelNew = false;
    }

    @Override
    public void addPutySppCallbacksImp(PutySppCallbacksImp imp) {
        bluetoothUtil.addPutySppCallbacksImp(imp);
    }

    @Override
    public void removePutySppCallbacksImp(PutySppCallbacksImp imp) {
        bluetoothUtil.removePutySppCallbacksImp(imp);
    }

    @Override
    public void setDeviceFoundImp(DeviceFoundImp imp) {
    }

    @Override
    public boolean isBtEnabled() {
        return bluetoothUtil.isBtEnabled();
    }


    /**
     * Clears the local callback set, then closes the Bluetooth connection through BluetoothUtil.
     */
    @Override
    public void release() {
        putySppCallbacks.clear();
        closeConnection();
    }

    /**
     * Like most wrappers below, this checks the link first and returns after only a log line when
     * the link is down. A disconnected call has no effect, and no error reaches the caller.
     */
    @Override
    public void startCpcl(int w, int h, int qty) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.startCpcl(w, h, qty, mPrinter);
    }

    @Override
    public void setLabelWidthCpcl(int width) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.setLabelWidthCpcl(width, mPrinter);
    }

    @Override
    public void pringTextCpcl(int type, int size, int alignment, int x, int y, String text) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.printTextCpcl(type, size, alignment, x, y, text, mPrinter);
    }

    @Override
    public void boldFontStartCpcl(int n) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.boldFontStartCpcl(n, mPrinter);
    }

    @Override
    public void boldFontEndCpcl() {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.boldFontEndCpcl(mPrinter);
    }

    @Override
    public void pringCodeCpcl(boolean isVertical, String codeType, int width, int height, int alignment, int x, int y, String data) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.pringCodeCpcl(isVertical, codeType, width, height, alignment, x, y, data, mPrinter);
    }

    @Override
    public void pringQrCpcl(int alignment, int x, int y, int qrWidth, String errorLevel, String data) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.pringQrCpcl(alignment, x, y, qrWidth, errorLevel, data, mPrinter);
    }


    @Override
    public void rectangularBoxCpcl(int width, int xStartPos, int yStartPos, int xEndPos, int yEndPos) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.rectangularBoxCpcl(width, xStartPos, yStartPos, xEndPos, yEndPos, mPrinter);
    }

    @Override
    public void lineSegmentCpcl(int width, int xStartPos, int yStartPos, int xEndPos, int yEndPos) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.lineSegmentCpcl(width, xStartPos, yStartPos, xEndPos, yEndPos, mPrinter);
    }

    @Override
    public void pringBmpCpcl(int xStartPos, int yStartPos, Bitmap bitmap) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.printBmpCpcl(xStartPos, yStartPos, bitmap, mPrinter);
    }

    @Override
    public void setCenterAlignmentCpcl(int w) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.setCenterAlignmentCpcl(w, mPrinter);
    }


    /**
     * printf CPCL TSPL labels
     */
    @Override
    public void printCpcl() {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.printCpcl(mPrinter);
    }

    @Override
    public void calibrateCpcl() {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.calibrateCpcl(mPrinter);
    }

    @Override
    public void printLabelOP380Cpcl(Bitmap bmp, int left, int top) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.printBmpOP380Cpcl(0, 0, left, top, bmp, mPrinter);
    }

    /**
     * Initializes a printer to its default state and clears
     */
    @Override
    public void initializePrinterEsc() {
        // No local connection check. sendBytesData returns -1 for a closed link, and the result is
        // discarded here, as it is in enterEsc and setShutdownTime.
        byte[] bytes = new byte[]{0x1B, 0x40};

        sendBytesData(bytes);
    }

    @Override
    public void enterEsc() {
        byte[] bytes = new byte[]{0x1D, 0x28, 0x4B, 2, 0, '9', '6'};

        sendBytesData(bytes);
    }

    /**
     * go to the next page
     */
    @Override
    public void goToTheNextPageEsc() {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.goToTheNextPageEsc(mPrinter);
    }

    /**
     * Prints the text at the center of the ticket
     */
    @Override
    public void printCenteredTextEsc(String text) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.printCenteredTextEsc(text, mPrinter);
    }

    /**
     * Prints the text from the left of the ticket
     */
    @Override
    public void printLeftTextEsc(String text) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.printLeftTextEsc(text, mPrinter);
    }

    @Override
    public void printRightTextEsc(String text) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.printRightTextEsc(text, mPrinter);
    }

    @Override
    public void printTextEsc(String text) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.printTextEsc(text, mPrinter);
    }

    /**
     * Commands this printer to change the text size for printing
     */
    @Override
    public void setTextSizeEsc(int size) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.setTextSizeEsc(size, mPrinter);
    }

    /**
     * Status and information queries return an empty array rather than null when disconnected.
     */
    @Override
    public byte[] getPrinterStatusEsc() {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return new byte[0];
        }
        return PrintUtils.getPrinterStatusEsc(mPrinter);
    }

    @Override
    public byte[] getPrinterErrorStatusEsc() {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return new byte[0];
        }
        return PrintUtils.getPrinterErrorStatusEsc(mPrinter);
    }

    @Override
    public byte[] getRibbonMessageEsc() {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return new byte[0];
        }
        return PrintUtils.getRibbonMessageEsc(mPrinter);
    }

    @Override
    public byte[] getPrinterCacheSizeEsc() {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return new byte[0];
        }
        return PrintUtils.getPrinterCacheSizeEsc(mPrinter);
    }

    /**
     * PT-210标签核对打印头
     */
    @Override
    public int getLabelHeightPT210Esc() {
        // Makes up to three attempts, each a blocking request with a 2000 ms timeout, so a silent
        // printer holds the calling thread for about six seconds.
        int count = 3;
        byte value = 0;
        while (count-- > 0) {
            byte[] result = sendBytesData(new byte[]{0x10, 0x06, 0x06}, 2000);
            // Only a two-byte reply counts. Null, which means a timeout, or any other length moves
            // on to the next attempt.
            if (result != null && result.length == 2) {
                value = result[0];
                // The byte is signed, so replies of 0x80 and above read as negative and are
                // retried like zero. Example: the reply {0x28, 0x00} returns 40 at once. The reply
                // {0x90, 0x00} reads as -112, and after three such replies -112 is returned.
                if (value > 0) {
                    return value;
                }
            }
        }

        // Zero when no attempt got a two-byte reply; otherwise the last non-positive first byte
        // seen.
        return value;
    }


    @Override
    public byte[] getPrinterTransmissionStatusEsc(int flag) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return new byte[0];
        }
        return PrintUtils.getPrinterTransmissionStatusEsc(flag, mPrinter);
    }

    @Override
    public byte[] queryPrinterInformationEsc(int index) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return new byte[0];
        }
        return PrintUtils.queryPrinterInformationEsc(index, mPrinter);
    }

    @Override
    public void printCodeEsc(byte codeSystem, int height, int width, int labelPosition, String content) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        Barcode barcode = new Barcode(codeSystem, height, width, labelPosition, content);
        PrintUtils.printCodeEsc(barcode, mPrinter);
    }

    @Override
    public void printImageEsc(Bitmap bitmap, PAlign position, int maximumWidth, boolean handleTransparent) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.printBmpEsc(bitmap, position, maximumWidth, handleTransparent, mPrinter);
    }

    @Override
    public void printColorImg2GrayEsc(Bitmap bitmap, PAlign position, int maximumWidth, boolean handleTransparent) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.printColorImg2GrayEsc(bitmap, position, maximumWidth, handleTransparent, mPrinter);
    }

    @Override
    public void setPrintDesityEsc(int value) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        // Values outside 0 to 14 inclusive are dropped without a log.
        if (value < 0 || value > 14) {
            return;
        }

        PrintUtils.setPrintDesityEsc(value, mPrinter);
    }

    @Override
    public void setPrintSpeedEsc(int value) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        // Speed is accepted from 0 to 4 inclusive. Other values return without a log.
        if (value < 0 || value > 4) {
            return;
        }

        PrintUtils.setPrintSpeedEsc(value, mPrinter);
    }

    @Override
    public void setPageTypeEsc(int value) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        // Page type is accepted from 0 to 4 inclusive. Other values return without a log.
        if (value > 4 || value < 0) {
            return;
        }

        PrintUtils.setPageTypeEsc(value, mPrinter);
    }

    @Override
    public void setPrintQulityEsc(int qulity) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        // Quality is accepted from 0 to 2 inclusive. Other values return without a log.
        if (qulity > 2 || qulity < 0) {
            return;
        }

        PrintUtils.setPrintQulityEsc(qulity, mPrinter);
    }

    @Override
    public void feedToCutterEsc() {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        PrintUtils.feedToCutterEsc(mPrinter);
    }

    @Override
    public void lineFeedEsc(int n) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        PrintUtils.lineFeedEsc(mPrinter, n);
    }

    @Override
    public void drawLineEsc(int x, int height, int thickness) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        // Any negative argument cancels the call without a log.
        if (x < 0 || height < 0 || thickness < 0) {
            return;
        }

        PrintUtils.drawVerticalLineEsc(x, height, thickness, mPrinter);
    }

    @Override
    public String getQueryVersionEsc() {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return "";
        }
        return PrintUtils.getQueryVersionEsc(mPrinter);
    }

    @Override
    public void closePrinterEsc() {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        PrintUtils.closePrinterEsc(mPrinter);
    }

    /**
     * No connection check here or in the next two methods. What a disconnected call does is left
     * to PrintUtils.
     */
    @Override
    public void setUnderlineModeEsc(int mode) {
        PrintUtils.setUnderlineModeEsc(mode, mPrinter);
    }

    @Override
    public void printTheLowerFigureEsc(int figure) {
        PrintUtils.printTheLowerFigureEsc(figure, mPrinter);
    }

    @Override
    public void setTheLowerFigureEsc(int figure, Bitmap bmp) {
        PrintUtils.setTheLowerFigureEsc(figure, bmp, mPrinter);
    }

    @Override
    public void printLabelPT80(Bitmap bmp, int xPos, int yPos, int width, int textHeight, int lastHeight) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        PrintUtils.printLabelPT80(bmp, xPos, yPos, width, textHeight, lastHeight, mPrinter);
    }

    @Override
    public void printLabel60DCEsc(Bitmap bmp, Bitmap codeBitmap, int detectGap, int labelTotalHeight, int speed, String printTimes, int widthMm, int density, int heightMM, boolean clipping, PrintCallback pCallback) {
        // When disconnected, the failure goes to pCallback as a status with printType -1 rather
        // than a log line, so pCallback must not be null. The 68DC method below does the same.
        if (!isConnected()) {
            PrintStatus status = new PrintStatus();
            status.printType = -1;
            pCallback.onPrintPallback(status);
            return;
        }
        // PrintUtils receives clipping before heightMM, the reverse of this method's own parameter
        // order.
        PrintUtils.printLabel60DCEsc(bmp, codeBitmap, detectGap, labelTotalHeight, speed, printTimes, widthMm, density, clipping, heightMM, mPrinter, pCallback);
    }

    @Override
    public void printLabel68DCEsc(Bitmap bmp, Bitmap codebmp, int offsetValue, int blackMarkValue, int blackMarkShift, String labelCount, int density, int speedValue, int pageType, boolean isTransfersNeeded, PrintCallback pCallback) {
        if (!isConnected()) {
            PrintStatus status = new PrintStatus();
            status.printType = -1;
            pCallback.onPrintPallback(status);
            return;
        }
        PrintUtils.printLabel68DCEsc(bmp, codebmp, offsetValue, blackMarkValue, blackMarkShift, labelCount, density, speedValue, pageType, 0, 0, mPrinter, pCallback);
    }



    @Override
    public byte[] getEpcSpaceSize(int rfidSpace) {
        if (!isConnected()) {
            return new byte[0];
        }
        return PrintUtils.getEpcSpaceSize(1, mPrinter);
    }

    /**
     * Disconnected RFID calls report failure through their return value: an empty array, -1 or
     * false.
     */
    @Override
    public int setReadWriteFrequency(int startChannelOrSpecify, int endChannelOrNoSpecify) {
        if (!isConnected()) {
            return -1;
        }
        return PrintUtils.setReadWriteFrequency(startChannelOrSpecify, endChannelOrNoSpecify, mPrinter);
    }

    @Override
    public boolean goToTheAntenna() {
        if (!isConnected()) {
            return false;
        }
        return PrintUtils.goToTheAntenna(mPrinter);
    }

    @Override
    public void printLabelPT2026Esc(Bitmap labelBitmap, int height, int step, int des, int speed, int pageType, PrintCallback pCallback) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        // Resets the label flag before any setting is sent.
        isPrintLabelNew = false;
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        // A negative density or speed leaves that setting untouched, while zero is sent.
        if (des >= 0) {
            PrintUtils.setPrintDesityEsc(des, false, mPrinter);
        }
        if (speed >= 0) {
            PrintUtils.setPrintSpeedEsc(speed, false, mPrinter);
        }
        // The page type is always sent, unchecked and as given. The bitmap job follows the
        // settings, the same order that every label method here keeps.
        PrintUtils.setPageTypeEsc(pageType, false, mPrinter);

        PrintUtils.printLabelPT2026Esc(labelBitmap, height, step, pageType, mPrinter, pCallback);
    }

    @Override
    public void printLabelQ1Esc(Bitmap labelBitmap, int labelIndex, int labelSum, int des, int speed, int labelType, int paperWidth, int labelWidth, PrintCallback pCallback) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }


        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        if (des >= 0) {
            PrintUtils.setPrintDesityEsc(des, false, mPrinter);
        }
        if (speed >= 0) {
            PrintUtils.setPrintSpeedEsc(speed, false, mPrinter);
        }

        // labelType is mapped to the printer page type: 1 becomes 2, 2 becomes 0, 3 stays 3, 4
        // becomes 1, and anything above 4 becomes 2. Zero or a negative value skips the page type
        // command, leaving the printer's current setting.
        int pageType = 0;
        if (labelType > 0) {
            switch (labelType) {
                case 1:
                    pageType = 2;
                    break;
                case 2:
                    pageType = 0;
                    break;
                case 3:
                    pageType = 3;
                    break;
                case 4:
                    pageType = 1;
                    break;
                default:
                    pageType = 2;
                    break;
            }
            PrintUtils.setPageTypeEsc(pageType, mPrinter);
        }
        // The cut setting goes out on every job. The blank-area setting goes out only for
        // labelType 2, which maps to page type 0.
        PrintUtils.setCutPaperEsc(paperWidth, mPrinter);
        if (labelType == 2) {
            PrintUtils.setBlankAreaEsc(labelWidth, mPrinter);
        }

        PrintUtils.printLabelQ1Esc(labelBitmap, labelIndex, labelSum, labelType, mPrinter, pCallback);

    }

    @Override
    public void printLabelPT210Esc(Bitmap labelBitmap, int labelIndex, int labelSum, int des, int speed, int labelType, int paperWidth, int labelWidth, PrintCallback pCallback) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }


        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        if (des >= 0) {
            PrintUtils.setPrintDesityEsc(des, false, mPrinter);
        }
        if (speed >= 0) {
            PrintUtils.setPrintSpeedEsc(speed, false, mPrinter);
        }

        int pageType = 0;
        if (labelType > 0) {
            switch (labelType) {
                case 1:
                    pageType = 2;
                    break;
                case 2:
                    pageType = 0;
                    break;
                case 3:
                    pageType = 3;
                    break;
                case 4:
                    pageType = 1;
                    break;
                default:
                    pageType = 2;
                    break;
            }
            PrintUtils.setPageTypeEsc(pageType, mPrinter);
        }
        PrintUtils.setCutPaperEsc(paperWidth, mPrinter);
        // Unlike printLabelQ1Esc, this sends the blank-area setting for every labelType.
        PrintUtils.setBlankAreaEsc(labelWidth, mPrinter);

        PrintUtils.printLabelPT210Esc(labelBitmap, labelIndex, labelSum, labelType, mPrinter, pCallback);

    }

    /**
     * Same setting sequence and labelType mapping as printLabelPT210Esc. Only the final PrintUtils
     * call differs.
     */
    @Override
    public void printLabelPT210EscXin(Bitmap labelBitmap, int labelIndex, int labelSum, int des, int speed, int labelType, int paperWidth,
                                      int labelWidth, PrintCallback pCallback) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }


        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }
        if (des >= 0) {
            PrintUtils.setPrintDesityEsc(des, false, mPrinter);
        }
        if (speed >= 0) {
            PrintUtils.setPrintSpeedEsc(speed, false, mPrinter);
        }

        int pageType = 0;
        if (labelType > 0) {
            switch (labelType) {
                case 1:
                    pageType = 2;
                    break;
                case 2:
                    pageType = 0;
                    break;
                case 3:
                    pageType = 3;
                    break;
                case 4:
                    pageType = 1;
                    break;
                default:
                    pageType = 2;
                    break;
            }
            PrintUtils.setPageTypeEsc(pageType, mPrinter);
        }
        PrintUtils.setCutPaperEsc(paperWidth, mPrinter);
        PrintUtils.setBlankAreaEsc(labelWidth, mPrinter);

        PrintUtils.printLabelPT210EscXin(labelBitmap, labelIndex, labelSum, labelType, mPrinter, pCallback);

    }

    @Override
    public void calibrateQ1Esc(PrintCallback pCallback) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        PrintUtils.calibrateQ1Esc(mPrinter, pCallback);
    }

    /**
     * Delegates to printLabelEsc2026New. That method maps pageType through a switch and sends
     * density and speed with a different flag than printLabelPT2026Esc does.
     */
    @Override
    public void printLabelPT2026EscNew(Bitmap labelBitmap, int height, int step, int des, int speed, int pageType, int reprint, PrintCallback pCallback) {
        printLabelEsc2026New(labelBitmap, height, step, des, speed, pageType, pCallback);
    }

    @Override
    public void sendPrintWhetherContinueData(String sn, boolean isFreshAB, PrintCallback callback) {

        if (mPrinter != null) {

            // The status query and the callback happen only when the singleton exists and sn
            // equals the empty string. For any other sn the method returns without calling
            // callback.
            if ("".equals(sn)) {
                PrintStatus status = new PrintStatus();

                // isFreshAB true selects argument 0, and false selects 1.
                byte[] bytes = PrintUtils.getPrintPT29Status(mPrinter, isFreshAB ? 0 : 1);
                Log.i("", isFreshAB + Arrays.toString(bytes));
                // An 8-byte reply is decided by its last byte: 0 means continue, and any other
                // value is copied into printType with isContinue false. Example: a last byte of 3
                // gives printType 3.
                if (bytes.length == 8) {
                    if (bytes[7] == 0) {
                        status.isContinue = true;
                    } else {
                        status.printType = bytes[7];
                        status.isContinue = false;
                    }
                } else {
                    // Any other length, including an empty reply, reports printType -1.
                    status.printType = -1;
                    status.isContinue = false;
                }
                callback.onPrintPallback(status);
            }
        }

    }

    @Override
    public void printLabelEsc(Bitmap bmp, final int height, int labelType, int des, int speed, int pageType, PrintCallback pCallback) {
        isPrintLabelNew = false;
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        // Only positive density and speed are sent here, so zero keeps the printer's setting. The
        // sn overload below sends zero as well.
        if (des > 0) {
            PrintUtils.setPrintDesityEsc(des, true, mPrinter);
        }
        if (speed > 0) {
            PrintUtils.setPrintSpeedEsc(speed, true, mPrinter);
        }
        PrintUtils.printLabelEsc(bmp, height, labelType, pageType, mPrinter, pCallback);

    }

    @Override
    public void printLabelEsc(String sn, Bitmap bmp, final int height, int labelType, int des, int speed, int pageType, PrintCallback pCallback) {
        isPrintLabelNew = false;
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        // Density and speed are sent only for labelType 1. Other types print with the printer's
        // current settings.
        if (labelType == 1) {
            if (des >= 0) {
                PrintUtils.setPrintDesityEsc(des, true, mPrinter);
            }
            if (speed >= 0) {
                PrintUtils.setPrintSpeedEsc(speed, true, mPrinter);
            }
        }
        PrintUtils.printLabelEsc(sn, bmp, height, labelType, pageType, mPrinter, pCallback);

    }


    @Override
    public void printLabelEsc2026New(final Bitmap labelBitmap, final int height, final int step, int des, int speed, int pageType, final PrintCallback pCallback) {

        isPrintLabelNew = false;
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        int pageType2026 = 0;
        if (des >= 0) {
            LogUtils.i("des", "===>des:" + des);
            PrintUtils.setPrintDesityEsc(des, true, mPrinter);
        }
        if (speed >= 0) {
            PrintUtils.setPrintSpeedEsc(speed, true, mPrinter);
        }

        // Types 1 to 4 map as in printLabelQ1Esc. Any other value, including zero and negatives,
        // becomes 0, and the page type command is always sent.
        switch (pageType) {
            case 1:
                pageType2026 = 2;
                break;
            case 2:
                pageType2026 = 0;
                break;
            case 3:
                pageType2026 = 3;
                break;
            case 4:
                pageType2026 = 1;
                break;
            default:
                pageType2026 = 0;
                break;
        }


        Log.e("des", "===>pageType2026:" + pageType2026);
        PrintUtils.setPageTypeEsc(pageType2026, false, mPrinter);
        // PrintUtils receives the caller's pageType, not the mapped pageType2026.
        PrintUtils.printLabelEsc2026New(labelBitmap, height, step, pageType, mPrinter, pCallback);
    }

    @Override
    public void printLabelNewEsc(Bitmap bmp, int height, int labelType, int des, int speed, int pageType, int reprint, PrintCallback pCallback) {
        // Passes straight to printLabelEsc(Bitmap, ...) with the same settings.
        printLabelEsc(bmp, height, labelType, des, speed, pageType, pCallback);
    }

    @Override
    public void printLabelNewEsc(String sn, Bitmap bmp, int height, int labelType, int des, int speed, int pageType, int reprint, PrintCallback pCallback) {
        // Goes through the overload without sn, so it ends in the same printLabelEsc call as the
        // method above.
        printLabelNewEsc(bmp, height, labelType, des, speed, pageType, reprint, pCallback);
    }

    @Override
    public void printLabelPT801Tspl(Bitmap bmp, int xPos, int yPos, int width, int height, int labelType, final PrintCallback pCallback) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        PrintUtils.printBmpPT801Tspl(bmp, xPos, yPos, width, height, labelType, pCallback, mPrinter);
    }

    @Override
    public void printLabelT32Esc(Bitmap bmp, boolean isBuffer, boolean isCut, boolean isMark, int labelType, int Darkness, int Speed) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        PrintUtils.printLabelT32Esc(bmp, isBuffer, isCut, isMark, labelType, Darkness, Speed, mPrinter);
    }

    @Override
    public void printLabelT3280Esc(Bitmap bmp, boolean isBuffer, boolean isCut, boolean isMark, int labelType, int Darkness, int Speed) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        PrintUtils.printLabelT3280Esc(bmp, isBuffer, isCut, isMark, labelType, Darkness, Speed, mPrinter);
    }

    @Override
    public void printLabelT6000ACEsc(Bitmap bmp, int width, int Darkness, int Speed) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        PrintUtils.printLabelT600ACEsc(bmp, width, Darkness, Speed, mPrinter);
    }

    @Override
    public void printLabelT320ProEsc(Bitmap bmp, int Darkness, int Speed, int DistanceLeftRight) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return;
        }

        PrintUtils.printLabelT320ProEsc(bmp, Darkness, Speed, DistanceLeftRight, mPrinter);
    }

    @Override
    public int enterUpdateMode() {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return -1;
        }
        // Returns -1 when disconnected; otherwise returns the PrintUtils result. sendData below
        // reports a closed link the same way.
        return PrintUtils.enterUpdateMode(mPrinter);
    }


    @Override
    public boolean isSupportUpgrade() {
        // No connection check. This reads information block 3, decodes it with the platform
        // default charset and keeps only its digits.
        byte[] buf = PrintUtils.queryPrinterInformationEsc(3, mPrinter);
        String result = "";
        if (buf != null && buf.length > 0) {
            result = new String(buf, 0, buf.length);
        }
        if (TextUtils.isEmpty(result)) {
            return false;
        }
        Pattern p = Pattern.compile("[^0-9]");
        Matcher m = p.matcher(result);

        // Example: "V1.0.2" leaves "102", which passes the check below, and "1.0.0" leaves "100",
        // which fails it.
        result = m.replaceAll("").trim();

        // A reply with no digits counts as 0, so the result is false.
        if (TextUtils.isEmpty(result)) {
            result = "0";
        }

        // More than 19 digits overflow a long, and Long.valueOf then throws NumberFormatException.
        return Long.valueOf(result) >= 101 ? true : false;
    }

    @Override
    public boolean isSendData() {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");

            return false;
        }
        return PrintUtils.isSendData(mPrinter);
    }

    @Override
    public int sendData(String filePath, OnFirmwareUpgrade pCallback) {
        if (!isConnected()) {
            LogUtils.e("printer", "close failed! myPrinterPort is null");
            return -1;
        }
        return PrintUtils.sendData(filePath, mPrinter, pCallback);
    }

    /**
     * Send data to the print
     *
     * @param srcData srcData
     * @return the size of sand send successful
     */
    @Override
    public int sendBytesData(byte[] srcData) {
        // Defaults are a 60 ms pause after each packet and 512-byte packets.
        return sendBytesData(srcData, 60, 512);
    }


    /**
     * Returns -1 when disconnected and -2 for null or empty data. Otherwise it returns
     * data.length, also when cancellation ended the sending early.
     */
    @Override
    public int sendBytesData(byte[] data, int timeInterval, int packetSize) {
        if (!isConnected()) {
            LogUtils.e("PrinterInstance", "sendBytesData failed! myPrinterPort is null");
            return -1;
        }

        if (data == null || data.length == 0) {
            LogUtils.w("PrinterInstance", "sendBytesData failed! srcData is null or srcData has no srcData!");
            return -2;
        }
        LogUtils.i(TAG, "data len:" + data.length + ",timeinterval:" + timeInterval);

        LogUtils.i(TAG, Utils.bytesToHexString(data));

        // packetSize must be positive; zero makes this division throw ArithmeticException.
        // Example: 1200 bytes at 512 give num 2 and lastPacketLen 1200 - 1024 = 176. 300 bytes
        // give num 0 and go out in one write.
        int num = data.length / packetSize;

        LogUtils.i(TAG, "packetSize:" + packetSize + ":num:" + (num));
        byte[] packet = new byte[packetSize];
        int lastPacketLen = data.length - packetSize * num;
        byte[] lastPacket = new byte[lastPacketLen];

        // Taken before the first write and held through the final pause, so another thread's data
        // cannot slip in between packets.
        dataSendLock.lock();
        if (num >= 1) {
            long s = System.currentTimeMillis();
            // stops sending further packets once printing has been cancelled
            for (int i = 0; i <= num - 1 && PrintUtils.canExcute(); i++) {
                // Copies packet i from offset packetSize * i; for 1200 bytes at 512 those offsets
                // are 0 and 512. The same buffer is refilled for every full packet.
                System.arraycopy(data, packetSize * i, packet, 0, packetSize);
                LogUtils.d(TAG, "packge==>" + i + ",interval:" + timeInterval + " :" + Utils.bytesToHexString(packet));
                sendDataCheckStatus(packet);

                // Pacing between packets. The catch clears the thread's interrupt status. If the
                // job may still run, it waits once more on a private monitor for the same
                // interval, so the pause still happens.
                try {
                    Thread.sleep(timeInterval);
                } catch (InterruptedException e) {
                    LogUtils.e("InterruptedException " + Thread.currentThread().getName());
                    if (PrintUtils.canExcute()) {
                        Object lock = new Object();
                        synchronized (lock) {
                            try {
                                lock.wait(timeInterval);
                            } catch (InterruptedException e2) {
                                LogUtils.e("InterruptedException:" + e2.getMessage());
                            }
                        }
                    }
                }
                long t = System.currentTimeMillis() - s;
                LogUtils.i("send interval:" + t);
                s = System.currentTimeMillis();
            }
            // The remainder starts at offset packetSize * num and follows the loop's last pause.
            // After a cancellation, sendDataCheckStatus drops it.
            if (lastPacketLen > 0) {
                System.arraycopy(data, packetSize * num, lastPacket, 0, data.length - packetSize * num);
                sendDataCheckStatus(lastPacket);
                LogUtils.d(TAG, "temp==>" + lastPacketLen + "," + Utils.bytesToHexString(lastPacket));
            }
        } else {
            // Data shorter than one packet is written in a single call, with no pause before it.
            sendDataCheckStatus(data);
        }

        // A final pause on every call, also for short data, before the lock is released and the
        // next sender may write.
        try {
            Thread.sleep(timeInterval);
        } catch (InterruptedException e) {
            LogUtils.e("InterruptedException " + Thread.currentThread().getName());
        }
        dataSendLock.unlock();
        return data.length;
    }

    /**
     * 发送数据，并监听返回值
     */
    public byte[] sendBytesData(byte[] srcData, long timeout) {
        // The result starts empty: a cancelled job, a closed link or a non-positive timeout
        // returns an empty array, while a timeout with no reply returns null.
        byte[] result = new byte[0];
        if (!PrintUtils.canExcute() || !isConnected()) {
            return result;
        }

        // A non-positive timeout means fire and forget through the packetized path, with no wait
        // for a reply.
        if (timeout <= 0) {
            sendBytesData(srcData);
            return result;
        }

        try {
            // Taken before the monitor, in the same order on every call, so this request cannot
            // overlap a packetized send from another thread.
            dataSendLock.lock();
            synchronized (dataRecievedLock) {
                // Clears any earlier reply so that only data arriving during this wait is
                // returned.
                returnData = null;
                // 发送数据
                sendDataCheckStatus(srcData);
                LogUtils.i(TAG, Utils.bytesToHexString(srcData));
                // 等待线程唤醒
                LogUtils.i("thread wait");
                // Returns on notify or at the timeout. The two cases are not told apart; only the
                // content of returnData shows which one happened.
                dataRecievedLock.wait(timeout);
                result = returnData;
                LogUtils.i("thread notify");
            }
        } catch (InterruptedException e) {
            // An interrupt during the wait returns the empty array the result started with.
            LogUtils.i("thread Interrupted");
        } finally {
            dataSendLock.unlock();
        }
        return result;
    }


    private void sendDataCheckStatus(byte[] sendData) {

        // Last gate before the link: a write is dropped without a log whenever
        // PrintUtils.canExcute is false.
        if (!PrintUtils.canExcute()) {
            LogUtils.i("线程中断停止发送");
            return;
        }
        // Uses the BluetoothUtil singleton directly, the same object held in bluetoothUtil.
        BluetoothUtil.getInstance().send(sendData);
    }

    @Override
    public void setOnLabelHeightChangePT210(PrintCallback pCallback) {
    }

    @Override
    public void startScan() {
    }

    @Override
    public void stopScan() {
    }

    @Override
    public void setShutdownTime(int time) {
        // time is cast to a byte, so only its low eight bits go out: 300 is sent as 44.
        byte[] bytes = new byte[]{0x1D, 0x28, 0x4B, 3, 0, '9', '7', (byte) time};
        sendBytesData(bytes);
    }

    @Override
    public float getBatteryVoltage() {
        // No connection check. A closed link or a short reply falls through to 0.
        byte[] result = PrintUtils.queryPrinterInformationEsc(0, mPrinter);
        if (result != null && result.length >= 2) {
            // Builds a decimal string from the first two signed bytes: {3, 7} gives 3.7 and {3,
            // 12} gives 3.12, so the second byte is not a fixed-width fraction. A negative second
            // byte forms a string such as "3.-1", which Float.parseFloat rejects with
            // NumberFormatException.
            return Float.parseFloat(result[0] + "." + result[1]);
        }

        return 0;
    }


    @Override
    public int getShutdownTime() {
        // Blocks for up to 2000 ms waiting for the reply.
        byte[] result = sendBytesData(new byte[]{0x10, 0x06, 0x07}, 2000);
        if (result != null && result.length == 1) {
            // The single byte is read unsigned: 0xF0 gives 240.
            return result[0] & 0xFF;
        }

        // A timeout or any other reply length gives 0, the same value a real zero reply would
        // give.
        return 0;
    }

}
