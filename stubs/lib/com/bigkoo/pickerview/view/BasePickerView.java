// Stand-in for Android-PickerView's BasePickerView: a plain dialog with a bar of cancel button,
// title and confirm button above the framework pickers a subclass adds.
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bigkoo.pickerview.configure.PickerOptions;

public abstract class BasePickerView {
    protected final PickerOptions mPickerOptions;
    private final Dialog dialog;
    private final LinearLayout pickerContainer;

    protected BasePickerView(PickerOptions options) {
        mPickerOptions = options;
        Context context = options.context;

        Button cancel = new Button(context);
        cancel.setText(options.textContentCancel);
        TextView title = new TextView(context);
        title.setText(options.textContentTitle);
        title.setGravity(Gravity.CENTER);
        Button submit = new Button(context);
        submit.setText(options.textContentConfirm);
        if (options.textColorCancel != 0) {
            cancel.setTextColor(options.textColorCancel);
        }
        if (options.textColorTitle != 0) {
            title.setTextColor(options.textColorTitle);
        }
        if (options.textSizeTitle != 0) {
            title.setTextSize(TypedValue.COMPLEX_UNIT_SP, options.textSizeTitle);
        }
        if (options.textColorConfirm != 0) {
            submit.setTextColor(options.textColorConfirm);
        }

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        if (options.bgColorTitle != 0) {
            bar.setBackgroundColor(options.bgColorTitle);
        }
        bar.addView(cancel);
        bar.addView(title, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(submit);

        pickerContainer = new LinearLayout(context);
        pickerContainer.setGravity(Gravity.CENTER);
        if (options.bgColorWheel != 0) {
            pickerContainer.setBackgroundColor(options.bgColorWheel);
        }

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.addView(bar);
        root.addView(pickerContainer);

        // This is a plain Dialog, unlike the library, which by default adds the picker to the
        // activity's decor view, sliding up from the bottom, and uses a dialog only when asked.
        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(root);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                returnData(v);
                dialog.dismiss();
            }
        });
    }

    /** Hands the values in the pickers to the listener; v is the confirm button. */
    abstract void returnData(View v);

    void addPicker(View picker) {
        pickerContainer.addView(picker);
    }

    public void show() {
        dialog.show();
    }
}
