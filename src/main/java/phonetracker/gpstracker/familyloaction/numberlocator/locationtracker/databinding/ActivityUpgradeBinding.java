/*
 * Binds the upgrade screen: a ConstraintLayout root and 23 required views, from close and
 * headerView through the monthly, yearly and lifetime entries with their texts and prices, to
 * continueButton, the declined texts, retryView and its two actions. The inflate methods inflate
 * without attaching and pass the root to bind. bind finds each id in field order, keeps the
 * results only when all 23 exist, and otherwise throws naming the first absent one.
 */
package phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import phonetracker.gpstracker.familyloaction.numberlocator.locationtracker.R;

/** View binding of res/layout/activity_upgrade.xml, written as view binding would generate it. */
public final class ActivityUpgradeBinding implements ViewBinding {
  /**
   * Returned by getRoot; bind casts the given root to ConstraintLayout, so a layout whose top
   * element is another type fails with ClassCastException.
   */
  @NonNull private final ConstraintLayout rootView;
  @NonNull public final TextView close;
  @NonNull public final TextView headerView;
  @NonNull public final LinearLayout plansView;
  @NonNull public final LinearLayout monthly;
  @NonNull public final TextView monthlyText;
  @NonNull public final TextView monthlyPrice;
  @NonNull public final LinearLayout yearly;
  @NonNull public final TextView yearlyText;
  @NonNull public final TextView yearlyDiscountedPrice;
  @NonNull public final TextView yearlyPrice;
  @NonNull public final LinearLayout lifetime;
  @NonNull public final TextView lifetimeText;
  @NonNull public final TextView lifetimePrice;
  @NonNull public final TextView priceText;
  @NonNull public final LinearLayout footerView;
  @NonNull public final TextView continueButton;
  @NonNull public final TextView cancel;
  @NonNull public final TextView ok;
  @NonNull public final TextView enjoyMyApp;
  @NonNull public final TextView closeDeclined;
  @NonNull public final LinearLayout retryView;
  @NonNull public final TextView tryAgain;
  @NonNull public final TextView closeTryAgain;

  /**
   * Seventeen parameters are TextView and six are LinearLayout, so the call in bind must list its
   * arguments in exactly this order; swapping two of the same type still compiles and leaves a
   * field holding the wrong view.
   */
  private ActivityUpgradeBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView close,
      @NonNull TextView headerView,
      @NonNull LinearLayout plansView,
      @NonNull LinearLayout monthly,
      @NonNull TextView monthlyText,
      @NonNull TextView monthlyPrice,
      @NonNull LinearLayout yearly,
      @NonNull TextView yearlyText,
      @NonNull TextView yearlyDiscountedPrice,
      @NonNull TextView yearlyPrice,
      @NonNull LinearLayout lifetime,
      @NonNull TextView lifetimeText,
      @NonNull TextView lifetimePrice,
      @NonNull TextView priceText,
      @NonNull LinearLayout footerView,
      @NonNull TextView continueButton,
      @NonNull TextView cancel,
      @NonNull TextView ok,
      @NonNull TextView enjoyMyApp,
      @NonNull TextView closeDeclined,
      @NonNull LinearLayout retryView,
      @NonNull TextView tryAgain,
      @NonNull TextView closeTryAgain) {
    this.rootView = rootView;
    this.close = close;
    this.headerView = headerView;
    this.plansView = plansView;
    this.monthly = monthly;
    this.monthlyText = monthlyText;
    this.monthlyPrice = monthlyPrice;
    this.yearly = yearly;
    this.yearlyText = yearlyText;
    this.yearlyDiscountedPrice = yearlyDiscountedPrice;
    this.yearlyPrice = yearlyPrice;
    this.lifetime = lifetime;
    this.lifetimeText = lifetimeText;
    this.lifetimePrice = lifetimePrice;
    this.priceText = priceText;
    this.footerView = footerView;
    this.continueButton = continueButton;
    this.cancel = cancel;
    this.ok = ok;
    this.enjoyMyApp = enjoyMyApp;
    this.closeDeclined = closeDeclined;
    this.retryView = retryView;
    this.tryAgain = tryAgain;
    this.closeTryAgain = closeTryAgain;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no container layout parameters and is attached
    // nowhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityUpgradeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the parent only supplies layout parameters; attaching is
    // done separately below, after inflation.
    View root = inflater.inflate(R.layout.activity_upgrade, parent, false);
    // When true, the parent must be non-null, because addView is called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityUpgradeBinding bind(@NonNull View rootView) {
    // Set just before each lookup, so after an early break it still holds the id whose view was
    // not found.
    int id;
    // Every lookup either finds its view and goes on to the next or breaks out of this labeled
    // block; only a run that finds all 23 reaches the return.
    missingId: {
      // There is no include here, so the first id checked is close and every field is a plain view
      // found directly under the root.
      id = R.id.close;
      TextView close = ViewBindings.findChildViewById(rootView, id);
      if (close == null) break missingId;
      id = R.id.header_view;
      TextView headerView = ViewBindings.findChildViewById(rootView, id);
      if (headerView == null) break missingId;
      id = R.id.plans_view;
      LinearLayout plansView = ViewBindings.findChildViewById(rootView, id);
      if (plansView == null) break missingId;
      id = R.id.monthly;
      LinearLayout monthly = ViewBindings.findChildViewById(rootView, id);
      if (monthly == null) break missingId;
      id = R.id.monthly_text;
      TextView monthlyText = ViewBindings.findChildViewById(rootView, id);
      if (monthlyText == null) break missingId;
      id = R.id.monthly_price;
      TextView monthlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (monthlyPrice == null) break missingId;
      id = R.id.yearly;
      LinearLayout yearly = ViewBindings.findChildViewById(rootView, id);
      if (yearly == null) break missingId;
      id = R.id.yearly_text;
      TextView yearlyText = ViewBindings.findChildViewById(rootView, id);
      if (yearlyText == null) break missingId;
      // Looked up before yearlyPrice, so if both views are absent the message names
      // yearly_discounted_price.
      id = R.id.yearly_discounted_price;
      TextView yearlyDiscountedPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyDiscountedPrice == null) break missingId;
      id = R.id.yearly_price;
      TextView yearlyPrice = ViewBindings.findChildViewById(rootView, id);
      if (yearlyPrice == null) break missingId;
      id = R.id.lifetime;
      LinearLayout lifetime = ViewBindings.findChildViewById(rootView, id);
      if (lifetime == null) break missingId;
      id = R.id.lifetime_text;
      TextView lifetimeText = ViewBindings.findChildViewById(rootView, id);
      if (lifetimeText == null) break missingId;
      id = R.id.lifetime_price;
      TextView lifetimePrice = ViewBindings.findChildViewById(rootView, id);
      if (lifetimePrice == null) break missingId;
      id = R.id.price_text;
      TextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) break missingId;
      id = R.id.footer_view;
      LinearLayout footerView = ViewBindings.findChildViewById(rootView, id);
      if (footerView == null) break missingId;
      id = R.id.continue_button;
      TextView continueButton = ViewBindings.findChildViewById(rootView, id);
      if (continueButton == null) break missingId;
      id = R.id.cancel;
      TextView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) break missingId;
      id = R.id.ok;
      TextView ok = ViewBindings.findChildViewById(rootView, id);
      if (ok == null) break missingId;
      id = R.id.enjoy_my_app;
      TextView enjoyMyApp = ViewBindings.findChildViewById(rootView, id);
      if (enjoyMyApp == null) break missingId;
      id = R.id.close_declined;
      TextView closeDeclined = ViewBindings.findChildViewById(rootView, id);
      if (closeDeclined == null) break missingId;
      id = R.id.retry_view;
      LinearLayout retryView = ViewBindings.findChildViewById(rootView, id);
      if (retryView == null) break missingId;
      id = R.id.try_again;
      TextView tryAgain = ViewBindings.findChildViewById(rootView, id);
      if (tryAgain == null) break missingId;
      id = R.id.close_try_again;
      TextView closeTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (closeTryAgain == null) break missingId;
      // Reached only after all 23 lookups succeeded, so every public field is non-null once bind
      // returns.
      return new ActivityUpgradeBinding((ConstraintLayout) rootView, close, headerView, plansView, monthly, monthlyText, monthlyPrice, yearly, yearlyText, yearlyDiscountedPrice, yearlyPrice, lifetime, lifetimeText, lifetimePrice, priceText, footerView, continueButton, cancel, ok, enjoyMyApp, closeDeclined, retryView, tryAgain, closeTryAgain);
    }
    // Example: a layout lacking both lifetime_price and ok breaks at lifetime_price, the earlier
    // of the two in lookup order, and the message ends with id/lifetime_price.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

