/*
 * Binds each WasterBean into a row showing its waste name, code name and type name. The host can
 * store a selected index and read it back, but convert draws every row the same way whatever that
 * index holds.
 */
package com.caltavan.app.module.my.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltavan.app.R;
import com.caltavan.app.bean.WasterBean;

import java.util.List;

public class WasterListAdapter extends BaseQuickAdapter<WasterBean, BaseViewHolder> {
    private int selectedPosition = -1;

    public WasterListAdapter(int layoutResId, List<WasterBean> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, WasterBean item) {
        // Each call sets all three texts, so no value carries over when a holder is recycled for
        // another item.
        holder.setText(R.id.waste_name, item.getWasteName());
        holder.setText(R.id.waste_code, item.getWasteCodeName());
        holder.setText(R.id.waste_category, item.getWasteTypeName());
    }
}
