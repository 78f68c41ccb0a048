/*
 * Builds a typed holder for the list_ledger_item layout: a RelativeLayout root with eight required
 * TextViews. These include the paired ids wasteCagrey/wasteCagreyLabel and
 * wasteCode/wasteCodeLabel, each of which is a separate view. inflate creates the tree without
 * attaching it and hands it to bind, which checks the eight ids in a fixed order. Only a complete
 * set yields a binding; the first gap is thrown as a NullPointerException naming that id.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

/**
 * Several id names here also appear in ListDetailsItemBinding. Lookups are resolved only within
 * the tree passed to bind, so the shared names do not clash between the two classes.
 */
public final class ListLedgerItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvSplit;

    @NonNull
    public final TextView tvSyringe;

    @NonNull
    public final TextView wasteCagrey;

    @NonNull
    public final TextView wasteCagreyLabel;

    @NonNull
    public final TextView wasteCode;

    @NonNull
    public final TextView wasteCodeLabel;

    @NonNull
    public final TextView wasteNumber;

    @NonNull
    public final TextView wasteUnit;

    private ListLedgerItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSplit,
            @NonNull TextView tvSyringe, @NonNull TextView wasteCagrey,
            @NonNull TextView wasteCagreyLabel, @NonNull TextView wasteCode,
            @NonNull TextView wasteCodeLabel, @NonNull TextView wasteNumber,
            @NonNull TextView wasteUnit) {
        this.rootView = rootView;
        this.tvSplit = tvSplit;
        this.tvSyringe = tvSyringe;
        this.wasteCagrey = wasteCagrey;
        this.wasteCagreyLabel = wasteCagreyLabel;
        this.wasteCode = wasteCode;
        this.wasteCodeLabel = wasteCodeLabel;
        this.wasteNumber = wasteNumber;
        this.wasteUnit = wasteUnit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListLedgerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListLedgerItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflates with attachToRoot false and attaches separately, so the returned view is always
        // the new item root even when a parent is given. A true attachToParent with a null parent
        // fails at addView.
        View root = inflater.inflate(R.layout.list_ledger_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListLedgerItemBinding bind(@NonNull View rootView) {
        // Holds the id being looked up when the block is left. After a break it is the first
        // missing view; for example, it is R.id.wasteCode if the four earlier lookups succeeded.
        int id;
        missingId: {
            id = R.id.tvSplit;
            TextView tvSplit = rootView.findViewById(id);
            if (tvSplit == null) {
                break missingId;
            }

            id = R.id.tvSyringe;
            TextView tvSyringe = rootView.findViewById(id);
            if (tvSyringe == null) {
                break missingId;
            }

            // wasteCagrey and wasteCagreyLabel are distinct ids and both are required; finding one
            // does not satisfy the other.
            id = R.id.wasteCagrey;
            TextView wasteCagrey = rootView.findViewById(id);
            if (wasteCagrey == null) {
                break missingId;
            }

            id = R.id.wasteCagreyLabel;
            TextView wasteCagreyLabel = rootView.findViewById(id);
            if (wasteCagreyLabel == null) {
                break missingId;
            }

            id = R.id.wasteCode;
            TextView wasteCode = rootView.findViewById(id);
            if (wasteCode == null) {
                break missingId;
            }

            id = R.id.wasteCodeLabel;
            TextView wasteCodeLabel = rootView.findViewById(id);
            if (wasteCodeLabel == null) {
                break missingId;
            }

            id = R.id.wasteNumber;
            TextView wasteNumber = rootView.findViewById(id);
            if (wasteNumber == null) {
                break missingId;
            }

            id = R.id.wasteUnit;
            TextView wasteUnit = rootView.findViewById(id);
            if (wasteUnit == null) {
                break missingId;
            }

            // The RelativeLayout cast applies to the view passed in, so bind works only on a tree
            // whose top view is a RelativeLayout.
            return new ListLedgerItemBinding((RelativeLayout) rootView, tvSplit, tvSyringe,
                    wasteCagrey, wasteCagreyLabel, wasteCode, wasteCodeLabel, wasteNumber,
                    wasteUnit);
        }
        // getResourceName gives the full package:type/entry name of the failing id.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
