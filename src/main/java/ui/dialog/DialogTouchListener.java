/*
 * Touch listener that lets touches inside the dialog's content pass through and forwards all other
 * touches to the dialog.
 */
package ui.dialog;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import androidx.annotation.NonNull;

/**
 * Passes touches outside the dialog content to the dialog as outside touches.
 */
public final class DialogTouchListener implements View.OnTouchListener {
    @NonNull
    public final Dialog dialog;
    public final int left;
    public final int top;
    public final int touchSlop;

    public DialogTouchListener(@NonNull Dialog dialog, @NonNull Rect rect) {
        this.dialog = dialog;
        left = rect.left;
        top = rect.top;

        ViewConfiguration viewConfiguration = ViewConfiguration.get(dialog.getContext());
        touchSlop = viewConfiguration.getScaledWindowTouchSlop();
    }

    @Override
    public boolean onTouch(@NonNull View v, @NonNull MotionEvent event) {
        View root = v.findViewById(android.R.id.content);
        // The content bounds are offset by the stored rect's left and top, so the hit test uses
        // the same coordinates as the event.
        int rootLeft = left + root.getLeft();
        int rootRight = rootLeft + root.getWidth();
        int rootTop = top + root.getTop();
        int rootBottom = rootTop + root.getHeight();
        // A touch inside the content returns false, so the view handles it normally.
        if (new RectF(rootLeft, rootTop, rootRight, rootBottom).contains(event.getX(), event.getY())) {
            return false;
        }
        // The event is copied so that changing its action or location does not alter the caller's
        // event.
        final MotionEvent finalEvent = MotionEvent.obtain(event);
        if (event.getAction() == MotionEvent.ACTION_UP) {
            finalEvent.setAction(MotionEvent.ACTION_OUTSIDE);
        }
        // Below API 28, the copy becomes a DOWN event placed more than touchSlop beyond the
        // top-left corner, so the dialog treats it as a touch outside its window.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P) {
            finalEvent.setAction(MotionEvent.ACTION_DOWN);
            finalEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
        }
        // Reports a click on the view for every touch forwarded to the dialog.
        v.performClick();
        return dialog.onTouchEvent(finalEvent);
    }
}
