package com.feasycom.spp.controler;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Log;

import com.feasycom.common.bean.ConnectType;
import com.feasycom.common.bean.FscDevice;

import java.util.Set;

/**
 * Stand-in for Feasycom's FscSppCentralApiImp: an SPP central on Android's BluetoothAdapter.
 * A scan reports the adapter's bonded devices (posted to the main thread, as discovery results
 * arrive); connect links to a bonded device, behind which sits the {@link SimulatedPrinter}:
 * everything sent goes to it and its answers come back through packetReceived on its worker
 * thread. One link at a time.
 */
public class FscSppCentralApiImp implements FscSppCentralApi {

    private static final String TAG = "FscSppCentralApi";
    private static FscSppCentralApiImp instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private volatile FscSppCentralCallbacks callbacks;
    private volatile String connectedAddress;
    private volatile boolean scanning;
    private boolean showLog;

    private FscSppCentralApiImp() {
    }

    public static synchronized FscSppCentralApiImp getInstance(Context context) {
        if (instance == null) instance = new FscSppCentralApiImp();
        return instance;
    }

    /** The adapter is looked up on every call, so a test's reset adapter is the one used. */
    private static BluetoothAdapter adapter() {
        return BluetoothAdapter.getDefaultAdapter();
    }

    @Override
    public boolean initialize() {
        return adapter() != null;
    }

    @Override
    public void isShowLog(boolean show) {
        showLog = show;
    }

    @Override
    public void setCallbacks(FscSppCentralCallbacks callbacks) {
        this.callbacks = callbacks;
    }

    @Override
    public boolean isEnabled() {
        BluetoothAdapter adapter = adapter();
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Reports each bonded device once, on the main thread. Bonded devices carry no signal
     * strength, so rssi is 0.
     */
    @Override
    public void startScan() {
        if (!isEnabled()) return;
        scanning = true;
        Set<BluetoothDevice> bonded = adapter().getBondedDevices();
        if (bonded == null) return;
        for (final BluetoothDevice device : bonded) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    FscSppCentralCallbacks cb = callbacks;
                    if (scanning && cb != null) cb.sppPeripheralFound(new FscDevice(device), 0);
                }
            });
        }
    }

    @Override
    public void stopScan() {
        scanning = false;
    }

    /**
     * Links to the bonded device with this address and reports it connected, on the calling
     * thread; an unknown address (or Bluetooth off) is reported as disconnected.
     */
    @Override
    public void connect(String address) {
        BluetoothDevice device = null;
        if (isEnabled() && address != null) {
            for (BluetoothDevice d : adapter().getBondedDevices()) {
                if (address.equals(d.getAddress())) device = d;
            }
        }
        FscSppCentralCallbacks cb = callbacks;
        if (device == null) {
            log("connect failed: " + address);
            if (cb != null) cb.sppPeripheralDisconnected(address);
            return;
        }
        connectedAddress = address;
        SimulatedPrinter.getInstance().link(new SimulatedPrinter.Link() {
            @Override
            public void deliver(byte[] data) {
                FscSppCentralCallbacks c = callbacks;
                if (c != null && address.equals(connectedAddress)) {
                    c.packetReceived(address, new String(data), hex(data), data);
                }
            }
        });
        log("connected: " + address);
        if (cb != null) cb.sppPeripheralConnected(device, ConnectType.SPP);
    }

    @Override
    public void disconnect() {
        String address = connectedAddress;
        if (address != null) disconnect(address);
    }

    /** Closes the link if it is to this address and reports the disconnect. */
    @Override
    public void disconnect(String address) {
        if (address == null || !address.equals(connectedAddress)) return;
        connectedAddress = null;
        SimulatedPrinter.getInstance().link(null);
        log("disconnected: " + address);
        FscSppCentralCallbacks cb = callbacks;
        if (cb != null) cb.sppPeripheralDisconnected(address);
    }

    @Override
    public boolean isConnected(String address) {
        return isEnabled() && address != null && TextUtils.equals(address, connectedAddress);
    }

    /** Hands the bytes to the printer and reports the packet as sent in full. */
    @Override
    public void send(byte[] bytes) {
        String address = connectedAddress;
        if (address == null || !isEnabled()) return;
        if (showLog) log("send " + bytes.length + " bytes");
        SimulatedPrinter.getInstance().receive(bytes);
        FscSppCentralCallbacks cb = callbacks;
        if (cb != null) cb.sendPacketProgress(address, 100, bytes);
    }

    private void log(String msg) {
        if (showLog) Log.i(TAG, msg);
    }

    private static String hex(byte[] data) {
        StringBuilder sb = new StringBuilder(data.length * 2);
        for (byte b : data) sb.append(String.format("%02X", b & 0xFF));
        return sb.toString();
    }
}
