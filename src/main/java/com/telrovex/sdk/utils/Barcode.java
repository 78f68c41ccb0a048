package com.telrovex.sdk.utils;

/**
 * One ESC/POS barcode: the symbology (GS k m), bar height in dots (GS h), module width
 * (GS w), where the human-readable text goes (GS H: 0 none, 1 above, 2 below, 3 both) and the
 * data.
 */
public class Barcode {
    public final byte codeSystem;
    public final int height;
    public final int width;
    public final int labelPosition;
    public final String content;

    /**
     * Values are kept as given. Nothing here checks them against the ranges the printer's GS
     * commands accept.
     */
    public Barcode(byte codeSystem, int height, int width, int labelPosition, String content) {
        this.codeSystem = codeSystem;
        this.height = height;
        this.width = width;
        this.labelPosition = labelPosition;
        this.content = content;
    }
}
