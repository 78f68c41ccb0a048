/*
 * Wraps a single-column options picker. The constructor builds and styles the picker, preselects
 * position and loads the option strings. The selection callback forwards only the first-column
 * index to the caller's OnOptionsSelect. show displays the built picker, and getPvOptions exposes
 * it for further adjustment.
 */
package com.caltavan.app.dialog;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.caltavan.app.R;

import java.util.List;

/**
 * 单选弹窗
 */
public class RadioUtilDialog {

    private final OptionsPickerView <String> pvOptions;

    public OptionsPickerView<String> getPvOptions() {
        return pvOptions;
    }

    public RadioUtilDialog(Context context, String title , int position, List<String> options, OnOptionsSelect optionsSelect){

        // Of the three indexes the picker reports, only the first is passed on, since a single
        // list fills only one column.
        pvOptions = new OptionsPickerBuilder( context, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                // With a null listener a selection triggers no callback at all.
                if( optionsSelect != null ) {
                    optionsSelect.onOptionsSelect(options1);
                }
            }
        })
                .setTitleText( title )
                .setCancelText(context.getString(R.string.cancel))
                .setSubmitText(context.getString(R.string.sure))
                .setTitleSize(16)
                .setContentTextSize(18)
                .setDividerColor(Color.WHITE)
                .setSelectOptions(position, 1)
                .setBgColor(Color.WHITE)
                .setTitleBgColor(Color.WHITE)
                .setTitleColor(context.getColor(R.color.black3))
                .setCancelColor(context.getColor(R.color.gray7))
                .setSubmitColor(context.getColor(R.color.btn_background))
                .setTextColorCenter(Color.BLACK)
                .isRestoreItem(true)
                .isCenterLabel(false)
                .setOutSideColor(Color.TRANSPARENT)
                .build();
        // The options are set after build, so the picker has no rows until this call; position
        // should index into this list.
        pvOptions.setPicker( options );

    }

    public void show(){
        if( pvOptions != null ){
            pvOptions.show();
        }
    }

    /**
     * Receives the index into the options list that the user submitted.
     */
    public interface OnOptionsSelect {

        /**
         * 回调的方法，可以在此方法中处理用户选择结果
         */
        void onOptionsSelect(int position);

    }
}
