/*
 * Lists text labels and highlights one of them: the selected index is stored in this adapter, and
 * each bind compares it with the row's position to choose that row's selected state and color.
 */
package com.caltavan.app.module.ledger.adapter;

import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.caltavan.app.R;

import java.util.List;

public class SelectDataAdapter  extends BaseQuickAdapter<String, BaseViewHolder> {
    private int selectedPosition = 0; // 默认选中第一项
    public SelectDataAdapter(int layoutResId, @Nullable List data) {
        super(layoutResId, data);
    }

    /**
     * Rebinding every row lets the previously highlighted row lose its color at the same time as
     * the new row gains it.
     */
    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    /**
     * 填充数据
     */
    @Override
    protected void convert(BaseViewHolder helper, String item) {
        TextView textView = helper.getView(R.id.tvLabel);
        textView.setText(item);

        // 根据选中状态设置文本颜色
        if (selectedPosition == helper.getBindingAdapterPosition()) {
            textView.setSelected(true);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.btn_background));
        } else {
            textView.setSelected(false);
            textView.setTextColor(ContextCompat.getColor(getContext(), R.color.black3));
        }
    }
}
