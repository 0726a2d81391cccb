/*
 * Finds the GPS signal detector screen's eighteen views plus its toolbar under one root and keeps
 * them in final fields. inflate builds the root and passes it to bind; bind looks the ids up one
 * by one in a fixed order, binds the included toolbar through IncludeBinding, and either returns a
 * complete binding or throws naming the first id it could not find. The constructor is private, so
 * instances come only from bind and never hold a null view.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/** View binding of res/layout/activity_gps_signal_detector.xml, written as view binding would generate it. */
public final class ActivityGpsSignalDetectorBinding implements ViewBinding {
  /**
   * The view bind received; getRoot returns it, typed as the LinearLayout that bind casts it to.
   */
  @NonNull private final LinearLayout rootView;
  /**
   * Bound from the view with id include, so its back button and title have already been checked to
   * exist.
   */
  @NonNull public final IncludeBinding include;
  @NonNull public final ProgressBar loading;
  @NonNull public final TextView grantPermission;
  @NonNull public final TextView latitude;
  @NonNull public final TextView longitude;
  @NonNull public final TextView speed;
  @NonNull public final TextView altitude;
  @NonNull public final TextView address;
  @NonNull public final TextView pitchRoll;
  @NonNull public final TextView acceleration;
  @NonNull public final TextView magnitude;
  @NonNull public final TextView teslaText;
  @NonNull public final TextView rotation;
  @NonNull public final TextView brightness;
  @NonNull public final TextView pressure;
  @NonNull public final TextView batteryLevel;
  @NonNull public final TextView batteryAc;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final LinearLayout adLayout;

  /**
   * Only bind calls this, after every lookup has succeeded, so each argument is non-null.
   */
  private ActivityGpsSignalDetectorBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBinding include,
      @NonNull ProgressBar loading,
      @NonNull TextView grantPermission,
      @NonNull TextView latitude,
      @NonNull TextView longitude,
      @NonNull TextView speed,
      @NonNull TextView altitude,
      @NonNull TextView address,
      @NonNull TextView pitchRoll,
      @NonNull TextView acceleration,
      @NonNull TextView magnitude,
      @NonNull TextView teslaText,
      @NonNull TextView rotation,
      @NonNull TextView brightness,
      @NonNull TextView pressure,
      @NonNull TextView batteryLevel,
      @NonNull TextView batteryAc,
      @NonNull FrameLayout adContainer,
      @NonNull LinearLayout adLayout) {
    this.rootView = rootView;
    this.include = include;
    this.loading = loading;
    this.grantPermission = grantPermission;
    this.latitude = latitude;
    this.longitude = longitude;
    this.speed = speed;
    this.altitude = altitude;
    this.address = address;
    this.pitchRoll = pitchRoll;
    this.acceleration = acceleration;
    this.magnitude = magnitude;
    this.teslaText = teslaText;
    this.rotation = rotation;
    this.brightness = brightness;
    this.pressure = pressure;
    this.batteryLevel = batteryLevel;
    this.batteryAc = batteryAc;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGpsSignalDetectorBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root comes back detached from any parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGpsSignalDetectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches by itself; when asked, addView does it after inflation, so
    // attachToParent true needs a non-null parent or addView throws NullPointerException. A
    // non-null parent still lets the inflater build layout params for the root.
    View root = inflater.inflate(R.layout.activity_gps_signal_detector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGpsSignalDetectorBinding bind(@NonNull View rootView) {
    // id is assigned before each lookup and left unchanged on failure, so after a break it holds
    // the id that was not found.
    int id;
    // Each failed lookup breaks out of this labelled block straight to the exception below,
    // skipping every later lookup.
    missingId: {
      id = R.id.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      // The toolbar is bound first; a missing back button or title throws from IncludeBinding.bind
      // with that view's id rather than from here.
      IncludeBinding include = IncludeBinding.bind(includeView);
      id = R.id.loading;
      ProgressBar loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) break missingId;
      id = R.id.grant_permission;
      TextView grantPermission = ViewBindings.findChildViewById(rootView, id);
      if (grantPermission == null) break missingId;
      id = R.id.latitude;
      TextView latitude = ViewBindings.findChildViewById(rootView, id);
      if (latitude == null) break missingId;
      id = R.id.longitude;
      TextView longitude = ViewBindings.findChildViewById(rootView, id);
      if (longitude == null) break missingId;
      id = R.id.speed;
      TextView speed = ViewBindings.findChildViewById(rootView, id);
      if (speed == null) break missingId;
      id = R.id.altitude;
      TextView altitude = ViewBindings.findChildViewById(rootView, id);
      if (altitude == null) break missingId;
      id = R.id.address;
      TextView address = ViewBindings.findChildViewById(rootView, id);
      if (address == null) break missingId;
      // Lookups run in this fixed order: if pitch_roll and rotation were both missing, the break
      // happens at pitch_roll and only that id is named.
      id = R.id.pitch_roll;
      TextView pitchRoll = ViewBindings.findChildViewById(rootView, id);
      if (pitchRoll == null) break missingId;
      id = R.id.acceleration;
      TextView acceleration = ViewBindings.findChildViewById(rootView, id);
      if (acceleration == null) break missingId;
      id = R.id.magnitude;
      TextView magnitude = ViewBindings.findChildViewById(rootView, id);
      if (magnitude == null) break missingId;
      id = R.id.tesla_text;
      TextView teslaText = ViewBindings.findChildViewById(rootView, id);
      if (teslaText == null) break missingId;
      id = R.id.rotation;
      TextView rotation = ViewBindings.findChildViewById(rootView, id);
      if (rotation == null) break missingId;
      id = R.id.brightness;
      TextView brightness = ViewBindings.findChildViewById(rootView, id);
      if (brightness == null) break missingId;
      id = R.id.pressure;
      TextView pressure = ViewBindings.findChildViewById(rootView, id);
      if (pressure == null) break missingId;
      id = R.id.battery_level;
      TextView batteryLevel = ViewBindings.findChildViewById(rootView, id);
      if (batteryLevel == null) break missingId;
      id = R.id.battery_ac;
      TextView batteryAc = ViewBindings.findChildViewById(rootView, id);
      if (batteryAc == null) break missingId;
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) break missingId;
      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) break missingId;
      // Reached only when all eighteen lookups succeeded; the root must be a LinearLayout or the
      // cast throws ClassCastException.
      return new ActivityGpsSignalDetectorBinding((LinearLayout) rootView, include, loading, grantPermission, latitude, longitude, speed, altitude, address, pitchRoll, acceleration, magnitude, teslaText, rotation, brightness, pressure, batteryLevel, batteryAc, adContainer, adLayout);
    }
    // getResourceName returns package:type/entry, so a missing battery_ac view gives a message
    // ending in id/battery_ac.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

