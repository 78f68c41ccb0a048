// Stand-in for BaseRecyclerViewAdapterHelper's BaseViewHolder: finds a row's views and sets
// their texts and colours.
package com.chad.library.adapter.base.viewholder;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View view) {
        super(view);
    }

    public <T extends View> T getView(int viewId) {
        // A missing id gives null here; the library throws IllegalStateException instead.
        return itemView.findViewById(viewId);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        TextView view = getView(viewId);
        view.setText(value);
        return this;
    }

    public BaseViewHolder setText(int viewId, int strId) {
        TextView view = getView(viewId);
        view.setText(strId);
        return this;
    }

    public BaseViewHolder setTextColor(int viewId, int color) {
        TextView view = getView(viewId);
        view.setTextColor(color);
        return this;
    }

    /** RecyclerView 1.1.0 has no getBindingAdapterPosition; without nested adapters it is the
     * adapter position. */
    public int getBindingAdapterPosition() {
        return getAdapterPosition();
    }
}
