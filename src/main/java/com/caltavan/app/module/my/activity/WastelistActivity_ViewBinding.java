/*
 * Binds WastelistActivity's title, list and empty-state views by id, and routes clicks on the back
 * and add views to its onViewClicked. The two clickable views are kept so unbind can remove their
 * listeners after clearing the three view fields. unbind throws if called again once target has
 * been cleared.
 */
package com.caltavan.app.module.my.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.caltavan.app.R;

public class WastelistActivity_ViewBinding implements Unbinder {
    private WastelistActivity target;

    private View view7f080134;
    private View view7f08005a;

    public WastelistActivity_ViewBinding(WastelistActivity target) {
        // The decor view is the search root when only the activity is given.
        this(target, target.getWindow().getDecorView());
    }

    public WastelistActivity_ViewBinding(final WastelistActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.waster_list, "field 'recyclerView'", RecyclerView.class);
        target.imgRecord = Utils.findRequiredViewAsType(source, R.id.img_record, "field 'imgRecord'", FrameLayout.class);
        // These two views have no fields on the activity and are looked up only to attach
        // listeners. Binding fails if either id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.imgBack, "method 'onViewClicked'");
        view7f080134 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        view = Utils.findRequiredView(source, R.id.add_account, "method 'onViewClicked'");
        view7f08005a = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        WastelistActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.imgRecord = null;

        // Detaching the listeners drops their references to the activity.
        view7f080134.setOnClickListener(null);
        view7f080134 = null;
        view7f08005a.setOnClickListener(null);
        view7f08005a = null;
    }
}
