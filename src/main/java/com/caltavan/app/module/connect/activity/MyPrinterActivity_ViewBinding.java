/*
 * Butter Knife binding that finds the title and the recycler view in the activity's view tree and
 * assigns them to its fields. It also attaches a debouncing click listener to the back image that
 * forwards to onViewClicked. unbind clears both fields and detaches that listener, and it may run
 * only once.
 */
package com.caltavan.app.module.connect.activity;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavan.app.R;

public class MyPrinterActivity_ViewBinding implements Unbinder {
  private MyPrinterActivity target;

  /**
   * Holds the back view so that unbind can remove its click listener.
   */
  private View view7f080134;

  public MyPrinterActivity_ViewBinding(MyPrinterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public MyPrinterActivity_ViewBinding(final MyPrinterActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.rvRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_recycler_view, "field 'rvRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    view7f080134 = view;
    // Butter Knife's debouncing listener ignores further clicks until the main thread has handled
    // the first one, so a double tap calls onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    MyPrinterActivity target = this.target;
    // A second unbind throws, because the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvRecyclerView = null;

    // Removing the listener releases the inner class's reference to the activity held through
    // target.
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
  }
}
