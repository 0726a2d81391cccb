/*
 * Gives typed access to the home fragment's tiles: a ConstraintLayout, seven text entries for the
 * features and the ad layout. inflate builds the tree and always passes the root to bind. bind
 * finds each id in order and constructs the binding only when every view exists. The root is a
 * ScrollView rather than a LinearLayout, so the cast and getRoot use that type. The tile fields
 * are what the Home click listeners in this program are attached to.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/** View binding of res/layout/fragment_home.xml, written as view binding would generate it. */
public final class FragmentHomeBinding implements ViewBinding {
  /**
   * getRoot returns this as a ScrollView, and bind's cast requires the root to be one.
   */
  @NonNull private final ScrollView rootView;
  @NonNull public final ConstraintLayout constraintLayout;
  @NonNull public final TextView phoneNumberLocation;
  @NonNull public final TextView myLocation;
  @NonNull public final TextView inviteFriends;
  @NonNull public final TextView myFriends;
  @NonNull public final TextView locationService;
  @NonNull public final TextView myProfile;
  @NonNull public final TextView gpsSignalDetector;
  /**
   * The only ad view here; this layout has no separate ad container field.
   */
  @NonNull public final LinearLayout adLayout;

  /**
   * Reached only from bind after all nine lookups succeed, so no field is null.
   */
  private FragmentHomeBinding(@NonNull ScrollView rootView,
      @NonNull ConstraintLayout constraintLayout,
      @NonNull TextView phoneNumberLocation,
      @NonNull TextView myLocation,
      @NonNull TextView inviteFriends,
      @NonNull TextView myFriends,
      @NonNull TextView locationService,
      @NonNull TextView myProfile,
      @NonNull TextView gpsSignalDetector,
      @NonNull LinearLayout adLayout) {
    this.rootView = rootView;
    this.constraintLayout = constraintLayout;
    this.phoneNumberLocation = phoneNumberLocation;
    this.myLocation = myLocation;
    this.inviteFriends = inviteFriends;
    this.myFriends = myFriends;
    this.locationService = locationService;
    this.myProfile = myProfile;
    this.gpsSignalDetector = gpsSignalDetector;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching, so a non-null parent only contributes layout params. The
    // following addView attaches it and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.fragment_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentHomeBinding bind(@NonNull View rootView) {
    int id;
    // Each id is stored before its lookup, so the first null breaks out with that id. Example: a
    // layout without my_profile finds the first six views and then reports my_profile.
    missingId: {
      id = R.id.constraintLayout;
      // Looked up by id like the tiles below it, not taken as the root; the root itself is the
      // ScrollView cast at the end.
      ConstraintLayout constraintLayout = ViewBindings.findChildViewById(rootView, id);
      if (constraintLayout == null) break missingId;
      id = R.id.phone_number_location;
      TextView phoneNumberLocation = ViewBindings.findChildViewById(rootView, id);
      if (phoneNumberLocation == null) break missingId;
      id = R.id.my_location;
      TextView myLocation = ViewBindings.findChildViewById(rootView, id);
      if (myLocation == null) break missingId;
      id = R.id.invite_friends;
      TextView inviteFriends = ViewBindings.findChildViewById(rootView, id);
      if (inviteFriends == null) break missingId;
      id = R.id.my_friends;
      TextView myFriends = ViewBindings.findChildViewById(rootView, id);
      if (myFriends == null) break missingId;
      id = R.id.location_service;
      TextView locationService = ViewBindings.findChildViewById(rootView, id);
      if (locationService == null) break missingId;
      id = R.id.my_profile;
      TextView myProfile = ViewBindings.findChildViewById(rootView, id);
      if (myProfile == null) break missingId;
      id = R.id.gps_signal_detector;
      TextView gpsSignalDetector = ViewBindings.findChildViewById(rootView, id);
      if (gpsSignalDetector == null) break missingId;
      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) break missingId;
      return new FragmentHomeBinding((ScrollView) rootView, constraintLayout, phoneNumberLocation, myLocation, inviteFriends, myFriends, locationService, myProfile, gpsSignalDetector, adLayout);
    }
    // Turns the failing id into its resource name so the thrown message identifies the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

