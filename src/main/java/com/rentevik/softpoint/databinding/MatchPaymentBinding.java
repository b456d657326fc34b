/*
 * Binds the match_payment layout: a root LinearLayout with a back container and order_amount,
 * order_ticket and order_trans texts. bind maps each snake_case ID to a camelCase field, for
 * example linear_layout_back to linearLayoutBack, and requires all four children.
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

public final class MatchPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutBack;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final TextView orderTicket;

  @NonNull
  public final TextView orderTrans;

  private MatchPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutBack, @NonNull TextView orderAmount,
      @NonNull TextView orderTicket, @NonNull TextView orderTrans) {
    this.rootView = rootView;
    this.linearLayoutBack = linearLayoutBack;
    this.orderAmount = orderAmount;
    this.orderTicket = orderTicket;
    this.orderTrans = orderTrans;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach false lets parent supply layout params while the root stays the returned view; a true
    // attachToParent then requires parent to be non-null for addView.
    View root = inflater.inflate(R.layout.match_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchPaymentBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The back container is a child found by ID, not the root, and no cast of the root happens
      // before the constructor call.
      id = R.id.linear_layout_back;
      LinearLayout linearLayoutBack = rootView.findViewById(id);
      if (linearLayoutBack == null) {
        break missingId;
      }

      id = R.id.order_amount;
      TextView orderAmount = rootView.findViewById(id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.order_ticket;
      TextView orderTicket = rootView.findViewById(id);
      if (orderTicket == null) {
        break missingId;
      }

      id = R.id.order_trans;
      TextView orderTrans = rootView.findViewById(id);
      if (orderTrans == null) {
        break missingId;
      }

      // The cast here throws ClassCastException if the root is not a LinearLayout, after all four
      // lookups have passed.
      return new MatchPaymentBinding((LinearLayout) rootView, linearLayoutBack, orderAmount,
          orderTicket, orderTrans);
    }
    // Names the first missing child in check order, e.g. id/order_trans when the other three were
    // found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
