/*
 * Wires LoginActivity's view fields and click handler to views found under a source view, and
 * undoes the wiring in unbind. The constructor looks up each required view by id and assigns five
 * fields directly on the target. It gives six views a DebouncingOnClickListener that forwards to
 * onViewClicked. Each clickable view is also kept in a field of its own so unbind can later detach
 * its listener.
 */
package com.caltavan.app.module.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavan.app.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which checks it to refuse a second call.
   */
  private LoginActivity target;

  /**
   * Each of the six view fields holds one click target found in the constructor, kept only so
   * unbind can remove its listener.
   */
  private View view2131231097;

  private View view2131231421;

  private View view2131231420;

  private View view2131231419;

  private View view2131231413;

  private View view2131231353;

  /**
   * Binds against the window's decor view, so the activity's layout must already be set;
   * Utils.findRequiredView throws when a required id is not found.
   */
  public LoginActivity_ViewBinding(LoginActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The quoted text names the field in the error raised when the view is missing or has the
    // wrong type.
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_uin, "field 'etPhoneNumber'", EditText.class);
    // te_delete is both a field and a click target, so it is found once, cast into the field and
    // given a listener.
    view = Utils.findRequiredView(source, R.id.te_delete, "field 'ivDeletePhoneNumber' and method 'onViewClicked'");
    target.ivDeletePhoneNumber = Utils.castView(view, R.id.te_delete, "field 'ivDeletePhoneNumber'", ImageView.class);
    view2131231353 = view;
    // DebouncingOnClickListener filters out rapid repeat clicks before doClick runs; all six
    // targets reach the same onViewClicked, which tells them apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'etPassword'", EditText.class);
    target.cbShowPassword = Utils.findRequiredViewAsType(source, R.id.show_pw, "field 'cbShowPassword'", CheckBox.class);
    target.cbIsProtocol = Utils.findRequiredViewAsType(source, R.id.cb_is_protocol, "field 'cbIsProtocol'", CheckBox.class);
    // The login button has no field on the activity, only a click binding.
    view = Utils.findRequiredView(source, R.id.login, "method 'onViewClicked'");
    view2131231097 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    view2131231421 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_pw, "method 'onViewClicked'");
    view2131231413 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol1, "method 'onViewClicked'");
    view2131231419 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol2, "method 'onViewClicked'");
    view2131231420 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * The first call nulls target and every bound field, so the activity no longer holds these
   * views, and removes each listener; a second call throws IllegalStateException.
   */
  @Override
  public void unbind() {
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etPhoneNumber = null;
    target.ivDeletePhoneNumber = null;
    target.etPassword = null;
    target.cbShowPassword = null;
    target.cbIsProtocol = null;

    view2131231353.setOnClickListener(null);
    view2131231353 = null;
    view2131231097.setOnClickListener(null);
    view2131231097 = null;
    view2131231421.setOnClickListener(null);
    view2131231421 = null;
    view2131231413.setOnClickListener(null);
    view2131231413 = null;
    view2131231419.setOnClickListener(null);
    view2131231419 = null;
    view2131231420.setOnClickListener(null);
    view2131231420 = null;
  }
}
