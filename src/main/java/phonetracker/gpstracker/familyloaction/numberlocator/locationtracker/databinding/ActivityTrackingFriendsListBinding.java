/*
 * Binds the friends list screen: a LinearLayout root holding the nested layout under R.id.include
 * and a FragmentContainerView under R.id.friends_fragment. The inflate methods inflate without
 * attaching and pass the root to bind. bind looks up the include first and the fragment container
 * second, then throws with the resource name of the first id it cannot find.
 */
package phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.IncludeBinding;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/** View binding of res/layout/activity_tracking_friends_list.xml, written as view binding would generate it. */
public final class ActivityTrackingFriendsListBinding implements ViewBinding {
  @NonNull private final LinearLayout rootView;
  @NonNull public final IncludeBinding include;
  /**
   * Holds the container view only; this binding creates and attaches no fragment.
   */
  @NonNull public final FragmentContainerView friendsFragment;

  private ActivityTrackingFriendsListBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBinding include,
      @NonNull FragmentContainerView friendsFragment) {
    this.rootView = rootView;
    this.include = include;
    this.friendsFragment = friendsFragment;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrackingFriendsListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrackingFriendsListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_tracking_friends_list, parent, false);
    // When true, the parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrackingFriendsListBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup first stores its id, and a null result breaks out with that id still set, so a
    // layout lacking both views reports include.
    missingId: {
      id = R.id.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      IncludeBinding include = IncludeBinding.bind(includeView);
      id = R.id.friends_fragment;
      FragmentContainerView friendsFragment = ViewBindings.findChildViewById(rootView, id);
      if (friendsFragment == null) break missingId;
      return new ActivityTrackingFriendsListBinding((LinearLayout) rootView, include, friendsFragment);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

