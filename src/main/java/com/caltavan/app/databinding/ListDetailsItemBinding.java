/*
 * Builds a typed holder for the list_details_item layout, whose root is a RelativeLayout with six
 * required TextViews. Inflation creates the view tree and passes it to bind, which resolves the
 * six children one by one in the same order as the constructor parameters. A binding is built only
 * if all six are found; otherwise the first missing one becomes a NullPointerException carrying
 * its resource name.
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
 * Instances come only from bind through the private constructor, so every public field is non-null
 * for the life of the binding.
 */
public final class ListDetailsItemBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final TextView tvSplit;

    @NonNull
    public final TextView tvSyringe;

    @NonNull
    public final TextView wasteCagreyLabel;

    @NonNull
    public final TextView wasteGenerationTime;

    @NonNull
    public final TextView wasteNumber;

    @NonNull
    public final TextView wasteUnit;

    private ListDetailsItemBinding(@NonNull RelativeLayout rootView, @NonNull TextView tvSplit,
            @NonNull TextView tvSyringe, @NonNull TextView wasteCagreyLabel,
            @NonNull TextView wasteGenerationTime, @NonNull TextView wasteNumber,
            @NonNull TextView wasteUnit) {
        this.rootView = rootView;
        this.tvSplit = tvSplit;
        this.tvSyringe = tvSyringe;
        this.wasteCagreyLabel = wasteCagreyLabel;
        this.wasteGenerationTime = wasteGenerationTime;
        this.wasteNumber = wasteNumber;
        this.wasteUnit = wasteUnit;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ListDetailsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, the inflater has no container to build layout params from, so the
        // root's layout_ attributes take effect only once it is added to some parent.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ListDetailsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The view is always inflated without attaching and then attached manually, so bind always
        // receives the new RelativeLayout rather than the parent.
        View root = inflater.inflate(R.layout.list_details_item, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ListDetailsItemBinding bind(@NonNull View rootView) {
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

            // Example: with tvSplit and tvSyringe present and this view absent, the break leaves
            // id equal to R.id.wasteCagreyLabel, so the message names it.
            id = R.id.wasteCagreyLabel;
            TextView wasteCagreyLabel = rootView.findViewById(id);
            if (wasteCagreyLabel == null) {
                break missingId;
            }

            id = R.id.wasteGenerationTime;
            TextView wasteGenerationTime = rootView.findViewById(id);
            if (wasteGenerationTime == null) {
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

            // The cast requires the view given to bind to be a RelativeLayout. Any other root
            // throws ClassCastException even if every child was found.
            return new ListDetailsItemBinding((RelativeLayout) rootView, tvSplit, tvSyringe,
                    wasteCagreyLabel, wasteGenerationTime, wasteNumber, wasteUnit);
        }
        // Turns the numeric id into its full package:type/entry resource name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
