/*
 * Wraps the inflated invite-friends screen so callers reach each view through a typed field
 * instead of repeated lookups. Both inflate overloads build the view tree and pass it to bind.
 * bind looks up every required id in a fixed order, wraps the included header through
 * IncludeBinding.bind, and only then calls the private constructor. Callers that already hold an
 * inflated view can call bind directly. The fields never change after construction, so an instance
 * stays tied to the one view tree it was bound from.
 */
package databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.IncludeBinding;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/**
 * View binding of res/layout/activity_invite_your_friends.xml, written as view binding would
 * generate it.
 */
public final class ActivityInviteYourFriendsBinding implements ViewBinding {
  /**
   * Returned by getRoot, which narrows ViewBinding's View return type to LinearLayout. bind casts
   * the root it is given, so a root of any other type throws ClassCastException.
   */
  @NonNull private final LinearLayout rootView;
  @NonNull public final IncludeBinding include;
  @NonNull public final ImageView imageView18;
  @NonNull public final ImageView imageView6;
  @NonNull public final TextView textView40;
  @NonNull public final TextView textView38;
  /**
   * Typed as TextView although named like an image view. bind looks it up as a TextView, and
   * imageView15 is the same.
   */
  @NonNull public final TextView imageView7;
  @NonNull public final TextView textView39;
  @NonNull public final EditText friendLink;
  @NonNull public final TextView imageView15;
  @NonNull public final TextView addFriend;
  @NonNull public final FrameLayout adContainer;
  @NonNull public final LinearLayout adLayout;

  /**
   * Only bind calls this, and only after every lookup succeeded, so no field is ever null.
   */
  private ActivityInviteYourFriendsBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBinding include,
      @NonNull ImageView imageView18,
      @NonNull ImageView imageView6,
      @NonNull TextView textView40,
      @NonNull TextView textView38,
      @NonNull TextView imageView7,
      @NonNull TextView textView39,
      @NonNull EditText friendLink,
      @NonNull TextView imageView15,
      @NonNull TextView addFriend,
      @NonNull FrameLayout adContainer,
      @NonNull LinearLayout adLayout) {
    this.rootView = rootView;
    this.include = include;
    this.imageView18 = imageView18;
    this.imageView6 = imageView6;
    this.textView40 = textView40;
    this.textView38 = textView38;
    this.imageView7 = imageView7;
    this.textView39 = textView39;
    this.friendLink = friendLink;
    this.imageView15 = imageView15;
    this.addFriend = addFriend;
    this.adContainer = adContainer;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityInviteYourFriendsBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflate(inflater, null, false): the root gets no parent layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityInviteYourFriendsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A non-null parent still supplies the root's
    // layout params, and attaching happens by hand below so bind always receives the bare root.
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_invite_your_friends, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityInviteYourFriendsBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so a null result breaks out with id still naming that view,
    // and only the first missing one is reported. Example: if imageView6 is absent, include and
    // imageView18 are found, id is R.id.imageView6, and the message names it.
    missingId: {
      id = R.id.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      // The include tag's view gets its own binding here. Anything IncludeBinding.bind throws ends
      // this method before the later ids are checked.
      IncludeBinding include = IncludeBinding.bind(includeView);
      id = R.id.imageView18;
      ImageView imageView18 = ViewBindings.findChildViewById(rootView, id);
      if (imageView18 == null) break missingId;
      id = R.id.imageView6;
      ImageView imageView6 = ViewBindings.findChildViewById(rootView, id);
      if (imageView6 == null) break missingId;
      id = R.id.textView40;
      TextView textView40 = ViewBindings.findChildViewById(rootView, id);
      if (textView40 == null) break missingId;
      id = R.id.textView38;
      TextView textView38 = ViewBindings.findChildViewById(rootView, id);
      if (textView38 == null) break missingId;
      id = R.id.imageView7;
      TextView imageView7 = ViewBindings.findChildViewById(rootView, id);
      if (imageView7 == null) break missingId;
      id = R.id.textView39;
      TextView textView39 = ViewBindings.findChildViewById(rootView, id);
      if (textView39 == null) break missingId;
      id = R.id.friend_link;
      EditText friendLink = ViewBindings.findChildViewById(rootView, id);
      if (friendLink == null) break missingId;
      id = R.id.imageView15;
      TextView imageView15 = ViewBindings.findChildViewById(rootView, id);
      if (imageView15 == null) break missingId;
      id = R.id.add_friend;
      TextView addFriend = ViewBindings.findChildViewById(rootView, id);
      if (addFriend == null) break missingId;
      id = R.id.ad_container;
      FrameLayout adContainer = ViewBindings.findChildViewById(rootView, id);
      if (adContainer == null) break missingId;
      id = R.id.ad_layout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) break missingId;
      return new ActivityInviteYourFriendsBinding((LinearLayout) rootView, include, imageView18, imageView6, textView40, textView38, imageView7, textView39, friendLink, imageView15, addFriend, adContainer, adLayout);
    }
    // getResourceName turns the numeric id into its package:type/name text for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

