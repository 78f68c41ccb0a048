package com.telrovex.sdk.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Bluetooth SPP callbacks
 */
public interface PutySppCallbacksImp {
    /**
     * When BT is connected
     */
    void sppConnected(BluetoothDevice device);

    /**
     * When BT is disconnected
     */
    void sppDisconnected(String createConnectDeviceMac);

    /**
     * Progress reports are optional. The empty default lets a listener implement only the connect
     * and disconnect callbacks.
     */
    default void sendPacketProgress(String address, int progress, byte[] data) {
    }
}
