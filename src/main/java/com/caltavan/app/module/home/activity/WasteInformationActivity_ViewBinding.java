/*
 * Connects a WasteInformationActivity to the views inside a root view and routes taps on three of
 * them to its onViewClicked method. The constructor fills the activity's view fields first and
 * then attaches debounced click listeners. unbind later clears those fields and listeners, and it
 * may run only once per binding.
 */
package com.caltavan.app.module.home.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavan.app.R;

public class WasteInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private WasteInformationActivity target;

  /**
   * Holds the output-time view only so unbind can remove its click listener.
   */
  private View view7f0801dc;

  private View view7f080090;

  private View view7f080134;

  public WasteInformationActivity_ViewBinding(WasteInformationActivity target) {
    // Uses the window's decor view as the root, so every bound id must exist somewhere in the
    // activity's window.
    this(target, target.getWindow().getDecorView());
  }

  public WasteInformationActivity_ViewBinding(final WasteInformationActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException, naming the field from the description string, if the id is
    // missing or the view has another type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.wasteName = Utils.findRequiredViewAsType(source, R.id.waste_name, "field 'wasteName'", TextView.class);
    target.wasteUnit = Utils.findRequiredViewAsType(source, R.id.waste_unit, "field 'wasteUnit'", TextView.class);
    target.generationNumber = Utils.findRequiredViewAsType(source, R.id.generationNumber, "field 'generationNumber'", EditText.class);
    // output_time is both a field and a click target, so it is found as a plain View first and
    // then cast for the field.
    view = Utils.findRequiredView(source, R.id.output_time, "field 'outputTime' and method 'onViewClicked'");
    target.outputTime = Utils.castView(view, R.id.output_time, "field 'outputTime'", TextView.class);
    view7f0801dc = view;
    // The debouncing listener drops a rapid second tap, so one quick double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.wasterHandledBy = Utils.findRequiredViewAsType(source, R.id.waster_handled_by, "field 'wasterHandledBy'", EditText.class);
    target.telephone = Utils.findRequiredViewAsType(source, R.id.Telephone, "field 'telephone'", EditText.class);
    target.numberCode = Utils.findRequiredViewAsType(source, R.id.number_identification_code, "field 'numberCode'", TextView.class);
    target.writerNoter = Utils.findRequiredViewAsType(source, R.id.writer_noter, "field 'writerNoter'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_submit, "field 'btnSubmit' and method 'onViewClicked'");
    target.btnSubmit = Utils.castView(view, R.id.btn_submit, "field 'btnSubmit'", Button.class);
    view7f080090 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back image only gets a listener and has no field in the activity.
    view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
    view7f080134 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    WasteInformationActivity target = this.target;
    // A second unbind call fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.wasteName = null;
    target.wasteUnit = null;
    target.generationNumber = null;
    target.outputTime = null;
    target.wasterHandledBy = null;
    target.telephone = null;
    target.numberCode = null;
    target.writerNoter = null;
    target.btnSubmit = null;

    // Removing the listeners drops their references to the activity once it is unbound.
    view7f0801dc.setOnClickListener(null);
    view7f0801dc = null;
    view7f080090.setOnClickListener(null);
    view7f080090 = null;
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
  }
}
