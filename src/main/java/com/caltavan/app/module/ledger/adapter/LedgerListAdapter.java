/*
 * Binds one waste summary per row of the statistics list, writing the name, a shortened type name,
 * the code name, the formatted total measure and a unit label chosen from a numeric code.
 */
package com.caltavan.app.module.ledger.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltavan.app.R;
import com.caltavan.app.bean.WasterBean;

import java.text.NumberFormat;
import java.util.List;

public class LedgerListAdapter extends BaseQuickAdapter<WasterBean, BaseViewHolder> {
    public LedgerListAdapter(int layoutResId, @Nullable List<WasterBean> data) {
        super(layoutResId, data);
    }

    /**
     * 填充数据
     */
    @Override
    protected void convert(BaseViewHolder helper, WasterBean item) {
        helper.setText(R.id.tvSyringe, item.getWasteName());
        String wasteTypeName = item.getWasteTypeName();
        // Type names longer than four characters are cut to their first four, so a six-character
        // name shows only its first four; names of four or fewer appear whole.
        if (wasteTypeName.length() > 4) {
            helper.setText(R.id.wasteCagrey, wasteTypeName.substring(0, 4));
        } else {
            helper.setText(R.id.wasteCagrey, wasteTypeName);
        }

        helper.setText(R.id.wasteCode, item.getWasteCodeName());
        // Shows the summed total rather than a single record's measure, formatted with the default
        // locale's grouping and at most three fraction digits.
        helper.setText(R.id.wasteNumber, NumberFormat.getNumberInstance().format(item.getWasteMeasureTotal()));

        // Codes 1 to 4 map to the ton, kg, only and piece strings.
        switch (item.getWasteUnit()) {
            case 1:
                helper.setText(R.id.wasteUnit, R.string.ton);
                break;
            case 2:
                helper.setText(R.id.wasteUnit, R.string.kg);
                break;
            case 3:
                helper.setText(R.id.wasteUnit, R.string.only);
                break;
            case 4:
                helper.setText(R.id.wasteUnit, R.string.piece);
                break;
        }

    }
}
