/*
 * Gives typed access to the views of the activity_receipt layout, whose root is a DrawerLayout.
 * Both inflate overloads end in bind, and a caller holding an already inflated root can call bind
 * directly. bind searches the root for each required id in a fixed order, stops at the first one
 * it cannot find, and otherwise passes every view to the private constructor. A successful binding
 * therefore guarantees that all of its public fields refer to views in that one tree. Every field
 * is final, so rebinding means building a new instance from a new root.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.rentevik.softpoint.R;

/**
 * Implementing ViewBinding lets generic code reach the root through getRoot without knowing the
 * DrawerLayout type or the individual views.
 */
public final class ActivityReceiptBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, whose return type is narrowed from View to
   * DrawerLayout.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final Button addItem;

  @NonNull
  public final Button adjsurBtn;

  @NonNull
  public final TextView backText;

  @NonNull
  public final Button buttonPay;

  @NonNull
  public final RelativeLayout cloverLayout;

  /**
   * This is the same object as rootView; bind fills it by casting the root, not by an id lookup.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageView getItems;

  @NonNull
  public final View line;

  @NonNull
  public final ExpandableListView navList;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final TextView orderItemText;

  @NonNull
  public final Button payCash;

  @NonNull
  public final RelativeLayout paymentLayout;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * recyclerview and recyclerview2 share a type and differ only by id, so code must pick the field
   * that matches the intended list.
   */
  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RecyclerView recyclerview2;

  @NonNull
  public final RelativeLayout relativeLayoutProgress;

  @NonNull
  public final View separator;

  @NonNull
  public final Button splitEqually;

  @NonNull
  public final Button splitPay;

  @NonNull
  public final RelativeLayout taxLayout;

  @NonNull
  public final TextView ticketType;

  @NonNull
  public final Button tipAdjust;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final RelativeLayout totalLayout;

  @NonNull
  public final TextView tvCloverPayment;

  @NonNull
  public final TextView tvDateTime;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvEmployeeName;

  @NonNull
  public final TextView tvNote;

  @NonNull
  public final TextView tvOtherCharge;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvServiceCharge;

  @NonNull
  public final TextView tvStatus;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvTable;

  @NonNull
  public final TextView tvTableLabel;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private, so every instance is built by bind after all arguments have been found non-null; no
   * checks are repeated here.
   */
  private ActivityReceiptBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout actionLayout,
      @NonNull Button addItem, @NonNull Button adjsurBtn, @NonNull TextView backText,
      @NonNull Button buttonPay, @NonNull RelativeLayout cloverLayout, @NonNull DrawerLayout drawer,
      @NonNull ImageView getItems, @NonNull View line, @NonNull ExpandableListView navList,
      @NonNull NavigationView navView, @NonNull TextView orderItemText, @NonNull Button payCash,
      @NonNull RelativeLayout paymentLayout, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerview, @NonNull RecyclerView recyclerview2,
      @NonNull RelativeLayout relativeLayoutProgress, @NonNull View separator,
      @NonNull Button splitEqually, @NonNull Button splitPay, @NonNull RelativeLayout taxLayout,
      @NonNull TextView ticketType, @NonNull Button tipAdjust, @NonNull Toolbar toolbar,
      @NonNull RelativeLayout totalLayout, @NonNull TextView tvCloverPayment,
      @NonNull TextView tvDateTime, @NonNull TextView tvDiscount, @NonNull TextView tvEmployeeName,
      @NonNull TextView tvNote, @NonNull TextView tvOtherCharge, @NonNull TextView tvPayment,
      @NonNull TextView tvServiceCharge, @NonNull TextView tvStatus, @NonNull TextView tvSubtotal,
      @NonNull TextView tvTable, @NonNull TextView tvTableLabel, @NonNull TextView tvTax,
      @NonNull TextView tvTotal, @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.addItem = addItem;
    this.adjsurBtn = adjsurBtn;
    this.backText = backText;
    this.buttonPay = buttonPay;
    this.cloverLayout = cloverLayout;
    this.drawer = drawer;
    this.getItems = getItems;
    this.line = line;
    this.navList = navList;
    this.navView = navView;
    this.orderItemText = orderItemText;
    this.payCash = payCash;
    this.paymentLayout = paymentLayout;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.recyclerview2 = recyclerview2;
    this.relativeLayoutProgress = relativeLayoutProgress;
    this.separator = separator;
    this.splitEqually = splitEqually;
    this.splitPay = splitPay;
    this.taxLayout = taxLayout;
    this.ticketType = ticketType;
    this.tipAdjust = tipAdjust;
    this.toolbar = toolbar;
    this.totalLayout = totalLayout;
    this.tvCloverPayment = tvCloverPayment;
    this.tvDateTime = tvDateTime;
    this.tvDiscount = tvDiscount;
    this.tvEmployeeName = tvEmployeeName;
    this.tvNote = tvNote;
    this.tvOtherCharge = tvOtherCharge;
    this.tvPayment = tvPayment;
    this.tvServiceCharge = tvServiceCharge;
    this.tvStatus = tvStatus;
    this.tvSubtotal = tvSubtotal;
    this.tvTable = tvTable;
    this.tvTableLabel = tvTableLabel;
    this.tvTax = tvTax;
    this.tvTotal = tvTotal;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the root passed to bind, so it can be used with setContentView or searched again
    // with findViewById.
    return rootView;
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root receives no parent-derived layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReceiptBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here; parent is only used to build layout params, and attaching
    // is done manually below.
    View root = inflater.inflate(R.layout.activity_receipt, parent, false);
    // When attachToParent is true, parent must be non-null, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    // The root is attached before bind runs, so if a view is missing bind throws after the view
    // has already been added to parent.
    return bind(root);
  }

  @NonNull
  public static ActivityReceiptBinding bind(@NonNull View rootView) {
    // Leaves the block at the first missing view; id then names that view.
    int id;
    missingId: {
      id = R.id.action_layout;
      // findViewById searches the whole tree under rootView. The assignment casts to the declared
      // type, so a view with this id but another class throws ClassCastException instead of
      // reporting it missing.
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.add_item;
      Button addItem = rootView.findViewById(id);
      if (addItem == null) {
        break missingId;
      }

      id = R.id.adjsur_btn;
      Button adjsurBtn = rootView.findViewById(id);
      if (adjsurBtn == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.button_pay;
      Button buttonPay = rootView.findViewById(id);
      if (buttonPay == null) {
        break missingId;
      }

      id = R.id.clover_layout;
      RelativeLayout cloverLayout = rootView.findViewById(id);
      if (cloverLayout == null) {
        break missingId;
      }

      // The earlier lookups already dereferenced rootView, so it is non-null. The cast throws
      // ClassCastException if the layout's root is not a DrawerLayout.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.get_items;
      ImageView getItems = rootView.findViewById(id);
      if (getItems == null) {
        break missingId;
      }

      id = R.id.line;
      // Declared as plain View, so any view class carrying this id passes; the only failure is
      // absence.
      View line = rootView.findViewById(id);
      if (line == null) {
        break missingId;
      }

      id = R.id.navList;
      ExpandableListView navList = rootView.findViewById(id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.nav_view;
      // The declared type is the Material NavigationView, so a plain view with this id would fail
      // the cast, not the null check.
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.order_item_text;
      TextView orderItemText = rootView.findViewById(id);
      if (orderItemText == null) {
        break missingId;
      }

      id = R.id.pay_cash;
      Button payCash = rootView.findViewById(id);
      if (payCash == null) {
        break missingId;
      }

      id = R.id.payment_layout;
      RelativeLayout paymentLayout = rootView.findViewById(id);
      if (paymentLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recyclerview;
      RecyclerView recyclerview = rootView.findViewById(id);
      if (recyclerview == null) {
        break missingId;
      }

      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = rootView.findViewById(id);
      if (recyclerview2 == null) {
        break missingId;
      }

      id = R.id.relative_layout_progress;
      RelativeLayout relativeLayoutProgress = rootView.findViewById(id);
      if (relativeLayoutProgress == null) {
        break missingId;
      }

      // R.id.separator is the same id constant the pin pad binding looks up, but the search is
      // confined to this rootView's tree, so the two layouts do not interfere.
      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.split_equally;
      Button splitEqually = rootView.findViewById(id);
      if (splitEqually == null) {
        break missingId;
      }

      id = R.id.split_pay;
      Button splitPay = rootView.findViewById(id);
      if (splitPay == null) {
        break missingId;
      }

      id = R.id.tax_layout;
      RelativeLayout taxLayout = rootView.findViewById(id);
      if (taxLayout == null) {
        break missingId;
      }

      id = R.id.ticket_type;
      TextView ticketType = rootView.findViewById(id);
      if (ticketType == null) {
        break missingId;
      }

      id = R.id.tip_adjust;
      Button tipAdjust = rootView.findViewById(id);
      if (tipAdjust == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.total_layout;
      RelativeLayout totalLayout = rootView.findViewById(id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.tv_clover_payment;
      TextView tvCloverPayment = rootView.findViewById(id);
      if (tvCloverPayment == null) {
        break missingId;
      }

      id = R.id.tv_date_time;
      TextView tvDateTime = rootView.findViewById(id);
      if (tvDateTime == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_employee_name;
      TextView tvEmployeeName = rootView.findViewById(id);
      if (tvEmployeeName == null) {
        break missingId;
      }

      id = R.id.tv_note;
      TextView tvNote = rootView.findViewById(id);
      if (tvNote == null) {
        break missingId;
      }

      id = R.id.tv_other_charge;
      TextView tvOtherCharge = rootView.findViewById(id);
      if (tvOtherCharge == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = rootView.findViewById(id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_service_charge;
      TextView tvServiceCharge = rootView.findViewById(id);
      if (tvServiceCharge == null) {
        break missingId;
      }

      id = R.id.tv_status;
      TextView tvStatus = rootView.findViewById(id);
      if (tvStatus == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = rootView.findViewById(id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_table;
      TextView tvTable = rootView.findViewById(id);
      if (tvTable == null) {
        break missingId;
      }

      id = R.id.tv_table_label;
      TextView tvTableLabel = rootView.findViewById(id);
      if (tvTableLabel == null) {
        break missingId;
      }

      id = R.id.tv_tax;
      TextView tvTax = rootView.findViewById(id);
      if (tvTax == null) {
        break missingId;
      }

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);
      if (tvTotal == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The arguments must follow the constructor's
      // parameter order exactly, because many neighbours share a type, such as the Buttons and the
      // tv TextViews, and a swap would still compile.
      return new ActivityReceiptBinding((DrawerLayout) rootView, actionLayout, addItem, adjsurBtn,
          backText, buttonPay, cloverLayout, drawer, getItems, line, navList, navView,
          orderItemText, payCash, paymentLayout, progressBar, recyclerview, recyclerview2,
          relativeLayoutProgress, separator, splitEqually, splitPay, taxLayout, ticketType,
          tipAdjust, toolbar, totalLayout, tvCloverPayment, tvDateTime, tvDiscount, tvEmployeeName,
          tvNote, tvOtherCharge, tvPayment, tvServiceCharge, tvStatus, tvSubtotal, tvTable,
          tvTableLabel, tvTax, tvTotal, txtVersion);
    }
    // id still holds the id that failed, because each step sets id before its lookup. For example,
    // if tv_note is absent, the lookups through tv_employee_name succeed, the tv_note check breaks
    // out, and the resource name in package:type/entry form ends with id/tv_note.
    String missingId = rootView.getResources().getResourceName(id);
    // The message names the missing view, so a layout that no longer matches this class fails at
    // bind time rather than at a later field access.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
