package com.telrovex.fastPrint.sdk.cmd;

/**
 * Setting commands sent to the printer. Each is a frame: 0xA5, a command byte, the payload length
 * (4 bytes, little-endian) and the payload. The density and speed commands end with their value
 * byte, which PrinterBase overwrites before sending.
 */
public class PutyPrintCmd {
    public static final byte HEADER = (byte) 0xA5;

    /**
     * Print and change-print frames are built by PutyCmdDataBuilder.
     */
    public static final byte CMD_PRINT = 0x01;
    public static final byte CMD_CHANGE_PRINT = 0x02;
    public static final byte CMD_CLEAR_BUFFER = 0x10;
    public static final byte CMD_PRINT_DENSITY = 0x11;
    public static final byte CMD_PRINT_SPEED = 0x12;
    public static final byte CMD_PAPER_SEPARATE_TYPE = 0x13;

    /**
     * 清除打印缓冲
     */
    public static final byte[] ClearBuffer = {HEADER, CMD_CLEAR_BUFFER, 0, 0, 0, 0};
    /**
     * 设置打印浓度, the last byte is the density
     */
    public static final byte[] SetPrintDensity = {HEADER, CMD_PRINT_DENSITY, 1, 0, 0, 0, 0};
    /**
     * 设置打印速度, the last byte is the speed
     */
    public static final byte[] SetPrintSpeed = {HEADER, CMD_PRINT_SPEED, 1, 0, 0, 0, 0};
    /**
     * 页面分隔类型: 连续纸 0, 间隙 1, 定位孔 2, 黑标 3
     */
    public static final byte[] SetPaperSeparateType_Continuous = {HEADER, CMD_PAPER_SEPARATE_TYPE, 1, 0, 0, 0, 0};
    /**
     * These bytes do not follow PaperSeparateType's order, where Hole comes before Gap, so map by
     * name, not by ordinal.
     */
    public static final byte[] SetPaperSeparateType_Gap = {HEADER, CMD_PAPER_SEPARATE_TYPE, 1, 0, 0, 0, 1};
    public static final byte[] SetPaperSeparateType_Hole = {HEADER, CMD_PAPER_SEPARATE_TYPE, 1, 0, 0, 0, 2};
    public static final byte[] SetPaperSeparateType_Black = {HEADER, CMD_PAPER_SEPARATE_TYPE, 1, 0, 0, 0, 3};
}
