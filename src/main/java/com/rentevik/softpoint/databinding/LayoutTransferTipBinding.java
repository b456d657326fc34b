/*
 * Holds typed references to the views of the layout_transfer_tip layout: a submit Button, a
 * LinearLayout and a Spinner under a LinearLayout root. Both inflate variants build the tree and
 * call bind. bind looks up the three children in field order and throws a NullPointerException
 * naming the first absent one; otherwise it builds the binding. Filling the spinner and reacting
 * to the button are left to callers.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.Spinner;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutTransferTipBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final LinearLayout layoutOrderSpinner;

  @NonNull
  public final Spinner spinnerTicket;

  private LayoutTransferTipBinding(@NonNull LinearLayout rootView, @NonNull Button btnSubmit,
      @NonNull LinearLayout layoutOrderSpinner, @NonNull Spinner spinnerTicket) {
    this.rootView = rootView;
    this.btnSubmit = btnSubmit;
    this.layoutOrderSpinner = layoutOrderSpinner;
    this.spinnerTicket = spinnerTicket;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutTransferTipBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false means the returned root is unattached and has default layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutTransferTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is kept false so parent only shapes layout params; addView below needs a
    // non-null parent whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_transfer_tip, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutTransferTipBinding bind(@NonNull View rootView) {
    int id;
    // Each ID goes into id before its lookup, so when a lookup yields null and breaks out, id
    // holds that ID; with both layoutOrderSpinner and spinnerTicket absent, layoutOrderSpinner is
    // the one reported.
    missingId: {
      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      id = R.id.layoutOrderSpinner;
      LinearLayout layoutOrderSpinner = rootView.findViewById(id);
      if (layoutOrderSpinner == null) {
        break missingId;
      }

      id = R.id.spinnerTicket;
      Spinner spinnerTicket = rootView.findViewById(id);
      if (spinnerTicket == null) {
        break missingId;
      }

      // The root cast to LinearLayout runs only once all three children are found, so a root of
      // another type fails here with ClassCastException.
      return new LayoutTransferTipBinding((LinearLayout) rootView, btnSubmit, layoutOrderSpinner,
          spinnerTicket);
    }
    // getResourceName turns the ID into its package:type/entry name, which ends the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
