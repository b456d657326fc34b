/*
 * Binds the dialog_petty_cash_detail layout, whose root is a DrawerLayout wrapping a form with
 * amount and reason fields, two spinners, several text labels and submit and cancel buttons, plus
 * a NavigationView and an ExpandableListView. inflate creates the tree and delegates to bind; bind
 * can also wrap a tree inflated elsewhere. Unlike the other fields, drawer is not searched for:
 * bind casts the root itself, so drawer and getRoot return the same object. Every other view is
 * found by id in constructor order, and the first missing one aborts binding with a
 * NullPointerException naming that id.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.rentevik.softpoint.R;

public final class DialogPettyCashDetailBinding implements ViewBinding {
  /**
   * Holds the same DrawerLayout instance as the public drawer field.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnSubmit;

  @NonNull
  public final TextView cashierName;

  /**
   * Not a child view: bind fills it with the root cast to DrawerLayout, giving callers the drawer
   * through a public field.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final EditText edtReason;

  @NonNull
  public final ImageView imgView;

  @NonNull
  public final TextView labelStatus;

  @NonNull
  public final LinearLayout layoutButtons;

  @NonNull
  public final LinearLayout layoutCreatedBy;

  @NonNull
  public final LinearLayout layoutCreatedOn;

  @NonNull
  public final LinearLayout layoutTop;

  /**
   * Bound as a plain ExpandableListView; this class attaches no adapter to it.
   */
  @NonNull
  public final ExpandableListView navList;

  /**
   * Looked up by R.id.nav_view, the underscore form, as are cashierName, layoutButtons and
   * layoutTop.
   */
  @NonNull
  public final NavigationView navView;

  @NonNull
  public final View separator;

  @NonNull
  public final Spinner spinnerType;

  /**
   * A second Spinner, separate from spinnerType; bind requires both.
   */
  @NonNull
  public final Spinner spinnerTypeWithdrawal;

  @NonNull
  public final TextView txtCreatedBy;

  @NonNull
  public final TextView txtCreatedOn;

  @NonNull
  public final TextView txtDate;

  @NonNull
  public final TextView txtDateOfService;

  @NonNull
  public final TextView txtTime;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private; receives the root twice, once as rootView and once as drawer, both from the cast in
   * bind.
   */
  private DialogPettyCashDetailBinding(@NonNull DrawerLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnSubmit, @NonNull TextView cashierName, @NonNull DrawerLayout drawer,
      @NonNull EditText edtAmount, @NonNull EditText edtReason, @NonNull ImageView imgView,
      @NonNull TextView labelStatus, @NonNull LinearLayout layoutButtons,
      @NonNull LinearLayout layoutCreatedBy, @NonNull LinearLayout layoutCreatedOn,
      @NonNull LinearLayout layoutTop, @NonNull ExpandableListView navList,
      @NonNull NavigationView navView, @NonNull View separator, @NonNull Spinner spinnerType,
      @NonNull Spinner spinnerTypeWithdrawal, @NonNull TextView txtCreatedBy,
      @NonNull TextView txtCreatedOn, @NonNull TextView txtDate,
      @NonNull TextView txtDateOfService, @NonNull TextView txtTime,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnSubmit = btnSubmit;
    this.cashierName = cashierName;
    this.drawer = drawer;
    this.edtAmount = edtAmount;
    this.edtReason = edtReason;
    this.imgView = imgView;
    this.labelStatus = labelStatus;
    this.layoutButtons = layoutButtons;
    this.layoutCreatedBy = layoutCreatedBy;
    this.layoutCreatedOn = layoutCreatedOn;
    this.layoutTop = layoutTop;
    this.navList = navList;
    this.navView = navView;
    this.separator = separator;
    this.spinnerType = spinnerType;
    this.spinnerTypeWithdrawal = spinnerTypeWithdrawal;
    this.txtCreatedBy = txtCreatedBy;
    this.txtCreatedOn = txtCreatedOn;
    this.txtDate = txtDate;
    this.txtDateOfService = txtDateOfService;
    this.txtTime = txtTime;
    this.txtVersion = txtVersion;
  }

  /**
   * Returns the DrawerLayout root, narrowed from the View that ViewBinding declares.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPettyCashDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the DrawerLayout root is returned detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPettyCashDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so the call returns the inflated root itself rather than parent, which
    // bind needs. Adding the root to parent afterwards needs parent to be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.dialog_petty_cash_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @SuppressWarnings("ResourceType")
  @NonNull
  public static DialogPettyCashDetailBinding bind(@NonNull View rootView) {
    // Each lookup records its id first, so the first missing view can be reported.
    int id;
    missingId: {
      id = R.id.btnCancel;
      Button btnCancel = rootView.findViewById(id);
      if (btnCancel == null) {
        break missingId;
      }

      id = R.id.btnSubmit;
      Button btnSubmit = rootView.findViewById(id);
      if (btnSubmit == null) {
        break missingId;
      }

      // Resource id cashier_name maps to the cashierName field; the id spelling differs from the
      // field name.
      id = R.id.cashier_name;
      TextView cashierName = rootView.findViewById(id);
      if (cashierName == null) {
        break missingId;
      }

      // The cast runs after only three lookups, so a root that is not a DrawerLayout fails here
      // with a ClassCastException before later ids are checked. The same object later becomes
      // rootView.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.edtAmount;
      EditText edtAmount = rootView.findViewById(id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.edtReason;
      EditText edtReason = rootView.findViewById(id);
      if (edtReason == null) {
        break missingId;
      }

      id = R.id.imgView;
      ImageView imgView = rootView.findViewById(id);
      if (imgView == null) {
        break missingId;
      }

      id = R.id.labelStatus;
      TextView labelStatus = rootView.findViewById(id);
      if (labelStatus == null) {
        break missingId;
      }

      // Uses the underscore id layout_buttons, not layoutButtons.
      id = R.id.layout_buttons;
      LinearLayout layoutButtons = rootView.findViewById(id);
      if (layoutButtons == null) {
        break missingId;
      }

      id = R.id.layoutCreatedBy;
      LinearLayout layoutCreatedBy = rootView.findViewById(id);
      if (layoutCreatedBy == null) {
        break missingId;
      }

      id = R.id.layoutCreatedOn;
      LinearLayout layoutCreatedOn = rootView.findViewById(id);
      if (layoutCreatedOn == null) {
        break missingId;
      }

      // Uses the underscore id layout_top.
      id = R.id.layout_top;
      LinearLayout layoutTop = rootView.findViewById(id);
      if (layoutTop == null) {
        break missingId;
      }

      id = R.id.navList;
      ExpandableListView navList = rootView.findViewById(id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.spinnerType;
      Spinner spinnerType = rootView.findViewById(id);
      if (spinnerType == null) {
        break missingId;
      }

      id = R.id.spinnerTypeWithdrawal;
      Spinner spinnerTypeWithdrawal = rootView.findViewById(id);
      if (spinnerTypeWithdrawal == null) {
        break missingId;
      }

      id = R.id.txtCreatedBy;
      TextView txtCreatedBy = rootView.findViewById(id);
      if (txtCreatedBy == null) {
        break missingId;
      }

      id = R.id.txtCreatedOn;
      TextView txtCreatedOn = rootView.findViewById(id);
      if (txtCreatedOn == null) {
        break missingId;
      }

      id = R.id.txtDate;
      TextView txtDate = rootView.findViewById(id);
      if (txtDate == null) {
        break missingId;
      }

      id = R.id.txtDateOfService;
      TextView txtDateOfService = rootView.findViewById(id);
      if (txtDateOfService == null) {
        break missingId;
      }

      id = R.id.txtTime;
      TextView txtTime = rootView.findViewById(id);
      if (txtTime == null) {
        break missingId;
      }

      // Last lookup; passing it means all twenty-two searched views exist.
      id = R.id.txtVersion;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // The root is cast a second time for rootView, yielding the same object already held in
      // drawer.
      return new DialogPettyCashDetailBinding((DrawerLayout) rootView, btnCancel, btnSubmit,
          cashierName, drawer, edtAmount, edtReason, imgView, labelStatus, layoutButtons,
          layoutCreatedBy, layoutCreatedOn, layoutTop, navList, navView, separator, spinnerType,
          spinnerTypeWithdrawal, txtCreatedBy, txtCreatedOn, txtDate, txtDateOfService, txtTime,
          txtVersion);
    }
    // id holds whichever lookup broke out of the block, e.g. R.id.edtReason if that view is
    // absent, since the assignment precedes each findViewById.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
