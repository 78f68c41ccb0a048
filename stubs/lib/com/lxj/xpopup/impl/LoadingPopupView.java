// Stand-in for XPopup's LoadingPopupView: a centred progress spinner with a title under it.
package com.lxj.xpopup.impl;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.lxj.xpopup.core.CenterPopupView;

public class LoadingPopupView extends CenterPopupView {
    private final CharSequence title;

    public LoadingPopupView(@NonNull Context context, CharSequence title) {
        super(context);
        this.title = title;
    }

    @Override
    protected int getImplLayoutId() {
        // No layout resource here, unlike XPopup's LoadingPopupView, which inflates its own
        // layout; this one builds its view in onCreateImplView.
        return 0;
    }

    @Override
    protected View onCreateImplView(ViewGroup parent) {
        Context context = getContext();
        int padding = (int) (20 * getResources().getDisplayMetrics().density);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER);
        layout.setPadding(padding, padding, padding, padding);
        layout.setBackgroundColor(Color.WHITE);
        layout.addView(new ProgressBar(context));
        TextView titleView = new TextView(context);
        titleView.setText(title);
        layout.addView(titleView);
        return layout;
    }
}
