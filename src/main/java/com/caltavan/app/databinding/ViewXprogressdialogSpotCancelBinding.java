/*
 * Binds the view_xprogressdialog_spot_cancel layout: a LinearLayout root with a message TextView,
 * a SpotsProgressView from the xprogressdialog library, and a cancel TextView. Inflation goes
 * through bind, which finds message, progress and tv_cancel in that order. It builds the binding
 * only when all three exist. Otherwise it throws a NullPointerException with the resource name of
 * the first ID it could not find.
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

import com.apkfuns.xprogressdialog.spotsProgressView.SpotsProgressView;
import com.caltavan.app.R;

public final class ViewXprogressdialogSpotCancelBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView message;

  @NonNull
  public final SpotsProgressView progress;

  @NonNull
  public final TextView tvCancel;

  private ViewXprogressdialogSpotCancelBinding(@NonNull LinearLayout rootView,
      @NonNull TextView message, @NonNull SpotsProgressView progress, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.message = message;
    this.progress = progress;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewXprogressdialogSpotCancelBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewXprogressdialogSpotCancelBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching; when attachToParent is true, the root is added to parent below,
    // so parent must then be non-null.
    View root = inflater.inflate(R.layout.view_xprogressdialog_spot_cancel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewXprogressdialogSpotCancelBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This is the app's own R.id.message, not android.R.id.message, so the layout must declare
      // the message view with an app ID.
      id = R.id.message;
      TextView message = rootView.findViewById(id);
      if (message == null) {
        break missingId;
      }

      id = R.id.progress;
      // findViewById is generic, so the result is cast to SpotsProgressView on assignment; a view
      // of another type under this ID throws ClassCastException here.
      SpotsProgressView progress = rootView.findViewById(id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.tv_cancel;
      TextView tvCancel = rootView.findViewById(id);
      if (tvCancel == null) {
        break missingId;
      }

      // Reached only when all three lookups succeeded; the root must be a LinearLayout for the
      // cast.
      return new ViewXprogressdialogSpotCancelBinding((LinearLayout) rootView, message, progress,
          tvCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
