package com.caltavan.app.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Decimal arithmetic for the label's millimetre and pixel sizes, so values such as 3.2 * 8 come
 * out as 25.6 rather than a binary-rounded neighbour. Floats are taken by their decimal text.
 */
public class BigDecimalUtils {
    /** Digits kept after the point in a division. */
    private static final int DIV_SCALE = 10;

    private static BigDecimal of(float v) {
        // Float.toString gives the shortest decimal text: 0.1f becomes "0.1", not the float's
        // exact binary value. NaN or infinity throw NumberFormatException.
        return new BigDecimal(Float.toString(v));
    }

    private static BigDecimal of(double v) {
        return new BigDecimal(Double.toString(v));
    }

    public static float add(float a, float b) {
        // The exact decimal result is rounded back to the nearest float on return.
        return of(a).add(of(b)).floatValue();
    }

    public static float sub(float a, float b) {
        return of(a).subtract(of(b)).floatValue();
    }

    public static float mul(float a, float b) {
        // For example, 3.2f × 8 is computed as 25.6 exactly, then returned as the float nearest
        // 25.6.
        return of(a).multiply(of(b)).floatValue();
    }

    public static double mul(double a, double b) {
        return of(a).multiply(of(b)).doubleValue();
    }

    public static float mul(float a, float b, float c) {
        return of(a).multiply(of(b)).multiply(of(c)).floatValue();
    }

    public static float div(float a, float b) {
        // A zero divisor throws ArithmeticException. For example, 1 / 3 gives 0.3333333333 at 10
        // places before the conversion to float.
        return of(a).divide(of(b), DIV_SCALE, RoundingMode.HALF_UP).floatValue();
    }
}
