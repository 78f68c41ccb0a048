/*
 * Holds one mutable static flag, true by default, that any code can change.
 */
package com.caltavan.app.system;

public class AppConst {

    /**
     * 是否开启网络请求
     */
    public static boolean isNetworkData = true;

}
