/*
 * A single shared click listener with no state that ignores every click, for places where some
 * listener must be set.
 */
package app.listeners;

import android.view.View;

public final class NoOpClickListener implements View.OnClickListener {
    public static final NoOpClickListener INSTANCE = new NoOpClickListener();

    @Override
    public final void onClick(View view) {
    }
}
