package com.telrovex.fastPrint.sdk.cmd;

import java.util.List;

/**
 * A data pack the printer sends back. On the wire: 0xA5, a command byte, the payload length
 * (2 bytes, little-endian), the payload, and a checksum byte (the low byte of the sum of all bytes
 * before it). Data holds the frame without the checksum, so the payload starts at Data[4];
 * Length is Data's size.
 * <p>
 * PrinterStateChanged (0x01) carries error codes, one byte each (a single 0 means ready).
 * PrintProgressChanged (0x02) carries the task ID and the printed count, 2 bytes each.
 */
public class PutyCmdDataPack {
    /**
     * Same start byte as PutyPrintCmd.HEADER.
     */
    public static final byte HEADER = (byte) 0xA5;

    public enum CallbackCmdType {
        PrinterStateChanged((byte) 0x01),
        PrintProgressChanged((byte) 0x02);

        private final byte _value;

        CallbackCmdType(byte value) {
            _value = value;
        }

        /**
         * Gives null for an unknown byte, and the parser then skips that 0xA5 as noise.
         */
        public static CallbackCmdType GetCmd(byte value) {
            for (CallbackCmdType cmd : values()) {
                if (cmd._value == value)
                    return cmd;
            }
            return null;
        }
    }

    public CallbackCmdType CallbackCmd;
    public int Length;
    public List<Byte> Data;

    public PutyCmdDataPack(CallbackCmdType callbackCmd, List<Byte> data) {
        CallbackCmd = callbackCmd;
        Data = data;
        // Length includes the 4 header bytes, so the payload is Length - 4 bytes.
        Length = data.size();
    }
}
