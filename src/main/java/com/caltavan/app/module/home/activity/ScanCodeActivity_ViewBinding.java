/*
 * Binds ScanCodeActivity's scanner view field and routes back-button taps to its onViewClicked,
 * then undoes both in unbind. The one-argument constructor searches the window's decor view, and
 * any missing id fails at bind time.
 */
package com.caltavan.app.module.home.activity;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.caltavan.app.R;

public class ScanCodeActivity_ViewBinding implements Unbinder {
  private ScanCodeActivity target;

  private View view7f080147;

  public ScanCodeActivity_ViewBinding(ScanCodeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ScanCodeActivity_ViewBinding(final ScanCodeActivity target, View source) {
    this.target = target;

    View view;
    target.zxingView = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingView'", ZXingView.class);
    // The back button only needs a listener, so it is kept here for unbind and not stored on the
    // activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    view7f080147 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    ScanCodeActivity target = this.target;
    // A second unbind throws because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.zxingView = null;

    view7f080147.setOnClickListener(null);
    view7f080147 = null;
  }
}
