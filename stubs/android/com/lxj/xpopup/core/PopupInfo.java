// Stand-in for the popup library XPopup (com.lxj.xpopup, not served): the options of one popup,
// with only the members this app sets. Own code, written from the app's callers.
package com.lxj.xpopup.core;

public class PopupInfo {
    /** A tap outside the popup's layout, or Back, dismisses it. */
    public boolean dismissible = true;
    /** A half-transparent shade covers the screen behind the popup. */
    public boolean hasShadowBg = true;
    /** The popup is a view over the activity's content; otherwise it has a window of its own. */
    public boolean isViewMode = true;
    /** Callers only turn blur off; this stand-in draws no blur. */
    public boolean isBlurEnabled;
}
