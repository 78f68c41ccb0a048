/*
 * Holds typed references to the views of the dialog__input_confirm layout: a LinearLayout root, a
 * ClearEditText, four TextViews and two plain Views. Callers either inflate the layout, which then
 * runs bind, or call bind on a view tree they already have. bind looks up each child by id and
 * builds the holder only when all seven are present. The fields are final, so a binding stays tied
 * to the one tree it was made from.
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
import com.caltavan.app.view.ClearEditText;

public final class DialogInputConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ClearEditText editContent;

  @NonNull
  public final TextView tvCancel;

  @NonNull
  public final TextView tvConfirm;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View xpopupDivider1;

  @NonNull
  public final View xpopupDivider2;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private DialogInputConfirmBinding(@NonNull LinearLayout rootView,
      @NonNull ClearEditText editContent, @NonNull TextView tvCancel, @NonNull TextView tvConfirm,
      @NonNull TextView tvContent, @NonNull TextView tvTitle, @NonNull View xpopupDivider1,
      @NonNull View xpopupDivider2) {
    this.rootView = rootView;
    this.editContent = editContent;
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
  public static DialogInputConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so no container layout params are applied to the root and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogInputConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root, and
    // attaching waits for the next step; if attachToParent is true, parent must not be null or
    // addView throws.
    View root = inflater.inflate(R.layout.dialog__input_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogInputConfirmBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id, which is reported below.
    int id;
    missingId: {
      id = R.id.editContent;
      ClearEditText editContent = rootView.findViewById(id);
      if (editContent == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvConfirm;
      TextView tvConfirm = rootView.findViewById(id);
      if (tvConfirm == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = rootView.findViewById(id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvTitle;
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

      // The cast assumes the layout's root is a LinearLayout; any other root type fails here with
      // a ClassCastException.
      return new DialogInputConfirmBinding((LinearLayout) rootView, editContent, tvCancel,
          tvConfirm, tvContent, tvTitle, xpopupDivider1, xpopupDivider2);
    }
    // Only the first absent view is reported: if tvCancel is missing, id still holds R.id.tvCancel
    // when the block is left, so the message names it even if later views are absent too.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
