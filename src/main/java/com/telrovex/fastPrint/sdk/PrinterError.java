/*
 * Maps printer fault codes to enum constants, each holding one byte. GetError turns a byte
 * received from the device back into its constant by comparing it against every constant's byte.
 */
package com.telrovex.fastPrint.sdk;

public enum PrinterError {
    /**
     * 无错误
     */
    None((byte) 0),
    /**
     * 打印头过热
     */
    PrintHeadOverHeat((byte) 1),
    /**
     * 打印头未锁定
     */
    PrintHeadUnlocked((byte) 2),
    /**
     * 打印头不匹配
     */
    PrintHeadMismatch((byte) 3),
    /**
     * 纸尽
     */
    PaperRunOut((byte) 16),
    /**
     * 未检测到纸张
     */
    PaperUnDetected((byte) 17),
    /**
     * 不支持的纸张
     */
    PaperUnidentified((byte) 18),
    /**
     * 未检测到间隙
     */
    GapUnDetected((byte) 19),
    /**
     * 未检测到孔洞
     */
    HoleUnDetected((byte) 20),
    /**
     * 未检测到黑标
     */
    BlackMarkUnDetected((byte) 21),
    /**
     * 碳带加墨带尽
     */
    CarbonRibbonRunOut((byte) 32),
    /**
     * 不支持的碳带-墨带
     */
    CarbonRibbonUnidentified((byte) 33),
    /**
     * 转子锁定(卷纸)
     */
    RotorLocked((byte) 48),
    /**
     * 机盖打开
     */
    LidOpened((byte) 64),
    /**
     * 切刀故障
     */
    CutFailed((byte) 80),
    /**
     * 电池电量低
     */
    BatteryLowLevel((byte) 96),
    /**
     * 电池过热
     */
    BatteryOverHeat((byte) 97),
    /**
     * RFID写入失败
     */
    RFIDWriteFailed((byte) 112),
    /**
     * RFID读取失败
     */
    RFIDReadFailed((byte) 113),
    /**
     * 打印中断（缓存区数据清除）
     */
    PrintTaskAborted((byte) 0x80),
    /**
     * 未连接到设备
     */
    Disconnected((byte) 0xFE),
    /**
     * 未知错误
     */
    Unknown((byte) 0xFF);

    /**
     * 0x80, 0xFE and 0xFF are negative as Java bytes (-128, -2, -1), so a raw device byte must be
     * compared as a byte, not widened to an int, to match these constants.
     */
    private byte _value;

    public byte getValue() {
        return _value;
    }

    PrinterError(byte value) {
        this._value = value;
    }

    /**
     * Scans the constants in declaration order and returns the first whose byte equals value. A
     * byte with no constant, such as 5, returns null rather than Unknown, so callers must handle
     * null.
     */
    public static PrinterError GetError(byte value) {
        for (PrinterError error : PrinterError.values()) {
            if (error.getValue() == value)
                return error;
        }
        return null;
    }


}
