package com.telrovex.fastPrint.sdk.interfaces;

import com.telrovex.fastPrint.sdk.image.DifferentRowInfo;
import com.telrovex.fastPrint.sdk.image.PrintImageData;

import java.util.List;

/**
 * 打印指令构建接口
 */
public interface ICmdDataBuilder {
    /**
     * 打印整张图片的指令
     *
     * @param taskID      子任务ID
     * @param imageData   图片数据
     * @param repeatCount 打印份数
     * @param isFirst     多页任务的第一张完整图片
     * @return 指令数据
     */
    byte[] GetPrintCmdData(int taskID, PrintImageData imageData, int repeatCount, boolean isFirst);

    /**
     * 只发送与上一页不同的行的打印指令
     *
     * @param taskID            子任务ID
     * @param differentRowInfos 不同的行
     * @param repeatCount       打印份数
     * @return 指令数据
     */
    byte[] GetChangPrintCmdData(int taskID, List<DifferentRowInfo> differentRowInfos, int repeatCount);
}
