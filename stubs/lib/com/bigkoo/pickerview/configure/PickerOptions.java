// Stand-in for Android-PickerView's PickerOptions: what the builders collect for the picker views.
package com.bigkoo.pickerview.configure;

import android.content.Context;

import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public Context context;
    public OnTimeSelectListener timeSelectListener;
    public OnOptionsSelectListener optionsSelectListener;

    public String textContentTitle = "";
    public String textContentCancel = "Cancel";
    public String textContentConfirm = "OK";
    /** 0 leaves the default colour or size. */
    public int textColorTitle;
    public int textColorCancel;
    public int textColorConfirm;
    public int bgColorTitle;
    public int bgColorWheel;
    public int textSizeTitle;

    /** Shown fields: year, month, day, hour, minute, second. */
    public boolean[] type = {true, true, true, false, false, false};
    public Calendar date;

    public int option1;
}
