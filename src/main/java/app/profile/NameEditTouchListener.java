/*
 * Touch handler for the profile name field that works out whether a release landed in the area
 * covered by the field's end drawable. On a hit it shows an EditNamePop seeded with the current
 * name and consumes the event.
 */
package app.profile;

import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;

import com.lxj.xpopup.core.BasePopupView;
import com.lxj.xpopup.core.PopupInfo;
import com.branelia.phonetracker.ui.dialog.EditNamePop;
import com.branelia.phonetracker.ui.profile.ProfileActivity;

public final class NameEditTouchListener implements View.OnTouchListener {
    public final Drawable endDrawable;
    public final ProfileActivity activity;
    public NameEditTouchListener(final Drawable endDrawable, final ProfileActivity activity) {
        this.endDrawable = endDrawable;
        this.activity = activity;
    }
    @Override
    public final boolean onTouch(final View view, final MotionEvent motionEvent) {
        final Drawable drawable = this.endDrawable;
        final ProfileActivity activity = this.activity;
        final int action = motionEvent.getAction();
        int onDrawable = 1;
        // Other actions return false, so the field keeps its default touch handling.
        if(action != MotionEvent.ACTION_UP) {
            return false;
        }
        int drawableWidth;
        if(drawable != null) {
            drawableWidth = drawable.getIntrinsicWidth();
        } else {
            drawableWidth = 0;
        }
        // The drawable area starts at the field width minus the padding minus the drawable width.
        // With width 300, padding 10 and a 24-wide icon, x 266 or more opens the editor and x 200
        // does not. A null drawable counts as 0 wide.
        final int compoundDrawablePadding = activity.getBinding().nameText.getCompoundDrawablePadding();
        // only a release over the end drawable opens the name editor
        if(motionEvent.getX() < activity.getBinding().nameText.getWidth() - compoundDrawablePadding - drawableWidth) {
            onDrawable = 0;
        }
        if(onDrawable != 0) {
            final PopupInfo popupInfo = new PopupInfo();
            final BasePopupView basePopupView = new EditNamePop(activity, new EditNameListener(activity), activity.getBinding().nameText.getText().toString());
            basePopupView.popupInfo = popupInfo;
            basePopupView.show();
            return true;
        }
        return false;
    }
}
