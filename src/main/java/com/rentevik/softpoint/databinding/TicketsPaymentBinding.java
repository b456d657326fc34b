/*
 * Binds the tickets_payment layout, whose root LinearLayout is itself the one exposed view,
 * container. bind makes no id lookups, so it cannot fail on a missing child view. It needs only a
 * non-null root that is a LinearLayout.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

import java.util.Objects;

public final class TicketsPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Same object as the root, because bind passes the root for both fields.
   */
  @NonNull
  public final LinearLayout container;

  private TicketsPaymentBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout container) {
    this.rootView = rootView;
    this.container = container;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TicketsPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TicketsPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.tickets_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TicketsPaymentBinding bind(@NonNull View rootView) {
    // A null root fails here with a NullPointerException carrying the message rootView, before
    // either cast runs.
    Objects.requireNonNull(rootView, "rootView");
    // The cast throws ClassCastException when the root is not a LinearLayout.
    LinearLayout container = (LinearLayout) rootView;
    return new TicketsPaymentBinding((LinearLayout) rootView, container);
  }
}
