/*
 * Keeps the mobile location details screen's views, most handed in by the caller, and itself finds
 * only the ad container under the root. Several fields alias views already held under other names,
 * so code that reads phoneInput, inviteLayout or shareOptions acts on those same views.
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
 * Binding of res/layout/activity_mobile_location_details.xml. MobileLocationDetailsActivity looks
 * the views up itself and hands them to this constructor; the views its listeners read besides
 * those (the ad container) are found here. The listeners name the looked-up number mobile
 * phoneInput, and the invite options panel share inviteLayout and shareOptions.
 */
public final class ActivityMobileLocationDetailsBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final LinearLayout adLayout;
  @NonNull public final TextView cancel;
  @NonNull public final TextView country;
  @NonNull public final IncludeBinding include;
  @NonNull public final TextView mobile;
  @NonNull public final TextView network;
  @NonNull public final ConstraintLayout share;
  @NonNull public final TextView sms;
  @NonNull public final TextView track;
  @NonNull public final TextView via;
  /**
   * Looked up during construction, so it is null when no descendant of the root has id
   * ad_container, whatever the annotation says.
   */
  @NonNull public final View adContainer;
  @NonNull public final TextView phoneInput;
  /**
   * inviteLayout and shareOptions are both the share view, so hiding or showing one does the same
   * to the other.
   */
  @NonNull public final View inviteLayout;
  @NonNull public final View shareOptions;

  /**
   * Arguments are stored unchecked; the share argument fills three fields and mobile fills two.
   */
  public ActivityMobileLocationDetailsBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adLayout, @NonNull TextView cancel, @NonNull TextView country,
      @NonNull IncludeBinding include, @NonNull TextView mobile, @NonNull TextView network,
      @NonNull ConstraintLayout share, @NonNull TextView sms, @NonNull TextView track,
      @NonNull TextView via) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.cancel = cancel;
    this.country = country;
    this.include = include;
    this.mobile = mobile;
    this.network = network;
    this.share = share;
    this.sms = sms;
    this.track = track;
    this.via = via;
    this.adContainer = ViewBindings.findChildViewById(rootView, R.id.ad_container);
    // The same TextView object as mobile; text set through either name shows in that one view.
    this.phoneInput = mobile;
    this.inviteLayout = share;
    this.shareOptions = share;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
