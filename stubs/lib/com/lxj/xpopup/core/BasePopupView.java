// Stand-in for XPopup's BasePopupView: a layer over the activity's content view that holds the
// popup's own layout; show adds it, dismiss removes it.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

import com.lxj.xpopup.animator.PopupAnimator;

public abstract class BasePopupView extends FrameLayout {
    public PopupInfo popupInfo;
    /** True once the layout is inflated and onCreate has run; that happens on the first show. */
    protected boolean isCreated;
    private boolean isShow;
    private final FrameLayout contentView;
    private View implView;
    private OnBackPressedCallback backPressedCallback;
    private boolean showAnimationPending;

    public BasePopupView(@NonNull Context context) {
        super(context);
        contentView = new FrameLayout(context) {
            @Override
            protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
                int maxWidth = getMaxWidth();
                if (maxWidth > 0 && MeasureSpec.getSize(widthMeasureSpec) > maxWidth) {
                    widthMeasureSpec = MeasureSpec.makeMeasureSpec(maxWidth, MeasureSpec.AT_MOST);
                }
                super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            }
        };
        // Touches inside the content stop here, so only touches outside reach onTouchEvent below.
        contentView.setClickable(true);
        addView(contentView);
    }

    protected abstract int getImplLayoutId();

    /** Called once, after the layout from getImplLayoutId is in place. */
    protected void onCreate() {
    }

    /** Builds the popup's own view; popups without a layout resource build theirs in code. */
    protected View onCreateImplView(ViewGroup parent) {
        return LayoutInflater.from(getContext()).inflate(getImplLayoutId(), parent, false);
    }

    /** Where the content sits in the layer: centred unless the kind of popup says otherwise. */
    FrameLayout.LayoutParams createContentLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER);
    }

    /** Moves the content once the layer is laid out; only attached popups need it. */
    void layoutContent() {
    }

    protected PopupAnimator getPopupAnimator() {
        return null;
    }

    public int getAnimationDuration() {
        return 250;
    }

    /** Largest width of the content in pixels; 0 means no limit. */
    protected int getMaxWidth() {
        return 0;
    }

    public View getPopupImplView() {
        return implView;
    }

    public View getPopupContentView() {
        return contentView;
    }

    public Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    public boolean isShow() {
        return isShow;
    }

    public BasePopupView show() {
        if (isShow) {
            return this;
        }
        if (popupInfo == null) {
            popupInfo = new PopupInfo();
        }
        if (!isCreated) {
            implView = onCreateImplView(contentView);
            contentView.addView(implView);
            onCreate();
            isCreated = true;
        }
        setBackgroundColor(popupInfo.hasShadowBg ? 0x7F000000 : Color.TRANSPARENT);
        contentView.setLayoutParams(createContentLayoutParams());
        Activity activity = getActivity();
        ViewGroup host = activity.findViewById(android.R.id.content);
        host.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        isShow = true;
        showAnimationPending = true;
        if (activity instanceof ComponentActivity) {
            backPressedCallback = new OnBackPressedCallback(true) {
                @Override
                public void handleOnBackPressed() {
                    // Back is taken by the popup while it shows, whether or not it closes it.
                    if (popupInfo.dismissOnBackPressed) {
                        dismiss();
                    }
                }
            };
            ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backPressedCallback);
        }
        return this;
    }

    public void dismiss() {
        if (!isShow) {
            return;
        }
        isShow = false;
        if (backPressedCallback != null) {
            backPressedCallback.remove();
            backPressedCallback = null;
        }
        // The popup goes at once, with no dismiss animation; XPopup animates it out first and
        // calls onDismiss only after that.
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            parent.removeView(this);
        }
        if (popupInfo.xPopupCallback != null) {
            popupInfo.xPopupCallback.onDismiss(this);
        }
    }

    /** Dismisses at once; there is no show animation to wait for. */
    public void smartDismiss() {
        dismiss();
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        layoutContent();
        if (showAnimationPending) {
            showAnimationPending = false;
            PopupAnimator animator = getPopupAnimator();
            if (animator != null) {
                animator.animateShow();
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The layer is modal: a touch outside the content never reaches the views below.
        if (event.getAction() == MotionEvent.ACTION_UP && popupInfo.dismissOnTouchOutside) {
            dismiss();
        }
        return true;
    }
}
