package com.telrovex.sdk.callback;

import android.graphics.Bitmap;

import com.telrovex.sdk.CustomBluetoothDevice;
import com.telrovex.sdk.utils.PAlign;

/**
 * Printer control API covering connection, firmware upgrade, and the ESC, CPCL and TSPL command
 * sets. By their suffixes, the Esc, Cpcl and Tspl methods are meant to be called for the command
 * set the connected model uses.
 */
public interface PrinterInstanceApi {

    /**
     * Width in printer dots. The default of 384 matches the 58mm paper width given below.
     */
    void setCenterAlignmentCpcl(int pageWidth);// 设置居中位置，默认为384
    void setLabelWidthCpcl(int width);// 设置纸张宽度，默认384对应打印纸张58mm，512对应打印纸张80mm

    void setBluetoothDevice(CustomBluetoothDevice bluetoothDevice);
    void setDeviceFoundImp(DeviceFoundImp deviceFoundImp);
    void addPutySppCallbacksImp(PutySppCallbacksImp sppCallbacks);

    void removePutySppCallbacksImp(PutySppCallbacksImp sppCallbacks);

    boolean isConnected();
    boolean isSupportUpgrade();
    boolean isSendData();
    boolean isBtEnabled();
    boolean goToTheAntenna();

    /** 低功耗 连接并订阅相对应的特征值
     *
     * @param mac 地址
     */
    void connect(String mac);

    /** 有线打印时进入更新模式
     * @return 执行结果 less 0 则是失败
     * */
    int enterUpdateMode();
    /** 发送文件 需要在子线程中执行
     * @param filePath 文件路径
     * @param callback 发送结果回调，不需要回调直接传null
     * @return 执行结果 less 0 则是失败
     * */
    int sendData(String filePath, OnFirmwareUpgrade callback);

    /** 发送数据 */
    int sendBytesData(byte[] bytesData);

    /**
     * The 6068 reply buffer is kept apart from the general one, so each has its own get and clear
     * pair.
     */
    void clearReturnData6068();

    /**
     * Reads the bytes received so far. Call clearReturnData before sending a query so that an old
     * reply is not read.
     */
    byte[] getReturnData();

    byte[] getReturnData6068();

    void clearReturnData();

    /**
     * When reconnection is true, the link is set up again for the same address.
     */
    void connect(String mac, boolean reconnection);

    void stopScan();

    void closeConnection();

    /**
     * Frees the connection and scanning resources. The instance should not be used after this
     * call.
     */
    void release();

    void startScan();

    /** 发送数据
     * @param data 发送的数据
     * @param timeInterval 每包发送后等待的毫秒数
     * @param packetSize   包的大小
     * @return 执行结果 less 0 则是失败
     * */
    public int sendBytesData(byte[] data, int timeInterval, int packetSize);

    /**
     * isTimeSend marks data sent on a timed schedule. The callback gets a PrintStatus whose
     * isContinue field tells whether printing should go on.
     */
    void sendPrintWhetherContinueData(String data, boolean isTimeSend, PrintCallback printCallback); // 发送打印数据, 是否是有时间发送的

    /**
     * Only sets a stop flag, so data already sent may still print.
     */
    void stopSendPrintData(); // 设置停止发送打印数据的标识

    void setPrintSpeedEsc(int index); // 设置速度

    void setPrintQulityEsc(int index); // 设置清晰度

    void setPrintDesityEsc(int index); // 设置浓度

    void setTheLowerFigureEsc(int figure, Bitmap bitmap); // 设置套打位置图片

    void initializePrinterEsc(); //初始化打印

    void enterEsc();

    void printCenteredTextEsc(String printContent); // 居中对齐打印文本

    void printLeftTextEsc(String printContent); // 左对齐打印文本

    void printRightTextEsc(String printContent); // 右对齐打印文本

    /**
     * Valid sizes are 0 to 9.
     */
    void setTextSizeEsc(int index); // 设置打印文字大小为0~9

    void lineFeedEsc(int n); // 打印n行空白

    void feedToCutterEsc(); // 走纸至切刀

    void goToTheNextPageEsc(); // 跳至下一页

    void drawLineEsc(int x, int height, int thickness); // 画线

    /**
     * density and speed are passed with each job, not taken from the separate Esc setters.
     */
    void printLabelEsc(Bitmap bitmap, int height, int labelType, int density, int speed, int pageType, PrintCallback printCallback); // 打印标签

    void printLabelEsc(String sn, Bitmap bitmap, int height, int labelType, int density, int speed, int pageType, PrintCallback printCallback); // 打印标签

    void printLabelEsc2026New(Bitmap bitmap, int height, int step, int density, int speed, int pageType, PrintCallback printCallback); // 打印标签

    void printLabelPT2026Esc(Bitmap bitmap, int height, int step, int density, int speed, int pageType, PrintCallback printCallback); // 打印标签 (示例2026)

    void printLabelPT2026EscNew(Bitmap bitmap, int height, int step, int density, int speed, int pageType, int reprint, PrintCallback printCallback); // 新增产品型号示例参数

    void printLabelNewEsc(String sn, Bitmap bitmap, int height, int labelType, int density, int speed, int pageType, int reprint, PrintCallback printCallback); // 打印标签 (新增产品型号)

    void printLabelNewEsc(Bitmap bitmap, int height, int labelType, int density, int speed, int pageType, int reprint, PrintCallback printCallback); // 打印bitmap

    void printLabelPT80(Bitmap bitmap, int xPos, int yPos, int width, int textHeight, int lastHeight); // 打印bitmap

    void printLabelPT801Tspl(Bitmap bitmap, int xPos, int yPos, int width, int height, int labelType, PrintCallback printCallback);
    /**
     * codeBitmap is a second image, printed below bitmap. clipping selects whether the label is cut
     * to heightMM (in mm) rather than to labelTotalHeight (in dots).
     */
    void printLabel60DCEsc(Bitmap bitmap, Bitmap codeBitmap, int detectGap, int labelTotalHeight, int speed, String printTimes, int widthMm, int density, int heightMM, boolean clipping, PrintCallback printCallback); // 打印带碳带
    void printLabel68DCEsc(Bitmap bitmap, Bitmap codeBitmap, int offsetValue, int blackMarkValue, int blackMarkShift, String labelCount, int density, int speed, int pageType, boolean isTransfersNeeded, PrintCallback printCallback); // 打印带碳带
    /**
     * isCut feeds the printed label to the cutter, and isMark selects black-mark paper (page type 2)
     * instead of labelType. isBuffer is not used.
     */
    void printLabelT3280Esc(Bitmap bitmap, boolean isBuffer, boolean isCut, boolean isMark, int labelType, int darkness, int speed); // 打印t32
    void printLabelT32Esc(Bitmap bitmap, boolean isBuffer, boolean isCut, boolean isMark, int labelType, int darkness, int speed); // 打印t32
    void printLabelT320ProEsc(Bitmap bitmap, int darkness, int speed, int distanceLeftRight); // 打印 T320pro标签
    void printLabelT6000ACEsc(Bitmap bitmap, int width, int darkness, int speed); // 打印 T6000 AC标签
    void printLabelQ1Esc(Bitmap bitmap, int labelIndex, int labelSum, int density, int speed, int labelType, int paperWidth, int labelWidth, PrintCallback printCallback); // 打印Q1标签

    /**
     * The index selects the query: 0 battery level, 1 serial number, 2 model, 3 firmware version,
     * 4 consumable information. Any other index has no defined meaning here.
     */
    byte[] queryPrinterInformationEsc(int index); //查询打印机信息 0/1/2/3: ( 0查询电池电量, 1查询打印机sn , 2查询打印机型号, 3查询打印机固件版本号) 4 查询耗材信息

    void setShutdownTime(int time); // 设置关机时间

    int getShutdownTime(); // 获取关机时间

    void calibrateCpcl(); // 校准纸张

    void startCpcl(int width, int height, int quantity); // 开启CPCL指令标签

    void lineSegmentCpcl(int width, int xStartPos, int yStartPos, int xEndPos, int yEndPos); // 打印线条

    void rectangularBoxCpcl(int width, int xStartPos, int yStartPos, int xEndPos, int yEndPos); // 打印矩形

    void setUnderlineModeEsc(int index); // 设置下画线模式

    void printCodeEsc(byte codeSystem, int height, int width, int labelPosition, String content); // 打印标签条形码

    /**
     * bytesPerRow is usually the row width in pixels divided by 8, since each byte carries 8 dots.
     * For example, a 384-pixel row needs 48 bytes.
     */
    void printImageEsc(Bitmap bitmap, PAlign align, int bytesPerRow, boolean handleTransparent); // 打印图片 根据bitmap去打印  align 居中对齐：0x61, 居左对齐：0x30 居右对齐：0x31 handleTransparent 透明像素按白色打印, bytesPerRow 每行的字节数，可为 当前行的像素值/8

    void boldFontEndCpcl(); // 设置粗体为0

    void boldFontStartCpcl(int index); // 设置粗体

    void pringTextCpcl(int type, int size, int alignment, int x, int y, String text); // 在打印的标签中打印文字

    void pringQrCpcl(int alignment, int x, int y, int qrWidth, String errorLevel, final String data); // 在打印的标签中打印二维码

    /**
     * Draws on the current CPCL label, so startCpcl must come first and printCpcl afterwards.
     */
    void pringBmpCpcl(int x, int y, final Bitmap bitmap); // 在打印的标签中打印图片

    void pringCodeCpcl(final boolean isVertical, final String codeType, int width, int height, int alignment, int x, int y, final String data); // 在打印的标签中打印条形码

    void printCpcl(); // 打印CPCL标签

    void printLabelOP380Cpcl(Bitmap bitmap, int left, int top); // 打印OP380标签

    byte[] getRibbonMessageEsc(); // 查询碳带信息

    void printLabelPT210Esc(final Bitmap bitmap, int labelIndex, int labelSum, int density, int speed, int labelType, int paperWidth, int labelWidth, PrintCallback printCallback); // 打印203实验室标签

    void printLabelPT210EscXin(final Bitmap bitmap, int labelIndex, int labelSum, int density, int speed, int labelType, int paperWidth, int labelWidth, PrintCallback printCallback); // 打印203一体机标签

    byte[] getPrinterCacheSizeEsc(); // 查询可打印纸张数

    /**
     * All-in-one devices cannot answer this quick status query.
     */
    byte[] getPrinterStatusEsc(); // 查询打印机状态,一体机设备不支持快速获取打印机状态

    void closePrinterEsc(); // 关闭打印机

    void printColorImg2GrayEsc(Bitmap bitmap, PAlign align, int bytesPerRow, boolean handleTransparent); // 打印图片 根据bitmap 彩色转灰度去打印  align 居中对齐：0x61, 居左对齐：0x30 居右对齐：0x31 handleTransparent 透明像素按白色打印, bytesPerRow 每行的字节数，可为 当前行的像素值/8

    /**
     * Clears the kept status so that flags from an earlier job do not carry over.
     */
    void resetPrintStatus(); // 重置打印机状态

    byte[] getPrinterTransmissionStatusEsc(int index); // 查询打印机传输状态

    byte[] getPrinterErrorStatusEsc(); // 获取打印机错误信息

    byte[] getEpcSpaceSize(int index); // 查询当前标签剩余空间值

    void calibrateQ1Esc(PrintCallback printCallback); // Q1智能校准纸张

    int getLabelHeightPT210Esc(); // 获取当前标签高度

    String getQueryVersionEsc(); // 查询打印机固件版本号

    void printTextEsc(String printContent); // 打印文本

    void printTheLowerFigureEsc(int index); // 打印套打图片

    float getBatteryVoltage();

    int setReadWriteFrequency(int startChannelOrSpecify, int endChannelOrNoSpecify);

    void setOnLabelHeightChangePT210(PrintCallback labelHeightChange); // 标签重新测量

    void setPageTypeEsc(int cutProgramType);//切纸方式设置


}
