/*
 * Builds a typed holder for the listview_item_printer_connection layout, a ShapeLinearLayout root
 * with two required TextViews, blueName and tvRssi. inflate creates and optionally attaches the
 * view. bind resolves both ids and either builds the binding or throws a NullPointerException
 * naming the missing id.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.hjq.shape.layout.ShapeLinearLayout;
import com.caltavan.app.R;

public final class ListviewItemPrinterConnectionBinding implements ViewBinding {
    @NonNull
    private final ShapeLinearLayout rootView;

    @NonNull
    public final TextView blueName;

    @NonNull
    public final TextView tvRssi;

    private ListviewItemPrinterConnectionBinding(@NonNull ShapeLinearLayout rootView,
            @NonNull TextView blueName, @NonNull TextView tvRssi) {
        this.rootView = rootView;
        this.blueName = blueName;
        this.tvRssi = tvRssi;
    }

    @Override
    @NonNull
    public ShapeLinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListviewItemPrinterConnectionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListviewItemPrinterConnectionBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated unattached, so the return is always the new ShapeLinearLayout that bind casts.
        // A true attachToParent needs a non-null parent.
        View root = inflater.inflate(R.layout.listview_item_printer_connection, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListviewItemPrinterConnectionBinding bind(@NonNull View rootView) {
        // Holds the id of the lookup in progress. If blueName is found but tv_rssi is not, it
        // still equals R.id.tv_rssi at the throw.
        int id;
        missingId: {
            id = R.id.blueName;
            TextView blueName = rootView.findViewById(id);
            if (blueName == null) {
                break missingId;
            }

            id = R.id.tv_rssi;
            TextView tvRssi = rootView.findViewById(id);
            if (tvRssi == null) {
                break missingId;
            }

            // The cast fails with ClassCastException if bind is given a root that is not a
            // ShapeLinearLayout.
            return new ListviewItemPrinterConnectionBinding((ShapeLinearLayout) rootView, blueName,
                    tvRssi);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
