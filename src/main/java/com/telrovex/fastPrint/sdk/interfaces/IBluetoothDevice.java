package com.telrovex.fastPrint.sdk.interfaces;

/**
 * 蓝牙设备接口
 */
public interface IBluetoothDevice {
    /**
     * 发送一个字节的数据
     *
     * @param aByte 字节
     * @return 发送是否成功
     */
    boolean SendByte(byte aByte);

    /**
     * 发送数据
     *
     * @param send_data 要发送的数据
     * @return 发送是否成功
     */
    boolean SendBytes(byte[] send_data);

    /**
     * 设置事件回调句柄
     *
     * @param callbackHandler 回调句柄
     */
    void SetCallbackHandler(IBluetoothEventCallbackHandler callbackHandler);

    /**
     * 开始监听
     */
    void StartListen();

    /**
     * 停止监听
     */
    void StopListen();
}
