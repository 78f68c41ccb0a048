/*
 * Gives typed access to the phone-update layout: a Button, two EditTexts, an ImageView and two
 * TextViews under a LinearLayout root. inflate creates R.layout.activity_update_phone and hands
 * the tree to bind. bind looks up six ids in order and either builds the binding or throws with
 * the resource name of the first missing id.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityUpdatePhoneBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button carryOut;

  @NonNull
  public final EditText etCode;

  @NonNull
  public final EditText phone;

  @NonNull
  public final ImageView teDelete;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvCountdown;

  private ActivityUpdatePhoneBinding(@NonNull LinearLayout rootView, @NonNull Button carryOut,
      @NonNull EditText etCode, @NonNull EditText phone, @NonNull ImageView teDelete,
      @NonNull TextView tvAreaCode, @NonNull TextView tvCountdown) {
    this.rootView = rootView;
    this.carryOut = carryOut;
    this.etCode = etCode;
    this.phone = phone;
    this.teDelete = teDelete;
    this.tvAreaCode = tvAreaCode;
    this.tvCountdown = tvCountdown;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false keeps the returned view as the layout root, which bind
    // needs. The container is joined afterwards only on request.
    View root = inflater.inflate(R.layout.activity_update_phone, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpdatePhoneBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Setting id before each lookup means the break leaves it naming the view that was not found.
    // The sequence carry_out, et_code, phone, te_delete, tv_area_code, tv_countdown fixes which
    // one is reported.
    missingId: {
      id = R.id.carry_out;
      Button carryOut = rootView.findViewById(id);
      if (carryOut == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      id = R.id.phone;
      EditText phone = rootView.findViewById(id);
      if (phone == null) {
        break missingId;
      }

      id = R.id.te_delete;
      ImageView teDelete = rootView.findViewById(id);
      if (teDelete == null) {
        break missingId;
      }

      id = R.id.tv_area_code;
      TextView tvAreaCode = rootView.findViewById(id);
      if (tvAreaCode == null) {
        break missingId;
      }

      id = R.id.tv_countdown;
      TextView tvCountdown = rootView.findViewById(id);
      if (tvCountdown == null) {
        break missingId;
      }

      // This runs only after all six views are found. If the root is not a LinearLayout, the cast
      // throws ClassCastException instead of the NullPointerException below.
      return new ActivityUpdatePhoneBinding((LinearLayout) rootView, carryOut, etCode, phone,
          teDelete, tvAreaCode, tvCountdown);
    }
    // The id is converted to its resource name for the message, so a missing phone field is
    // reported by that name rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
