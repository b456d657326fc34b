/*
 * Binds ReportDetailActivity's views with Butter Knife, on top of the drawer bindings made in
 * super. The constructor fetches each required view by ID under source, casts it to its declared
 * type and assigns the activity's field. The three date filter texts and the search button also
 * get click listeners that all call the activity's single onClick with the tapped view. unbind
 * clears the fields, removes those four listeners and then calls super.unbind.
 */
package com.rentevik.softpoint.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.navigation.NavigationView;
import com.rentevik.softpoint.R;

public class ReportDetailActivity_ViewBinding extends SoftPointDrawerActivity_ViewBinding {
  private ReportDetailActivity target;

  /**
   * The clickable views are kept here only so unbind can detach their listeners; the activity's
   * own fields are nulled separately.
   */
  private View txtFilterDateView;
  private View txtFromDateView;
  private View txtToDateView;
  private View btnSearchView;

  /**
   * Roots the lookup at the window's decor view, covering the whole window's hierarchy.
   */
  public ReportDetailActivity_ViewBinding(ReportDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ReportDetailActivity_ViewBinding(final ReportDetailActivity target, View source) {
    super(target, source);

    this.target = target;

    View view;
    // A required lookup throws if the ID is missing or the view is not the requested class; the
    // quoted string names the field in that message.
    target.wv = Utils.findRequiredViewAsType(source, R.id.webViewReport, "field 'wv'", WebView.class);
    target.backText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backText'", TextView.class);
    // customBack is bound as a plain field here, with no click handler attached.
    target.customBack = Utils.findRequiredViewAsType(source, R.id.action_layout, "field 'customBack'", LinearLayout.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    target.layoutSearch = Utils.findRequiredViewAsType(source, R.id.layoutSearch, "field 'layoutSearch'", LinearLayout.class);
    // findRequiredView followed by castView is used where the same view needs both a field and a
    // listener, so view holds it for the listener below.
    view = Utils.findRequiredView(source, R.id.txtFilterDate, "field 'txtFilterDate' and method 'onClick'");
    target.txtFilterDate = Utils.castView(view, R.id.txtFilterDate, "field 'txtFilterDate'", TextView.class);
    txtFilterDateView = view;
    // DebouncingOnClickListener drops further clicks until the main thread has handled the current
    // one, so a double tap triggers onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutFilterDate = Utils.findRequiredViewAsType(source, R.id.layoutFilterDate, "field 'layoutFilterDate'", LinearLayout.class);
    target.spinnerDisplay = Utils.findRequiredViewAsType(source, R.id.spinnerDisplay, "field 'spinnerDisplay'", Spinner.class);
    target.layoutDisplay = Utils.findRequiredViewAsType(source, R.id.layoutDisplay, "field 'layoutDisplay'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtFromDate, "field 'txtFromDate' and method 'onClick'");
    target.txtFromDate = Utils.castView(view, R.id.txtFromDate, "field 'txtFromDate'", TextView.class);
    txtFromDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutFromDate = Utils.findRequiredViewAsType(source, R.id.layoutFromDate, "field 'layoutFromDate'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.txtToDate, "field 'txtToDate' and method 'onClick'");
    target.txtToDate = Utils.castView(view, R.id.txtToDate, "field 'txtToDate'", TextView.class);
    txtToDateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.layoutToDate = Utils.findRequiredViewAsType(source, R.id.layoutToDate, "field 'layoutToDate'", LinearLayout.class);
    target.spinnerEmployee = Utils.findRequiredViewAsType(source, R.id.spinnerEmployee, "field 'spinnerEmployee'", Spinner.class);
    target.layoutEmployee = Utils.findRequiredViewAsType(source, R.id.layoutEmployee, "field 'layoutEmployee'", LinearLayout.class);
    target.spinnerCheck = Utils.findRequiredViewAsType(source, R.id.spinnerCheckStatus, "field 'spinnerCheck'", Spinner.class);
    target.layoutCheckStatus = Utils.findRequiredViewAsType(source, R.id.layoutCheckStatus, "field 'layoutCheckStatus'", LinearLayout.class);
    target.reportRecycler = Utils.findRequiredViewAsType(source, R.id.report_detail_recycler, "field 'reportRecycler'", RecyclerView.class);
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
    target.mTvCopyright = Utils.findRequiredViewAsType(source, R.id.copyrightText, "field 'mTvCopyright'", TextView.class);
    // The search button is looked up only to attach onClick; the activity keeps no field for it.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReportDetailActivity target = this.target;
    // Calling unbind twice throws, since the first call nulls target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every field lets the views be released even if the activity object itself stays
    // referenced.
    target.wv = null;
    target.backText = null;
    target.customBack = null;
    target.toolbar = null;
    target.edtSearch = null;
    target.layoutSearch = null;
    target.txtFilterDate = null;
    target.layoutFilterDate = null;
    target.spinnerDisplay = null;
    target.layoutDisplay = null;
    target.txtFromDate = null;
    target.layoutFromDate = null;
    target.txtToDate = null;
    target.layoutToDate = null;
    target.spinnerEmployee = null;
    target.layoutEmployee = null;
    target.spinnerCheck = null;
    target.layoutCheckStatus = null;
    target.reportRecycler = null;
    target.txtVersion = null;
    target.navView = null;
    target.mTvCopyright = null;

    // Listeners are removed so the views no longer hold the anonymous classes that capture target.
    txtFilterDateView.setOnClickListener(null);
    txtFilterDateView = null;
    txtFromDateView.setOnClickListener(null);
    txtFromDateView = null;
    txtToDateView.setOnClickListener(null);
    txtToDateView = null;
    btnSearchView.setOnClickListener(null);
    btnSearchView = null;

    // super.unbind runs last and clears the drawer bindings set up by the parent constructor.
    super.unbind();
  }
}
