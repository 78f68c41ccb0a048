/*
 * Carries one integer code, with named constants 1 to 7 for its meanings; the same constants also
 * serve as activity request codes, as MainActivity checks REQUEST_LEDGER_SUM_CODE in
 * onActivityResult.
 */
package com.caltavan.app.message;

public class MessageEvent {
    /**
     * Public and mutable, and the constructor takes any int without checking it against the
     * constants below.
     */
    public int code;
    public MessageEvent(int code) {
        this.code=code;
    }

    /**
     * 刷新数据设置数据
     */
    public static final int REFRESH_DATA = 1;
    /**
     * 刷新账本
     */
    public static final int REFRESH_Ledger=2;
    /**
     * 修改商户信息
     */
    public static final int EDIT_REQUEST_CODE=3;

    /**
     * 修改店员信息
     */
    public final static int NAME_REQUEST_CODE=4;
    /**
     * 统计页面选择对应的设备后重新加载统计界面
     */
    public final  static int REQUEST_LEDGER_SUM_CODE=5;
    /**
     * 切换账本
     */
    public static final int REQUEST_LEDGER_CODE =6;
    /**
     * 切换店员
     */
    public final static int REQUEST_STAFF_CODE=7;
}
