/*
 * Binds dialog_bottom_staff: bind finds btn_cancel and staff_operate by id and takes the root
 * itself as layoutBottomStaff. It throws a NullPointerException naming the first id it cannot
 * find.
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

public final class DialogBottomStaffBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  /**
   * The same object as rootView, taken from the root by a cast rather than by an id lookup.
   */
  @NonNull
  public final LinearLayout layoutBottomStaff;

  @NonNull
  public final TextView staffOperate;

  private DialogBottomStaffBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull LinearLayout layoutBottomStaff, @NonNull TextView staffOperate) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.layoutBottomStaff = layoutBottomStaff;
    this.staffOperate = staffOperate;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomStaffBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomStaffBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates without attaching, so the layout's root is returned; attachToParent true
    // with a null parent fails at addView.
    View root = inflater.inflate(R.layout.dialog_bottom_staff, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomStaffBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_cancel is searched before staff_operate, so it is the one reported when both are
      // absent.
      id = R.id.btn_cancel;
      TextView btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, before staff_operate is
      // even searched.
      LinearLayout layoutBottomStaff = (LinearLayout) rootView;

      id = R.id.staff_operate;
      TextView staffOperate = rootView.findViewById(id);
      if (staffOperate == null) {
        break missingId;
      }

      // The root is passed twice, once as rootView and once as layoutBottomStaff.
      return new DialogBottomStaffBinding((LinearLayout) rootView, btnCancel, layoutBottomStaff,
          staffOperate);
    }
    // The message names the missing view's resource, for example
    // "com.caltavan.app:id/staff_operate".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
