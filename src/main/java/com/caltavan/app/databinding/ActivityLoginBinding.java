/*
 * Binds the activity_login layout to typed fields for its inputs, checkboxes, text links, delete
 * icon and an inner RelativeLayout. inflate builds the views and calls bind. bind resolves twelve
 * child ids under the root in declaration order and takes one field, activityLogo, straight from
 * the root. A missing child stops binding with a NullPointerException naming that id. getRoot
 * hands the LinearLayout root to the caller.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityLoginBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The capitalised field name follows the layout id Re_default with its underscore removed.
   */
  @NonNull
  public final RelativeLayout ReDefault;

  @NonNull
  public final LinearLayout activityLogo;

  @NonNull
  public final CheckBox cbIsProtocol;

  @NonNull
  public final EditText edPwd;

  @NonNull
  public final EditText edUin;

  @NonNull
  public final TextView login;

  @NonNull
  public final CheckBox showPw;

  @NonNull
  public final ImageView teDelete;

  @NonNull
  public final TextView tvAreaCode;

  @NonNull
  public final TextView tvForgetPw;

  @NonNull
  public final TextView tvProtocol1;

  @NonNull
  public final TextView tvProtocol2;

  @NonNull
  public final TextView tvRegister;

  private ActivityLoginBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout ReDefault, @NonNull LinearLayout activityLogo,
      @NonNull CheckBox cbIsProtocol, @NonNull EditText edPwd, @NonNull EditText edUin,
      @NonNull TextView login, @NonNull CheckBox showPw, @NonNull ImageView teDelete,
      @NonNull TextView tvAreaCode, @NonNull TextView tvForgetPw, @NonNull TextView tvProtocol1,
      @NonNull TextView tvProtocol2, @NonNull TextView tvRegister) {
    this.rootView = rootView;
    this.ReDefault = ReDefault;
    this.activityLogo = activityLogo;
    this.cbIsProtocol = cbIsProtocol;
    this.edPwd = edPwd;
    this.edUin = edUin;
    this.login = login;
    this.showPw = showPw;
    this.teDelete = teDelete;
    this.tvAreaCode = tvAreaCode;
    this.tvForgetPw = tvForgetPw;
    this.tvProtocol1 = tvProtocol1;
    this.tvProtocol2 = tvProtocol2;
    this.tvRegister = tvRegister;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
    // Convenience form: no parent, not attached, so the root keeps no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attaching is turned off lets the inflater size the root from the
    // parent's layout params; attaching happens only through addView below, so parent must not be
    // null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_login, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLoginBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is missing.
    int id;
    missingId: {
      id = R.id.Re_default;
      RelativeLayout ReDefault = rootView.findViewById(id);
      if (ReDefault == null) {
        break missingId;
      }

      // activityLogo is the root view itself, not a child, so it needs no lookup or null check,
      // and it is the same object getRoot returns.
      LinearLayout activityLogo = (LinearLayout) rootView;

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

      // A lookup that finds a view of another class under this id throws ClassCastException here,
      // since findViewById casts to the declared type.
      id = R.id.login;
      TextView login = rootView.findViewById(id);
      if (login == null) {
        break missingId;
      }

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

      id = R.id.tv_forget_pw;
      TextView tvForgetPw = rootView.findViewById(id);
      if (tvForgetPw == null) {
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

      // The root is cast again for the rootView field; both it and activityLogo point to the same
      // LinearLayout.
      return new ActivityLoginBinding((LinearLayout) rootView, ReDefault, activityLogo, cbIsProtocol,
          edPwd, edUin, login, showPw, teDelete, tvAreaCode, tvForgetPw, tvProtocol1, tvProtocol2,
          tvRegister);
    }
    // id still holds the value set just before the failing lookup, so if both ed_pwd and
    // tv_register are missing, the message names ed_pwd.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
