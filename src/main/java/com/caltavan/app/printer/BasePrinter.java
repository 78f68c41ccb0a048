/*
 * Drives label printing over a Bluetooth serial link through the SDK's PrinterInstance, and leaves
 * the byte encoding of each label to subclasses. PintLabel stores the job state and starts a
 * PrintThread that runs printExcute. printExcute loops over label numbers, posts progress to a
 * main-looper handler and calls the subclass sendPrintData(), which can hand its bytes to
 * sendLabelBytes to be sent while the printer's status byte is polled. The volatile
 * stopPrintNextPage flag is checked between labels and while polling. It is set by dismissing the
 * dialog, by cancelPrintTask or stopPrint, or by a reported error. A static current printer is
 * created lazily and registered for connect and disconnect callbacks, and it shares static label
 * counters with every instance.
 */
package com.caltavan.app.printer;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.telrovex.sdk.PrintUtils;
import com.telrovex.sdk.PrinterInstance;
import com.telrovex.sdk.bean.PrintStatus;
import com.telrovex.sdk.callback.PrintCallback;
import com.telrovex.sdk.callback.PutySppCallbacksImp;
import com.telrovex.sdk.utils.BytesUtils;
import com.telrovex.sdk.utils.LogUtils;
import com.telrovex.sdk.utils.PrintThread;
import com.caltavan.app.R;
import com.caltavan.app.dialog.NewProgressDialog;
import com.caltavan.app.printer.label.Label;
import com.caltavan.app.utils.MMKVUtils;

/**
 * @description 以后新增型号就是扩展父类。
 */
public abstract class BasePrinter implements PutySppCallbacksImp {
    private static final String TAG = "BasePrinter";
    /**
     * Single shared printer returned by getCurrentPrinter; it is replaced only through
     * resetCurrentPrinter.
     */
    private static BasePrinter currentPrinter;
    /**
     * Static, so shared by all printers: set by sendPrintData(int) and read by sendLabelBytes to
     * decide whether to wait on the printer before the first label.
     */
    static int currentSeq = 1;//当前第几张标签
    /**
     * Static copy of mCount taken when the print thread starts; it is the upper bound of the label
     * loop and the denominator of the progress text.
     */
    static int totalPrintCount = 1;//总共打印多少张

    /**
     * Requested label count, forced to at least 1 in PintLabel; resetPrintStatus sets it to 0.
     */
    protected int mCount;//打印数量
    protected NewProgressDialog _dialog;
    protected Context _context;
    /**
     * Written on the caller's thread in PintLabel and read on the print thread in printExcute.
     */
    protected volatile Label _label;
    /**
     * Wrapper built in PintLabel that reposts each status to putyPrintCallback on the main thread;
     * it is null before the first PintLabel call, which is why the status methods check it.
     */
    protected PrintCallback callback;
    protected String bluetoothName;//蓝牙名称
    protected PrinterInstance printerInstance = PrinterInstance.getInstance();//数据处理类
    protected PutyPrintCallback putyPrintCallback;//回调
    protected PrintThread printThread;
    protected float moveX;//x坐标移动距离
    protected float moveY;//y坐标移动距离

    protected int density = 0;//浓度
    protected int speed = 0;//速度
    /**
     * Written from the UI side (dialog dismiss, cancel, stop) and by error handling, and read by
     * the print thread between labels and in the status loop; volatile makes each write visible
     * there.
     */
    public volatile boolean stopPrintNextPage = false;//是否停止打印


    //打印起始偏移
    protected int printOffset = 0;
    /**
     * -1 until queryBatteryVoltage runs; getBatteryLevel reports -1 for any value below 3.2.
     */
    protected float batteryVoltage = -1;

    //查询到的固件版本号
    protected String queryVersion;
    //打印机缓存大小
    protected byte[] printerCacheSize;
    protected int pageValue;
    protected Bitmap mBitmap;

    /**
     * Bound to the main looper, so progress text and posted callbacks run on the UI thread even
     * though the messages come from the print thread; the bundle must hold "current" and "total"
     * ints, e.g. 3 and 5 give the zzdy string followed by 3/5.
     */
    protected Handler refreshUI = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            Bundle bundle = msg.getData();
            String resultValue = _context.getResources().getString(R.string.zzdy) + bundle.getInt("current") + "/" + bundle.getInt("total");
            if (_dialog != null) {
                _dialog.getMessageView().setText(resultValue);
            }
        }
    };

    public abstract Bitmap createPrintBitmap(Label label);

    public abstract Bitmap createPreviewBitmap(Label label);//预览

    /**
     * Subclass hook that encodes and sends one label; sendPrintData(int) calls it once per label
     * number, after currentSeq is set.
     */
    protected abstract void sendPrintData();

    public void setMoveValue(float moveX, float moveY) {
        this.moveX = moveX;
        this.moveY = moveY;
    }

    public PrintThread getPrintThread() {
        return printThread;
    }

    /**
     * 利用打印机直接打印
     *
     * @param context            上下文
     * @param printOffset        打印起始偏移
     * @param label              标签实体数据
     * @param count              打印数量
     * @param density            浓度
     * @param speed              速度
     * @param isCancel           是否取消打印
     * @param progressDialog     等待动画
     * @param resultCallback     回调
     */
    public void PintLabel(final Context context,
                          final int printOffset,
                          final Label label,
                          int count,
                          final int density,
                          final int speed,
                          final boolean isCancel,
                          final NewProgressDialog progressDialog,
                          final PutyPrintCallback resultCallback) {
        // Clears any stop flag left over from an earlier job first, because printExcute ends as
        // soon as it sees the flag set.
        stopPrintNextPage = false;
        this._label = label;
        this._dialog = progressDialog;
        // Dismissing the dialog by any route, including printComplete and cancelPrintTask, sets
        // the stop flag, so the print thread stops at its next label or status poll.
        progressDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                stopPrintNextPage = true;
            }
        });
        this._context = context;
        this.putyPrintCallback = resultCallback;
        // A zero or negative count prints one label.
        this.mCount = count <= 0 ? 1 : count;
        this.density = density;
        this.speed = speed;
        this.printOffset = printOffset;
        bluetoothName = MMKVUtils.getBluetoothName();

        //回调
        callback = new PrintCallback() {
            @Override
            public void onPrintPallback(final PrintStatus printStatus) {
                refreshUI.post(new Runnable() {
                    @Override
                    public void run() {
                        putyPrintCallback.onPrintPallback(printStatus);
                    }
                });
            }
        };
        //启动打印进程
        printThread = new PrintThread(new Runnable() {
            @Override
            public void run() {
                // An empty stored Bluetooth name makes the thread return at once without calling
                // printComplete, so the caller gets no completion callback.
                if (TextUtils.isEmpty(bluetoothName)) {
                    return;
                }
                LogUtils.i("print start printOffset:" + printOffset);
                if (printerInstance != null && printOffset > 0 && !isCancel) {
                    bluetoothName = bluetoothName.toUpperCase();
                }
                // Clears the SDK print state and the first-label row cache before the job, then
                // fixes the static total from mCount.
                printerInstance.resetPrintStatus();
                PrintUtils.firstLabelRows.clear();
                totalPrintCount = mCount;
                printExcute();


            }
        });
        // PintLabel returns at once; progress, status and completion arrive later through the
        // handler and putyPrintCallback.
        printThread.start();//开启打印进程
    }

    /**
     * 取消打印任务
     */
    public void cancelPrintTask() {
        // Only dismisses the dialog and raises the flag; unlike stopPrint it does not interrupt
        // the print thread, so that thread stops at its next check of the flag.
        LogUtils.i("cancel print task");
        if (_dialog != null) _dialog.dismiss();
        stopPrintNextPage = true;
    }

    /**
     * 放置偏差
     *
     * @param bitmap
     * @param moveX  x轴平移量
     * @param moveY  y轴平移量
     * @return
     */
    protected Bitmap setOffset(Bitmap bitmap, double moveX, double moveY) {

        // Builds a new bitmap of the same size on a white background and draws the source at
        // (moveX, moveY), so content pushed past an edge is cut off and the uncovered strip stays
        // white; e.g. moveX 10 leaves a 10-pixel white strip on the left.
        Bitmap result = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_4444);
        Canvas canvas = new Canvas(result);
        /**设置背景为白色*/
        canvas.drawColor(Color.WHITE);
        /**在指定偏移位置画出原图*/
        canvas.drawBitmap(bitmap, (float) moveX, (float) moveY, null);
        return result;
    }

    /**
     * 补位方法，高度/宽度必须8的倍数
     *
     * @param value
     * @return
     */
    protected float supplement8Number(int value) {
        // Rounds up to the next multiple of 8: 61 leaves remainder 5, giving 8 - 5 + 61 = 64,
        // while 64 is returned unchanged.
        int remainder = value % 8;
        float result = 0;
        if (remainder != 0) {
            result = 8 - remainder + value;
        } else {
            result = value;
        }
        return result;
    }

    /**
     * 重置当前打印机实例
     *
     * @return
     */
    public static BasePrinter resetCurrentPrinter() {
        // Unregisters the old printer from the SDK's connection callbacks before dropping it, so
        // it stops receiving connect and disconnect events; a fresh default printer is then built.
        if (currentPrinter != null) {
            currentPrinter.printerInstance.removePutySppCallbacksImp(currentPrinter);
            currentPrinter = null;
        }
        return getCurrentPrinter();
    }


    /**
     * 获取打印机实体类
     *
     * @return
     */
    public static BasePrinter getCurrentPrinter() {
        // Creates the default Printer112DC on first use and registers it with the SDK so that
        // sppConnected and sppDisconnected reach it.
        if (currentPrinter == null) {
            //默认返回112DC
            currentPrinter = new Printer112DC();
            //注意别忘了添加生命周期回调接口
            currentPrinter.printerInstance.addPutySppCallbacksImp(currentPrinter);
        }
        return currentPrinter;
    }

    /**
     * 暂停，继续打印及取消打印
     *
     * @param status     状态
     * @param hasGap     是否有缝隙
     * @param putyPrintCallback 回调
     */
    public void printWhetherContinue(final String status, final boolean hasGap, final PutyPrintCallback putyPrintCallback) {
        // A reply with isContinue set is reported as printComplete(true) and any other reply is
        // forwarded as a status; both calls happen on the thread the SDK calls back on, not
        // through refreshUI.
        printerInstance.sendPrintWhetherContinueData(status, hasGap, new PrintCallback() {
            @Override
            public void onPrintPallback(PrintStatus printStatus) {
                boolean isContinue = printStatus.isContinue;
                if (isContinue) {
                    putyPrintCallback.printComplete(isContinue);
                } else {
                    putyPrintCallback.onPrintPallback(printStatus);
                }

            }
        });
    }

    /**
     * 打印完成
     *
     * @param isInterrupt
     */
    void printComplete(final boolean isInterrupt) {
        // Dismissing here also sets stopPrintNextPage through the listener installed in PintLabel.
        // isInterrupt is true when the job stopped early or threw, and false when the label loop
        // ran to its end.
        if (_dialog != null) {
            _dialog.dismiss();
        }
        refreshUI.post(new Runnable() {
            @Override
            public void run() {
                putyPrintCallback.printComplete(isInterrupt);//通知已打印数量
            }
        });
    }

    /**
     * 打印逻辑判断
     */
    protected void printExcute() {
        try {
            LogUtils.i("printExcute");
            if (TextUtils.isEmpty(bluetoothName)) return;
            if (printerInstance == null) return;
            bluetoothName = bluetoothName.toUpperCase();
            // The label bitmap is fetched once and reused for every copy; mBitmap only exposes it
            // to the subclass.
            Bitmap printBitmap = _label.getPrintBitmap();//取出打印图像
            // 序号从1开始计数
            for (int i = printOffset + 1; i <= totalPrintCount; i++) {
                mBitmap = printBitmap;
                LogUtils.i("print execute i:" + i + ",stopPrintNextPage:" + stopPrintNextPage);
                // Checked before each label, so a stop request or a false canExcute ends the job
                // before the next label is sent; the thread is flagged, interrupted and cleared
                // before the result is reported.
                if (stopPrintNextPage || !canExcute()) {
                    if (printThread != null) {
                        printThread.setStop(true);
                        printThread.interrupt();
                        printThread = null;
                    }
                    LogUtils.d(TAG, "");
                    printComplete(true);
                    return;
                }
                LogUtils.d(TAG, "");
                sendPrintData(i);
            }
            printComplete(false);//打印完成
        } catch (Exception e) {
            // Any exception from the bitmap or a subclass send ends the job as interrupted.
            e.printStackTrace();
            LogUtils.e("printHelper", "" + e);
            printComplete(true);
        }
    }

    protected void sendPrintData(int seq) {
        // Writes the static counter, so every printer sees it, and sendLabelBytes uses it to
        // detect the first label; the progress message is queued before the subclass sends, so the
        // dialog shows the label in progress.
        this.currentSeq = seq;
        Message msg = refreshUI.obtainMessage();
        Bundle bundle = new Bundle();
        bundle.putInt("current", currentSeq);
        bundle.putInt("total", totalPrintCount);
        LogUtils.i(currentSeq + "/" + totalPrintCount);
        msg.setData(bundle);
        refreshUI.sendMessage(msg);
        sendPrintData();
    }

    /**
     * 重置打印状态
     */
    public void resetPrintStatus() {
        // The flag is raised even when there is no printer instance; the SDK reset and the zeroing
        // of mCount happen only when there is one.
        stopPrintNextPage = true;
        if (printerInstance != null) {
            printerInstance.resetPrintStatus();
            mCount = 0;
            LogUtils.i("resetPrintStatus");
        }

    }

    /**
     * 停止打印任务
     */
    public void stopPrint() {
        LogUtils.i("stop print task");
        if (_dialog != null) _dialog.dismiss();
        stopPrintNextPage = true;
        //中断打印线程
        PrintThread thread = getPrintThread();
        if (thread != null) {
            thread.setStop(true);
            thread.interrupt();
        }
    }

    /**
     * 设置打印机浓度和速度
     *
     * @param confirm
     */
    protected void setDesityAndSpeed(boolean confirm) {
        //先设置浓度
        if (this.density > 0) {
            // A value of 0 or below leaves that printer setting unchanged; when both are set,
            // density is sent before speed.
            PrintUtils.setPrintDesityEsc(this.density, confirm, printerInstance);
        }
        //在设置速度
        if (this.speed > 0) {
            PrintUtils.setPrintSpeedEsc(this.speed, confirm, printerInstance);
        }
    }

    /**
     * 设置纸的类型
     *
     * @param paperType 纸的类型
     */
    protected void setPaperType(int paperType, boolean confirm) {
        PrintUtils.setPageTypeEsc(paperType, confirm, printerInstance);
    }

    /**
     * 设置打印机边距
     *
     * @param blankArea 边距
     */
    protected void setBlankAreaEsc(int blankArea) {
        // Splits the margin into low and high bytes for the last two command bytes: 300 gives low
        // 44 and high 1.
        byte low = (byte) (blankArea % 256);
        byte high = (byte) (blankArea / 256);
        byte[] blankAreas = new byte[]{29, 40, 75, 4, 0, 57, 48, low, high};//设置边距
        sendBytesData(blankAreas);
    }

    protected boolean canExcute() {
        return PrintUtils.canExcute();
    }

    /**
     * 获取所有打印机版本号
     */
    public void queryDeviceVersion() {
        queryVersion = PrintUtils.getQueryVersionEsc(printerInstance);
    }

    public String getQueryVersion() {
        return queryVersion;
    }

    /**
     * 查询打印机的缓存
     */
    protected void queryDeviceCache() {
        printerCacheSize = PrintUtils.getPrinterCacheSizeEsc(printerInstance);
    }

    /**
     * 连接成功后回调
     *
     * @param bluetoothDevice
     */
    @Override
    public void sppConnected(BluetoothDevice bluetoothDevice) {
        LogUtils.i("connected listener");
        // The version and cache queries run on a new thread, so the SDK's connect callback returns
        // without waiting for the printer's replies.
        new Thread(new Runnable() {
            @Override
            public void run() {
                queryAtConnected();
            }
        }).start();
    }

    /**
     * 连接之后发的指令
     */
    protected void queryAtConnected() {
        queryDeviceVersion();
        queryDeviceCache();
        LogUtils.i("query verison:" + queryVersion);
    }

    public void setShutdownTime(int time) {
        printerInstance.setShutdownTime(time);
    }

    public float queryBatteryVoltage() {
        batteryVoltage = printerInstance.getBatteryVoltage();
        return batteryVoltage;
    }

    public float getBatteryVoltage() {
        return batteryVoltage;
    }

    public float getBatteryLevel() {
        //划分：3.2v为0%，4.2v为100%
        if (batteryVoltage < 3.2f) return -1;
        batteryVoltage = Math.min(4.2f, batteryVoltage);
        return (batteryVoltage - 3.2f) * 100f;
    }

    /**
     * 断开连接后的回调
     *
     * @param address
     */
    @Override
    public void sppDisconnected(String address) {
        // Clearing these makes compareFirmwareVersion false until the next connection's query
        // fills queryVersion again.
        queryVersion = null;
        printerCacheSize = null;
    }

    /**
     * 指令合并
     *
     * @param first     指令1
     * @param second    指令2
     * @return
     */
    protected byte[] byteMerger(byte[] first, byte[] second) {
        // Null inputs count as empty arrays, so merging null with {1, 2} gives {1, 2}.
        first = first == null ? new byte[0] : first;
        second = second == null ? new byte[0] : second;
        byte[] merged = new byte[first.length + second.length];
        System.arraycopy(first, 0, merged, 0, first.length);
        System.arraycopy(second, 0, merged, first.length, second.length);
        return merged;
    }

    /**
     * 截取byte数组
     *
     * @param src   byte数组
     * @param begin 开始位置
     * @param count 截取的长度
     * @return
     */
    protected byte[] subByte(byte[] src, int begin, int count) {
        // System.arraycopy throws IndexOutOfBoundsException when begin + count runs past the end
        // of src.
        byte[] result = new byte[count];
        System.arraycopy(src, begin, result, 0, count);
        return result;
    }

    /**
     * 0 means no split: sendLabelBytes then sends the whole buffer as one packet, while
     * Printer112DC returns a real size.
     */
    protected int getPackageSize() {
        return 0;
    }

    /**
     * Interval handed to the SDK's split send with each job; 0 at this level.
     */
    protected int getTimeInterval() {
        return 0;
    }

    /**
     * 是否需要读取设备的版本号及打印缓存大小
     * @return
     */
    protected boolean needReadDeviceVersionAndCacheSize() {
        return false;
    }

    /**
     * 发送数据
     *
     * @param data
     * @param isQuery 是否有缝隙
     */
    protected void sendLabelBytes(byte[] data, boolean isQuery) {
        PrintStatus printStatus = new PrintStatus();
        // Before the first label only, waits in the status loop; a true result means stop, so
        // nothing is sent.
        if (currentSeq == 1) {
            printStatus.printType = 0;
            printStatus.currentPrintingNumber = currentSeq;
            boolean isStop = setPrintStatusAndCallback(printStatus, isQuery, callback);
            if (isStop) {
                return;
            }
        }
        int timeInterval = getTimeInterval();
        int packageSize = getPackageSize();
        if (packageSize == 0) {
            packageSize = data.length;
        }
        sendBytesData(data, timeInterval, packageSize);
        PrintStatus sentStatus = new PrintStatus();
        sentStatus.printType = 0;
        sentStatus.currentPrintingNumber = currentSeq;
        //根据数据大小计算延迟
        if (compareFirmwareVersion(queryVersion)) {
            try {
                Thread.sleep(data.length * 100L / packageSize);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        // Polls again after sending; the sent status is reported only when that poll returns
        // false.
        boolean isStop = setPrintStatusAndCallback(sentStatus, isQuery, callback);
        if (isStop) {
            return;
        }
        if (callback != null) {
            callback.onPrintPallback(sentStatus);
        }

    }

    /**
     * 发送指令
     *
     * @param data
     */
    protected void sendBytesData(byte[] data) {
        printerInstance.sendBytesData(data);
    }

    /**
     * 发送指令并等待响应
     *
     * @param data
     */
    protected byte[] sendBytesData(byte[] data, int respones_time) {
        // The second argument is the reply wait passed to the SDK; getPrintStatus uses 2000.
        return printerInstance.sendBytesData(data, respones_time);
    }

    /**
     * 分包发送指令
     *
     * @param data
     */
    protected void sendBytesData(byte[] data, int timeInterval, int package_size) {
        printerInstance.sendBytesData(data, timeInterval, package_size);
    }

    /**
     * 处理打印状态
     *
     * @param printStatus
     * @param query
     * @param callback
     * @return
     */
    protected boolean setPrintStatusAndCallback(PrintStatus printStatus, boolean query, PrintCallback callback) {
        LogUtils.d(TAG, "setPrintStatusAndCallback()");
        // True tells the caller to stop (stop flag, error, pause or cancel); false lets it go on
        // (bit 0x4 or 0x8, no listed bit set, or canExcute turning false). A rejected or missing
        // reply is retried after 100 ms.
        while (canExcute()) {
            if (stopPrintNextPage) {
                LogUtils.d(TAG, "");
                return true;
            }
            byte[] result = getPrintStatus(1, query);
            if (result != null) {
                // Bit 0x10 marks an error: e.g. reply 0x11 passes getPrintStatus (bit 0 set, bit 1
                // clear) and triggers the detail query with instruction 2; if that reply is
                // rejected, the loop polls again.
                if ((result[0] & 0x10) == 0x10) {
                    LogUtils.d(TAG, "查询状态结果：打印发生错误，开始查询错误状态");
                    result = getPrintStatus(2, query);
                    if (result != null) {
                        stopPrintNextPage = true;
                        setPrintErrorCallback(result, printStatus, query, callback);
                        return true;
                    } else {
                        LogUtils.d(TAG, "");
                    }
                } else {
                    // Bits are tested in the order 0x4, 0x8, 0x20, 0x40, so when 0x4 and 0x8 are
                    // both set, the call returns at the 0x4 test and isOutPrintComplete stays
                    // false.
                    if ((result[0] & 0x4) == 0x4) {
                        LogUtils.d(TAG, "");
                        if (compareFirmwareVersion(queryVersion)) {
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                        return false;
                    }
                    if ((result[0] & 0x8) == 0x8) {
                        LogUtils.d(TAG, "");
                        printStatus.isOutPrintComplete = true;
                        return false;
                    }

                    // Pause and cancel are reported through the callback and also end the wait
                    // with true.
                    if ((result[0] & 0x20) == 0x20) {
                        LogUtils.d(TAG, "");
                        printStatus.isSuspend = true;
                        if (callback != null) {
                            callback.onPrintPallback(printStatus);
                        }
                        return true;
                    }
                    if ((result[0] & 0x40) == 0x40) {
                        LogUtils.d(TAG, "");
                        printStatus.isCancelPrinting = true;
                        if (callback != null) {
                            callback.onPrintPallback(printStatus);
                        }
                        return true;
                    }

                    LogUtils.d(TAG, "");
                    return false;
                }
            } else {
                LogUtils.d(TAG, "");
            }
            try {
                Thread.sleep(100);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public byte[] getPrintStatus(int instructions, boolean isQuery) {
        // The last byte is the instruction code, 1 for the status byte and 2 for the error detail;
        // the reply wait is 2000.
        byte[] queryReport = new byte[]{16, 6, (byte) instructions};
        LogUtils.d(TAG, "instructions=" + instructions + "" + BytesUtils.bytes2HexString(queryReport) + " hasGap=" + isQuery);
        byte[] result = sendBytesData(queryReport, 2000);
        if (result == null || result.length <= 0) {
            return null;
        }


        LogUtils.d(TAG, "" + BytesUtils.bytes2BinaryString(result));

        boolean resultSuccess;
        // A reply is returned only with the expected length and bit 0 set, and bit 1 must be clear
        // for instruction 1 and for instruction 2 unless isQuery is set; e.g. instruction 2 with
        // reply 0x03 is kept when isQuery is true and dropped otherwise. Any other instruction
        // code gives null.
        if (instructions == 1 && result.length == 1) {
            resultSuccess = (result[0] & 0x1) == 0x1 && (result[0] & 0x2) == 0x0;
        } else if (instructions == 2 && (result.length == 1 || result.length == 2)) {
            if (isQuery) {
                resultSuccess = (result[0] & 0x1) == 0x1;
            } else {
                resultSuccess = (result[0] & 0x1) == 0x1 && (result[0] & 0x2) == 0x0;
            }
        } else {
            resultSuccess = false;
        }

        if (resultSuccess) {
            return result;
        }
        return null;
    }

    protected void setPrintErrorCallback(byte[] result, PrintStatus printStatus, boolean query, PrintCallback callback) {
        // At most one flag is set and reported: the lowest set bit of the first byte from 0x2 up
        // to 0x80 wins, with bit 0x1 skipped, so 0x0D (bits 0x1, 0x4 and 0x8) sets only isPaper.
        if ((result[0] & 0x2) == 0x2) {
            printStatus.isNoGapDetected = true;
            if (callback != null) {
                callback.onPrintPallback(printStatus);
            }
            LogUtils.i("未检测到缝隙");
        } else if ((result[0] & 0x4) == 0x4) {
            printStatus.isPaper = true;
            if (callback != null) {
                callback.onPrintPallback(printStatus);
            }
            LogUtils.d(TAG, "");
        } else if ((result[0] & 0x8) == 0x8) {
            printStatus.isUpperCoverOpen = true;
            if (callback != null) {
                callback.onPrintPallback(printStatus);
            }
            LogUtils.d(TAG, "");
        } else if ((result[0] & 0x10) == 0x10) {
            printStatus.isMovementType = true;
            if (callback != null) {
                callback.onPrintPallback(printStatus);
            }
            LogUtils.d(TAG, "");
        } else if ((result[0] & 0x20) == 0x20) {
            printStatus.isPrintHeadOverheating = true;
            if (callback != null) {
                callback.onPrintPallback(printStatus);
            }
            LogUtils.d(TAG, "");
        } else if ((result[0] & 0x40) == 0x40) {
            printStatus.isUnrecognizedCarbonTape = true;
            if (callback != null) {
                callback.onPrintPallback(printStatus);
            }
            LogUtils.d(TAG, "插入碳带不可识别");
        } else if ((result[0] & 0x80) == 0x80) {
            printStatus.isOutOfCarbonTape = true;
            if (callback != null) {
                callback.onPrintPallback(printStatus);
            }
            LogUtils.d(TAG, "");
        } else if (result.length == 2) {
            if ((result[1] & 0x01) == 0x01) {
                printStatus.isWriteFailure = true;
                if (callback != null) {
                    callback.onPrintPallback(printStatus);
                }
                LogUtils.d(TAG, "");
            } else if ((result[1] & 0x02) == 0x02) {
                printStatus.isCutterError = true;
                if (callback != null) {
                    callback.onPrintPallback(printStatus);
                }
                LogUtils.d(TAG, "");
            } else if ((result[1] & 0x04) == 0x04) {
                printStatus.isStallError = true;
                if (callback != null) {
                    callback.onPrintPallback(printStatus);
                }
                LogUtils.d(TAG, "");
            } else if ((result[1] & 0x08) == 0x08) {
                printStatus.isLowBattery = true;
                if (callback != null) {
                    callback.onPrintPallback(printStatus);
                }
                LogUtils.d(TAG, "");
            } else if ((result[1] & 0x10) == 0x10) {
                printStatus.isNotDetected = true;
                if (callback != null) {
                    callback.onPrintPallback(printStatus);
                }
                LogUtils.d(TAG, "未检测到标签");
            } else if ((result[1] & 0x20) == 0x20) {
                printStatus.isBatteryHighTemperature = true;
                if (callback != null) {
                    callback.onPrintPallback(printStatus);
                }
                LogUtils.d(TAG, "");
            } else if ((result[1] & 0x40) == 0x40) {
                printStatus.isBatteryLowVoltage = true;
                if (callback != null) {
                    callback.onPrintPallback(printStatus);
                }
                LogUtils.d(TAG, "");
            }
        } else {
            // A one-byte reply with no flag bit from 0x2 to 0x80 is reported as isUnknownError.
            printStatus.isUnknownError = true;
            if (callback != null) {
                callback.onPrintPallback(printStatus);
            }
            LogUtils.d(TAG, "");
        }
    }

    /**
     * 获取打印纸高度
     *
     * @return
     */
    public int getLabelHeight() {
        return printerInstance.getLabelHeightPT210Esc();
    }

    public boolean compareFirmwareVersion(String version) {
        // False for a null version, the state before the first connection query and after a
        // disconnect.
        return version != null && version.contains("");
    }

    /***
     * 转换纸张类型
     * @param paperType 纸张类型
     * @return
     */
    protected int convertPaperType(int paperType) {
        // Every paper type maps to 2 here.
        return 2;
    }
}
