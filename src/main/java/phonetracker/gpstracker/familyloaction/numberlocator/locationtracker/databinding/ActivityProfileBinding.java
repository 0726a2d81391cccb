/*
 * Looks up the profile screen's views once and keeps them in final fields, so callers reach them
 * without findViewById. Both inflate methods build the layout without attaching it and pass the
 * root to bind. bind finds each required view by id in a fixed order and throws on the first one
 * it cannot find. The include field wraps the nested layout through IncludeBinding.bind, and
 * tvName is the same object as nameText, not a view of its own.
 */
package phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import binding.IncludeBinding;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/**
 * View binding of res/layout/activity_profile.xml, written as view binding would generate it.
 * The name shown with its edit drawable is nameText, and tvName to the name editors.
 */
public final class ActivityProfileBinding implements ViewBinding {
  /**
   * Kept private and returned by getRoot; bind casts the given root to LinearLayout, so a layout
   * whose top element is another type fails there with ClassCastException.
   */
  @NonNull private final LinearLayout rootView;
  /**
   * Built from the view found under R.id.include; the nested layout's views are reached through
   * it, not through fields of this class.
   */
  @NonNull public final IncludeBinding include;
  @NonNull public final TextView tvInitial;
  @NonNull public final TextView nameText;
  /**
   * The constructor sets it from the nameText argument, so tvName and nameText touch one TextView,
   * and bind looks up no separate id for it.
   */
  @NonNull public final TextView tvName;
  @NonNull public final EditText etName;
  @NonNull public final TextView btnEdit;
  @NonNull public final TextView btnSave;
  @NonNull public final TextView btnCancel;
  @NonNull public final Spinner codeSpinner;
  @NonNull public final EditText numberInput;
  @NonNull public final TextView clearNumber;
  @NonNull public final TextView submitButton;
  @NonNull public final ProgressBar progressBar;
  @NonNull public final TextView resultView;
  @NonNull public final ImageView trackSwitch;
  @NonNull public final TextView permissionView;
  @NonNull public final TextView locationText;
  @NonNull public final TextView share;

  /**
   * Most parameters share the type TextView, so the argument order in bind must match this list
   * exactly; a swap would still compile and bind the wrong views.
   */
  private ActivityProfileBinding(@NonNull LinearLayout rootView,
      @NonNull IncludeBinding include,
      @NonNull TextView tvInitial,
      @NonNull TextView nameText,
      @NonNull EditText etName,
      @NonNull TextView btnEdit,
      @NonNull TextView btnSave,
      @NonNull TextView btnCancel,
      @NonNull Spinner codeSpinner,
      @NonNull EditText numberInput,
      @NonNull TextView clearNumber,
      @NonNull TextView submitButton,
      @NonNull ProgressBar progressBar,
      @NonNull TextView resultView,
      @NonNull ImageView trackSwitch,
      @NonNull TextView permissionView,
      @NonNull TextView locationText,
      @NonNull TextView share) {
    this.rootView = rootView;
    this.include = include;
    this.tvInitial = tvInitial;
    this.nameText = nameText;
    this.tvName = nameText;
    this.etName = etName;
    this.btnEdit = btnEdit;
    this.btnSave = btnSave;
    this.btnCancel = btnCancel;
    this.codeSpinner = codeSpinner;
    this.numberInput = numberInput;
    this.clearNumber = clearNumber;
    this.submitButton = submitButton;
    this.progressBar = progressBar;
    this.resultView = resultView;
    this.trackSwitch = trackSwitch;
    this.permissionView = permissionView;
    this.locationText = locationText;
    this.share = share;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout parameters from a container and is
   * attached nowhere.
   */
  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout parameters; attaching,
    // when asked for, happens after inflation.
    View root = inflater.inflate(R.layout.activity_profile, parent, false);
    // With attachToParent true the parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProfileBinding bind(@NonNull View rootView) {
    // Set just before each lookup so that, when the block is left early, it holds the id of the
    // view that was not found.
    int id;
    // Breaking out of this labeled block is the only way to reach the exception below; when every
    // view is found, control ends at the return.
    missingId: {
      id = R.id.include;
      View includeView = ViewBindings.findChildViewById(rootView, id);
      if (includeView == null) break missingId;
      IncludeBinding include = IncludeBinding.bind(includeView);
      id = R.id.tv_initial;
      TextView tvInitial = ViewBindings.findChildViewById(rootView, id);
      if (tvInitial == null) break missingId;
      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) break missingId;
      id = R.id.et_name;
      EditText etName = ViewBindings.findChildViewById(rootView, id);
      if (etName == null) break missingId;
      id = R.id.btn_edit;
      TextView btnEdit = ViewBindings.findChildViewById(rootView, id);
      if (btnEdit == null) break missingId;
      id = R.id.btn_save;
      TextView btnSave = ViewBindings.findChildViewById(rootView, id);
      if (btnSave == null) break missingId;
      id = R.id.btn_cancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) break missingId;
      id = R.id.code_spinner;
      Spinner codeSpinner = ViewBindings.findChildViewById(rootView, id);
      if (codeSpinner == null) break missingId;
      id = R.id.number_input;
      EditText numberInput = ViewBindings.findChildViewById(rootView, id);
      if (numberInput == null) break missingId;
      id = R.id.clear_number;
      TextView clearNumber = ViewBindings.findChildViewById(rootView, id);
      if (clearNumber == null) break missingId;
      id = R.id.submit_button;
      TextView submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) break missingId;
      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) break missingId;
      id = R.id.result_view;
      TextView resultView = ViewBindings.findChildViewById(rootView, id);
      if (resultView == null) break missingId;
      id = R.id.track_switch;
      ImageView trackSwitch = ViewBindings.findChildViewById(rootView, id);
      if (trackSwitch == null) break missingId;
      id = R.id.permission_view;
      TextView permissionView = ViewBindings.findChildViewById(rootView, id);
      if (permissionView == null) break missingId;
      id = R.id.location_text;
      TextView locationText = ViewBindings.findChildViewById(rootView, id);
      if (locationText == null) break missingId;
      id = R.id.share;
      TextView share = ViewBindings.findChildViewById(rootView, id);
      if (share == null) break missingId;
      return new ActivityProfileBinding((LinearLayout) rootView, include, tvInitial, nameText, etName, btnEdit, btnSave, btnCancel, codeSpinner, numberInput, clearNumber, submitButton, progressBar, resultView, trackSwitch, permissionView, locationText, share);
    }
    // Turns the id into its resource name, so the message names the layout entry instead of a
    // number: if btn_save is the first absent view in lookup order, the text ends with
    // id/btn_save.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
