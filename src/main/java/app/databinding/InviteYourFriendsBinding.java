package app.databinding;

import android.widget.EditText;
import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

/**
 * The invite screen's binding as InviteFriendsClickListener sees it: the friend-link input,
 * named inputText there. databinding.ActivityInviteYourFriendsBinding, the screen's full binding,
 * is this type.
 */
public abstract class InviteYourFriendsBinding implements ViewBinding {
  @NonNull public final EditText inputText;

  protected InviteYourFriendsBinding(@NonNull EditText inputText) {
    this.inputText = inputText;
  }
}
