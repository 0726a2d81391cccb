/*
 * Keeps the more function screen's root, ad layout, toolbar binding and two text views as handed
 * in, and itself looks up only the ad container under the root.
 */
package binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/**
 * Binding of res/layout/activity_more_function.xml. MoreFunctionActivity looks the views up itself
 * and hands them to this constructor; the ad container, which its ad listener reads, is found here.
 */
public final class MoreFunctionBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final LinearLayout adLayout;
  @NonNull public final IncludeBinding include;
  @NonNull public final TextView textView53;
  @NonNull public final TextView textView54;
  /**
   * Set from a lookup, not an argument: null when no descendant of the root has id ad_container,
   * whatever the annotation says.
   */
  @NonNull public final View adContainer;

  /**
   * Stores its arguments unchecked, so the caller's own lookups decide whether any of them can be
   * null.
   */
  public MoreFunctionBinding(@NonNull ConstraintLayout rootView, @NonNull LinearLayout adLayout,
      @NonNull IncludeBinding include, @NonNull TextView textView53,
      @NonNull TextView textView54) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.include = include;
    this.textView53 = textView53;
    this.textView54 = textView54;
    this.adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_container);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
