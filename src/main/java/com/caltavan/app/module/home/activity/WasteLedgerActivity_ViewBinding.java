/*
 * Connects a WasteLedgerActivity to its display views and sends taps on the back, edit and submit
 * views to onViewClicked. The constructor assigns every text field before any listener is
 * attached. unbind clears the fields and removes the three listeners, and calling it a second time
 * throws.
 */
package com.caltavan.app.module.home.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavan.app.R;

public class WasteLedgerActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which makes a repeat call fail.
   */
  private WasteLedgerActivity target;

  /**
   * The three View fields keep the clickable views so unbind can detach their listeners.
   */
  private View view7f080134;

  private View view7f0800f4;

  private View view7f080090;

  public WasteLedgerActivity_ViewBinding(WasteLedgerActivity target) {
    // Searches the whole window through its decor view, so each bound id must be present in the
    // activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  public WasteLedgerActivity_ViewBinding(final WasteLedgerActivity target, View source) {
    this.target = target;

    View view;
    // Every field here is a TextView, and a missing or mistyped view throws IllegalStateException
    // naming the field.
    target.wasteName = Utils.findRequiredViewAsType(source, R.id.waste_name, "field 'wasteName'", TextView.class);
    target.wasteUnit = Utils.findRequiredViewAsType(source, R.id.waste_unit, "field 'wasteUnit'", TextView.class);
    target.generationNumber = Utils.findRequiredViewAsType(source, R.id.generationNumber, "field 'generationNumber'", TextView.class);
    target.outputTime = Utils.findRequiredViewAsType(source, R.id.output_time, "field 'outputTime'", TextView.class);
    target.wasterHandledBy = Utils.findRequiredViewAsType(source, R.id.waster_handled_by, "field 'wasterHandledBy'", TextView.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.Telephone, "field 'telephone'", TextView.class);
    target.writerNoter = Utils.findRequiredViewAsType(source, R.id.writer_noter, "field 'writerNoter'", TextView.class);
    target.numberCode = Utils.findRequiredViewAsType(source, R.id.number_identification_code, "field 'numberCode'", TextView.class);
    // The back, edit and submit views get listeners only; none of them is stored in the activity.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    view7f080134 = view;
    // Debounced, so a quick double tap on any bound view reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.editWaste, "method 'onViewClicked'");
    view7f0800f4 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_submit, "method 'onViewClicked'");
    view7f080090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WasteLedgerActivity target = this.target;
    // Stops a repeat unbind from running on already cleared references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.wasteName = null;
    target.wasteUnit = null;
    target.generationNumber = null;
    target.outputTime = null;
    target.wasterHandledBy = null;
    target.telephone = null;
    target.writerNoter = null;
    target.numberCode = null;

    // Detaching the listeners drops their references to the unbound activity.
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
    view7f0800f4.setOnClickListener(null);
    view7f0800f4 = null;
    view7f080090.setOnClickListener(null);
    view7f080090 = null;
  }
}
