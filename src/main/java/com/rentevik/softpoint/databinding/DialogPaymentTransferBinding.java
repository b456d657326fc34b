/*
 * Gives typed access to the seven views of the dialog_payment_transfer layout, among them a ticket
 * spinner, an employee label and an update button. Callers get an instance from inflate, which
 * inflates the layout and hands the root to bind, or call bind on a root they already hold. bind
 * resolves each id in a fixed order and throws a NullPointerException naming the first absent
 * view, so a built instance never holds a null field.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogPaymentTransferBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button btnUpdate;

  @NonNull
  public final TextView labelEmployee;

  /**
   * A RelativeLayout found by R.id.layout, distinct from the private rootView unless the root
   * itself carries that id, since findViewById also checks the view it is called on.
   */
  @NonNull
  public final RelativeLayout layout;

  @NonNull
  public final LinearLayout layoutButtons;

  /**
   * Typed only as View, so any widget class under the separator id satisfies the lookup.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Spinner spinnerTicket;

  @NonNull
  public final TextView txtTitle;

  private DialogPaymentTransferBinding(@NonNull RelativeLayout rootView, @NonNull Button btnUpdate,
      @NonNull TextView labelEmployee, @NonNull RelativeLayout layout,
      @NonNull LinearLayout layoutButtons, @NonNull View separator, @NonNull Spinner spinnerTicket,
      @NonNull TextView txtTitle) {
    this.rootView = rootView;
    this.btnUpdate = btnUpdate;
    this.labelEmployee = labelEmployee;
    this.layout = layout;
    this.layoutButtons = layoutButtons;
    this.separator = separator;
    this.spinnerTicket = spinnerTicket;
    this.txtTitle = txtTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPaymentTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached inflate with no parent container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPaymentTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false and adding the view afterwards lets the same bind path run
    // whether or not the root is attached; attachToParent set to true needs a non-null parent for
    // addView.
    View root = inflater.inflate(R.layout.dialog_payment_transfer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ResourceType")
  @NonNull
  public static DialogPaymentTransferBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnUpdate;
      Button btnUpdate = rootView.findViewById(id);
      if (btnUpdate == null) {
        break missingId;
      }

      id = R.id.labelEmployee;
      TextView labelEmployee = rootView.findViewById(id);
      if (labelEmployee == null) {
        break missingId;
      }

      id = R.id.layout;
      RelativeLayout layout = rootView.findViewById(id);
      if (layout == null) {
        break missingId;
      }

      id = R.id.layoutButtons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.spinnerTicket;
      Spinner spinnerTicket = rootView.findViewById(id);
      if (spinnerTicket == null) {
        break missingId;
      }

      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // The root cast happens only after every child lookup succeeded, so a missing view is
      // reported before a root of the wrong type would raise a ClassCastException.
      return new DialogPaymentTransferBinding((RelativeLayout) rootView, btnUpdate, labelEmployee,
          layout, layoutButtons, separator, spinnerTicket, txtTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
