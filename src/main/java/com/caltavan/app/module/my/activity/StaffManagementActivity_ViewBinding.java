/*
 * Connects StaffManagementActivity's annotated view fields and click handlers to a root view, and
 * undoes that on unbind. The one-argument constructor uses the window's decor view as the root.
 * Every lookup is a required one, so a missing id or a view of the wrong type fails during binding
 * instead of leaving a null field. The two clickable views forward clicks to onViewClicked, and
 * unbind nulls the fields, detaches both listeners and throws if called a second time.
 */
package com.caltavan.app.module.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavan.app.R;

public class StaffManagementActivity_ViewBinding implements Unbinder {
  private StaffManagementActivity target;

  /**
   * Holds the back view so unbind can remove its click listener.
   */
  private View view7f080134;

  /**
   * Holds the add-account view so unbind can remove its click listener.
   */
  private View view7f08005a;

  @UiThread
  public StaffManagementActivity_ViewBinding(StaffManagementActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StaffManagementActivity_ViewBinding(final StaffManagementActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layout_search, "field 'layoutSearch'", LinearLayout.class);
    target.imgRecord = Utils.findRequiredViewAsType(source, R.id.img_record, "field 'imgRecord'", FrameLayout.class);
    target.nameOrNumber = Utils.findRequiredViewAsType(source, R.id.nameOrNumber, "field 'nameOrNumber'", EditText.class);
    // add_account is both a field and a click target, so it is looked up once as a plain View,
    // kept for the listener, and then cast to Button for the field.
    view = Utils.findRequiredView(source, R.id.add_account, "field 'addAccount' and method 'onViewClicked'");
    target.addAccount = Utils.castView(view, R.id.add_account, "field 'addAccount'", Button.class);
    view7f08005a = view;
    // DebouncingOnClickListener filters rapid repeated clicks before calling doClick, so a double
    // tap does not start the invite screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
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
    StaffManagementActivity target = this.target;
    // Clearing target first makes any later unbind call hit this check and throw.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.layoutSearch = null;
    target.imgRecord = null;
    target.nameOrNumber = null;
    target.addAccount = null;

    // Removing the listeners stops the views from calling back into the activity after unbinding.
    view7f08005a.setOnClickListener(null);
    view7f08005a = null;
    view7f080134.setOnClickListener(null);
    view7f080134 = null;
  }
}
