/*
 * Wraps refund_payment_recycler_item, a ConstraintLayout holding three text views for a payment's
 * amount, name and seat. inflate creates the tree and calls bind, which looks the text views up
 * one at a time inside a labelled block. The first lookup that returns null jumps out of the
 * block, and the code after it throws a NullPointerException carrying that view's resource name.
 * The binding is constructed only when all three are found.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class RefundPaymentRecyclerItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Refers to the root view itself, so this field and getRoot return the same ConstraintLayout.
   */
  @NonNull
  public final ConstraintLayout clRefundItem;

  @NonNull
  public final TextView tvPaymentAmount;

  @NonNull
  public final TextView tvPaymentName;

  @NonNull
  public final TextView tvPaymentSeat;

  private RefundPaymentRecyclerItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clRefundItem, @NonNull TextView tvPaymentAmount,
      @NonNull TextView tvPaymentName, @NonNull TextView tvPaymentSeat) {
    this.rootView = rootView;
    this.clRefundItem = clRefundItem;
    this.tvPaymentAmount = tvPaymentAmount;
    this.tvPaymentName = tvPaymentName;
    this.tvPaymentSeat = tvPaymentSeat;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RefundPaymentRecyclerItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RefundPaymentRecyclerItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.refund_payment_recycler_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RefundPaymentRecyclerItemBinding bind(@NonNull View rootView) {
    // The cast throws ClassCastException if the layout's root is not a ConstraintLayout, before
    // any child lookup runs.
    ConstraintLayout clRefundItem = (ConstraintLayout) rootView;

    int id;
    missingId: {
      // Each step sets id before its lookup. For example, if tv_payment_name is absent, id is left
      // at that value and the exception message names it.
      id = R.id.tv_payment_amount;
      TextView tvPaymentAmount = rootView.findViewById(id);
      if (tvPaymentAmount == null) {
        break missingId;
      }

      id = R.id.tv_payment_name;
      TextView tvPaymentName = rootView.findViewById(id);
      if (tvPaymentName == null) {
        break missingId;
      }

      id = R.id.tv_payment_seat;
      TextView tvPaymentSeat = rootView.findViewById(id);
      if (tvPaymentSeat == null) {
        break missingId;
      }

      return new RefundPaymentRecyclerItemBinding((ConstraintLayout) rootView, clRefundItem,
          tvPaymentAmount, tvPaymentName, tvPaymentSeat);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
