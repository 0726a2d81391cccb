/*
 * Gives typed access to the settings screen: the included header, the vip and bind entries, and
 * four numbered text views. inflate creates the layout, optionally attaches it, and always
 * finishes through bind. bind resolves the ids in a fixed order and fails on the first one absent
 * from the tree. A successful bind yields a binding whose fields all refer to views inside that
 * single root.
 */
package databinding;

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

/** View binding of res/layout/activity_setting.xml, written as view binding would generate it. */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * Exposed through getRoot as a LinearLayout; bind's cast of the root requires that type.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final IncludeBinding include;
  @NonNull public final TextView vip;
  /**
   * A field named bind sits beside the static bind method. Java keeps fields and methods apart, so
   * ActivitySettingBinding.bind(view) still calls the method, while binding.bind reads the
   * TextView.
   */
  @NonNull public final TextView bind;
  @NonNull public final TextView textView74;
  @NonNull public final TextView textView75;
  @NonNull public final TextView textView77;
  @NonNull public final TextView textView76;

  /**
   * Only bind calls this, after every lookup succeeded.
   */
  private ActivitySettingBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBinding include,
      @NonNull TextView vip,
      @NonNull TextView bind,
      @NonNull TextView textView74,
      @NonNull TextView textView75,
      @NonNull TextView textView77,
      @NonNull TextView textView76) {
    this.rootView = rootView;
    this.include = include;
    this.vip = vip;
    this.bind = bind;
    this.textView74 = textView74;
    this.textView75 = textView75;
    this.textView77 = textView77;
    this.textView76 = textView76;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is never left to the inflater; it happens by hand below, and attachToParent true
    // needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break reports the first missing view in this
    // order. Example: with vip present but bind missing, the message names bind.
    missingId: {
      id = R.id.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      IncludeBinding include = IncludeBinding.bind(includeView);
      id = R.id.vip;
      TextView vip = ViewBindings.findChildViewById(rootView, id);
      if (vip == null) break missingId;
      id = R.id.bind;
      // The local bind shadows nothing that matters here, since the method is only called by name
      // from outside.
      TextView bind = ViewBindings.findChildViewById(rootView, id);
      if (bind == null) break missingId;
      id = R.id.textView74;
      TextView textView74 = ViewBindings.findChildViewById(rootView, id);
      if (textView74 == null) break missingId;
      id = R.id.textView75;
      TextView textView75 = ViewBindings.findChildViewById(rootView, id);
      if (textView75 == null) break missingId;
      id = R.id.textView77;
      TextView textView77 = ViewBindings.findChildViewById(rootView, id);
      if (textView77 == null) break missingId;
      id = R.id.textView76;
      TextView textView76 = ViewBindings.findChildViewById(rootView, id);
      if (textView76 == null) break missingId;
      return new ActivitySettingBinding((LinearLayout) rootView, include, vip, bind, textView74, textView75, textView77, textView76);
    }
    // Resolves the failing id to its resource name so the exception text names the view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

