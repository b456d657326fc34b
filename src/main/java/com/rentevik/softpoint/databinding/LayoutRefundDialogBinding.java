/*
 * Binds the refund dialog layout's views to typed, final fields: the toolbar, the cancel and OK
 * buttons, the action layout, the separator, and the amount, card type, last digits and
 * transaction ID text views. Callers then use these fields instead of doing their own lookups.
 * Both inflate overloads build R.layout.layout_refund_dialog and pass its root to bind. bind finds
 * each child by ID and either returns a filled instance or throws, naming the first ID it could
 * not find.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class LayoutRefundDialogBinding implements ViewBinding {
  /**
   * Reached only through getRoot. bind casts whatever view it receives to RelativeLayout, so a
   * layout whose top view is another class fails with ClassCastException.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCardType;

  @NonNull
  public final TextView txtLastDigits;

  @NonNull
  public final TextView txtTransactionId;

  /**
   * Private, so an instance can come only from bind, which passes references only after each one
   * has been found non-null.
   */
  private LayoutRefundDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull Button btnCancel, @NonNull Button btnOk,
      @NonNull View separator, @NonNull Toolbar toolbar, @NonNull TextView txtAmount,
      @NonNull TextView txtCardType, @NonNull TextView txtLastDigits,
      @NonNull TextView txtTransactionId) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.separator = separator;
    this.toolbar = toolbar;
    this.txtAmount = txtAmount;
    this.txtCardType = txtCardType;
    this.txtLastDigits = txtLastDigits;
    this.txtTransactionId = txtTransactionId;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRefundDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams from, so the root's
    // XML layout attributes take no effect until the root is added to a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRefundDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent; a given parent still supplies LayoutParams. The attaching is done by hand below,
    // so parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.layout_refund_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRefundDialogBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    // Lookups run in this order and stop at the first null. If both btnOk and txtAmount were
    // absent, the exception would name only btnOk's ID.
    missingId: {
      id = R.id.action_layout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnOk;
      Button btnOk = rootView.findViewById(id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtCardType;
      TextView txtCardType = rootView.findViewById(id);
      if (txtCardType == null) {
        break missingId;
      }

      id = R.id.txtLastDigits;
      TextView txtLastDigits = rootView.findViewById(id);
      if (txtLastDigits == null) {
        break missingId;
      }

      id = R.id.txtTransactionId;
      TextView txtTransactionId = rootView.findViewById(id);
      if (txtTransactionId == null) {
        break missingId;
      }

      return new LayoutRefundDialogBinding((RelativeLayout) rootView, actionLayout, btnCancel,
          btnOk, separator, toolbar, txtAmount, txtCardType, txtLastDigits, txtTransactionId);
    }
    // getResourceName returns the full package:type/entry form, so the message names the view
    // readably instead of as a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
