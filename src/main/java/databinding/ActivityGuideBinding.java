/*
 * Binds the guide screen's layout. inflate builds the view tree from activity_guide and passes it
 * to bind. bind looks up five required child views by id and wraps them, with the root, in one
 * immutable object. A layout that lacks any of them fails inside bind, rather than later when the
 * view is first used.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager.widget.ViewPager;
import com.tbuonomo.viewpagerdotsindicator.SpringDotsIndicator;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/** View binding of res/layout/activity_guide.xml, written as view binding would generate it. */
public final class ActivityGuideBinding implements ViewBinding {
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final ViewPager viewPager2;
  @NonNull public final TextView textView51;
  @NonNull public final SpringDotsIndicator dot;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final LinearLayout adLayout;

  private ActivityGuideBinding(@NonNull ConstraintLayout rootView,
      @NonNull ViewPager viewPager2,
      @NonNull TextView textView51,
      @NonNull SpringDotsIndicator dot,
      @NonNull FrameLayout adContainer,
      @NonNull LinearLayout adLayout) {
    this.rootView = rootView;
    this.viewPager2 = viewPager2;
    this.textView51 = textView51;
    this.dot = dot;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root's XML layout params are not resolved against any parent.
   */
  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGuideBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so the parent still supplies layout params, then attaches
    // explicitly. With attachToParent true and a null parent, addView throws NullPointerException.
    View root = inflater.inflate(R.layout.activity_guide, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGuideBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so after a break it names the first missing view, in
    // the order listed here.
    missingId: {
      id = R.id.view_pager2;
      ViewPager viewPager2 = ViewBindings.findChildViewById(rootView, id);
      if (viewPager2 == null) break missingId;
      id = R.id.textView51;
      TextView textView51 = ViewBindings.findChildViewById(rootView, id);
      if (textView51 == null) break missingId;
      id = R.id.dot;
      SpringDotsIndicator dot = ViewBindings.findChildViewById(rootView, id);
      if (dot == null) break missingId;
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) break missingId;
      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) break missingId;
      // rootView is cast to ConstraintLayout, so binding a tree whose root is any other type
      // throws ClassCastException.
      return new ActivityGuideBinding((ConstraintLayout) rootView, viewPager2, textView51, dot, adContainer, adLayout);
    }
    // getResourceName gives the id in package:id/name form, so the message names the missing view
    // as written in the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

