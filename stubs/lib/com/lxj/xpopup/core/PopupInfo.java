// Stand-in for XPopup's PopupInfo: the options a popup was built with.
package com.lxj.xpopup.core;

import android.view.View;

import com.lxj.xpopup.interfaces.SimpleCallback;

public class PopupInfo {
    public boolean hasShadowBg = true;
    /** Kept for the builder; a dismissed popup is removed from its window either way. */
    public boolean isDestroyOnDismiss = false;
    public boolean dismissOnBackPressed = true;
    public boolean dismissOnTouchOutside = true;
    public View atView;
    public boolean isCenterHorizontal = false;
    public int popupWidth = 0;
    public SimpleCallback xPopupCallback;
}
