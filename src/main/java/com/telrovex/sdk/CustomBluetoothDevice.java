/*
 * Adapts PrinterInstance to IBluetoothDevice. Sends go through PrinterInstance.sendBytesData, and
 * StartListen registers this object with PrinterInstance so it receives data and disconnect
 * events, which reach the callback handler only while listening.
 */
package com.telrovex.sdk;

import android.util.Log;

import com.telrovex.fastPrint.sdk.interfaces.IBluetoothDevice;
import com.telrovex.fastPrint.sdk.interfaces.IBluetoothEventCallbackHandler;

public class CustomBluetoothDevice implements IBluetoothDevice {
    private boolean _isListening = false;
    private IBluetoothEventCallbackHandler _callbackHandler;

    @Override
    public boolean SendBytes(byte[] send_data) {
        // Success means sendBytesData reported exactly the array's length. A null array throws
        // NullPointerException here.
        return PrinterInstance.getInstance().sendBytesData(send_data, 60, 1024) == send_data.length;
    }

    public boolean SendByte(byte aByte) {
        return SendBytes(new byte[]{aByte});
    }

    @Override
    public void SetCallbackHandler(IBluetoothEventCallbackHandler callbackHandler) {
        _callbackHandler = callbackHandler;
    }

    public void OnDataCallback(byte[] data) {
        Log.i("fastPrint", "dataReceived:" + data.length);
        // Both a handler and an active listen are required, so events before StartListen or after
        // StopListen are dropped.
        if (_callbackHandler != null && _isListening)
            _callbackHandler.OnDataCallback(data);
    }

    public void OnDisconnected() {
        if (_callbackHandler != null && _isListening)
            _callbackHandler.OnDisconnected();
    }

    @Override
    public void StartListen() {
        _isListening = true;
        PrinterInstance.getInstance().setBluetoothDevice(this);
    }

    @Override
    public void StopListen() {
        _isListening = false;
        PrinterInstance.getInstance().setBluetoothDevice(null);
    }
}
