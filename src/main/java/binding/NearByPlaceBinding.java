/*
 * Keeps the nearby place screen's views exactly as the caller hands them over, with no lookup of
 * its own, and gives the root back through getRoot. Ten of the fields share the ConstraintLayout
 * type, so only the order of the arguments ties each one to its view.
 */
package binding;

import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Binding of res/layout/activity_near_by_place.xml. NearByPlaceActivity looks the views up itself
 * and hands them to this constructor.
 */
public final class NearByPlaceBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final LinearLayout adLayout;
  @NonNull public final ConstraintLayout bank;
  @NonNull public final ConstraintLayout bar;
  @NonNull public final ConstraintLayout bus;
  @NonNull public final ConstraintLayout cafe;
  @NonNull public final ImageView clear;
  @NonNull public final EditText enterLocation;
  @NonNull public final ConstraintLayout garden;
  @NonNull public final ConstraintLayout hospital;
  /**
   * An already built toolbar binding; IncludeBinding.bind is the shown way to make one, and it
   * throws if the toolbar lacks its back button or title.
   */
  @NonNull public final IncludeBinding include;
  @NonNull public final ConstraintLayout restaurant;
  @NonNull public final ConstraintLayout search;
  @NonNull public final ConstraintLayout stadium;
  @NonNull public final ConstraintLayout trafficFinder;

  /**
   * Swapping two ConstraintLayout arguments still compiles and binds a field to the wrong view;
   * nothing here is null-checked.
   */
  public NearByPlaceBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout adLayout,
      @NonNull ConstraintLayout bank,
      @NonNull ConstraintLayout bar,
      @NonNull ConstraintLayout bus,
      @NonNull ConstraintLayout cafe,
      @NonNull ImageView clear,
      @NonNull EditText enterLocation,
      @NonNull ConstraintLayout garden,
      @NonNull ConstraintLayout hospital,
      @NonNull IncludeBinding include,
      @NonNull ConstraintLayout restaurant,
      @NonNull ConstraintLayout search,
      @NonNull ConstraintLayout stadium,
      @NonNull ConstraintLayout trafficFinder) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.bank = bank;
    this.bar = bar;
    this.bus = bus;
    this.cafe = cafe;
    this.clear = clear;
    this.enterLocation = enterLocation;
    this.garden = garden;
    this.hospital = hospital;
    this.include = include;
    this.restaurant = restaurant;
    this.search = search;
    this.stadium = stadium;
    this.trafficFinder = trafficFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }
}
