/*
 * Callback contract that receives raw bytes as one byte array.
 */
package com.telrovex.sdk.callback;

public interface DataRecieved {
    void onDataRecieved(byte[] data);
}
