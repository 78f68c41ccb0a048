package com.telrovex.fastPrint.sdk.interfaces;

import android.graphics.Bitmap;

import com.telrovex.fastPrint.sdk.image.PrintImageData;

/**
 * 打印图片数据生成接口
 */
public interface IPrintImageDataBuilder {
    /**
     * 把图片转成打印数据
     *
     * @param bitmap 图片
     * @return 打印数据
     */
    PrintImageData GenerateImageData(Bitmap bitmap);
}
