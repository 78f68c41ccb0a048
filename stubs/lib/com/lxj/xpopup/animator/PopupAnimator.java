// Stand-in for XPopup's PopupAnimator: runs a popup content's show animation.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public abstract class PopupAnimator {
    protected View targetView;
    protected int animationDuration;
    protected PopupAnimation popupAnimation;

    public PopupAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        this.targetView = target;
        this.animationDuration = animationDuration;
        this.popupAnimation = popupAnimation;
    }

    /**
     * Only showing animates here; XPopup also animates dismissal.
     */
    public abstract void animateShow();
}
