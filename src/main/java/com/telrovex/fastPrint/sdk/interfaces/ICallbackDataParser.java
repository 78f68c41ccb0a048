package com.telrovex.fastPrint.sdk.interfaces;

/**
 * 打印机返回数据解析接口: takes the received bytes in whatever chunks they arrive.
 */
public interface ICallbackDataParser {
    /**
     * 输入收到的数据
     *
     * @param data 数据
     */
    void DataIn(byte[] data);
}
