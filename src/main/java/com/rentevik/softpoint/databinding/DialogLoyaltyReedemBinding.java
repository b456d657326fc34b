/*
 * Gives typed access to the dialog_loyalty_reedem layout: a LinearLayout root, an ImageView named
 * btnBack, two Buttons and two TextViews. inflate creates the tree, optionally adds it to a parent
 * and passes it to bind. bind resolves btnBack, btnSaveLater, btnUseNow, labelMessage and
 * txtWarning in that order. It returns a binding only if all five are found, and otherwise throws
 * a NullPointerException with the first missing resource name.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogLoyaltyReedemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Bound as an ImageView, so the layout must put an ImageView or a subclass under this ID, not a
   * Button.
   */
  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnSaveLater;

  @NonNull
  public final Button btnUseNow;

  @NonNull
  public final TextView labelMessage;

  @NonNull
  public final TextView txtWarning;

  /**
   * Called only from bind, after every lookup has returned a view.
   */
  private DialogLoyaltyReedemBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnSaveLater, @NonNull Button btnUseNow, @NonNull TextView labelMessage,
      @NonNull TextView txtWarning) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnSaveLater = btnSaveLater;
    this.btnUseNow = btnUseNow;
    this.labelMessage = labelMessage;
    this.txtWarning = txtWarning;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoyaltyReedemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no container LayoutParams.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoyaltyReedemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so this layout's root is returned for bind; attaching is done by
    // addView below and needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_loyalty_reedem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoyaltyReedemBinding bind(@NonNull View rootView) {
    // Views are looked up in order; the first missing one is reported by its resource name.
    int id;
    missingId: {
      // If btnUseNow is the only view absent, the first two lookups pass and the error names a
      // resource ending in :id/btnUseNow.
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(R.id.btnBack);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnSaveLater;
      Button btnSaveLater = rootView.findViewById(R.id.btnSaveLater);
      if (btnSaveLater == null) {
        break missingId;
      }

      id = R.id.btnUseNow;
      Button btnUseNow = rootView.findViewById(R.id.btnUseNow);
      if (btnUseNow == null) {
        break missingId;
      }

      id = R.id.labelMessage;
      TextView labelMessage = rootView.findViewById(R.id.labelMessage);
      if (labelMessage == null) {
        break missingId;
      }

      id = R.id.txtWarning;
      TextView txtWarning = rootView.findViewById(R.id.txtWarning);
      if (txtWarning == null) {
        break missingId;
      }

      // The LinearLayout cast runs last, so a wrong root type fails with ClassCastException only
      // after all five lookups succeed.
      return new DialogLoyaltyReedemBinding((LinearLayout) rootView, btnBack, btnSaveLater,
          btnUseNow, labelMessage, txtWarning);
    }
    // id still holds the ID of the lookup that returned null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
