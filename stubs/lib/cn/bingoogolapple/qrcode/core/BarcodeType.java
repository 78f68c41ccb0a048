package cn.bingoogolapple.qrcode.core;

/**
 * Stand-in for BGAQRCode's BarcodeType: which kinds of code the scanner looks for.
 */
public enum BarcodeType {
    /** QR Code, Data Matrix, Aztec and PDF417. */
    TWO_DIMENSION
}
