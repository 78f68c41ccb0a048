// Stand-in for BottomBarLayout's BottomBarItem: one tab of the bar, a LinearLayout holding the
// tab's views (its text is a child TextView); an unselected tab is shown dimmed.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

public class BottomBarItem extends LinearLayout {
    private static final float UNSELECTED_ALPHA = 0.5f;

    public BottomBarItem(Context context) {
        super(context);
        setAlpha(UNSELECTED_ALPHA);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setAlpha(UNSELECTED_ALPHA);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        setAlpha(selected ? 1f : UNSELECTED_ALPHA);
    }
}
