package com.telrovex.fastPrint.sdk.interfaces;

import com.telrovex.fastPrint.sdk.cmd.PutyCmdDataPack;

/**
 * 数据包处理接口
 */
public interface IDataPackHandler {
    /**
     * 数据包回调
     *
     * @param callbackDataPack 数据包
     */
    void OnDataPackCallback(PutyCmdDataPack callbackDataPack);
}
