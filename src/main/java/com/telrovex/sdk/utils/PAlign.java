package com.telrovex.sdk.utils;

/**
 * Horizontal alignment; value is the n of ESC a n.
 */
public enum PAlign {
    START(0), CENTER(1), END(2);

    /**
     * Build ESC a from this value, not from ordinal(). The two agree only while the order stays as
     * it is.
     */
    public final int value;

    PAlign(int value) {
        this.value = value;
    }
}
