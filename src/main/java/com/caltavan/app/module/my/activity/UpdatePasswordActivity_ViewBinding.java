/*
 * Connects UpdatePasswordActivity's annotated fields and click handlers to a root view, and undoes
 * that on unbind. The one-argument constructor uses the window's decor view as the root. Every
 * lookup is required, so a missing id or a view of the wrong type fails during binding. The back
 * and submit views forward clicks to onViewClicked; unbind nulls all seven fields, detaches both
 * listeners and throws if called twice.
 */
package com.caltavan.app.module.my.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavan.app.R;

public class UpdatePasswordActivity_ViewBinding implements Unbinder {
  private UpdatePasswordActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view7f080134;

  /**
   * Holds the submit view so unbind can remove its click listener.
   */
  private View view7f080099;

  @UiThread
  public UpdatePasswordActivity_ViewBinding(UpdatePasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UpdatePasswordActivity_ViewBinding(final UpdatePasswordActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.etOldPwd = Utils.findRequiredViewAsType(source, R.id.ed_oldpwd, "field 'etOldPwd'", EditText.class);
    target.etNewPwd = Utils.findRequiredViewAsType(source, R.id.ed_newpwd, "field 'etNewPwd'", EditText.class);
    target.etNewPwd2 = Utils.findRequiredViewAsType(source, R.id.ed_againNewpwd, "field 'etNewPwd2'", EditText.class);
    target.cbShowPassword = Utils.findRequiredViewAsType(source, R.id.show_pw, "field 'cbShowPassword'", CheckBox.class);
    target.cbShowPassword1 = Utils.findRequiredViewAsType(source, R.id.show_pw1, "field 'cbShowPassword1'", CheckBox.class);
    target.cbShowPassword2 = Utils.findRequiredViewAsType(source, R.id.show_pw2, "field 'cbShowPassword2'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    view7f080134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // carry_out is only a click target with no field, so it is found as a plain View and only kept
    // for its listener.
    view = Utils.findRequiredView(source, R.id.carry_out, "method 'onViewClicked'");
    view7f080099 = view;
    // DebouncingOnClickListener filters rapid repeated clicks, so a double tap on submit does not
    // validate and send the request twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    UpdatePasswordActivity target = this.target;
    // Clearing target first makes any later unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.etOldPwd = null;
    target.etNewPwd = null;
    target.etNewPwd2 = null;
    target.cbShowPassword = null;
    target.cbShowPassword1 = null;
    target.cbShowPassword2 = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f080099.setOnClickListener(null);
    view7f080099 = null;
  }
}
