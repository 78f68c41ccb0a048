package com.telrovex.sdk.utils;

/**
 * Byte arrays as text for logs.
 */
public class BytesUtils {

    /** Upper-case hex, two digits per byte, no separators; "" for null. */
    public static String bytes2HexString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // The shift keeps the sign, so the 0xF mask is what keeps each digit in 0 to 15. For
            // example, byte -1 (0xFF) gives F and F.
            sb.append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)));
            sb.append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
        }
        return sb.toString();
    }

    /** Eight binary digits per byte, most significant bit first, bytes separated by a space. */
    public static String bytes2BinaryString(byte[] bytes) {
        if (bytes == null) return "";
        StringBuilder sb = new StringBuilder(bytes.length * 9);
        for (int i = 0; i < bytes.length; i++) {
            if (i > 0) sb.append(' ');
            for (int bit = 7; bit >= 0; bit--) {
                // Only the lowest bit is kept, so sign extension from the shift does no harm. For
                // example, 5 gives 00000101.
                sb.append((bytes[i] >> bit) & 1);
            }
        }
        return sb.toString();
    }
}
