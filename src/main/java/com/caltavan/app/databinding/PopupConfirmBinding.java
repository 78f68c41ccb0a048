/*
 * Builds a typed holder for the popup_confirm layout: a LinearLayout root holding four required
 * TextViews and two required plain views. inflate creates the tree unattached, optionally adds it
 * to a parent, and passes it to bind. bind checks the six ids in order and returns a binding only
 * when all are present. The first missing id is reported by name in a NullPointerException.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class PopupConfirmBinding implements ViewBinding {
    @NonNull
    private final LinearLayout rootView;

    @NonNull
    public final TextView tvCancel;

    @NonNull
    public final TextView tvConfirm;

    @NonNull
    public final TextView tvContent;

    @NonNull
    public final TextView tvTitle;

    /**
     * Typed as plain View, so any view class under xpopup_divider1 satisfies the lookup; bind
     * checks only that it exists.
     */
    @NonNull
    public final View xpopupDivider1;

    @NonNull
    public final View xpopupDivider2;

    private PopupConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView tvCancel,
            @NonNull TextView tvConfirm, @NonNull TextView tvContent, @NonNull TextView tvTitle,
            @NonNull View xpopupDivider1, @NonNull View xpopupDivider2) {
        this.rootView = rootView;
        this.tvCancel = tvCancel;
        this.tvConfirm = tvConfirm;
        this.tvContent = tvContent;
        this.tvTitle = tvTitle;
        this.xpopupDivider1 = xpopupDivider1;
        this.xpopupDivider2 = xpopupDivider2;
    }

    @Override
    @NonNull
    public LinearLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PopupConfirmBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false so the returned view is the LinearLayout that bind casts.
        // Attaching happens below and requires a non-null parent.
        View root = inflater.inflate(R.layout.popup_confirm, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PopupConfirmBinding bind(@NonNull View rootView) {
        // After a break, id is the failing one. For example, with the four TextViews found and
        // xpopup_divider1 missing, the message names R.id.xpopup_divider1.
        int id;
        missingId: {
            id = R.id.tv_cancel;
            TextView tvCancel = rootView.findViewById(id);
            if (tvCancel == null) {
                break missingId;
            }

            id = R.id.tv_confirm;
            TextView tvConfirm = rootView.findViewById(id);
            if (tvConfirm == null) {
                break missingId;
            }

            id = R.id.tv_content;
            TextView tvContent = rootView.findViewById(id);
            if (tvContent == null) {
                break missingId;
            }

            id = R.id.tv_title;
            TextView tvTitle = rootView.findViewById(id);
            if (tvTitle == null) {
                break missingId;
            }

            id = R.id.xpopup_divider1;
            View xpopupDivider1 = rootView.findViewById(id);
            if (xpopupDivider1 == null) {
                break missingId;
            }

            id = R.id.xpopup_divider2;
            View xpopupDivider2 = rootView.findViewById(id);
            if (xpopupDivider2 == null) {
                break missingId;
            }

            // Requires the view passed to bind to be a LinearLayout; another root type throws
            // ClassCastException.
            return new PopupConfirmBinding((LinearLayout) rootView, tvCancel, tvConfirm, tvContent,
                    tvTitle, xpopupDivider1, xpopupDivider2);
        }
        // Converts the numeric id into its package:type/entry name so the message is readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
