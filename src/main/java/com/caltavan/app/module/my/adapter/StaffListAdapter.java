/*
 * Binds each Staff item into a row that shows name, number and a colored status label, and
 * highlights at most one row chosen by index. The host sets that index through setSelectedPosition
 * and reads it back with getSelectedPosition. convert compares the index with each holder's
 * position as rows are bound, so a new value only shows on rows bound after the change.
 */
package com.caltavan.app.module.my.adapter;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.hjq.shape.layout.ShapeLinearLayout;
import com.caltavan.app.R;
import com.caltavan.app.bean.Staff;

import java.util.List;

public class StaffListAdapter extends BaseQuickAdapter<Staff, BaseViewHolder> {
    /**
     * Index of the highlighted row; -1 matches no holder position, so no row is highlighted until
     * the host sets one.
     */
    private int selectedPosition = -1;

    public StaffListAdapter(int layoutResId, List<Staff> data) {
        super(layoutResId, data);
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    protected void convert(BaseViewHolder holder, Staff item) {
        ShapeLinearLayout layout = holder.getView(R.id.layoutItem);
        // Both branches set the foreground and the background, so a recycled holder that was
        // highlighted before is reset when it is bound to another row.
        if (holder.getPosition() == selectedPosition) {
            layout.setForeground(ContextCompat.getDrawable(getContext(), R.drawable.bg_selected_list));
            layout.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(getContext(), R.color.select_list_color)).intoBackground();
        }else {
            layout.setForeground(ContextCompat.getDrawable(getContext(), R.color.transparent));
            layout.getShapeDrawableBuilder().setSolidColor(ContextCompat.getColor(getContext(), R.color.theme_white)).intoBackground();
        }
        holder.setText(R.id.staff_name, item.getStaffName());
        holder.setText(R.id.staff_phone, item.getStaffNumber());

        // Flag codes 1 to 4 each pick a label string and a color. Any other value leaves the
        // label's text and color untouched, so a recycled holder may keep what the previous item
        // set.
        switch (item.getStaffFlag()) {
            case 1:
                holder.setText(R.id.staff_flag, R.string.normal);
                holder.setTextColor(R.id.staff_flag, ContextCompat.getColor(getContext(), R.color.green));
                break;
            case 2:
                holder.setText(R.id.staff_flag, R.string.deactivated);
                holder.setTextColor(R.id.staff_flag, ContextCompat.getColor(getContext(), R.color.blue));
                break;
            case 3:
                holder.setText(R.id.staff_flag, R.string.invited);
                holder.setTextColor(R.id.staff_flag, ContextCompat.getColor(getContext(), R.color.btn_background));
                break;
            case 4:
                holder.setText(R.id.staff_flag, R.string.having_rejected);
                holder.setTextColor(R.id.staff_flag, ContextCompat.getColor(getContext(), R.color.red_font));
                break;
            default:
                break;
        }
    }
}
