/*
 * Wraps the payment_sub_option layout so callers reach its views through typed fields instead of
 * repeated lookups. Either inflate method creates the view tree and hands it to bind. bind looks
 * up btnPaymentOption and throws a NullPointerException naming the ID if it is absent; otherwise
 * it builds the instance. bind can also be called directly on a view inflated elsewhere.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class PaymentSubOptionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root view: bind casts the root itself rather than searching for a child.
   */
  @NonNull
  public final LinearLayout adjsurContainer;

  @NonNull
  public final Button btnPaymentOption;

  private PaymentSubOptionBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout adjsurContainer, @NonNull Button btnPaymentOption) {
    this.rootView = rootView;
    this.adjsurContainer = adjsurContainer;
    this.btnPaymentOption = btnPaymentOption;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentSubOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentSubOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent without attaching gives the root the parent's layout parameters, and addView
    // then attaches it only on request.
    View root = inflater.inflate(R.layout.payment_sub_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentSubOptionBinding bind(@NonNull View rootView) {
    LinearLayout adjsurContainer = (LinearLayout) rootView;

    int id;
    missingId: {
      id = R.id.btnPaymentOption;
      Button btnPaymentOption = rootView.findViewById(id);
      if (btnPaymentOption == null) {
        break missingId;
      }

      return new PaymentSubOptionBinding((LinearLayout) rootView, adjsurContainer,
          btnPaymentOption);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
