// Stand-in for the popup library XPopup (com.lxj.xpopup, not served): shows a popup's own layout
// over its activity, as the options ask, and dismisses it. Only the members this app calls. Own
// code, written from the app's callers.
package com.lxj.xpopup.core;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.activity.ComponentActivity;
import androidx.activity.OnBackPressedCallback;
import androidx.annotation.NonNull;

public abstract class BasePopupView extends FrameLayout {
    private static final int SHADOW = 0x80000000;

    /** The popup's options; set before show(). */
    public PopupInfo popupInfo;
    private boolean created;
    private Dialog dialog;
    private OnBackPressedCallback backCallback;

    public BasePopupView(@NonNull Context context) {
        super(context);
        // This view covers the screen; a tap on it is a tap outside the popup's layout.
        setOnClickListener(v -> {
            if (popupInfo.dismissible) {
                dismiss();
            }
        });
    }

    /** The popup's own layout. */
    protected abstract int getImplLayoutId();

    /** Runs once, on the first show, after the layout is in place. */
    protected void onCreate() {
    }

    public BasePopupView show() {
        if (getParent() != null) {
            return this;
        }
        if (!created) {
            created = true;
            View content = LayoutInflater.from(getContext()).inflate(getImplLayoutId(), this, false);
            ((LayoutParams) content.getLayoutParams()).gravity = Gravity.CENTER;
            // Taps on the layout itself are not taps outside.
            content.setClickable(true);
            addView(content);
            onCreate();
        }
        setBackgroundColor(popupInfo.hasShadowBg ? SHADOW : Color.TRANSPARENT);
        Activity activity = (Activity) getContext();
        if (popupInfo.isViewMode) {
            ViewGroup root = activity.findViewById(android.R.id.content);
            root.addView(this, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            if (activity instanceof ComponentActivity) {
                backCallback = new OnBackPressedCallback(true) {
                    @Override
                    public void handleOnBackPressed() {
                        if (popupInfo.dismissible) {
                            dismiss();
                        }
                    }
                };
                ((ComponentActivity) activity).getOnBackPressedDispatcher().addCallback(backCallback);
            }
        } else {
            dialog = new Dialog(activity, android.R.style.Theme_Translucent_NoTitleBar);
            dialog.setContentView(this);
            dialog.setCancelable(popupInfo.dismissible);
            // Back closes the window itself when the popup is dismissible.
            dialog.setOnDismissListener(d -> {
                if (d == dialog) {
                    dismiss();
                }
            });
            dialog.show();
        }
        return this;
    }

    public void dismiss() {
        if (backCallback != null) {
            backCallback.remove();
            backCallback = null;
        }
        Dialog shown = dialog;
        dialog = null;
        if (shown != null) {
            shown.dismiss();
        }
        if (getParent() != null) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }
}
