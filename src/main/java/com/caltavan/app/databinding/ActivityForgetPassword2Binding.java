/*
 * Binds the second password-reset screen's views into one object: two password inputs, two
 * checkboxes and a text view. `inflate` builds the tree from `R.layout.activity_forget_password2`
 * and passes the root to `bind`, which also works on an existing tree. `bind` finds each child by
 * ID in order and throws on the first absent one. `llForgetPassword2` is the root itself, not a
 * looked-up child.
 */
package com.caltavan.app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.caltavan.app.R;

public final class ActivityForgetPassword2Binding implements ViewBinding {
  /**
   * Returned by `getRoot`; the same object as `llForgetPassword2`.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView carryOut;

  @NonNull
  public final EditText edPwd;

  @NonNull
  public final EditText edPwd2;

  /**
   * Set from the root in `bind` without a lookup, so it is never a separate view from `rootView`.
   */
  @NonNull
  public final LinearLayout llForgetPassword2;

  @NonNull
  public final CheckBox showPw;

  @NonNull
  public final CheckBox showPw2;

  /**
   * Private, so only `bind` creates instances, and only after every lookup returned non-null.
   */
  private ActivityForgetPassword2Binding(@NonNull LinearLayout rootView,
      @NonNull TextView carryOut, @NonNull EditText edPwd, @NonNull EditText edPwd2,
      @NonNull LinearLayout llForgetPassword2, @NonNull CheckBox showPw,
      @NonNull CheckBox showPw2) {
    this.rootView = rootView;
    this.carryOut = carryOut;
    this.edPwd = edPwd;
    this.edPwd2 = edPwd2;
    this.llForgetPassword2 = llForgetPassword2;
    this.showPw = showPw;
    this.showPw2 = showPw2;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForgetPassword2Binding inflate(@NonNull LayoutInflater inflater) {
    // With no parent given, nothing is attached and the root's layout parameters are left
    // unresolved against a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityForgetPassword2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // `attachToRoot` false makes the inflater return the inflated root, which is the view `bind`
    // needs.
    View root = inflater.inflate(R.layout.activity_forget_password2, parent, false);
    if (attachToParent) {
      // When `attachToParent` is true, `parent` must be non-null, since this call uses it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityForgetPassword2Binding bind(@NonNull View rootView) {
    // Looks up each required view in turn; the first one missing is reported by its ID.
    int id;
    // A `break` carries `id` to the `throw` below. If `ed_pwd2` and `show_pw` were both missing,
    // `ed_pwd2` is reported because it is checked first.
    missingId: {
      id = R.id.carry_out;
      TextView carryOut = rootView.findViewById(id);
      if (carryOut == null) {
        break missingId;
      }

      id = R.id.ed_pwd;
      EditText edPwd = rootView.findViewById(id);
      if (edPwd == null) {
        break missingId;
      }

      id = R.id.ed_pwd2;
      EditText edPwd2 = rootView.findViewById(id);
      if (edPwd2 == null) {
        break missingId;
      }

      // Casts the root without a null check; a root of another type throws `ClassCastException`
      // here.
      LinearLayout llForgetPassword2 = (LinearLayout) rootView;

      id = R.id.show_pw;
      CheckBox showPw = rootView.findViewById(id);
      if (showPw == null) {
        break missingId;
      }

      id = R.id.show_pw2;
      CheckBox showPw2 = rootView.findViewById(id);
      if (showPw2 == null) {
        break missingId;
      }

      // Casts the root again for the private field, giving the same object as `llForgetPassword2`.
      return new ActivityForgetPassword2Binding((LinearLayout) rootView, carryOut, edPwd, edPwd2,
          llForgetPassword2, showPw, showPw2);
    }
    // Turns the failing ID into a readable resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
