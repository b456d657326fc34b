package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.rentevik.softpoint.R;

public final class ActivityReportBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final TextView copyrightText;

  /**
   * The same instance as rootView, because bind fills both from the root.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ExpandableListView navList;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final RecyclerView reportDetailRecycler;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtVersion;

  private ActivityReportBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout actionLayout,
      @NonNull TextView backText, @NonNull TextView copyrightText, @NonNull DrawerLayout drawer,
      @NonNull ExpandableListView navList, @NonNull NavigationView navView,
      @NonNull RecyclerView reportDetailRecycler, @NonNull Toolbar toolbar,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.backText = backText;
    this.copyrightText = copyrightText;
    this.drawer = drawer;
    this.navList = navList;
    this.navView = navView;
    this.reportDetailRecycler = reportDetailRecycler;
    this.toolbar = toolbar;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater) {
    // The same as inflating with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityReportBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's root rather than the
    // parent, which is the view bind needs. Attaching happens afterwards, and only when
    // attachToParent is set. In that case parent must be non-null.
    View root = inflater.inflate(R.layout.activity_report, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityReportBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup below first stores its ID in id, so a break leaves id naming the view that was
    // not found.
    missingId: {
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

      id = R.id.copyrightText;
      TextView copyrightText = (TextView) rootView.findViewById(id);
      if (copyrightText == null) {
        break missingId;
      }

      // The drawer is the root view itself, so it is taken by cast rather than searched. id is not
      // updated because this step cannot produce a missing view; it can only throw
      // ClassCastException if the root is not a DrawerLayout.
      DrawerLayout drawer = (DrawerLayout) rootView;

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

      id = R.id.toolbar;
      Toolbar toolbar = (Toolbar) rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = (TextView) rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // rootView is cast a second time for the private root field, and both casts yield the same
      // instance passed as drawer.
      return new ActivityReportBinding((DrawerLayout) rootView, actionLayout, backText, copyrightText,
          drawer, navList, navView, reportDetailRecycler, toolbar, txtVersion);
    }
    // id still holds the last ID tried, which is the one that was not found. For example, if
    // navList is absent, the message names navList, even if later views such as txtVersion are
    // also missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
