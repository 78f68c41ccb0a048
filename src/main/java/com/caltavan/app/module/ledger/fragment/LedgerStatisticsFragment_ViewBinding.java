/*
 * Connects the fragment's annotated fields and click handler to its inflated layout, and later
 * undoes that connection. The constructor finds each required view by id, casts it into the
 * matching fragment field, and gives the three clickable views a debouncing listener that forwards
 * to onViewClicked; unbind clears those fields and listeners, and can run only once.
 */
package com.caltavan.app.module.ledger.fragment;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavan.app.R;

public class LedgerStatisticsFragment_ViewBinding implements Unbinder {
  private LedgerStatisticsFragment target;

  /**
   * Kept only so unbind can detach the listeners set on these views.
   */
  private View selectDataClick;
  private View startingTimeClick;
  private View endTimeClick;

  @UiThread
  public LedgerStatisticsFragment_ViewBinding(final LedgerStatisticsFragment target, View source) {
    this.target = target;

    View view;
    // If the layout lacks a view with this id, binding fails here with a message naming the field
    // and method.
    view = Utils.findRequiredView(source, R.id.select_data, "field 'selectData' and method 'onViewClicked'");
    target.selectData = Utils.castView(view, R.id.select_data, "field 'selectData'", TextView.class);
    selectDataClick = view;
    // The debouncing listener filters rapid repeat clicks before forwarding to the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.LayoutSelectData = Utils.findRequiredViewAsType(source, R.id.LayoutSelectData, "field 'LayoutSelectData'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.startingTime, "field 'startingTime' and method 'onViewClicked'");
    target.startingTime = Utils.castView(view, R.id.startingTime, "field 'startingTime'", TextView.class);
    startingTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.endTime, "field 'endTime' and method 'onViewClicked'");
    target.endTime = Utils.castView(view, R.id.endTime, "field 'endTime'", TextView.class);
    endTimeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.imgRecord = Utils.findRequiredViewAsType(source, R.id.img_record, "field 'imgRecord'", FrameLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LedgerStatisticsFragment target = this.target;
    // A second unbind throws, since target is nulled on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.selectData = null;
    target.LayoutSelectData = null;
    target.recyclerView = null;
    target.startingTime = null;
    target.endTime = null;
    target.imgRecord = null;

    // Listeners are removed so these views no longer hold a reference back to the fragment.
    selectDataClick.setOnClickListener(null);
    selectDataClick = null;
    startingTimeClick.setOnClickListener(null);
    startingTimeClick = null;
    endTimeClick.setOnClickListener(null);
    endTimeClick = null;
  }
}
