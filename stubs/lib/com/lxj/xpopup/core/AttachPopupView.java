// Stand-in for XPopup's AttachPopupView: a popup placed right below the builder's atView, or
// above it when there is more room there and too little below.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

public abstract class AttachPopupView extends BasePopupView {
    private boolean isShowUp;

    public AttachPopupView(@NonNull Context context) {
        super(context);
    }

    /** True when the popup opens above its anchor. */
    protected boolean isShowUpToTarget() {
        return isShowUp;
    }

    @Override
    FrameLayout.LayoutParams createContentLayoutParams() {
        int width = popupInfo.popupWidth > 0 ? popupInfo.popupWidth : ViewGroup.LayoutParams.WRAP_CONTENT;
        return new FrameLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.START);
    }

    @Override
    void layoutContent() {
        View atView = popupInfo.atView;
        View content = getPopupContentView();
        int[] layer = new int[2];
        int[] anchor = new int[2];
        getLocationInWindow(layer);
        atView.getLocationInWindow(anchor);
        int anchorLeft = anchor[0] - layer[0];
        int anchorTop = anchor[1] - layer[1];
        int anchorBottom = anchorTop + atView.getHeight();
        int spaceBelow = getHeight() - anchorBottom;
        isShowUp = content.getHeight() > spaceBelow && anchorTop > spaceBelow;
        float x = popupInfo.isCenterHorizontal
                ? anchorLeft + (atView.getWidth() - content.getWidth()) / 2f
                : anchorLeft;
        x = Math.max(0, Math.min(x, getWidth() - content.getWidth()));
        content.setX(x);
        content.setY(isShowUp ? anchorTop - content.getHeight() : anchorBottom);
    }
}
