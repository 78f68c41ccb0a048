package com.caltavan.app.utils;

import android.text.TextUtils;

import com.telrovex.sdk.BluetoothUtil;

import java.util.regex.Pattern;

/**
 * Phone number check and the printer's Bluetooth link: the device last connected is kept in
 * MMKVUtils so it can be reconnected later.
 */
public class AppUtil {
    /** Mainland mobile numbers: 11 digits, 1 then 3 to 9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    /** Set when the user disconnected on purpose; automatic reconnects then stay off. */
    private static boolean disconnectFromUser;

    public static boolean isMobile(String phone) {
        // Null gives false. "13812345678" matches, "12812345678" fails on its second digit, and 12
        // digits fail the end anchor.
        return phone != null && MOBILE.matcher(phone).matches();
    }

    /**
     * Saves the device as the current printer and connects to it (with auto-reconnect).
     */
    public static void connectBluetooth(String name, String address) {
        // The device is saved before connecting, so it stays the one reconnected later even if
        // this attempt fails.
        MMKVUtils.setBluetoothName(name);
        MMKVUtils.setBluetoothAddress(address);
        BluetoothUtil.getInstance().connect(address, true);
    }

    /**
     * Reconnects to the saved printer; nothing happens when none is saved.
     */
    public static void connectDeviceFromSharedPeferences() {
        String address = MMKVUtils.getBluetoothAddress();
        // TextUtils.isEmpty covers both null and "", so nothing saved means no connect attempt.
        if (!TextUtils.isEmpty(address)) {
            BluetoothUtil.getInstance().connect(address, true);
        }
    }

    public static void closeBluetoothConnect() {
        // This leaves disconnectFromUser unchanged. Callers set it themselves.
        BluetoothUtil.getInstance().closeConnection();
    }

    public static boolean isBluetoothConnected() {
        return BluetoothUtil.getInstance().isConnected();
    }

    public static boolean isDisconnectFromUser() {
        return disconnectFromUser;
    }

    public static void setDisconnectFromUser(boolean fromUser) {
        // The flag is a static that is never persisted, so it is false again in every new process.
        disconnectFromUser = fromUser;
    }
}
