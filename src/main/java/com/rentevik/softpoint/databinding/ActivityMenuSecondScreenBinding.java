/*
 * Holds typed references to the views of the activity_menu_second_screen layout, so callers can
 * reach them without their own findViewById calls. Callers get an instance from inflate, which
 * builds the view tree from the layout and hands it to bind, or by calling bind on a tree they
 * already have. bind looks up every required view under the root and stops at the first one it
 * cannot find, throwing with that view's resource name. When all are found, it passes them to the
 * private constructor. The root must be a DrawerLayout, and it is stored both as the root and as
 * the drawer field.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.rentevik.softpoint.R;

/**
 * Instances are immutable: every field is final and is set once by the constructor, and the only
 * way to create one is through bind, which inflate also goes through.
 */
public final class ActivityMenuSecondScreenBinding implements ViewBinding {
  /**
   * The top of the inflated tree, returned by getRoot. It is the same object as drawer, since bind
   * passes the root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnCreditCard;

  @NonNull
  public final Button btnTapPoint;

  @NonNull
  public final Button btnTerminal1;

  @NonNull
  public final Button btnTerminal2;

  /**
   * Not looked up by ID: bind casts the root view itself to DrawerLayout, so this field and
   * getRoot() return the same view.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final RecyclerView items;

  @NonNull
  public final TextView labelBalance;

  @NonNull
  public final TextView labelDiscount;

  @NonNull
  public final TextView labelPayment;

  @NonNull
  public final TextView labelSubTotal;

  @NonNull
  public final TextView labelSurcharge;

  @NonNull
  public final TextView labelTax;

  @NonNull
  public final TextView labelTotal;

  @NonNull
  public final TextView labelTotalCash;

  @NonNull
  public final LinearLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutBalance;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final LinearLayout layoutSurcharge;

  /**
   * Bound to R.id.linear_layout, while linearLayout1 below is bound to R.id.linearLayout. The
   * field names and IDs do not match one to one, so check bind before renaming either field or ID.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Bound to R.id.linearLayout, the ID whose spelling matches the other field's name; see
   * linearLayout.
   */
  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final ViewPager pagerAds;

  @NonNull
  public final RelativeLayout pagerAdsLayout;

  @NonNull
  public final RelativeLayout progressBarContainer;

  @NonNull
  public final ProgressBar progressDetail;

  @NonNull
  public final RecyclerView recyclerview2;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final RelativeLayout taxLayout;

  @NonNull
  public final RelativeLayout ticketArea;

  @NonNull
  public final RelativeLayout totalLayout;

  @NonNull
  public final TextView tvBalance;

  @NonNull
  public final TextView tvBalanceCash;

  @NonNull
  public final TextView tvDiscount;

  @NonNull
  public final TextView tvPayment;

  @NonNull
  public final TextView tvSubtotal;

  @NonNull
  public final TextView tvSurcharge;

  @NonNull
  public final TextView tvTax;

  @NonNull
  public final TextView tvTotal;

  @NonNull
  public final TextView txtCustomerName;

  @NonNull
  public final TextView txtTableNum;

  @NonNull
  public final TextView txtTicket;

  @NonNull
  public final TextView txtTicketNum;

  @NonNull
  public final WebView webView1;

  /**
   * Only bind calls this, passing views it has already checked are non-null. Arguments must stay
   * in the same order as the field assignments, because many of them share the type TextView, and
   * a swap between two of them would still compile.
   */
  private ActivityMenuSecondScreenBinding(@NonNull DrawerLayout rootView,
      @NonNull Button btnCreditCard, @NonNull Button btnTapPoint, @NonNull Button btnTerminal1,
      @NonNull Button btnTerminal2, @NonNull DrawerLayout drawer, @NonNull TextView itemCount,
      @NonNull RecyclerView items, @NonNull TextView labelBalance, @NonNull TextView labelDiscount,
      @NonNull TextView labelPayment, @NonNull TextView labelSubTotal,
      @NonNull TextView labelSurcharge, @NonNull TextView labelTax, @NonNull TextView labelTotal,
      @NonNull TextView labelTotalCash, @NonNull LinearLayout layoutAmount,
      @NonNull LinearLayout layoutBalance, @NonNull RelativeLayout layoutRight,
      @NonNull LinearLayout layoutSurcharge, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout1, @NonNull ViewPager pagerAds,
      @NonNull RelativeLayout pagerAdsLayout, @NonNull RelativeLayout progressBarContainer,
      @NonNull ProgressBar progressDetail, @NonNull RecyclerView recyclerview2,
      @NonNull RelativeLayout relativeLayout, @NonNull RelativeLayout taxLayout,
      @NonNull RelativeLayout ticketArea, @NonNull RelativeLayout totalLayout,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceCash, @NonNull TextView tvDiscount,
      @NonNull TextView tvPayment, @NonNull TextView tvSubtotal, @NonNull TextView tvSurcharge,
      @NonNull TextView tvTax, @NonNull TextView tvTotal, @NonNull TextView txtCustomerName,
      @NonNull TextView txtTableNum, @NonNull TextView txtTicket, @NonNull TextView txtTicketNum,
      @NonNull WebView webView1) {
    this.rootView = rootView;
    this.btnCreditCard = btnCreditCard;
    this.btnTapPoint = btnTapPoint;
    this.btnTerminal1 = btnTerminal1;
    this.btnTerminal2 = btnTerminal2;
    this.drawer = drawer;
    this.itemCount = itemCount;
    this.items = items;
    this.labelBalance = labelBalance;
    this.labelDiscount = labelDiscount;
    this.labelPayment = labelPayment;
    this.labelSubTotal = labelSubTotal;
    this.labelSurcharge = labelSurcharge;
    this.labelTax = labelTax;
    this.labelTotal = labelTotal;
    this.labelTotalCash = labelTotalCash;
    this.layoutAmount = layoutAmount;
    this.layoutBalance = layoutBalance;
    this.layoutRight = layoutRight;
    this.layoutSurcharge = layoutSurcharge;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.pagerAds = pagerAds;
    this.pagerAdsLayout = pagerAdsLayout;
    this.progressBarContainer = progressBarContainer;
    this.progressDetail = progressDetail;
    this.recyclerview2 = recyclerview2;
    this.relativeLayout = relativeLayout;
    this.taxLayout = taxLayout;
    this.ticketArea = ticketArea;
    this.totalLayout = totalLayout;
    this.tvBalance = tvBalance;
    this.tvBalanceCash = tvBalanceCash;
    this.tvDiscount = tvDiscount;
    this.tvPayment = tvPayment;
    this.tvSubtotal = tvSubtotal;
    this.tvSurcharge = tvSurcharge;
    this.tvTax = tvTax;
    this.tvTotal = tvTotal;
    this.txtCustomerName = txtCustomerName;
    this.txtTableNum = txtTableNum;
    this.txtTicket = txtTicket;
    this.txtTicketNum = txtTicketNum;
    this.webView1 = webView1;
  }

  /**
   * Satisfies ViewBinding by returning the root DrawerLayout, the same object as the drawer field.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container and is not
   * attached anywhere; the caller must add it to a window or view itself.
   */
  @NonNull
  public static ActivityMenuSecondScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it is dereferenced to add the
   * root.
   */
  @NonNull
  public static ActivityMenuSecondScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes parent so the root's layout attributes are resolved against it, but always with
    // attachToRoot false, so LayoutInflater returns the layout's own root rather than parent.
    // Attaching is then done by hand below.
    View root = inflater.inflate(R.layout.activity_menu_second_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after attaching, so if a view is missing, the exception is thrown with the root
    // already added to parent.
    return bind(root);
  }

  /**
   * Works on any existing tree whose root is a DrawerLayout and that holds every required ID.
   * findViewById searches the root and all of its descendants, so the views may be nested at any
   * depth.
   */
  @NonNull
  public static ActivityMenuSecondScreenBinding bind(@NonNull View rootView) {
    // Look up each required view; the first one missing leaves the block and is reported by ID.
    int id;
    // Each step assigns id before its lookup, so when a break leaves the block, id still holds the
    // ID that failed and the code after the block can name it. For example, if btnTapPoint is
    // absent, id equals R.id.btnTapPoint at the break and the message names that resource. When
    // several views are missing, the order of the lookups decides which one is reported.
    missingId: {
      id = R.id.btnCreditCard;
      Button btnCreditCard = rootView.findViewById(id);
      if (btnCreditCard == null) {
        break missingId;
      }

      id = R.id.btnTapPoint;
      Button btnTapPoint = rootView.findViewById(id);
      if (btnTapPoint == null) {
        break missingId;
      }

      id = R.id.btnTerminal1;
      Button btnTerminal1 = rootView.findViewById(id);
      if (btnTerminal1 == null) {
        break missingId;
      }

      id = R.id.btnTerminal2;
      Button btnTerminal2 = rootView.findViewById(id);
      if (btnTerminal2 == null) {
        break missingId;
      }

      // A root of another type throws ClassCastException here instead of the missing-view error.
      // Because this comes after the four button lookups, a missing button is still reported
      // first.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.itemCount;
      TextView itemCount = rootView.findViewById(id);
      if (itemCount == null) {
        break missingId;
      }

      id = R.id.items;
      RecyclerView items = rootView.findViewById(id);
      if (items == null) {
        break missingId;
      }

      id = R.id.labelBalance;
      TextView labelBalance = rootView.findViewById(id);
      if (labelBalance == null) {
        break missingId;
      }

      id = R.id.labelDiscount;
      TextView labelDiscount = rootView.findViewById(id);
      if (labelDiscount == null) {
        break missingId;
      }

      id = R.id.labelPayment;
      TextView labelPayment = rootView.findViewById(id);
      if (labelPayment == null) {
        break missingId;
      }

      id = R.id.labelSubTotal;
      TextView labelSubTotal = rootView.findViewById(id);
      if (labelSubTotal == null) {
        break missingId;
      }

      id = R.id.labelSurcharge;
      TextView labelSurcharge = rootView.findViewById(id);
      if (labelSurcharge == null) {
        break missingId;
      }

      id = R.id.labelTax;
      TextView labelTax = rootView.findViewById(id);
      if (labelTax == null) {
        break missingId;
      }

      id = R.id.labelTotal;
      TextView labelTotal = rootView.findViewById(id);
      if (labelTotal == null) {
        break missingId;
      }

      id = R.id.label_total_cash;
      TextView labelTotalCash = rootView.findViewById(id);
      if (labelTotalCash == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      LinearLayout layoutAmount = rootView.findViewById(id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layout_balance;
      LinearLayout layoutBalance = rootView.findViewById(id);
      if (layoutBalance == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      RelativeLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layout_surcharge;
      LinearLayout layoutSurcharge = rootView.findViewById(id);
      if (layoutSurcharge == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.pagerAds;
      ViewPager pagerAds = rootView.findViewById(id);
      if (pagerAds == null) {
        break missingId;
      }

      id = R.id.pagerAdsLayout;
      RelativeLayout pagerAdsLayout = rootView.findViewById(id);
      if (pagerAdsLayout == null) {
        break missingId;
      }

      id = R.id.progress_bar_container;
      RelativeLayout progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.progressDetail;
      ProgressBar progressDetail = rootView.findViewById(id);
      if (progressDetail == null) {
        break missingId;
      }

      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = rootView.findViewById(id);
      if (recyclerview2 == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.tax_layout;
      RelativeLayout taxLayout = rootView.findViewById(id);
      if (taxLayout == null) {
        break missingId;
      }

      id = R.id.ticketArea;
      RelativeLayout ticketArea = rootView.findViewById(id);
      if (ticketArea == null) {
        break missingId;
      }

      id = R.id.total_layout;
      RelativeLayout totalLayout = rootView.findViewById(id);
      if (totalLayout == null) {
        break missingId;
      }

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);
      if (tvBalance == null) {
        break missingId;
      }

      id = R.id.tv_balance_cash;
      TextView tvBalanceCash = rootView.findViewById(id);
      if (tvBalanceCash == null) {
        break missingId;
      }

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);
      if (tvDiscount == null) {
        break missingId;
      }

      id = R.id.tv_payment;
      TextView tvPayment = rootView.findViewById(id);
      if (tvPayment == null) {
        break missingId;
      }

      id = R.id.tv_subtotal;
      TextView tvSubtotal = rootView.findViewById(id);
      if (tvSubtotal == null) {
        break missingId;
      }

      id = R.id.tv_surcharge;
      TextView tvSurcharge = rootView.findViewById(id);
      if (tvSurcharge == null) {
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

      id = R.id.txtCustomerName;
      TextView txtCustomerName = rootView.findViewById(id);
      if (txtCustomerName == null) {
        break missingId;
      }

      id = R.id.txtTableNum;
      TextView txtTableNum = rootView.findViewById(id);
      if (txtTableNum == null) {
        break missingId;
      }

      id = R.id.txtTicket;
      TextView txtTicket = rootView.findViewById(id);
      if (txtTicket == null) {
        break missingId;
      }

      id = R.id.txtTicketNum;
      TextView txtTicketNum = rootView.findViewById(id);
      if (txtTicketNum == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = rootView.findViewById(id);
      if (webView1 == null) {
        break missingId;
      }

      // Reached only when every lookup succeeded. The root is cast again and passed as rootView,
      // while drawer carries the same object.
      return new ActivityMenuSecondScreenBinding((DrawerLayout) rootView, btnCreditCard,
          btnTapPoint, btnTerminal1, btnTerminal2, drawer, itemCount, items, labelBalance,
          labelDiscount, labelPayment, labelSubTotal, labelSurcharge, labelTax, labelTotal,
          labelTotalCash, layoutAmount, layoutBalance, layoutRight, layoutSurcharge, linearLayout,
          linearLayout1, pagerAds, pagerAdsLayout, progressBarContainer, progressDetail,
          recyclerview2, relativeLayout, taxLayout, ticketArea, totalLayout, tvBalance,
          tvBalanceCash, tvDiscount, tvPayment, tvSubtotal, tvSurcharge, tvTax, tvTotal,
          txtCustomerName, txtTableNum, txtTicket, txtTicketNum, webView1);
    }
    // getResourceName turns the numeric ID into its package:type/entry form, such as a name ending
    // in id/btnTapPoint, so the message names the view rather than showing a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    // Failing here, rather than returning null, means a caller never receives a binding with an
    // absent required view.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
