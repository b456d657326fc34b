/*
 * Gives typed access to the views of the tickets payment list item layout: a LinearLayout root
 * holding two ImageViews, two TextViews and a RelativeLayout. Both inflate overloads parse the
 * layout and pass the root to bind. bind looks up each child by id and either builds the holder
 * through the private constructor or throws. A returned instance therefore never carries a null
 * view.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class TicketsPaymentListItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView itemCancel;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final TextView itemPayment;

  @NonNull
  public final ImageView itemRetry;

  @NonNull
  public final RelativeLayout relativeLayoutTicket;

  private TicketsPaymentListItemBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView itemCancel, @NonNull TextView itemName, @NonNull TextView itemPayment,
      @NonNull ImageView itemRetry, @NonNull RelativeLayout relativeLayoutTicket) {
    this.rootView = rootView;
    this.itemCancel = itemCancel;
    this.itemName = itemName;
    this.itemPayment = itemPayment;
    this.itemRetry = itemRetry;
    this.relativeLayoutTicket = relativeLayoutTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPaymentListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the root gets no layout params from a container, so its own layout_
    // attributes are ignored until it is added somewhere that assigns params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPaymentListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater always gets false for attaching, so a given parent only supplies layout params
    // and the adding happens just below. If attachToParent is true, the parent must be non-null or
    // addView throws.
    View root = inflater.inflate(R.layout.tickets_payment_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPaymentListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = R.id.item_cancel;
      ImageView itemCancel = rootView.findViewById(id);
      if (itemCancel == null) {
        break missingId;
      }

      id = R.id.item_name;
      TextView itemName = rootView.findViewById(id);
      if (itemName == null) {
        break missingId;
      }

      id = R.id.item_payment;
      TextView itemPayment = rootView.findViewById(id);
      if (itemPayment == null) {
        break missingId;
      }

      id = R.id.item_retry;
      ImageView itemRetry = rootView.findViewById(id);
      if (itemRetry == null) {
        break missingId;
      }

      id = R.id.relative_layout_ticket;
      RelativeLayout relativeLayoutTicket = rootView.findViewById(id);
      if (relativeLayoutTicket == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout. Binding any other view type that
      // holds these ids ends in a ClassCastException.
      return new TicketsPaymentListItemBinding((LinearLayout) rootView, itemCancel, itemName,
          itemPayment, itemRetry, relativeLayoutTicket);
    }
    // If item_payment is absent, id still holds R.id.item_payment. The message then names that
    // entry in the package:id/name form that getResourceName returns.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
