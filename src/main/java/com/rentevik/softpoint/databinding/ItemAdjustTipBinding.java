/*
 * Binds the nine child views of the item_adjust_tip layout, a button, a LinearLayout and seven
 * text views, to final fields on one object. The single-argument inflate delegates to the
 * three-argument form, which inflates the layout and then calls bind. bind runs the same lookups
 * on an already inflated root. The lookups run in declaration order and stop at the first one that
 * returns null, so a partial binding is never built.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ItemAdjustTipBinding implements ViewBinding {
  /**
   * Layout root, handed out through getRoot; the nine public fields are its descendants.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnNoTip;

  @NonNull
  public final LinearLayout linearLayoutBack;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCreditCard;

  @NonNull
  public final TextView txtEmployee;

  @NonNull
  public final TextView txtTender;

  @NonNull
  public final TextView txtTicketNum;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView txtTransNum;

  /**
   * Private; the only caller is bind, after all nine lookups passed.
   */
  private ItemAdjustTipBinding(@NonNull LinearLayout rootView, @NonNull Button btnNoTip,
      @NonNull LinearLayout linearLayoutBack, @NonNull TextView txtAmount,
      @NonNull TextView txtCreditCard, @NonNull TextView txtEmployee, @NonNull TextView txtTender,
      @NonNull TextView txtTicketNum, @NonNull TextView txtTip, @NonNull TextView txtTransNum) {
    this.rootView = rootView;
    this.btnNoTip = btnNoTip;
    this.linearLayoutBack = linearLayoutBack;
    this.txtAmount = txtAmount;
    this.txtCreditCard = txtCreditCard;
    this.txtEmployee = txtEmployee;
    this.txtTender = txtTender;
    this.txtTicketNum = txtTicketNum;
    this.txtTip = txtTip;
    this.txtTransNum = txtTransNum;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemAdjustTipBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent, so the root gets no layout params from a
    // parent and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemAdjustTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With false, the root of the layout comes back rather than the parent, so bind receives the
    // view it expects even when a parent is given.
    View root = inflater.inflate(R.layout.item_adjust_tip, parent, false);
    if (attachToParent) {
      // Requires a non-null parent; the view is added at the end of the parent's children.
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Accepts only a LinearLayout root, because of the cast when the binding is built.
   */
  @NonNull
  public static ItemAdjustTipBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id for the error message.
    int id;
    // Checks stop at the first absent view. For example, if txtEmployee is absent, id holds
    // R.id.txtEmployee at the break, the lookups for txtTender through txtTransNum never run, and
    // the message names txtEmployee.
    missingId: {
      id = R.id.btnNoTip;
      Button btnNoTip = rootView.findViewById(id);
      if (btnNoTip == null) {
        break missingId;
      }

      id = R.id.linear_layout_back;
      LinearLayout linearLayoutBack = rootView.findViewById(id);
      if (linearLayoutBack == null) {
        break missingId;
      }

      id = R.id.txtAmount;
      TextView txtAmount = rootView.findViewById(id);
      if (txtAmount == null) {
        break missingId;
      }

      id = R.id.txtCreditCard;
      TextView txtCreditCard = rootView.findViewById(id);
      if (txtCreditCard == null) {
        break missingId;
      }

      id = R.id.txtEmployee;
      TextView txtEmployee = rootView.findViewById(id);
      if (txtEmployee == null) {
        break missingId;
      }

      id = R.id.txtTender;
      TextView txtTender = rootView.findViewById(id);
      if (txtTender == null) {
        break missingId;
      }

      id = R.id.txtTicketNum;
      TextView txtTicketNum = rootView.findViewById(id);
      if (txtTicketNum == null) {
        break missingId;
      }

      id = R.id.txtTip;
      TextView txtTip = rootView.findViewById(id);
      if (txtTip == null) {
        break missingId;
      }

      id = R.id.txtTransNum;
      TextView txtTransNum = rootView.findViewById(id);
      if (txtTransNum == null) {
        break missingId;
      }

      // Every lookup succeeded, so all nine fields get views.
      return new ItemAdjustTipBinding((LinearLayout) rootView, btnNoTip, linearLayoutBack,
          txtAmount, txtCreditCard, txtEmployee, txtTender, txtTicketNum, txtTip, txtTransNum);
    }
    // Turns the failing numeric id into a readable resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
