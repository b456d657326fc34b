/*
 * Binds the list_item_client layout, whose root LinearLayout holds a client image, name, email,
 * birthday and last-visit texts, plus allergen, gift card, loyalty, meal plan and history views.
 * bind treats imgClient, txtBirthday, txtClientEmail, txtClientName and txtLastVisit as required
 * and throws if any is absent, while every other child is looked up without a check and may be
 * stored as null. Callers must null-check the @Nullable fields before use; the @NonNull ones are
 * set whenever bind returns.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ListItemClientBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @Nullable
  public final ImageView imgAllergen;

  @NonNull
  public final ImageView imgClient;

  @Nullable
  public final ImageView imgHistory;

  @Nullable
  public final LinearLayout layoutAllergen;

  @Nullable
  public final LinearLayout layoutGiftCard;

  @Nullable
  public final LinearLayout layoutLoyalty;

  @Nullable
  public final LinearLayout layoutMealPlanBalance;

  /**
   * Same object as rootView; bind fills both from the root.
   */
  @NonNull
  public final LinearLayout rootLayout;

  @NonNull
  public final TextView txtBirthday;

  @NonNull
  public final TextView txtClientEmail;

  @NonNull
  public final TextView txtClientName;

  @Nullable
  public final TextView txtGiftCardBalance;

  @Nullable
  public final TextView txtGiftCardTitle;

  @NonNull
  public final TextView txtLastVisit;

  @Nullable
  public final TextView txtLoyalty;

  @Nullable
  public final TextView txtLoyaltyBalance;

  @Nullable
  public final TextView txtMealPlanBalance;

  @Nullable
  public final TextView txtMealPlanTitle;

  private ListItemClientBinding(@NonNull LinearLayout rootView, @Nullable ImageView imgAllergen,
      @NonNull ImageView imgClient, @Nullable ImageView imgHistory,
      @Nullable LinearLayout layoutAllergen, @Nullable LinearLayout layoutGiftCard,
      @Nullable LinearLayout layoutLoyalty, @Nullable LinearLayout layoutMealPlanBalance,
      @NonNull LinearLayout rootLayout, @NonNull TextView txtBirthday,
      @NonNull TextView txtClientEmail, @NonNull TextView txtClientName,
      @Nullable TextView txtGiftCardBalance, @Nullable TextView txtGiftCardTitle,
      @NonNull TextView txtLastVisit, @Nullable TextView txtLoyalty,
      @Nullable TextView txtLoyaltyBalance, @Nullable TextView txtMealPlanBalance,
      @Nullable TextView txtMealPlanTitle) {
    this.rootView = rootView;
    this.imgAllergen = imgAllergen;
    this.imgClient = imgClient;
    this.imgHistory = imgHistory;
    this.layoutAllergen = layoutAllergen;
    this.layoutGiftCard = layoutGiftCard;
    this.layoutLoyalty = layoutLoyalty;
    this.layoutMealPlanBalance = layoutMealPlanBalance;
    this.rootLayout = rootLayout;
    this.txtBirthday = txtBirthday;
    this.txtClientEmail = txtClientEmail;
    this.txtClientName = txtClientName;
    this.txtGiftCardBalance = txtGiftCardBalance;
    this.txtGiftCardTitle = txtGiftCardTitle;
    this.txtLastVisit = txtLastVisit;
    this.txtLoyalty = txtLoyalty;
    this.txtLoyaltyBalance = txtLoyaltyBalance;
    this.txtMealPlanBalance = txtMealPlanBalance;
    this.txtMealPlanTitle = txtMealPlanTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListItemClientBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListItemClientBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated against parent without attaching, so it gets parent's layout params yet
    // is returned itself; addView then attaches it when asked, which requires parent to be
    // non-null.
    View root = inflater.inflate(R.layout.list_item_client, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListItemClientBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Optional lookups leave id untouched, so a later failure message never names an optional
      // view.
      ImageView imgAllergen = rootView.findViewById(R.id.imgAllergen);

      id = R.id.imgClient;
      // id is set just before each required lookup so that the break below reports this view's
      // name.
      ImageView imgClient = rootView.findViewById(R.id.imgClient);
      if (imgClient == null) {
        break missingId;
      }

      ImageView imgHistory = rootView.findViewById(R.id.imgHistory);

      LinearLayout layoutAllergen = rootView.findViewById(R.id.layoutAllergen);

      LinearLayout layoutGiftCard = rootView.findViewById(R.id.layoutGiftCard);

      LinearLayout layoutLoyalty = rootView.findViewById(R.id.layoutLoyalty);

      LinearLayout layoutMealPlanBalance = rootView.findViewById(R.id.layoutMealPlanBalance);

      // The cast fails with ClassCastException if the root passed in is not a LinearLayout; it
      // runs only after imgClient has been found.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.txtBirthday;
      TextView txtBirthday = rootView.findViewById(R.id.txtBirthday);
      if (txtBirthday == null) {
        break missingId;
      }

      id = R.id.txtClientEmail;
      TextView txtClientEmail = rootView.findViewById(R.id.txtClientEmail);
      if (txtClientEmail == null) {
        break missingId;
      }

      id = R.id.txtClientName;
      TextView txtClientName = rootView.findViewById(R.id.txtClientName);
      if (txtClientName == null) {
        break missingId;
      }

      // Each optional text is looked up on its own, so a found container layout does not imply its
      // texts are non-null.
      TextView txtGiftCardBalance = rootView.findViewById(R.id.txtGiftCardBalance);

      TextView txtGiftCardTitle = rootView.findViewById(R.id.txtGiftCardTitle);

      // txtLastVisit is the last required check; every lookup after it is optional, so passing it
      // means bind returns.
      id = R.id.txtLastVisit;
      TextView txtLastVisit = rootView.findViewById(R.id.txtLastVisit);
      if (txtLastVisit == null) {
        break missingId;
      }

      TextView txtLoyalty = rootView.findViewById(R.id.txtLoyalty);

      TextView txtLoyaltyBalance = rootView.findViewById(R.id.txtLoyaltyBalance);

      TextView txtMealPlanBalance = rootView.findViewById(R.id.txtMealPlanBalance);

      TextView txtMealPlanTitle = rootView.findViewById(R.id.txtMealPlanTitle);

      // Arguments go in constructor order, with the root passed twice, as rootView and rootLayout.
      return new ListItemClientBinding((LinearLayout) rootView, imgAllergen, imgClient, imgHistory,
          layoutAllergen, layoutGiftCard, layoutLoyalty, layoutMealPlanBalance, rootLayout,
          txtBirthday, txtClientEmail, txtClientName, txtGiftCardBalance, txtGiftCardTitle,
          txtLastVisit, txtLoyalty, txtLoyaltyBalance, txtMealPlanBalance, txtMealPlanTitle);
    }
    // Resolves the last required ID tried, e.g. if txtBirthday was found but txtClientEmail was
    // not, the message ends with id/txtClientEmail.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
