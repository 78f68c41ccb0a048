/*
 * Wraps the Feasycom SPP central API as a singleton that keeps one target device address. connect
 * starts a background connection attempt, and the nested callback class then filters events by
 * that address, updates the connection state and posts listener notifications to a Handler under
 * LOCK_LISTENERS. After a disconnect, reconnectAuto keeps retrying at most once a second for up to
 * five minutes unless reconnection was turned off. Received packets go to the single DataRecieved
 * receiver. init must run before getInstance, which returns null until then.
 */
package com.telrovex.sdk;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;

import com.feasycom.common.bean.ConnectType;
import com.feasycom.common.bean.FscDevice;
import com.feasycom.spp.controler.FscSppCentralApi;
import com.feasycom.spp.controler.FscSppCentralApiImp;
import com.feasycom.spp.controler.FscSppCentralCallbacks;
import com.telrovex.sdk.callback.DataRecieved;
import com.telrovex.sdk.callback.DeviceFoundImp;
import com.telrovex.sdk.callback.PutySppCallbacksImp;
import com.telrovex.sdk.utils.LogUtils;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class BluetoothUtil {

    private static final String TAG = "BluetoothUtil";
    /**
     * The gap between reconnect attempts is at least 1000 ms. The retry window is 300000 ms (5
     * minutes), measured from reconnectStartTime.
     */
    private static final long RECONNECT_DELAY = 1000, MAX_RECONNECT_TIME = 5 * 60 * 1000;
    private static final Object LOCK_RECONNECT = new Object();
    private String deviceAddress;
    private DeviceFoundImp deviceFoundImp;
    private static BluetoothUtil mInstance;
    /**
     * The API object is static and initialised only once, so calling init again reuses it and only
     * swaps in new callbacks.
     */
    private static FscSppCentralApi fscSppApi;
    private final Object LOCK_LISTENERS = new Object();
    private Handler handler;
    private Set<PutySppCallbacksImp> putySppCallbacks;
    /**
     * Cleared by closeConnection or by connect(mac, false), and set back to true on every
     * successful connection to the target.
     */
    private boolean reconnectFlag = true;
    /**
     * Zero means no reconnect window is open. Both values are reset when the target connects.
     */
    private long lastReconnectTime = 0, reconnectStartTime = 0;
    private DataRecieved dataRecieved;
    /**
     * True from connect until the connected or disconnected callback for the target arrives. It
     * stops a second connect to the same address from restarting the attempt.
     */
    private boolean tryConnecting = false;
    /**
     * Non-null only between the connected and disconnected callbacks for the target, so
     * isConnected depends on the connected callback having arrived.
     */
    private BluetoothDevice connectedDevice;

    /**
     * setCallbacks runs on every construction, so only the newest instance's SppCallbacksImp
     * receives events.
     */
    private BluetoothUtil(Context ctx) {
        if (fscSppApi == null) {
            fscSppApi = FscSppCentralApiImp.getInstance(ctx);
            fscSppApi.initialize();
            fscSppApi.isShowLog(false);
        }
        // The no-argument Handler binds to the constructing thread's Looper, so listener
        // notifications and delayed reconnect retries run on that thread.
        handler = new Handler();
        putySppCallbacks = new HashSet<>();
        fscSppApi.setCallbacks(new SppCallbacksImp());
    }

    public static void init(Context context) {
        mInstance = new BluetoothUtil(context);
    }

    public static BluetoothUtil getInstance() {
        return mInstance;
    }

    void setDataRecieved(DataRecieved dataRecieved) {
        this.dataRecieved = dataRecieved;
    }

    /**
     * Calling with the current address while connected or connecting returns at once. It also
     * stamps both reconnect times with now, which restarts an open five-minute window and delays
     * the next automatic attempt by a second.
     */
    public void connect(String mac, boolean reconnect) {
        if (!isBtEnabled()) return;
        boolean isConnected = isConnected();
        if (TextUtils.equals(mac, deviceAddress) && (isConnected || tryConnecting)) {
            lastReconnectTime = reconnectStartTime = System.currentTimeMillis();
            return;
        }
        LogUtils.i(TAG, "printer instance start connect ,mac:" + mac +
                ",isConnected:" + isConnected + ",当前设备：" + deviceAddress);
        reconnectFlag = reconnect;
        tryConnecting = true;
        deviceAddress = mac;
        // Drops any existing link before targeting the new address. The blocking connect runs on a
        // new thread, and its result arrives only through SppCallbacksImp.
        fscSppApi.disconnect();
        // Connect to the device by address
        new Thread(new Runnable() {
            @Override
            public void run() {
                LogUtils.i(TAG, "fsc spp connect:" + deviceAddress);
                fscSppApi.connect(deviceAddress);
            }
        }).start();
    }

    /**
     * Serialised by LOCK_RECONNECT; lastReconnectTime is updated before connect so a second
     * disconnect within the same second is throttled: it tries again once the second has passed.
     */
    private void reconnectAuto() {
        synchronized (LOCK_RECONNECT) {
            long time = System.currentTimeMillis();
            // Example: the target disconnects at t=0 with lastReconnectTime 0, so the first branch
            // reconnects at once. If that attempt fails at t=400, then 400 is less than 1000 and a
            // retry is posted. From 300000 ms after the window start onward, attempts stop.
            if (reconnectFlag && time - lastReconnectTime > RECONNECT_DELAY && time - reconnectStartTime < MAX_RECONNECT_TIME) {
                LogUtils.i(TAG, "reconnect :" + deviceAddress + ",用时：" + (time - reconnectStartTime));
                lastReconnectTime = time;
                connect(deviceAddress, true);
            } else if (reconnectFlag && time - reconnectStartTime < MAX_RECONNECT_TIME) {
                handler.postDelayed(this::reconnectAuto, RECONNECT_DELAY);
            } else
                LogUtils.i(TAG, "reconnect finish," + (time - reconnectStartTime));
        }
    }

    /**
     * Clearing reconnectFlag first means any later reconnectAuto call stops instead of retrying.
     */
    public void closeConnection() {
        reconnectFlag = false;
        if (isBtEnabled()) {
            LogUtils.i(TAG, "fsc spp api close:" + deviceAddress);
            fscSppApi.disconnect();
        }
        deviceAddress = null;
    }

    public void setDeviceFoundImp(DeviceFoundImp deviceFoundImp) {
        this.deviceFoundImp = deviceFoundImp;
    }

    public void addPutySppCallbacksImp(PutySppCallbacksImp putySppCallbacksImp) {
        // Listeners are only touched under LOCK_LISTENERS because the handler thread
        // iterates the set while notifying.
        if (putySppCallbacks != null) {
            synchronized (LOCK_LISTENERS) {
                putySppCallbacks.add(putySppCallbacksImp);
            }
        }
    }

    public void removePutySppCallbacksImp(PutySppCallbacksImp putySppCallbacksImp) {
        synchronized (LOCK_LISTENERS) {
            putySppCallbacks.remove(putySppCallbacksImp);
        }
    }

    /**
     * False before the API exists or while it reports Bluetooth disabled. connect, scanning and
     * send all do nothing in that case.
     */
    public boolean isBtEnabled() {
        return fscSppApi != null && fscSppApi.isEnabled();
    }

    public void startScan() {
        if (isBtEnabled()) {
            LogUtils.i("fsc start scan");
            fscSppApi.startScan();
        } else
            LogUtils.i("启动扫描出错");
    }

    public void stopScan() {
        if (isBtEnabled()) {
            LogUtils.i("fsc stop scan");
            fscSppApi.stopScan();
        } else
            LogUtils.i("停止扫描出错");
    }

    public boolean isConnected() {
        return isBtEnabled() && fscSppApi.isConnected(deviceAddress) && connectedDevice != null;
    }

    /**
     * Null, empty or not-connected sends are dropped silently, without any error result.
     */
    public void send(byte[] bytes) {
        if (bytes != null && bytes.length > 0 && isConnected()) {
            fscSppApi.send(bytes);
        }
    }

    /**
     * Receives SPP API events. State fields are changed directly in each callback, but listener
     * notification is posted to the handler thread.
     */
    class SppCallbacksImp implements FscSppCentralCallbacks {


        @Override
        public void sendPacketProgress(String address, int percentage, byte[] bytes) {
            LogUtils.i(TAG, "packetSend percentage:" + percentage + "," + bytes.length);
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (LOCK_LISTENERS) {
                        Iterator<PutySppCallbacksImp> iterator = putySppCallbacks.iterator();
                        while (iterator.hasNext()) {
                            PutySppCallbacksImp listener = iterator.next();
                            listener.sendPacketProgress(address, percentage, bytes);
                        }
                    }
                }
            });
        }

        @Override
        public void sppPeripheralFound(FscDevice fscDevice, int rssi) {
            if (deviceFoundImp != null) deviceFoundImp.sppDeviceFound(fscDevice.getDevice(), rssi);
        }

        @Override
        public void sppPeripheralConnected(BluetoothDevice bluetoothDevice, ConnectType connectType) {
            // A connection to any address other than the current target, such as a late result for
            // an earlier request, is disconnected and not reported.
            if (!TextUtils.equals(deviceAddress, bluetoothDevice.getAddress())) {
                fscSppApi.disconnect(bluetoothDevice.getAddress());
                return;
            }
            LogUtils.i(TAG, "sppConnectd:" + bluetoothDevice.getAddress());
            // Zeroing both times makes the next disconnect open a fresh window. Setting
            // reconnectFlag means even a connect(mac, false) link will auto-reconnect after it
            // drops.
            lastReconnectTime = reconnectStartTime = 0;
            connectedDevice = bluetoothDevice;
            tryConnecting = false;
            reconnectFlag = true;
            handler.post(new Runnable() {
                @Override
                public void run() {
                    synchronized (LOCK_LISTENERS) {
                        Iterator<PutySppCallbacksImp> iterator = putySppCallbacks.iterator();
                        while (iterator.hasNext()) {
                            PutySppCallbacksImp listener = iterator.next();
                            listener.sppConnected(bluetoothDevice);
                        }
                    }
                }
            });
        }

        @Override
        public void sppPeripheralDisconnected(String address) {
            LogUtils.i(TAG, "sppDisconnected :" + address);
            if (!TextUtils.equals(deviceAddress, address)) {
                LogUtils.i(TAG, "sppDisconnected other device:" + deviceAddress);
                return;
            }
            // Listeners hear of a disconnect only if a connection had completed. Failed attempts
            // are not reported but still drive reconnection.
            if (connectedDevice != null)
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        synchronized (LOCK_LISTENERS) {
                            Iterator<PutySppCallbacksImp> iterator = putySppCallbacks.iterator();
                            while (iterator.hasNext()) {
                                PutySppCallbacksImp listener = iterator.next();
                                listener.sppDisconnected(address);
                            }
                        }
                    }
                });
            tryConnecting = false;
            // Only the first disconnect in a series sets the window start, so repeated failed
            // attempts share one five-minute limit.
            if (reconnectStartTime == 0) reconnectStartTime = System.currentTimeMillis();
            connectedDevice = null;
            reconnectAuto();
        }

        @Override
        public void packetReceived(String address, String text, String hex, byte[] bytes) {
            LogUtils.i(TAG, "packetReceived=0x:" + hex);
            if (dataRecieved != null) dataRecieved.onDataRecieved(bytes);
        }
    }
}
