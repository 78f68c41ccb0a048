package com.telrovex.sdk.callback;

import android.bluetooth.BluetoothDevice;

/**
 * Receives the devices a Bluetooth scan finds.
 */
public interface DeviceFoundImp {
    /**
     * rssi is the received signal strength the scan reported along with this device.
     */
    void sppDeviceFound(BluetoothDevice device, int rssi);
}
