/*
 * Wraps show_open_order, a LinearLayout holding four image views (btnPrint, btnSplit, btnWatch,
 * payBtn), a nested LinearLayout and six text views about one order. inflate creates the tree and
 * passes it to bind. bind resolves all eleven child views in a fixed order and throws a
 * NullPointerException naming the first one it cannot find. The returned object only holds
 * references, so callers set any text or click handling through its public fields.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.rentevik.softpoint.R;

public final class ShowOpenOrderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView btnPrint;

  @NonNull
  public final ImageView btnSplit;

  @NonNull
  public final ImageView btnWatch;

  /**
   * Unlike the root-backed containers elsewhere in this package, this is a child found by ID, so a
   * missing linear_layout_back makes bind fail.
   */
  @NonNull
  public final LinearLayout linearLayoutBack;

  @NonNull
  public final TextView orderAmount;

  @NonNull
  public final TextView orderEmployee;

  @NonNull
  public final TextView orderState;

  @NonNull
  public final TextView orderTable;

  @NonNull
  public final TextView orderTicket;

  @NonNull
  public final TextView orderTime;

  @NonNull
  public final ImageView payBtn;

  /**
   * Parameters follow the same order as the lookups in bind, which passes them positionally.
   * Reordering either side would silently swap views of the same type, such as two TextViews.
   */
  private ShowOpenOrderBinding(@NonNull LinearLayout rootView, @NonNull ImageView btnPrint,
      @NonNull ImageView btnSplit, @NonNull ImageView btnWatch,
      @NonNull LinearLayout linearLayoutBack, @NonNull TextView orderAmount,
      @NonNull TextView orderEmployee, @NonNull TextView orderState, @NonNull TextView orderTable,
      @NonNull TextView orderTicket, @NonNull TextView orderTime, @NonNull ImageView payBtn) {
    this.rootView = rootView;
    this.btnPrint = btnPrint;
    this.btnSplit = btnSplit;
    this.btnWatch = btnWatch;
    this.linearLayoutBack = linearLayoutBack;
    this.orderAmount = orderAmount;
    this.orderEmployee = orderEmployee;
    this.orderState = orderState;
    this.orderTable = orderTable;
    this.orderTicket = orderTicket;
    this.orderTime = orderTime;
    this.payBtn = payBtn;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShowOpenOrderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShowOpenOrderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with parent and attach set to false gives the root layout parameters from parent,
    // so it sizes correctly inside that container, while attaching happens only if requested.
    View root = inflater.inflate(R.layout.show_open_order, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShowOpenOrderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups run in the order listed. If several views are missing, only the first is reported;
      // for example, btnPrint is reported before payBtn.
      id = R.id.btnPrint;
      ImageView btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnSplit;
      ImageView btnSplit = rootView.findViewById(id);
      if (btnSplit == null) {
        break missingId;
      }

      id = R.id.btnWatch;
      ImageView btnWatch = rootView.findViewById(id);
      if (btnWatch == null) {
        break missingId;
      }

      id = R.id.linear_layout_back;
      LinearLayout linearLayoutBack = rootView.findViewById(id);
      if (linearLayoutBack == null) {
        break missingId;
      }

      id = R.id.order_amount;
      TextView orderAmount = rootView.findViewById(id);
      if (orderAmount == null) {
        break missingId;
      }

      id = R.id.order_employee;
      TextView orderEmployee = rootView.findViewById(id);
      if (orderEmployee == null) {
        break missingId;
      }

      id = R.id.order_state;
      TextView orderState = rootView.findViewById(id);
      if (orderState == null) {
        break missingId;
      }

      id = R.id.order_table;
      TextView orderTable = rootView.findViewById(id);
      if (orderTable == null) {
        break missingId;
      }

      id = R.id.order_ticket;
      TextView orderTicket = rootView.findViewById(id);
      if (orderTicket == null) {
        break missingId;
      }

      id = R.id.order_time;
      TextView orderTime = rootView.findViewById(id);
      if (orderTime == null) {
        break missingId;
      }

      id = R.id.payBtn;
      ImageView payBtn = rootView.findViewById(id);
      if (payBtn == null) {
        break missingId;
      }

      return new ShowOpenOrderBinding((LinearLayout) rootView, btnPrint, btnSplit, btnWatch,
          linearLayoutBack, orderAmount, orderEmployee, orderState, orderTable, orderTicket,
          orderTime, payBtn);
    }
    // getResourceName turns the stored int into a readable resource name, so the failure names the
    // view instead of giving a bare number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
