/*
 * Binds the toolbar layout's back button and title under one root. inflate makes the root and
 * hands it to bind, which checks both ids and throws with the first one missing, so every instance
 * holds both views.
 */
package binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/**
 * View binding of res/layout/include.xml, the one toolbar every screen includes.
 */
public final class IncludeBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView backButton;
  @NonNull public final TextView title;

  private IncludeBinding(@NonNull ConstraintLayout rootView, @NonNull TextView backButton,
      @NonNull TextView title) {
    this.rootView = rootView;
    this.backButton = backButton;
    this.title = title;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static IncludeBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static IncludeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater itself never attaches; with attachToParent true, addView adds the root, which
    // needs parent to be non-null.
    View root = inflater.inflate(R.layout.include, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static IncludeBinding bind(@NonNull View rootView) {
    int id;
    // Lookups stop at the first missing id; back_button is checked before title, so when both are
    // absent only back_button is named.
    missingId: {
      id = R.id.back_button;
      TextView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) break missingId;
      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) break missingId;
      // The root must be a ConstraintLayout or the cast throws ClassCastException; the screen
      // bindings here pass in their include view.
      return new IncludeBinding((ConstraintLayout) rootView, backButton, title);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
