/*
 * Connects UpdatePhoneActivity's annotated fields and click handler to its layout, and undoes that
 * on unbind. The constructor looks up each view by id and assigns it to the activity field, cast
 * to the declared type. It gives the four clickable views a debouncing listener that forwards to
 * onViewClicked, which then dispatches on the view id. The clickable views are also kept here so
 * unbind can detach their listeners after clearing the activity fields.
 */
package com.caltavan.app.module.my.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavan.app.R;

public class UpdatePhoneActivity_ViewBinding implements Unbinder {
    private UpdatePhoneActivity target;

    private View view7f080279;
    private View view7f0802b2;
    private View view7f080099;
    private View view7f080134;

    public UpdatePhoneActivity_ViewBinding(UpdatePhoneActivity target) {
        // With only the activity given, the window's decor view is the root searched for every id.
        this(target, target.getWindow().getDecorView());
    }

    public UpdatePhoneActivity_ViewBinding(final UpdatePhoneActivity target, View source) {
        this.target = target;

        View view;
        // The lookup fails with an exception naming the quoted field or method when the id is
        // absent or the view has another type. A layout change therefore shows up at bind time
        // rather than as a null later.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.phone, "field 'etPhoneNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.te_delete, "field 'ivDeletePhoneNumber' and method 'onViewClicked'");
        target.ivDeletePhoneNumber = Utils.castView(view, R.id.te_delete, "field 'ivDeletePhoneNumber'", ImageView.class);
        view7f080279 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_countdown, "field 'btnGetCode' and method 'onViewClicked'");
        target.btnGetCode = Utils.castView(view, R.id.tv_countdown, "field 'btnGetCode'", TextView.class);
        view7f0802b2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.etCode = Utils.findRequiredViewAsType(source, R.id.et_code, "field 'etCode'", EditText.class);
        view = Utils.findRequiredView(source, R.id.carry_out, "field 'btnSubmit' and method 'onViewClicked'");
        target.btnSubmit = Utils.castView(view, R.id.carry_out, "field 'btnSubmit'", Button.class);
        view7f080099 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        // The back image has no field on the activity, so only its listener and the kept reference
        // are set.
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
        UpdatePhoneActivity target = this.target;
        // A second unbind throws instead of running again, because target is nulled on the first
        // call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.etPhoneNumber = null;
        target.ivDeletePhoneNumber = null;
        target.btnGetCode = null;
        target.etCode = null;
        target.btnSubmit = null;

        // Removing the listeners means the views no longer reach the activity through the
        // forwarding listener.
        view7f080279.setOnClickListener(null);
        view7f080279 = null;
        view7f0802b2.setOnClickListener(null);
        view7f0802b2 = null;
        view7f080099.setOnClickListener(null);
        view7f080099 = null;
        view7f080134.setOnClickListener(null);
        view7f080134 = null;
    }
}
