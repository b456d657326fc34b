/*
 * Holds typed references to the views of the activity_payment layout, whose root must be a
 * LinearLayout. inflate builds the tree and hands it to bind, and bind looks up each view,
 * throwing with the resource name of the first required one that is missing. Two views,
 * cancelTrans and paymentMessage, are optional: their fields may be null, and callers must check
 * them before use.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ActivityPaymentBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnProceed;

  /**
   * Null when the inflated layout has no R.id.cancelTrans view; bind never fails on its absence.
   */
  @Nullable
  public final Button cancelTrans;

  @NonNull
  public final ImageView imgPaymentStatus;

  @NonNull
  public final LinearLayout layoutBack;

  @NonNull
  public final LinearLayout layoutProcessing;

  @NonNull
  public final RelativeLayout layoutThanks;

  /**
   * Null when the layout has no R.id.payment_message view; check it before setting text.
   */
  @Nullable
  public final TextView paymentMessage;

  @NonNull
  public final TextView textView;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtPaymentStatus;

  private ActivityPaymentBinding(@NonNull LinearLayout rootView, @NonNull Button btnProceed,
      @Nullable Button cancelTrans, @NonNull ImageView imgPaymentStatus,
      @NonNull LinearLayout layoutBack, @NonNull LinearLayout layoutProcessing,
      @NonNull RelativeLayout layoutThanks, @Nullable TextView paymentMessage,
      @NonNull TextView textView, @NonNull Toolbar toolbar, @NonNull TextView txtPaymentStatus) {
    this.rootView = rootView;
    this.btnProceed = btnProceed;
    this.cancelTrans = cancelTrans;
    this.imgPaymentStatus = imgPaymentStatus;
    this.layoutBack = layoutBack;
    this.layoutProcessing = layoutProcessing;
    this.layoutThanks = layoutThanks;
    this.paymentMessage = paymentMessage;
    this.textView = textView;
    this.toolbar = toolbar;
    this.txtPaymentStatus = txtPaymentStatus;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToRoot false and attaches by hand, so the returned root is the
    // LinearLayout itself. parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPaymentBinding bind(@NonNull View rootView) {
    // Look up each view; the first required one missing leaves the block and is reported by ID.
    int id;
    // id is set before each required lookup, so after a break the code below the block can name
    // the view that failed.
    missingId: {
      id = R.id.btnProceed;
      Button btnProceed = rootView.findViewById(id);
      if (btnProceed == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants.
      Button cancelTrans = rootView.findViewById(R.id.cancelTrans);

      // The optional lookup above does not assign id or break, so a missing cancelTrans leaves id
      // at R.id.btnProceed and binding carries on. id only matters once a required lookup fails.
      id = R.id.imgPaymentStatus;
      ImageView imgPaymentStatus = rootView.findViewById(id);
      if (imgPaymentStatus == null) {
        break missingId;
      }

      id = R.id.layout_back;
      LinearLayout layoutBack = rootView.findViewById(id);
      if (layoutBack == null) {
        break missingId;
      }

      id = R.id.layoutProcessing;
      LinearLayout layoutProcessing = rootView.findViewById(id);
      if (layoutProcessing == null) {
        break missingId;
      }

      id = R.id.layoutThanks;
      RelativeLayout layoutThanks = rootView.findViewById(id);
      if (layoutThanks == null) {
        break missingId;
      }

      // Optional view: may be absent from some layout variants.
      TextView paymentMessage = rootView.findViewById(R.id.payment_message);

      id = R.id.textView;
      TextView textView = rootView.findViewById(id);
      if (textView == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtPaymentStatus;
      TextView txtPaymentStatus = rootView.findViewById(id);
      if (txtPaymentStatus == null) {
        break missingId;
      }

      // The cast to LinearLayout happens only here, after all lookups, so a root of another type
      // throws ClassCastException only once every required view has been found.
      return new ActivityPaymentBinding((LinearLayout) rootView, btnProceed, cancelTrans,
          imgPaymentStatus, layoutBack, layoutProcessing, layoutThanks, paymentMessage, textView,
          toolbar, txtPaymentStatus);
    }
    // Reports the ID by its full resource name, such as one ending in id/toolbar, rather than by
    // the raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
