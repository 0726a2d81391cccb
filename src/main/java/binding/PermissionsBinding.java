/*
 * Holds the permissions screen's root, two switch images and toolbar binding as the caller hands
 * them over, with no lookup or check of its own.
 */
package binding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of res/layout/activity_permissions.xml. PermissionsActivity looks the views up itself
 * and hands them to this constructor: the location switch is imageView12, the second (run in the
 * background) switch imageView13.
 */
public final class PermissionsBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView locationSwitch;
  @NonNull public final ImageView secondSwitch;
  @NonNull public final IncludeBinding include;

  /**
   * Both switches are ImageViews, so passing them in the wrong order compiles and swaps what
   * locationSwitch and secondSwitch point at.
   */
  public PermissionsBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView locationSwitch,
      @NonNull ImageView secondSwitch, @NonNull IncludeBinding include) {
    this.rootView = rootView;
    this.locationSwitch = locationSwitch;
    this.secondSwitch = secondSwitch;
    this.include = include;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
