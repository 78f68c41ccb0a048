// Stand-in for BottomBarLayout's BottomBarLayout: a row of BottomBarItem children, one selected
// at a time (the first at start); a tap selects an item, and with a ViewPager set the selection
// follows the pager and a tap turns the pager.
package com.chaychan.library;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

public class BottomBarLayout extends LinearLayout {
    private int currentItem;
    private ViewPager viewPager;
    private OnItemSelectedListener onItemSelectedListener;

    public BottomBarLayout(Context context) {
        super(context);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (viewPager != null) {
                        // The pager's page change selects the item.
                        viewPager.setCurrentItem(position, false);
                    } else {
                        setCurrentItem(position);
                    }
                }
            });
        }
        showSelection();
    }

    public void setViewPager(ViewPager viewPager) {
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                setCurrentItem(position);
            }
        });
        setCurrentItem(viewPager.getCurrentItem());
    }

    /** Selects the item; the listener hears of it when the selection changes. */
    public void setCurrentItem(int position) {
        int previous = currentItem;
        currentItem = position;
        showSelection();
        if (previous != position && onItemSelectedListener != null) {
            onItemSelectedListener.onItemSelected(getBottomItem(position), previous, position);
        }
    }

    private BottomBarItem getBottomItem(int position) {
        return (BottomBarItem) getChildAt(position);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        onItemSelectedListener = listener;
    }

    private void showSelection() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == currentItem);
        }
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
