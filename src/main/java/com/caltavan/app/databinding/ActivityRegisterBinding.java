/*
 * Gives typed, final references to the views of the registration layout, so callers do not have to
 * look each one up by id. Both inflate overloads build the view tree from
 * R.layout.activity_register and hand it to bind. bind resolves every required id beneath the root
 * and passes the results to the private constructor. The root must be a LinearLayout and each
 * looked-up id must exist under it, or bind throws before any binding object is created.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityRegisterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbIsProtocol;

  @NonNull
  public final EditText edPwd;

  @NonNull
  public final EditText edUin;

  @NonNull
  public final EditText etCode;

  /**
   * This is the root view itself, not a child found by id, so it refers to the same object that
   * getRoot returns.
   */
  @NonNull
  public final LinearLayout llRegister;

  @NonNull
  public final CheckBox showPw;

  @NonNull
  public final ImageView teDelete;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvCountdown;

  @NonNull
  public final TextView tvProtocol1;

  @NonNull
  public final TextView tvProtocol2;

  @NonNull
  public final TextView tvRegister;

  private ActivityRegisterBinding(@NonNull LinearLayout rootView, @NonNull CheckBox cbIsProtocol,
      @NonNull EditText edPwd, @NonNull EditText edUin, @NonNull EditText etCode,
      @NonNull LinearLayout llRegister, @NonNull CheckBox showPw, @NonNull ImageView teDelete,
      @NonNull TextView tvAreaCode, @NonNull TextView tvCountdown, @NonNull TextView tvProtocol1,
      @NonNull TextView tvProtocol2, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.cbIsProtocol = cbIsProtocol;
    this.edPwd = edPwd;
    this.edUin = edUin;
    this.etCode = etCode;
    this.llRegister = llRegister;
    this.showPw = showPw;
    this.teDelete = teDelete;
    this.tvAreaCode = tvAreaCode;
    this.tvCountdown = tvCountdown;
    this.tvProtocol1 = tvProtocol1;
    this.tvProtocol2 = tvProtocol2;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Returns the view that bind received, already cast to LinearLayout.
    return rootView;
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater has no container to derive the root's layout params from, and
    // nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater take layout params from the container without
    // attaching to it. Attachment happens in the next step, and only when the caller asks for it.
    View root = inflater.inflate(R.layout.activity_register, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRegisterBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step stores its id before the lookup, so a null result breaks out with id still holding
    // the id that was absent. The lookups run in a fixed order, so if several views are missing,
    // the message names the first one checked, cb_is_protocol.
    missingId: {
      id = R.id.cb_is_protocol;
      CheckBox cbIsProtocol = rootView.findViewById(id);
      if (cbIsProtocol == null) {
        break missingId;
      }

      id = R.id.ed_pwd;
      EditText edPwd = rootView.findViewById(id);
      if (edPwd == null) {
        break missingId;
      }

      id = R.id.ed_uin;
      EditText edUin = rootView.findViewById(id);
      if (edUin == null) {
        break missingId;
      }

      id = R.id.et_code;
      EditText etCode = rootView.findViewById(id);
      if (etCode == null) {
        break missingId;
      }

      // There is no lookup or null check here. If the root is not a LinearLayout, the cast throws
      // ClassCastException rather than the NullPointerException below.
      LinearLayout llRegister = (LinearLayout) rootView;

      id = R.id.show_pw;
      CheckBox showPw = rootView.findViewById(id);
      if (showPw == null) {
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

      id = R.id.tv_protocol1;
      TextView tvProtocol1 = rootView.findViewById(id);
      if (tvProtocol1 == null) {
        break missingId;
      }

      id = R.id.tv_protocol2;
      TextView tvProtocol2 = rootView.findViewById(id);
      if (tvProtocol2 == null) {
        break missingId;
      }

      id = R.id.tv_register;
      TextView tvRegister = rootView.findViewById(id);
      if (tvRegister == null) {
        break missingId;
      }

      // This is reached only after all eleven lookups succeed.
      return new ActivityRegisterBinding((LinearLayout) rootView, cbIsProtocol, edPwd, edUin,
          etCode, llRegister, showPw, teDelete, tvAreaCode, tvCountdown, tvProtocol1, tvProtocol2,
          tvRegister);
    }
    // getResourceName turns the numeric id into its resource name, so a missing ed_uin is reported
    // by that name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
