/*
 * Finds the GPS location screen's views under an inflated root and keeps them in final fields for
 * the caller. inflate produces the root and hands it to bind. bind looks each id up in a fixed
 * order, builds the toolbar's IncludeBinding from the included view, and throws naming the first
 * id it cannot find, so an instance never holds a null view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/** View binding of res/layout/activity_gps_location.xml, written as view binding would generate it. */
public final class ActivityGpsLocationBinding implements ViewBinding {
  /**
   * The root given to bind, cast to LinearLayout there and returned by getRoot.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final IncludeBinding include;
  @NonNull public final TextView permissionView;
  @NonNull public final TextView position;
  @NonNull public final TextView address;
  @NonNull public final TextView refresh;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final LinearLayout adLayout;

  private ActivityGpsLocationBinding(@NonNull LinearLayout rootView, @NonNull IncludeBinding include,
      @NonNull TextView permissionView, @NonNull TextView position, @NonNull TextView address,
      @NonNull TextView refresh, @NonNull FrameLayout adContainer, @NonNull LinearLayout adLayout) {
    this.rootView = rootView;
    this.include = include;
    this.permissionView = permissionView;
    this.position = position;
    this.address = address;
    this.refresh = refresh;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsLocationBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the root comes back detached and its
    // layout params are not resolved against any parent.
    return bind(inflater.inflate(R.layout.activity_gps_location, null, false));
  }

  @NonNull
  public static ActivityGpsLocationBinding bind(@NonNull View rootView) {
    // id is set before every lookup and left alone on failure, so after a break it names the view
    // that was missing.
    int id;
    missingId: {
      id = R.id.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      // The toolbar is bound before the remaining lookups; a missing back button or title throws
      // from IncludeBinding.bind with its own id, before permission_view is checked.
      IncludeBinding include = IncludeBinding.bind(includeView);
      id = R.id.permission_view;
      TextView permissionView = ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) break missingId;
      id = R.id.position;
      TextView position = ViewBindings.findChildViewById(rootView, id);
      if (position == null) break missingId;
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) break missingId;
      id = R.id.refresh;
      TextView refresh = ViewBindings.findChildViewById(rootView, id);
      if (refresh == null) break missingId;
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) break missingId;
      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) break missingId;
      // Reached only when all seven views exist; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new ActivityGpsLocationBinding((LinearLayout) rootView, include, permissionView, position, address, refresh, adContainer, adLayout);
    }
    // getResourceName gives the package:type/entry form, so a missing refresh view yields a
    // message ending in id/refresh.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
