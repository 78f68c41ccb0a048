package com.feasycom.spp.controler;

import android.bluetooth.BluetoothDevice;

import com.feasycom.common.bean.ConnectType;
import com.feasycom.common.bean.FscDevice;

/**
 * Stand-in for Feasycom's FscSppCentralCallbacks: what the SPP layer reports.
 */
public interface FscSppCentralCallbacks {

    /** Called once per packet handed to the link; percentage is that of the packet sent. */
    void sendPacketProgress(String address, int percentage, byte[] bytes);

    void sppPeripheralFound(FscDevice device, int rssi);

    void sppPeripheralConnected(BluetoothDevice device, ConnectType connectType);

    void sppPeripheralDisconnected(String address);

    /** Data from the peripheral, called on a worker thread. */
    void packetReceived(String address, String text, String hex, byte[] bytes);
}
