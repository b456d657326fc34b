/*
 * Binds the activity_report_detail layout, a DrawerLayout root holding date, employee,
 * check-status and display filter controls, a search field and button, two WebViews and a
 * RecyclerView. It also reuses every view ID that ActivityReportBinding looks up. Both inflate
 * overloads end in bind, which checks twenty-seven child IDs in a fixed order and throws
 * NullPointerException naming the first absent one. If all are present, the views go positionally
 * into the private constructor, along with the root, which also serves as the drawer field. All
 * fields are final and fixed once bind returns.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.rentevik.softpoint.R;

public final class ActivityReportDetailBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * One of two WebViews, alongside webViewReport. bind checks for it first, so if several views
   * are missing, the error names this one.
   */
  @NonNull
  public final WebView WebViewPrintMenu;

  /**
   * Looked up on its own like every other view. bind does not check that it contains
   * WebViewPrintMenu.
   */
  @NonNull
  public final ScrollView WebViewPrintMenuScrollView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final TextView copyrightText;

  /**
   * The same instance as rootView, because bind obtains it by casting the root.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final LinearLayout layoutCheckStatus;

  @NonNull
  public final LinearLayout layoutDisplay;

  @NonNull
  public final LinearLayout layoutEmployee;

  @NonNull
  public final LinearLayout layoutFilterDate;

  @NonNull
  public final LinearLayout layoutFromDate;

  @NonNull
  public final LinearLayout layoutHeader;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutToDate;

  @NonNull
  public final ExpandableListView navList;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView reportDetailRecycler;

  @NonNull
  public final Spinner spinnerCheckStatus;

  @NonNull
  public final Spinner spinnerDisplay;

  @NonNull
  public final Spinner spinnerEmployee;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtFilterDate;

  @NonNull
  public final TextView txtFromDate;

  @NonNull
  public final TextView txtToDate;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final WebView webViewReport;

  /**
   * Takes twenty-eight views after the root, by position. The order must match the order bind
   * passes them in. Many parameters share a type (nine LinearLayouts, six TextViews, three
   * Spinners), so two swapped arguments of the same type would still compile and point fields at
   * the wrong views.
   */
  private ActivityReportDetailBinding(@NonNull DrawerLayout rootView,
      @NonNull WebView WebViewPrintMenu, @NonNull ScrollView WebViewPrintMenuScrollView,
      @NonNull LinearLayout actionLayout, @NonNull TextView backText, @NonNull ImageButton btnSearch,
      @NonNull TextView copyrightText, @NonNull DrawerLayout drawer, @NonNull EditText edtSearch,
      @NonNull LinearLayout layoutCheckStatus, @NonNull LinearLayout layoutDisplay,
      @NonNull LinearLayout layoutEmployee, @NonNull LinearLayout layoutFilterDate,
      @NonNull LinearLayout layoutFromDate, @NonNull LinearLayout layoutHeader,
      @NonNull LinearLayout layoutSearch, @NonNull LinearLayout layoutToDate,
      @NonNull ExpandableListView navList, @NonNull NavigationView navView,
      @NonNull RecyclerView reportDetailRecycler, @NonNull Spinner spinnerCheckStatus,
      @NonNull Spinner spinnerDisplay, @NonNull Spinner spinnerEmployee, @NonNull Toolbar toolbar,
      @NonNull TextView txtFilterDate, @NonNull TextView txtFromDate, @NonNull TextView txtToDate,
      @NonNull TextView txtVersion, @NonNull WebView webViewReport) {
    this.rootView = rootView;
    this.WebViewPrintMenu = WebViewPrintMenu;
    this.WebViewPrintMenuScrollView = WebViewPrintMenuScrollView;
    this.actionLayout = actionLayout;
    this.backText = backText;
    this.btnSearch = btnSearch;
    this.copyrightText = copyrightText;
    this.drawer = drawer;
    this.edtSearch = edtSearch;
    this.layoutCheckStatus = layoutCheckStatus;
    this.layoutDisplay = layoutDisplay;
    this.layoutEmployee = layoutEmployee;
    this.layoutFilterDate = layoutFilterDate;
    this.layoutFromDate = layoutFromDate;
    this.layoutHeader = layoutHeader;
    this.layoutSearch = layoutSearch;
    this.layoutToDate = layoutToDate;
    this.navList = navList;
    this.navView = navView;
    this.reportDetailRecycler = reportDetailRecycler;
    this.spinnerCheckStatus = spinnerCheckStatus;
    this.spinnerDisplay = spinnerDisplay;
    this.spinnerEmployee = spinnerEmployee;
    this.toolbar = toolbar;
    this.txtFilterDate = txtFilterDate;
    this.txtFromDate = txtFromDate;
    this.txtToDate = txtToDate;
    this.txtVersion = txtVersion;
    this.webViewReport = webViewReport;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and no attachment, so the root gets no layout
    // parameters from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false, so the inflater returns this layout's root, which is what bind
    // needs. Attaching is done by hand below.
    View root = inflater.inflate(R.layout.activity_report_detail, parent, false);
    // A true attachToParent with a null parent calls addView on null and throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportDetailBinding bind(@NonNull View rootView) {
    // Holds the ID of the lookup in progress, so that a break leaves it naming the missing view.
    int id;
    missingId: {
      // The lookup order decides which ID the error message reports when more than one view is
      // absent.
      id = R.id.WebViewPrintMenu;
      WebView WebViewPrintMenu = (WebView) rootView.findViewById(id);
      if (WebViewPrintMenu == null) {
        break missingId;
      }

      id = R.id.WebViewPrintMenuScrollView;
      ScrollView WebViewPrintMenuScrollView = (ScrollView) rootView.findViewById(id);
      if (WebViewPrintMenuScrollView == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = (LinearLayout) rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = (TextView) rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      // The cast requires an ImageButton. A plain Button with this ID would throw
      // ClassCastException here instead of being reported as missing.
      ImageButton btnSearch = (ImageButton) rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.copyrightText;
      TextView copyrightText = (TextView) rootView.findViewById(id);
      if (copyrightText == null) {
        break missingId;
      }

      // The drawer is the root itself, so there is no lookup and id keeps the previous value. A
      // root of another type throws ClassCastException rather than the missing-view exception.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.edtSearch;
      // The cast fails with ClassCastException if the view under this ID is not an EditText.
      EditText edtSearch = (EditText) rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.layoutCheckStatus;
      LinearLayout layoutCheckStatus = (LinearLayout) rootView.findViewById(id);
      if (layoutCheckStatus == null) {
        break missingId;
      }

      id = R.id.layoutDisplay;
      LinearLayout layoutDisplay = (LinearLayout) rootView.findViewById(id);
      if (layoutDisplay == null) {
        break missingId;
      }

      id = R.id.layoutEmployee;
      LinearLayout layoutEmployee = (LinearLayout) rootView.findViewById(id);
      if (layoutEmployee == null) {
        break missingId;
      }

      id = R.id.layoutFilterDate;
      LinearLayout layoutFilterDate = (LinearLayout) rootView.findViewById(id);
      if (layoutFilterDate == null) {
        break missingId;
      }

      id = R.id.layoutFromDate;
      LinearLayout layoutFromDate = (LinearLayout) rootView.findViewById(id);
      if (layoutFromDate == null) {
        break missingId;
      }

      id = R.id.layoutHeader;
      LinearLayout layoutHeader = (LinearLayout) rootView.findViewById(id);
      if (layoutHeader == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = (LinearLayout) rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layoutToDate;
      LinearLayout layoutToDate = (LinearLayout) rootView.findViewById(id);
      if (layoutToDate == null) {
        break missingId;
      }

      id = R.id.navList;
      ExpandableListView navList = (ExpandableListView) rootView.findViewById(id);
      if (navList == null) {
        break missingId;
      }

      id = R.id.nav_view;
      NavigationView navView = (NavigationView) rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.report_detail_recycler;
      RecyclerView reportDetailRecycler = (RecyclerView) rootView.findViewById(id);
      if (reportDetailRecycler == null) {
        break missingId;
      }

      id = R.id.spinnerCheckStatus;
      // Each of the three spinners is required. A layout that lacks one leaves the block here or
      // at the next two checks, with that spinner's ID in the message.
      Spinner spinnerCheckStatus = (Spinner) rootView.findViewById(id);
      if (spinnerCheckStatus == null) {
        break missingId;
      }

      id = R.id.spinnerDisplay;
      Spinner spinnerDisplay = (Spinner) rootView.findViewById(id);
      if (spinnerDisplay == null) {
        break missingId;
      }

      id = R.id.spinnerEmployee;
      Spinner spinnerEmployee = (Spinner) rootView.findViewById(id);
      if (spinnerEmployee == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtFilterDate;
      TextView txtFilterDate = (TextView) rootView.findViewById(id);
      if (txtFilterDate == null) {
        break missingId;
      }

      id = R.id.txtFromDate;
      TextView txtFromDate = (TextView) rootView.findViewById(id);
      if (txtFromDate == null) {
        break missingId;
      }

      id = R.id.txtToDate;
      TextView txtToDate = (TextView) rootView.findViewById(id);
      if (txtToDate == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = (TextView) rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.webViewReport;
      // The last check. If only webViewReport is absent, every earlier lookup has already run
      // before the error is raised.
      WebView webViewReport = (WebView) rootView.findViewById(id);
      if (webViewReport == null) {
        break missingId;
      }

      // Reached only when all twenty-seven lookups succeeded. The arguments follow the
      // constructor's parameter order exactly.
      return new ActivityReportDetailBinding((DrawerLayout) rootView, WebViewPrintMenu,
          WebViewPrintMenuScrollView, actionLayout, backText, btnSearch, copyrightText, drawer,
          edtSearch, layoutCheckStatus, layoutDisplay, layoutEmployee, layoutFilterDate,
          layoutFromDate, layoutHeader, layoutSearch, layoutToDate, navList, navView,
          reportDetailRecycler, spinnerCheckStatus, spinnerDisplay, spinnerEmployee, toolbar,
          txtFilterDate, txtFromDate, txtToDate, txtVersion, webViewReport);
    }
    // Converts the failing numeric ID into a resource name of the form package:id/entry.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing view surfaces as NullPointerException carrying the view's name, so callers that
    // catch it see which ID the layout lacked.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
