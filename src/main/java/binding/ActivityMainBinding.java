/*
 * Holds the main screen's root, bottom navigation bar and two image views exactly as the caller
 * hands them over, and gives the root back through getRoot.
 */
package binding;

import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Binding of res/layout/activity_main.xml. MainActivity looks the views up itself and hands them
 * to this constructor.
 */
public final class ActivityMainBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ImageView imageView;
  @NonNull public final BottomNavigationView navView;
  @NonNull public final ImageView vipIcon;

  public ActivityMainBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView imageView,
      @NonNull BottomNavigationView navView, @NonNull ImageView vipIcon) {
    this.rootView = rootView;
    this.imageView = imageView;
    this.navView = navView;
    this.vipIcon = vipIcon;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
