/*
 * Connects a RegisterActivity to its views. The constructor looks up each required view by id and
 * stores the typed ones in the activity's fields. It also routes six clickable views to the
 * activity's single onViewClicked handler through debouncing listeners. The clickable views are
 * kept in this object's own fields as well, so unbind() can detach their listeners later. unbind()
 * may run once; a second call throws.
 */
package com.caltavan.app.module.login.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavan.app.R;

/**
 * Binds RegisterActivity's fields and click handlers; unbind() undoes what the constructor sets
 * up.
 */
public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind() clears it and then treats null as "already unbound".
   */
  private RegisterActivity target;

  private View imgBackView;

  private View teDeleteView;

  private View tvRegisterView;

  private View tvCountdownView;

  private View tvProtocol1View;

  private View tvProtocol2View;

  public RegisterActivity_ViewBinding(RegisterActivity target) {
    // The decor view holds the whole window, so every id below is searched there. The content view
    // must already be set, or each required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.ed_uin, "field 'etPhoneNumber'", EditText.class);
    // The delete icon is both a field and a click target, so one lookup serves both. castView
    // checks that it is an ImageView, and the raw view is kept so unbind() can remove its
    // listener.
    view = Utils.findRequiredView(source, R.id.te_delete, "field 'ivDeletePhoneNumber' and method 'onViewClicked'");
    target.ivDeletePhoneNumber = Utils.castView(view, R.id.te_delete, "field 'ivDeletePhoneNumber'", ImageView.class);
    teDeleteView = view;
    // The debouncing listener ignores further clicks until the main thread re-enables it, so a
    // quick double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Every listener passes on the clicked view, so onViewClicked must tell the six sources
        // apart by their ids.
        target.onViewClicked(clicked);
      }
    });
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.ed_pwd, "field 'etPassword'", EditText.class);
    target.cbShowPassword = Utils.findRequiredViewAsType(source, R.id.show_pw, "field 'cbShowPassword'", CheckBox.class);
    target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'btnGetCode' and method 'onViewClicked'");
    target.btnGetCode = Utils.castView(view, R.id.tv_countdown, "field 'btnGetCode'", TextView.class);
    tvCountdownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.cbIsProtocol = Utils.findRequiredViewAsType(source, R.id.cb_is_protocol, "field 'cbIsProtocol'", CheckBox.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // The back arrow, the register button and both agreement links have no field in the activity.
    // Only this object's reference and the listener tie them to it.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    imgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_register, "method 'onViewClicked'");
    tvRegisterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol1, "method 'onViewClicked'");
    tvProtocol1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_protocol2, "method 'onViewClicked'");
    tvProtocol2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    RegisterActivity target = this.target;
    // A second call finds target already null and fails here, before touching any view.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's view fields are cleared so it no longer points at the views after unbinding.
    target.etPhoneNumber = null;
    target.ivDeletePhoneNumber = null;
    target.etPassword = null;
    target.cbShowPassword = null;
    target.etCode = null;
    target.btnGetCode = null;
    target.cbIsProtocol = null;
    target.tvTitle = null;

    // Each listener captured the activity as target, so removing it drops the view's path back to
    // the activity.
    teDeleteView.setOnClickListener(null);
    teDeleteView = null;
    tvCountdownView.setOnClickListener(null);
    tvCountdownView = null;
    imgBackView.setOnClickListener(null);
    imgBackView = null;
    tvRegisterView.setOnClickListener(null);
    tvRegisterView = null;
    tvProtocol1View.setOnClickListener(null);
    tvProtocol1View = null;
    tvProtocol2View.setOnClickListener(null);
    tvProtocol2View = null;
  }
}
