/*
 * Stand-in for Kalle's simple.Callback: the types the converter should produce and the steps of
 * one request. onStart, onResponse, onException and onEnd are called on the main thread.
 */
package com.yanzhenjie.kalle.simple;

import java.lang.reflect.Type;

public abstract class Callback<S, F> {

    /**
     * The type the converter parses a successful result into.
     */
    public abstract Type getSucceed();

    /**
     * The type of the failure value the converter produces.
     */
    public abstract Type getFailed();

    public abstract void onStart();

    public abstract void onResponse(SimpleResponse<S, F> response);

    public abstract void onException(Exception e);

    public abstract void onCancel();

    public abstract void onEnd();
}
