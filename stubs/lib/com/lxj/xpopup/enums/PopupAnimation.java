// Stand-in for XPopup's PopupAnimation: the animation kinds the app names.
package com.lxj.xpopup.enums;

public enum PopupAnimation {
    ScrollAlphaFromTop,
    ScrollAlphaFromBottom
}
