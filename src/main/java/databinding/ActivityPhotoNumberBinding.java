/*
 * Gives typed access to the phone-number screen's views: the included header, a spinner, the phone
 * input, a text view and the ad area. The inflate overloads create the layout and hand its root to
 * bind. bind resolves each id in order and constructs the binding only when all are present.
 * Otherwise it throws with the name of the first id it could not find.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.IncludeBinding;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/** View binding of res/layout/activity_photo_number.xml, written as view binding would generate it. */
public final class ActivityPhotoNumberBinding implements ViewBinding {
  /**
   * getRoot returns this as a LinearLayout; bind's cast requires the layout's root to be one.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final IncludeBinding include;
  @NonNull public final Spinner spinner;
  @NonNull public final EditText phoneInput;
  @NonNull public final TextView textView9;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final LinearLayout adLayout;

  /**
   * Reached only from bind once every view is known, so all fields are non-null.
   */
  private ActivityPhotoNumberBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBinding include,
      @NonNull Spinner spinner,
      @NonNull EditText phoneInput,
      @NonNull TextView textView9,
      @NonNull FrameLayout adContainer,
      @NonNull LinearLayout adLayout) {
    this.rootView = rootView;
    this.include = include;
    this.spinner = spinner;
    this.phoneInput = phoneInput;
    this.textView9 = textView9;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoNumberBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoNumberBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false still lets a non-null parent supply the root's layout
    // params. The manual addView then attaches it, and requires a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_photo_number, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoNumberBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup updates id before testing for null, so breaking out leaves the failing id for
    // the message below. Example: a layout lacking phone_input gets past include and spinner, then
    // reports phone_input.
    missingId: {
      id = R.id.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      // Runs before the spinner lookup; an exception from IncludeBinding.bind stops binding at
      // this point.
      IncludeBinding include = IncludeBinding.bind(includeView);
      id = R.id.spinner;
      Spinner spinner = ViewBindings.findChildViewById(rootView, id);
      if (spinner == null) break missingId;
      id = R.id.phone_input;
      EditText phoneInput = ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) break missingId;
      id = R.id.textView9;
      TextView textView9 = ViewBindings.findChildViewById(rootView, id);
      if (textView9 == null) break missingId;
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) break missingId;
      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) break missingId;
      return new ActivityPhotoNumberBinding((LinearLayout) rootView, include, spinner, phoneInput, textView9, adContainer, adLayout);
    }
    // The message is built from the resource name rather than the raw integer, so the error shows
    // which view is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

