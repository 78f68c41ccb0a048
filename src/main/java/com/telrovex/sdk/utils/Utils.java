package com.telrovex.sdk.utils;

public class Utils {

    /** Lower-case hex, two digits per byte; "" for null. */
    public static String bytesToHexString(byte[] bytes) {
        // The upper-case hex is lowered afterwards, so 0xAB becomes "ab".
        return BytesUtils.bytes2HexString(bytes).toLowerCase();
    }
}
