/*
 * Binds the traffic finder screen's views into final fields: the nested include, the info card
 * with address and update time, the no-location layout with grant, and the friend panel with name
 * and delete. The inflate methods inflate without attaching and pass the root to bind. bind checks
 * the nine ids in field order and throws on the first one it cannot find, naming its resource.
 */
package phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.IncludeBinding;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/** View binding of res/layout/activity_traffic_finder.xml, written as view binding would generate it. */
public final class ActivityTrafficFinderBinding implements ViewBinding {
  /**
   * Returned by getRoot; the cast in bind makes a root of any other type fail with
   * ClassCastException.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final IncludeBinding include;
  @NonNull public final LinearLayout infoCard;
  @NonNull public final TextView address;
  @NonNull public final TextView updateTime;
  @NonNull public final LinearLayout noLocationLayout;
  @NonNull public final TextView grant;
  @NonNull public final LinearLayout friendPanel;
  @NonNull public final TextView name;
  @NonNull public final TextView delete;

  /**
   * Five parameters are TextView and three are LinearLayout, so bind must pass its arguments in
   * this order; a swap compiles and binds the wrong view.
   */
  private ActivityTrafficFinderBinding(@NonNull LinearLayout rootView, @NonNull IncludeBinding include,
      @NonNull LinearLayout infoCard, @NonNull TextView address, @NonNull TextView updateTime,
      @NonNull LinearLayout noLocationLayout, @NonNull TextView grant,
      @NonNull LinearLayout friendPanel, @NonNull TextView name, @NonNull TextView delete) {
    this.rootView = rootView;
    this.include = include;
    this.infoCard = infoCard;
    this.address = address;
    this.updateTime = updateTime;
    this.noLocationLayout = noLocationLayout;
    this.grant = grant;
    this.friendPanel = friendPanel;
    this.name = name;
    this.delete = delete;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrafficFinderBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no container layout parameters and is attached nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrafficFinderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_traffic_finder, parent, false);
    // When true, the parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrafficFinderBinding bind(@NonNull View rootView) {
    // Holds the id of the lookup in progress, which is the id reported if the block breaks early.
    int id;
    missingId: {
      id = R.id.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      // Reached only once the include view exists; the nested views are wrapped by
      // IncludeBinding.bind rather than held in fields of this class.
      IncludeBinding include = IncludeBinding.bind(includeView);
      id = R.id.info_card;
      LinearLayout infoCard = ViewBindings.findChildViewById(rootView, id);
      if (infoCard == null) break missingId;
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) break missingId;
      id = R.id.update_time;
      TextView updateTime = ViewBindings.findChildViewById(rootView, id);
      if (updateTime == null) break missingId;
      id = R.id.no_location_layout;
      LinearLayout noLocationLayout = ViewBindings.findChildViewById(rootView, id);
      if (noLocationLayout == null) break missingId;
      id = R.id.grant;
      TextView grant = ViewBindings.findChildViewById(rootView, id);
      if (grant == null) break missingId;
      id = R.id.friend_panel;
      LinearLayout friendPanel = ViewBindings.findChildViewById(rootView, id);
      if (friendPanel == null) break missingId;
      id = R.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) break missingId;
      id = R.id.delete;
      TextView delete = ViewBindings.findChildViewById(rootView, id);
      if (delete == null) break missingId;
      return new ActivityTrafficFinderBinding((LinearLayout) rootView, include, infoCard, address,
          updateTime, noLocationLayout, grant, friendPanel, name, delete);
    }
    // Example: a layout with every view but grant breaks right after the grant lookup, and the
    // message ends with the resource name of R.id.grant.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
