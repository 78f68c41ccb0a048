/*
 * Binds the splash layout's main_ll FrameLayout into SplashActivity.ll, looking it up under the
 * window's decor view by default, and clears that field on unbind.
 */
package com.caltavan.app.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.caltavan.app.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.ll = Utils.findRequiredViewAsType(source, R.id.main_ll, "field 'll'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // A second unbind call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ll = null;
  }
}
