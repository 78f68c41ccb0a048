package com.telrovex.fastPrint.sdk.interfaces;

/**
 * 蓝牙设备事件回调接口
 */
public interface IBluetoothEventCallbackHandler {
    /**
     * 已连接
     */
    void OnConnected();

    /**
     * 连接断开
     */
    void OnDisconnected();

    /**
     * 收到数据
     *
     * @param data 数据
     */
    void OnDataCallback(byte[] data);
}
