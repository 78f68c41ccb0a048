package com.telrovex.fastPrint.sdk.utils;

public class ByteUtil {
    /**
     * The byte read as unsigned, 0..255.
     */
    public static int getPositiveValue(byte b) {
        // Masking drops the sign extension, so (byte) 0x80 gives 128, not -128.
        return b & 0xFF;
    }
}
