package com.telrovex.fastPrint.sdk.interfaces;

import android.graphics.Bitmap;

/**
 * 打印图片提供接口
 */
public interface IPrintImageProvider {
    /**
     * 生成某一页的图片
     *
     * @param pageIndex 页码
     * @return 图片
     */
    Bitmap GenerateBitmap(int pageIndex);
}
