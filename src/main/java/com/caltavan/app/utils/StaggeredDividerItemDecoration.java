/*
 * Adds spacing to a two-column staggered grid: the horizontal gap is split in half on each
 * column's inner side, the first two adapter positions get extra top space, and every item gets
 * bottom space.
 */
package com.caltavan.app.utils;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

public class StaggeredDividerItemDecoration extends RecyclerView.ItemDecoration {
    private int horizontalGap,top,bottom;
    public StaggeredDividerItemDecoration(int horizontalGap,int top,int bottom) {
        this.horizontalGap = horizontalGap;
        this.top = top;
        this.bottom = bottom;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int childAdapterPosition = parent.getChildAdapterPosition(view);
        // The cast assumes a StaggeredGridLayoutManager; with any other layout manager the params
        // cast throws ClassCastException.
        int spanIndex = ((StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        // Example: a horizontalGap of 20 gives the even column 10 on its right and the odd column
        // 10 on its left, 20 in total; an odd gap such as 21 loses one pixel to integer division.
        if (spanIndex % 2 == 0) {
            outRect.right = horizontalGap/2;
        }else{
            outRect.left = horizontalGap/2;
        }
        if(childAdapterPosition==0||childAdapterPosition==1){
            outRect.top = top;
        }
        outRect.bottom=bottom;

    }

}
