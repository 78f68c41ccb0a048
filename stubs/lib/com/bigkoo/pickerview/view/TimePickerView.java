// Stand-in for Android-PickerView's TimePickerView: a DatePicker for year, month and day, a
// 24-hour TimePicker for hour and minute and a NumberPicker for seconds, each present only when
// setType shows one of its fields. Fields not shown keep the value of the date set.
package com.bigkoo.pickerview.view;

import android.content.Context;
import android.view.ContextThemeWrapper;
import android.view.View;
import android.widget.DatePicker;
import android.widget.NumberPicker;
import android.widget.TimePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private final DatePicker datePicker;
    private final TimePicker timePicker;
    private final NumberPicker secondPicker;
    private Calendar date;

    public TimePickerView(PickerOptions options) {
        super(options);
        // The Holo theme gives the framework pickers their compact spinner form.
        Context context = new ContextThemeWrapper(options.context, android.R.style.Theme_Holo_Light);
        boolean[] type = options.type;
        if (type[0] || type[1] || type[2]) {
            datePicker = new DatePicker(context);
            datePicker.setCalendarViewShown(false);
            addPicker(datePicker);
        } else {
            datePicker = null;
        }
        if (type[3] || type[4]) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            addPicker(timePicker);
        } else {
            timePicker = null;
        }
        if (type[5]) {
            secondPicker = new NumberPicker(context);
            secondPicker.setMinValue(0);
            secondPicker.setMaxValue(59);
            addPicker(secondPicker);
        } else {
            secondPicker = null;
        }
        setDate(options.date);
    }

    /** Moves the pickers to the date; null means now. */
    public void setDate(Calendar date) {
        this.date = (Calendar) (date == null ? Calendar.getInstance() : date.clone());
        if (datePicker != null) {
            datePicker.updateDate(this.date.get(Calendar.YEAR), this.date.get(Calendar.MONTH),
                    this.date.get(Calendar.DAY_OF_MONTH));
        }
        if (timePicker != null) {
            timePicker.setCurrentHour(this.date.get(Calendar.HOUR_OF_DAY));
            timePicker.setCurrentMinute(this.date.get(Calendar.MINUTE));
        }
        if (secondPicker != null) {
            secondPicker.setValue(this.date.get(Calendar.SECOND));
        }
    }

    @Override
    void returnData(View v) {
        Calendar result = (Calendar) date.clone();
        if (datePicker != null) {
            result.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            result.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            result.set(Calendar.MINUTE, timePicker.getCurrentMinute());
        }
        if (secondPicker != null) {
            result.set(Calendar.SECOND, secondPicker.getValue());
        }
        mPickerOptions.timeSelectListener.onTimeSelect(result.getTime(), v);
    }
}
