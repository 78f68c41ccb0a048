package com.feasycom.common.bean;

import android.bluetooth.BluetoothDevice;

/**
 * Stand-in for Feasycom's FscDevice: a device found by a scan.
 */
public class FscDevice {
    private final BluetoothDevice device;

    public FscDevice(BluetoothDevice device) {
        this.device = device;
    }

    public BluetoothDevice getDevice() {
        return device;
    }
}
