/*
 * Binds the views of the activity_add_tip layout, whose root is a DrawerLayout, into one object
 * with a final field per view, so callers can skip repeated lookups. Either inflate overload
 * builds the view tree from R.layout.activity_add_tip and hands its root to bind. bind looks up
 * each required child by ID, checks each for null and passes them all to the private constructor.
 * The root is held both as the private rootView returned by getRoot and as the public drawer
 * field, so both name the same DrawerLayout. Each successful bind call creates a new, independent
 * binding.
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
 * Instances are only built by bind after every lookup succeeded, so every public field is non-null
 * once an instance exists.
 */
public final class ActivityAddTipBinding implements ViewBinding {
  /**
   * Same object as the public drawer field; getRoot exposes it to satisfy ViewBinding.
   */
  @NonNull
  private final DrawerLayout rootView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView backText;

  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final ImageButton imgDrawer;

  @NonNull
  public final ImageButton imgReload;

  @NonNull
  public final TextView labelNoTickets;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final RecyclerView listTips;

  @NonNull
  public final ExpandableListView navList;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final LinearLayout relative;

  @NonNull
  public final ImageButton searchIcon;

  @NonNull
  public final EditText searchTab;

  @NonNull
  public final TextView ticketInfo;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtAmount;

  @NonNull
  public final TextView txtCrediCard;

  @NonNull
  public final TextView txtEmployeeName;

  @NonNull
  public final TextView txtTender;

  @NonNull
  public final TextView txtTicketNum;

  @NonNull
  public final TextView txtTip;

  @NonNull
  public final TextView txtTransaction;

  @NonNull
  public final TextView txtVersion;

  @NonNull
  public final TextView txtVersionInfo;

  @NonNull
  public final WebView webView1;

  /**
   * Only stores references; all lookups and null checks happen in bind before this runs.
   */
  private ActivityAddTipBinding(@NonNull DrawerLayout rootView, @NonNull LinearLayout actionLayout,
      @NonNull TextView backText, @NonNull DrawerLayout drawer, @NonNull ImageButton imgDrawer,
      @NonNull ImageButton imgReload, @NonNull TextView labelNoTickets,
      @NonNull LinearLayout linearLayout, @NonNull RecyclerView listTips,
      @NonNull ExpandableListView navList, @NonNull NavigationView navView,
      @NonNull LinearLayout relative, @NonNull ImageButton searchIcon, @NonNull EditText searchTab,
      @NonNull TextView ticketInfo, @NonNull Toolbar toolbar, @NonNull TextView txtAmount,
      @NonNull TextView txtCrediCard, @NonNull TextView txtEmployeeName, @NonNull TextView txtTender,
      @NonNull TextView txtTicketNum, @NonNull TextView txtTip, @NonNull TextView txtTransaction,
      @NonNull TextView txtVersion, @NonNull TextView txtVersionInfo, @NonNull WebView webView1) {
    this.rootView = rootView;
    this.actionLayout = actionLayout;
    this.backText = backText;
    this.drawer = drawer;
    this.imgDrawer = imgDrawer;
    this.imgReload = imgReload;
    this.labelNoTickets = labelNoTickets;
    this.linearLayout = linearLayout;
    this.listTips = listTips;
    this.navList = navList;
    this.navView = navView;
    this.relative = relative;
    this.searchIcon = searchIcon;
    this.searchTab = searchTab;
    this.ticketInfo = ticketInfo;
    this.toolbar = toolbar;
    this.txtAmount = txtAmount;
    this.txtCrediCard = txtCrediCard;
    this.txtEmployeeName = txtEmployeeName;
    this.txtTender = txtTender;
    this.txtTicketNum = txtTicketNum;
    this.txtTip = txtTip;
    this.txtTransaction = txtTransaction;
    this.txtVersion = txtVersion;
    this.txtVersionInfo = txtVersionInfo;
    this.webView1 = webView1;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAddTipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAddTipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false so the returned view is the layout root rather than parent;
    // inflating attached would return parent, and the DrawerLayout cast in bind would then fail.
    // Passing parent still lets the inflater build LayoutParams for the root.
    View root = inflater.inflate(R.layout.activity_add_tip, parent, false);
    // parent must be non-null whenever attachToParent is true, because addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAddTipBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so after a break it names the view that was absent.
    int id;
    // Any failed lookup breaks out of this labeled block to the exception below; reaching the
    // return means every check passed.
    missingId: {
      id = R.id.action_layout;
      // findViewById searches rootView itself and all its descendants, so nested views are found
      // without walking the tree by hand.
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      // The root is itself the drawer, so no lookup is needed; this cast throws ClassCastException
      // if the bound view is not a DrawerLayout.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.imgDrawer;
      ImageButton imgDrawer = rootView.findViewById(id);
      if (imgDrawer == null) {
        break missingId;
      }

      id = R.id.imgReload;
      ImageButton imgReload = rootView.findViewById(id);
      if (imgReload == null) {
        break missingId;
      }

      id = R.id.label_no_tickets;
      TextView labelNoTickets = rootView.findViewById(id);
      if (labelNoTickets == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.listTips;
      RecyclerView listTips = rootView.findViewById(id);
      if (listTips == null) {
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

      id = R.id.relative;
      LinearLayout relative = rootView.findViewById(id);
      if (relative == null) {
        break missingId;
      }

      id = R.id.search_icon;
      ImageButton searchIcon = rootView.findViewById(id);
      if (searchIcon == null) {
        break missingId;
      }

      id = R.id.search_tab;
      EditText searchTab = rootView.findViewById(id);
      if (searchTab == null) {
        break missingId;
      }

      id = R.id.ticketInfo;
      TextView ticketInfo = rootView.findViewById(id);
      if (ticketInfo == null) {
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

      id = R.id.txtCrediCard;
      TextView txtCrediCard = rootView.findViewById(id);
      if (txtCrediCard == null) {
        break missingId;
      }

      id = R.id.txtEmployeeName;
      TextView txtEmployeeName = rootView.findViewById(id);
      if (txtEmployeeName == null) {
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

      id = R.id.txtTransaction;
      TextView txtTransaction = rootView.findViewById(id);
      if (txtTransaction == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.txtVersionInfo;
      TextView txtVersionInfo = rootView.findViewById(id);
      if (txtVersionInfo == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = rootView.findViewById(id);
      if (webView1 == null) {
        break missingId;
      }

      // rootView is cast again for the private root field, so the root and drawer arguments are
      // the same instance.
      return new ActivityAddTipBinding((DrawerLayout) rootView, actionLayout, backText, drawer,
          imgDrawer, imgReload, labelNoTickets, linearLayout, listTips, navList, navView, relative,
          searchIcon, searchTab, ticketInfo, toolbar, txtAmount, txtCrediCard, txtEmployeeName,
          txtTender, txtTicketNum, txtTip, txtTransaction, txtVersion, txtVersionInfo, webView1);
    }
    // getResourceName yields the full name in package:type/entry form. For example, a missing
    // back_text gives a message ending in ":id/back_text". Only the first missing view in lookup
    // order is reported.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
