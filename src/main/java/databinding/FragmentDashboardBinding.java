/*
 * Gives typed access to the dashboard fragment's views: the friend count, the add-account entry,
 * the friend list, the empty-list text and the ad area. The inflate overloads build the tree and
 * delegate to bind. bind checks each required id in turn and builds the binding only when all six
 * are found. Unlike the activity bindings, this layout has no included header, so no nested
 * binding is created.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/** View binding of res/layout/fragment_dashboard.xml, written as view binding would generate it. */
public final class FragmentDashboardBinding implements ViewBinding {
  /**
   * getRoot returns this as a ConstraintLayout, and bind casts the root it receives to that type.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView friendCountText;
  @NonNull public final TextView addAccount;
  @NonNull public final RecyclerView recyclerView;
  @NonNull public final TextView noFriend;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final LinearLayout adLayout;

  /**
   * Called only by bind, so every field is set to a found view.
   */
  private FragmentDashboardBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView friendCountText,
      @NonNull TextView addAccount,
      @NonNull RecyclerView recyclerView,
      @NonNull TextView noFriend,
      @NonNull FrameLayout adContainer,
      @NonNull LinearLayout adLayout) {
    this.rootView = rootView;
    this.friendCountText = friendCountText;
    this.addAccount = addAccount;
    this.recyclerView = recyclerView;
    this.noFriend = noFriend;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is always inflated detached, with a non-null parent used only for layout params.
    // Attaching happens on the next line, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.fragment_dashboard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentDashboardBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so a null result exits the block with the missing view's
    // id. Example: if recycler_view is absent, friend_count_text and add_account pass and the
    // message names recycler_view.
    missingId: {
      id = R.id.friend_count_text;
      TextView friendCountText = ViewBindings.findChildViewById(rootView, id);
      if (friendCountText == null) break missingId;
      id = R.id.add_account;
      TextView addAccount = ViewBindings.findChildViewById(rootView, id);
      if (addAccount == null) break missingId;
      id = R.id.recycler_view;
      // The list is only located here; its adapter and layout manager are not set by this binding.
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) break missingId;
      id = R.id.no_friend;
      TextView noFriend = ViewBindings.findChildViewById(rootView, id);
      if (noFriend == null) break missingId;
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) break missingId;
      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) break missingId;
      return new FragmentDashboardBinding((ConstraintLayout) rootView, friendCountText, addAccount, recyclerView, noFriend, adContainer, adLayout);
    }
    // Converts the failing id to its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

