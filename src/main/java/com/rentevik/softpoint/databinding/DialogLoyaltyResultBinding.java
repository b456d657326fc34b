/*
 * Holds typed references to the views of the dialog_loyalty_result layout: a back image, a
 * proceed-payment button and a new-total label. Both inflate overloads end in bind, which looks
 * each view up once and either returns a complete instance or throws, so no field of a built
 * binding is null.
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

public final class DialogLoyaltyResultBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnBack;

  @NonNull
  public final Button btnProceedPayment;

  @NonNull
  public final TextView labelNewTotal;

  /**
   * Private, so instances come only from bind after every view has passed its null check.
   */
  private DialogLoyaltyResultBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnBack,
      @NonNull Button btnProceedPayment, @NonNull TextView labelNewTotal) {
    this.rootView = rootView;
    this.btnBack = btnBack;
    this.btnProceedPayment = btnProceedPayment;
    this.labelNewTotal = labelNewTotal;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogLoyaltyResultBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLoyaltyResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent but never attaches here, so the parent can shape the layout params; the add is
    // done below and needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_loyalty_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogLoyaltyResultBinding bind(@NonNull View rootView) {
    // Each required view is looked up in turn; the first missing one is reported.
    int id;
    missingId: {
      id = R.id.btnBack;
      ImageView btnBack = rootView.findViewById(id);
      if (btnBack == null) {
        break missingId;
      }

      id = R.id.btnProceedPayment;
      Button btnProceedPayment = rootView.findViewById(id);
      if (btnProceedPayment == null) {
        break missingId;
      }

      id = R.id.labelNewTotal;
      TextView labelNewTotal = rootView.findViewById(id);
      if (labelNewTotal == null) {
        break missingId;
      }

      return new DialogLoyaltyResultBinding((LinearLayout) rootView, btnBack, btnProceedPayment,
          labelNewTotal);
    }
    // Reached only through a break, with id still naming the failed lookup: if btnProceedPayment
    // is absent, id is R.id.btnProceedPayment and labelNewTotal is never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
