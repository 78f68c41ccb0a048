/*
 * Holds one snapshot of printer state as public mutable fields that callers read and write
 * directly, with no logic beyond toString. Each flag starts false, the counters start at zero and
 * the strings start empty rather than null, so a newly created instance reports no error and no
 * data until something fills it in. PrintCallback hands such an instance to onPrintPallback, so
 * one object carries the counters, the connection and charge flags, and the error flags together.
 */
package com.telrovex.sdk.bean;

public class PrintStatus {

    public boolean isContinue = false; // 是否继续打印
    /**
     * Starts at -1 rather than 0, so a value that was never set can be told apart from a 0 written
     * into it.
     */
    public int printType = -1; // 打印机状态类型
    public boolean isPaperWalkingType = false; // 走纸
    public boolean isSuspend = false; // 暂停
    public boolean isPaper = false; // 卡纸
    public boolean isMovementType = false; // 移动
    public boolean isPrintHeadType = false; // 开盖
    public boolean isChargeType = false; // 充电
    public boolean isBluetoothConnectivityType = false; // 蓝牙连接
    public boolean isUSBConnectionType = false; // USB 连接
    /**
     * Starts at 1.0 rather than 0, and readers see 1.0 until a reading is written here.
     */
    public double electricQuantity = 1.0; // 电量
    public int cacheSize = 0; // 缓存数量
    public int currentPrintingNumber = 0; // 当前打印编号
    public boolean isRFIDOverflow = false; // 是否 RFID 溢出
    /**
     * Empty rather than null, so toString shows '' for an instance that never received RFID data.
     */
    public String rfidContent = ""; // RFID 内容
    public boolean isToTheAntennaFailure = false; // 是否到天线处失败
    public boolean isWriteFailure = false; // 是否写入失败
    public boolean isGetLabelData = false; // 是否获取标签数据
    public boolean isNoGapDetected = false; // 是否未检测到间隙
    public boolean isUpperCoverOpen = false; // 是否上盖开启
    public boolean isPrintHeadOverheating = false; // 是否打印头过热
    public boolean isUnrecognizedCarbonTape = false; // 是否碳带不识别
    public boolean isOutOfCarbonTape = false; // 是否碳带用完
    public boolean incorrectContentFormat = false; // 内容格式不正确
    public boolean isCancelPrinting = false; // 是否取消打印
    public boolean isCutterError = false; // 切刀是否错误
    /**
     * Kept apart from isPaper even though both carry the same note; nothing in this class keeps
     * the two in step.
     */
    public boolean isStallError = false; // 卡纸
    public boolean isLowBattery = false; // 电量低
    public boolean isTimeout = false; // 是否超时
    public boolean isNotDetected = false; // 耗材未检测到
    public boolean isUnknownError = false; // 其他错误
    public boolean isBatteryHighTemperature = false; // 电池过高温
    public boolean isBatteryLowVoltage = false; // 电池过低压

    /**
     * The flags from here down to isOutPrintComplete are separate booleans, and nothing here keeps
     * them consistent with similar flags above, such as isOutOfCarbonTape.
     */
    public boolean isConsumablesError = false; // 耗材错误
    public boolean isNoFindSticker = false; // 未检测到标签纸
    public boolean isNoFindConsumables = false; // 未检测到耗材
    public boolean isNoFindRibbon = false; // 未检测到碳带
    public boolean isNoDiscernmentSticker = false; // 未识别标签纸
    public boolean isNoDiscernmentRibbon = false; // 未识别碳带
    public boolean isStickerUseUp = false; // 标签纸用完
    public boolean isConsumablesUseUp = false; // 耗材用完
    public boolean isRibbonUsePuOrConsumablesError = false; // 碳带用完或耗材错误
    public boolean isStickerError = false; // 标签纸错误
    public boolean isRibbonError = false; // 碳带错误
    public boolean isOutPrintComplete = false; // 是否出纸打印完成

    /**
     * These three fields start at 0 and empty strings, so an instance with no label data reads as
     * height 0 with blank type and UID.
     */
    public int labelHeight = 0;
    public String labelType = "";
    public String labelUID = "";

    @Override
    public String toString() {
        // Prints only printType through isCancelPrinting, plus labelType and labelUID. isContinue,
        // labelHeight and every flag from isCutterError to isOutPrintComplete are left out, so
        // read those fields directly when debugging.
        return "PrintStatus{" +
                "printType=" + printType +
                ", isPaperWalkingType=" + isPaperWalkingType +
                ", isSuspend=" + isSuspend +
                ", isPaper=" + isPaper +
                ", isMovementType=" + isMovementType +
                ", isPrintHeadType=" + isPrintHeadType +
                ", isChargeType=" + isChargeType +
                ", isBluetoothConnectivityType=" + isBluetoothConnectivityType +
                ", isUSBConnectionType=" + isUSBConnectionType +
                ", electricQuantity=" + electricQuantity +
                ", cacheSize=" + cacheSize +
                ", currentPrintingNumber=" + currentPrintingNumber +
                ", isRFIDOverflow=" + isRFIDOverflow +
                ", rfidContent='" + rfidContent + '\'' +
                ", isToTheAntennaFailure=" + isToTheAntennaFailure +
                ", isWriteFailure=" + isWriteFailure +
                ", isGetLabelData=" + isGetLabelData +
                ", isNoGapDetected=" + isNoGapDetected +
                ", isUpperCoverOpen=" + isUpperCoverOpen +
                ", isPrintHeadOverheating=" + isPrintHeadOverheating +
                ", isUnrecognizedCarbonTape=" + isUnrecognizedCarbonTape +
                ", isOutOfCarbonTape=" + isOutOfCarbonTape +
                ", incorrectContentFormat=" + incorrectContentFormat +
                ", isCancelPrinting=" + isCancelPrinting +
                ", labelType='" + labelType + '\'' +
                ", labelUID='" + labelUID + '\'' +
                '}';
    }
}
