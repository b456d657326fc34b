/*
 * Binds the item_petty_cash layout. inflate builds the row and passes it to bind, which collects
 * five text views and exposes the root both through getRoot and as linearLayoutBack. bind checks
 * the text views in a fixed order and stops at the first one that is absent, so the exception
 * names only that view. A successful bind guarantees that every field is non-null, and since the
 * fields are final they keep pointing at the same views.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ItemPettyCashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutBack;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCompanyReason;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtName;

  @NonNull
  public final TextView txtType;

  private ItemPettyCashBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutBack, @NonNull TextView txtAmount,
      @NonNull TextView txtCompanyReason, @NonNull TextView txtDate, @NonNull TextView txtName,
      @NonNull TextView txtType) {
    this.rootView = rootView;
    this.linearLayoutBack = linearLayoutBack;
    this.txtAmount = txtAmount;
    this.txtCompanyReason = txtCompanyReason;
    this.txtDate = txtDate;
    this.txtName = txtName;
    this.txtType = txtType;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemPettyCashBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemPettyCashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without adding the
    // view. The view is added only when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_petty_cash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemPettyCashBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first missing view.
    int id;
    missingId: {
      // linearLayoutBack is the root view itself, so it needs no lookup and cannot be missing; it
      // and rootView refer to the same object.
      LinearLayout linearLayoutBack = (LinearLayout) rootView;

      // Here id is set before each lookup, so at every break it already holds the id of the view
      // just found missing. For example, if txtDate and txtType are both absent, the block exits
      // at txtDate and the message names only txtDate.
      id = R.id.txtAmount;
      TextView txtAmount = rootView.findViewById(R.id.txtAmount);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtCompanyReason;
      TextView txtCompanyReason = rootView.findViewById(R.id.txtCompanyReason);
      if (txtCompanyReason == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(R.id.txtDate);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtName;
      TextView txtName = rootView.findViewById(R.id.txtName);
      if (txtName == null) {
        break missingId;
      }

      id = R.id.txtType;
      TextView txtType = rootView.findViewById(R.id.txtType);
      if (txtType == null) {
        break missingId;
      }

      return new ItemPettyCashBinding((LinearLayout) rootView, linearLayoutBack, txtAmount,
          txtCompanyReason, txtDate, txtName, txtType);
    }
    // The numeric id is turned into its package:id/name resource string, so the message identifies
    // the view readably rather than as a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
