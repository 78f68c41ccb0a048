// Stand-in for Android-PickerView's OptionsPickerView: one NumberPicker over the items'
// toString() texts; confirm hands on the index of the row shown.
package com.bigkoo.pickerview.view;

import android.view.View;
import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.List;

public class OptionsPickerView<T> extends BasePickerView {
    private final NumberPicker picker;

    public OptionsPickerView(PickerOptions options) {
        super(options);
        picker = new NumberPicker(options.context);
        addPicker(picker);
    }

    public void setPicker(List<T> optionsItems) {
        String[] labels = new String[Math.max(1, optionsItems.size())];
        labels[0] = "";
        for (int i = 0; i < optionsItems.size(); i++) {
            labels[i] = String.valueOf(optionsItems.get(i));
        }
        // The old texts go first, since NumberPicker checks them against the new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setWrapSelectorWheel(false);
        setSelectOptions(mPickerOptions.option1);
    }

    /** Shows the row at this index; an index out of range shows the nearest end. */
    public void setSelectOptions(int option1) {
        mPickerOptions.option1 = option1;
        picker.setValue(option1);
    }

    @Override
    void returnData(View v) {
        mPickerOptions.optionsSelectListener.onOptionsSelect(picker.getValue(), 0, 0, v);
    }
}
