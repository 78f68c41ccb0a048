/*
 * Connects PrintActivity's layout to its fields and click handling, then undoes that in unbind.
 * The constructor looks up each view by id in the given root and stores six of them on the
 * activity. It gives six clickable views a debouncing listener that forwards to the activity's
 * Onclick, so that one method receives every tap and must tell the views apart itself. Clicked
 * views are also kept here so unbind can detach their listeners, and unbind clears the activity's
 * fields and may run only once per binding.
 */
package com.caltavan.app.module.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavan.app.R;

public class PrintActivity_ViewBinding implements Unbinder {
  private PrintActivity target;

  /**
   * Each of these holds a view that was given a listener, so unbind can remove it without looking
   * the view up again.
   */
  private View view7f080135;

  private View view7f080085;

  private View view7f0802a4;

  private View view7f080134;

  private View view7f080137;

  private View view7f080133;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  public PrintActivity_ViewBinding(PrintActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public PrintActivity_ViewBinding(final PrintActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception naming the field when the id is missing or the
    // view has another type, so a layout change shows up at bind time rather than as a null later.
    target.layoutRoot = Utils.findRequiredViewAsType(source, R.id.layoutRoot, "field 'layoutRoot'", LinearLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast; the description string names both uses in any error.
    view = Utils.findRequiredView(source, R.id.imgConnectPrinter, "field 'imgConnectPrinter' and method 'Onclick'");
    target.imgConnectPrinter = Utils.castView(view, R.id.imgConnectPrinter, "field 'imgConnectPrinter'", ImageView.class);
    view7f080135 = view;
    // The debouncing listener ignores further clicks until it re-enables itself shortly after a
    // handled one, so a quick double tap does not run Onclick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    target.imgPreview = Utils.findRequiredViewAsType(source, R.id.imgPreview, "field 'imgPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tvCount, "field 'tvCount' and method 'Onclick'");
    target.tvCount = Utils.castView(view, R.id.tvCount, "field 'tvCount'", TextView.class);
    view7f0802a4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnPrint, "field 'btnPrint' and method 'Onclick'");
    target.btnPrint = Utils.castView(view, R.id.btnPrint, "field 'btnPrint'", Button.class);
    view7f080085 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    // imgBack, imgSub and imgAdd only need a click listener, so they get no field on the activity.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'Onclick'");
    view7f080134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgSub, "method 'Onclick'");
    view7f080137 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.imgAdd, "method 'Onclick'");
    view7f080133 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.Onclick(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    PrintActivity target = this.target;
    // target is nulled on the first call, so a second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.layoutRoot = null;
    target.tvTitle = null;
    target.imgConnectPrinter = null;
    target.imgPreview = null;
    target.tvCount = null;
    target.btnPrint = null;

    // Each anonymous listener holds the activity, so removing them keeps a view that outlives the
    // activity from keeping it reachable.
    view7f080135.setOnClickListener(null);
    view7f080135 = null;
    view7f0802a4.setOnClickListener(null);
    view7f0802a4 = null;
    view7f080085.setOnClickListener(null);
    view7f080085 = null;
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f080137.setOnClickListener(null);
    view7f080137 = null;
    view7f080133.setOnClickListener(null);
    view7f080133 = null;
  }
}
