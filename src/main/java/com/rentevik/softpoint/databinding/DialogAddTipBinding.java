/*
 * Maps the dialog_add_tip layout onto typed view references so callers reach its views without
 * their own lookups. Either inflate overload builds the view tree and passes its root to bind.
 * bind finds fourteen required children by ID in a fixed order and hands them, with the root cast
 * to RelativeLayout, to the private constructor. The binding only holds references and keeps no
 * other state, and bind can also be called directly on a tree that already exists.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class DialogAddTipBinding implements ViewBinding {
  /**
   * Returned by getRoot typed as RelativeLayout; this is the view a caller attaches or shows.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Each public field is set once in the constructor from a lookup in bind, so none is null on a
   * built binding.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final Button btnCancelBack;

  @NonNull
  public final Button btnNoTip;

  @NonNull
  public final Button btnOkBack;

  @NonNull
  public final LinearLayout buttonLayout;

  @NonNull
  public final EditText etTipAmount;

  @NonNull
  public final ImageView ivLeftArrow;

  @NonNull
  public final ImageView ivRightArrow;

  @NonNull
  public final RecyclerView rvRefundPayments;

  @NonNull
  public final View separator;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtTicketNumber;

  /**
   * Private so that each instance comes through bind, which has already checked every argument.
   */
  private DialogAddTipBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayout actionLayout, @NonNull Button btnCancelBack,
      @NonNull Button btnNoTip, @NonNull Button btnOkBack, @NonNull LinearLayout buttonLayout,
      @NonNull EditText etTipAmount, @NonNull ImageView ivLeftArrow, @NonNull ImageView ivRightArrow,
      @NonNull RecyclerView rvRefundPayments, @NonNull View separator, @NonNull Toolbar toolbar,
      @NonNull TextView txtAmount, @NonNull TextView txtInfo, @NonNull TextView txtTicketNumber) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.btnCancelBack = btnCancelBack;
    this.btnNoTip = btnNoTip;
    this.btnOkBack = btnOkBack;
    this.buttonLayout = buttonLayout;
    this.etTipAmount = etTipAmount;
    this.ivLeftArrow = ivLeftArrow;
    this.ivRightArrow = ivRightArrow;
    this.rvRefundPayments = rvRefundPayments;
    this.separator = separator;
    this.toolbar = toolbar;
    this.txtAmount = txtAmount;
    this.txtInfo = txtInfo;
    this.txtTicketNumber = txtTicketNumber;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * No parent is given, so the root gets no layout params from a container and stays unattached
   * until the caller adds getRoot().
   */
  @NonNull
  public static DialogAddTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAddTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach forced off lets the inflater build the root's layout params from
    // it; the actual add happens below only when requested.
    View root = inflater.inflate(R.layout.dialog_add_tip, parent, false);
    // A true flag with a null parent makes addView throw NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after the add, so if a view is missing the exception comes with the root already
    // inside parent.
    return bind(root);
  }

  @NonNull
  public static DialogAddTipBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its ID.
    int id;
    // Any null lookup breaks out of this block with id still holding the ID that failed, while a
    // full run reaches the return inside it. Example: if btnNoTip is absent, the first three
    // lookups pass, id equals R.id.btnNoTip at the break, and the message names that resource.
    missingId: {
      id = R.id.action_layout;
      // findViewById also matches the root itself and any descendant, so the ID need not belong to
      // a direct child.
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.btnCancelBack;
      Button btnCancelBack = rootView.findViewById(id);
      if (btnCancelBack == null) {
        break missingId;
      }

      id = R.id.btnNoTip;
      Button btnNoTip = rootView.findViewById(id);
      if (btnNoTip == null) {
        break missingId;
      }

      id = R.id.btnOkBack;
      Button btnOkBack = rootView.findViewById(id);
      if (btnOkBack == null) {
        break missingId;
      }

      id = R.id.buttonLayout;
      LinearLayout buttonLayout = rootView.findViewById(id);
      if (buttonLayout == null) {
        break missingId;
      }

      id = R.id.etTipAmount;
      EditText etTipAmount = rootView.findViewById(id);
      if (etTipAmount == null) {
        break missingId;
      }

      id = R.id.iv_left_arrow;
      ImageView ivLeftArrow = rootView.findViewById(id);
      if (ivLeftArrow == null) {
        break missingId;
      }

      id = R.id.iv_right_arrow;
      ImageView ivRightArrow = rootView.findViewById(id);
      if (ivRightArrow == null) {
        break missingId;
      }

      id = R.id.rv_refund_payments;
      RecyclerView rvRefundPayments = rootView.findViewById(id);
      if (rvRefundPayments == null) {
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

      id = R.id.txtInfo;
      TextView txtInfo = rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtTicketNumber;
      TextView txtTicketNumber = rootView.findViewById(id);
      if (txtTicketNumber == null) {
        break missingId;
      }

      // If rootView is not a RelativeLayout this cast throws ClassCastException even after every
      // child was found.
      return new DialogAddTipBinding((RelativeLayout) rootView, actionLayout, btnCancelBack,
          btnNoTip, btnOkBack, buttonLayout, etTipAmount, ivLeftArrow, ivRightArrow,
          rvRefundPayments, separator, toolbar, txtAmount, txtInfo, txtTicketNumber);
    }
    // Converts the numeric ID to its package:type/entry resource name so the message is readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
