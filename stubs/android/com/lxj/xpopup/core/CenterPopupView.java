// Stand-in for the popup library XPopup (com.lxj.xpopup, not served): a popup whose own layout sits
// in the middle of the screen. Own code, written from the app's callers.
package com.lxj.xpopup.core;

import android.content.Context;

import androidx.annotation.NonNull;

public abstract class CenterPopupView extends BasePopupView {
    public CenterPopupView(@NonNull Context context) {
        super(context);
    }
}
