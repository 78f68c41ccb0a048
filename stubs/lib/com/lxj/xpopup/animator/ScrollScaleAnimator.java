// Stand-in for XPopup's ScrollScaleAnimator: a plain fade-in of the popup's content.
package com.lxj.xpopup.animator;

import android.view.View;

import com.lxj.xpopup.enums.PopupAnimation;

public class ScrollScaleAnimator extends PopupAnimator {

    public ScrollScaleAnimator(View target, int animationDuration, PopupAnimation popupAnimation) {
        super(target, animationDuration, popupAnimation);
    }

    @Override
    public void animateShow() {
        targetView.setAlpha(0f);
        targetView.animate().alpha(1f).setDuration(animationDuration).start();
    }
}
