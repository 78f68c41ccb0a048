/*
 * Binds dialog_bottom_call_me: bind looks up call_phone and then cancel_call, stops at the first
 * one absent with a NullPointerException naming it, and otherwise wraps both together with the
 * LinearLayout root.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class DialogBottomCallMeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout callPhone;

  @NonNull
  public final RelativeLayout cancelCall;

  /**
   * Reachable only from bind, so both views are already known to be present.
   */
  private DialogBottomCallMeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout callPhone, @NonNull RelativeLayout cancelCall) {
    this.rootView = rootView;
    this.callPhone = callPhone;
    this.cancelCall = cancelCall;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogBottomCallMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogBottomCallMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only shapes the layout params; attachment is left to the check
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_bottom_call_me, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogBottomCallMeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // If both ids are missing, only call_phone is reported, since it is searched first.
      id = R.id.call_phone;
      LinearLayout callPhone = rootView.findViewById(id);
      if (callPhone == null) {
        break missingId;
      }

      id = R.id.cancel_call;
      RelativeLayout cancelCall = rootView.findViewById(id);
      if (cancelCall == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new DialogBottomCallMeBinding((LinearLayout) rootView, callPhone, cancelCall);
    }
    // Reports the resource name of the missing view, for example "com.caltavan.app:id/cancel_call".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
