/*
 * Gives typed access to the views of the tip payment item layout: a LinearLayout root holding four
 * TextViews, a nested LinearLayout, two ImageViews and a Button. Inflation routes through bind,
 * which resolves all eight children or throws for the first one it cannot find. A returned
 * instance therefore has every field set. Filling in text and wiring the button and images is left
 * to the code that holds the binding.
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

public final class TipPaymentItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView amount;

  @NonNull
  public final TextView cardInfo;

  @NonNull
  public final LinearLayout layoutTip;

  @NonNull
  public final TextView paymentId;

  @NonNull
  public final ImageView print;

  @NonNull
  public final Button send;

  @NonNull
  public final TextView transactionNum;

  @NonNull
  public final ImageView transfer;

  private TipPaymentItemBinding(@NonNull LinearLayout rootView, @NonNull TextView amount,
      @NonNull TextView cardInfo, @NonNull LinearLayout layoutTip, @NonNull TextView paymentId,
      @NonNull ImageView print, @NonNull Button send, @NonNull TextView transactionNum,
      @NonNull ImageView transfer) {
    this.rootView = rootView;
    this.amount = amount;
    this.cardInfo = cardInfo;
    this.layoutTip = layoutTip;
    this.paymentId = paymentId;
    this.print = print;
    this.send = send;
    this.transactionNum = transactionNum;
    this.transfer = transfer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TipPaymentItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TipPaymentItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params, because the attach flag given to the
    // inflater is always false. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(R.layout.tip_payment_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TipPaymentItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.amount;
      TextView amount = rootView.findViewById(id);
      if (amount == null) {
        break missingId;
      }

      // These ids are camelCase, such as cardInfo, layoutTip, paymentId and transactionNum, so the
      // layout must use exactly those spellings. An id written as card_info would be reported as
      // missing.
      id = R.id.cardInfo;
      TextView cardInfo = rootView.findViewById(id);
      if (cardInfo == null) {
        break missingId;
      }

      id = R.id.layoutTip;
      LinearLayout layoutTip = rootView.findViewById(id);
      if (layoutTip == null) {
        break missingId;
      }

      id = R.id.paymentId;
      TextView paymentId = rootView.findViewById(id);
      if (paymentId == null) {
        break missingId;
      }

      id = R.id.print;
      ImageView print = rootView.findViewById(id);
      if (print == null) {
        break missingId;
      }

      id = R.id.send;
      Button send = rootView.findViewById(id);
      if (send == null) {
        break missingId;
      }

      id = R.id.transactionNum;
      TextView transactionNum = rootView.findViewById(id);
      if (transactionNum == null) {
        break missingId;
      }

      id = R.id.transfer;
      ImageView transfer = rootView.findViewById(id);
      if (transfer == null) {
        break missingId;
      }

      // The root itself is never looked up, only cast. A root that is not a LinearLayout throws
      // ClassCastException here, after all eight children were found.
      return new TipPaymentItemBinding((LinearLayout) rootView, amount, cardInfo, layoutTip,
          paymentId, print, send, transactionNum, transfer);
    }
    // Example: if only send is missing, the checks stop at send with id set to R.id.send. The
    // exception text then ends in send's resource name, and transactionNum and transfer are never
    // examined.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
