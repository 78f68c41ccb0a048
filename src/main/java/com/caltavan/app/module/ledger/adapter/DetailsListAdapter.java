/*
 * Binds one waste ledger record per list row: the list library calls convert for each bound
 * position, which writes the waste name, creation time, formatted measure and a unit label into
 * that row's text views.
 */
package com.caltavan.app.module.ledger.adapter;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltavan.app.R;
import com.caltavan.app.bean.WasteLedger;

import java.text.NumberFormat;
import java.util.List;

public class DetailsListAdapter extends BaseQuickAdapter<WasteLedger, BaseViewHolder> {
    public DetailsListAdapter(int layoutResId, @Nullable List<WasteLedger> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WasteLedger item) {
        helper.setText(R.id.tvSyringe, item.getWasteName());
        helper.setText(R.id.wasteGenerationTime, item.getCreateTime());
        // The default-locale number format groups digits and keeps at most three fraction digits,
        // so 1234.5678 shows as 1,234.568 in an English locale.
        helper.setText(R.id.wasteNumber, NumberFormat.getNumberInstance().format(item.getWasteMeasure()));

        // Unit codes 1 to 4 pick the ton, kg, only and piece string resources.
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
