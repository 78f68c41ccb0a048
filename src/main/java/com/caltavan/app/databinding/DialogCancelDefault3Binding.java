/*
 * Binds dialog_cancel_default3: inflate builds the tree, and bind finds four TextViews by id in a
 * fixed order. A missing one stops bind with a NullPointerException naming that id.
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

public final class DialogCancelDefault3Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView backMessage;

  @NonNull
  public final TextView backTitle;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final TextView btnConfirm;

  /**
   * Private, so bind is the only way to obtain an instance.
   */
  private DialogCancelDefault3Binding(@NonNull LinearLayout rootView,
      @NonNull TextView backMessage, @NonNull TextView backTitle, @NonNull TextView btnCancel,
      @NonNull TextView btnConfirm) {
    this.rootView = rootView;
    this.backMessage = backMessage;
    this.backTitle = backTitle;
    this.btnCancel = btnCancel;
    this.btnConfirm = btnConfirm;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogCancelDefault3Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogCancelDefault3Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false here in every case, so the returned view is the layout's root;
    // attachment, which needs a non-null parent, happens below.
    View root = inflater.inflate(R.layout.dialog_cancel_default3, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogCancelDefault3Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go back_message, back_title, btn_cancel, btn_confirm, and the earliest absent one
      // is the id reported.
      id = R.id.back_message;
      TextView backMessage = rootView.findViewById(id);
      if (backMessage == null) {
        break missingId;
      }

      id = R.id.back_title;
      TextView backTitle = rootView.findViewById(id);
      if (backTitle == null) {
        break missingId;
      }

      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btn_confirm;
      TextView btnConfirm = rootView.findViewById(id);
      if (btnConfirm == null) {
        break missingId;
      }

      // All four arguments are TextViews, so their order must match the constructor's or fields
      // silently hold the wrong views; the root must be a LinearLayout for the cast.
      return new DialogCancelDefault3Binding((LinearLayout) rootView, backMessage, backTitle,
          btnCancel, btnConfirm);
    }
    // The thrown message names the missing view's resource, for example
    // "com.caltavan.app:id/btn_confirm".
    String missingId = rootView.getResources().getResourceName(id);
    // bind thus returns either a full binding or nothing.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
