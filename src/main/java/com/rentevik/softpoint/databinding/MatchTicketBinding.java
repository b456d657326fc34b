/*
 * Binds the match_ticket layout: a root LinearLayout holding a back container and order_amount,
 * order_due and order_ticket texts. Its fields match MatchPaymentBinding's except for order_due in
 * place of order_trans, and bind likewise requires all four children, throwing on the first one
 * missing.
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

public final class MatchTicketBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout linearLayoutBack;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final TextView orderDue;

  @NonNull
  public final TextView orderTicket;

  private MatchTicketBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout linearLayoutBack, @NonNull TextView orderAmount,
      @NonNull TextView orderDue, @NonNull TextView orderTicket) {
    this.rootView = rootView;
    this.linearLayoutBack = linearLayoutBack;
    this.orderAmount = orderAmount;
    this.orderDue = orderDue;
    this.orderTicket = orderTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MatchTicketBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MatchTicketBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent for layout params but attach false, so the root is returned and
    // attached separately by addView; attachToParent true with a null parent throws.
    View root = inflater.inflate(R.layout.match_ticket, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MatchTicketBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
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

      // order_due is checked between order_amount and order_ticket, so with both order_due and
      // order_ticket absent only order_due is reported.
      id = R.id.order_due;
      TextView orderDue = rootView.findViewById(id);
      if (orderDue == null) {
        break missingId;
      }

      id = R.id.order_ticket;
      TextView orderTicket = rootView.findViewById(id);
      if (orderTicket == null) {
        break missingId;
      }

      // Reaching here means every lookup succeeded; the root cast fails only if it is not a
      // LinearLayout.
      return new MatchTicketBinding((LinearLayout) rootView, linearLayoutBack, orderAmount,
          orderDue, orderTicket);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
