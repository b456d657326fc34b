/*
 * Holds a typed reference to each view of the activity_create_order_pay layout, so calling code
 * can use fields instead of repeated lookups. A caller either inflates the layout through an
 * inflate method, which then hands the new root to bind, or passes an already inflated root
 * straight to bind. bind resolves the views by resource ID in a fixed order and stops at the first
 * one that is absent, throwing an exception that names that ID. A binding object therefore exists
 * only when every lookup succeeded. The root must be a DrawerLayout, and it also fills the drawer
 * field.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.navigation.NavigationView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.ZoomLayout;

public final class ActivityCreateOrderPayBinding implements ViewBinding {
  /**
   * Root of the inflated hierarchy, kept private and exposed through getRoot; bind passes the same
   * object as drawer, so both names refer to one view.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Field names follow the layout's view IDs in camel case: amt_sort becomes amtSort, while an ID
   * already written as WebViewPrint keeps its spelling and capital letter.
   */
  @NonNull
  public final WebView WebViewPrint;

  @NonNull
  public final ScrollView WebViewPrintScrollView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final TextView amtSort;

  @NonNull
  public final TextView backText;

  @NonNull
  public final Button btnAllTickets;

  @NonNull
  public final Button btnOpenTickets;

  @NonNull
  public final Button btnPendingTickets;

  @NonNull
  public final LinearLayout buttonGroup;

  @NonNull
  public final ImageView calendar;

  @NonNull
  public final TextView cardSort;

  @NonNull
  public final TextView chosenDate;

  @NonNull
  public final TextView copyrightText;

  /**
   * Not found by ID: bind casts the root view itself, so this is the same instance that getRoot
   * returns.
   */
  @NonNull
  public final DrawerLayout drawer;

  @NonNull
  public final TextView empSort;

  @NonNull
  public final Button getNext;

  @NonNull
  public final LinearLayout layoutLoadingMenus;

  @NonNull
  public final LinearLayout layoutMenuPedingTips;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout mainRoot;

  @NonNull
  public final ExpandableListView navList;

  @NonNull
  public final NavigationView navView;

  @NonNull
  public final Button openTicket;

  @NonNull
  public final LinearLayout orderLayout;

  @NonNull
  public final LinearLayout orderList;

  @NonNull
  public final TextView print;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerview;

  @NonNull
  public final RelativeLayout relativeLayoutProgress;

  @NonNull
  public final ImageButton searchIcon;

  @NonNull
  public final EditText searchTab;

  @NonNull
  public final TextView statusSort;

  @NonNull
  public final Button submitSearch;

  @NonNull
  public final ZoomLayout tableLayout;

  @NonNull
  public final RelativeLayout tableLayoutChild;

  @NonNull
  public final ProgressBar tableProgress;

  @NonNull
  public final TextView tableSort;

  @NonNull
  public final ImageView tableView;

  @NonNull
  public final TextView ticketSort;

  @NonNull
  public final TextView timeSort;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView txtInfo;

  @NonNull
  public final TextView txtLayoutInfo;

  @NonNull
  public final TextView txtLayoutName;

  @NonNull
  public final TextView txtVersion;

  /**
   * Private, so instances come only from bind, which has already checked each view argument for
   * null; the constructor just stores them.
   */
  private ActivityCreateOrderPayBinding(@NonNull DrawerLayout rootView, @NonNull WebView WebViewPrint,
      @NonNull ScrollView WebViewPrintScrollView, @NonNull LinearLayout actionLayout,
      @NonNull TextView amtSort, @NonNull TextView backText, @NonNull Button btnAllTickets,
      @NonNull Button btnOpenTickets, @NonNull Button btnPendingTickets,
      @NonNull LinearLayout buttonGroup, @NonNull ImageView calendar, @NonNull TextView cardSort,
      @NonNull TextView chosenDate, @NonNull TextView copyrightText, @NonNull DrawerLayout drawer,
      @NonNull TextView empSort, @NonNull Button getNext, @NonNull LinearLayout layoutLoadingMenus,
      @NonNull LinearLayout layoutMenuPedingTips, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout mainRoot, @NonNull ExpandableListView navList,
      @NonNull NavigationView navView, @NonNull Button openTicket, @NonNull LinearLayout orderLayout,
      @NonNull LinearLayout orderList, @NonNull TextView print, @NonNull ProgressBar progressBar,
      @NonNull RecyclerView recyclerview, @NonNull RelativeLayout relativeLayoutProgress,
      @NonNull ImageButton searchIcon, @NonNull EditText searchTab, @NonNull TextView statusSort,
      @NonNull Button submitSearch, @NonNull ZoomLayout tableLayout,
      @NonNull RelativeLayout tableLayoutChild, @NonNull ProgressBar tableProgress,
      @NonNull TextView tableSort, @NonNull ImageView tableView, @NonNull TextView ticketSort,
      @NonNull TextView timeSort, @NonNull Toolbar toolbar, @NonNull TextView txtInfo,
      @NonNull TextView txtLayoutInfo, @NonNull TextView txtLayoutName,
      @NonNull TextView txtVersion) {
    this.rootView = rootView;
    this.WebViewPrint = WebViewPrint;
    this.WebViewPrintScrollView = WebViewPrintScrollView;
    this.actionLayout = actionLayout;
    this.amtSort = amtSort;
    this.backText = backText;
    this.btnAllTickets = btnAllTickets;
    this.btnOpenTickets = btnOpenTickets;
    this.btnPendingTickets = btnPendingTickets;
    this.buttonGroup = buttonGroup;
    this.calendar = calendar;
    this.cardSort = cardSort;
    this.chosenDate = chosenDate;
    this.copyrightText = copyrightText;
    this.drawer = drawer;
    this.empSort = empSort;
    this.getNext = getNext;
    this.layoutLoadingMenus = layoutLoadingMenus;
    this.layoutMenuPedingTips = layoutMenuPedingTips;
    this.linearLayout = linearLayout;
    this.mainRoot = mainRoot;
    this.navList = navList;
    this.navView = navView;
    this.openTicket = openTicket;
    this.orderLayout = orderLayout;
    this.orderList = orderList;
    this.print = print;
    this.progressBar = progressBar;
    this.recyclerview = recyclerview;
    this.relativeLayoutProgress = relativeLayoutProgress;
    this.searchIcon = searchIcon;
    this.searchTab = searchTab;
    this.statusSort = statusSort;
    this.submitSearch = submitSearch;
    this.tableLayout = tableLayout;
    this.tableLayoutChild = tableLayoutChild;
    this.tableProgress = tableProgress;
    this.tableSort = tableSort;
    this.tableView = tableView;
    this.ticketSort = ticketSort;
    this.timeSort = timeSort;
    this.toolbar = toolbar;
    this.txtInfo = txtInfo;
    this.txtLayoutInfo = txtLayoutInfo;
    this.txtLayoutName = txtLayoutName;
    this.txtVersion = txtVersion;
  }

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Satisfies ViewBinding by returning the root, which is the same instance as the public drawer
    // field.
    return rootView;
  }

  @NonNull
  public static ActivityCreateOrderPayBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the inflated root gets no layout params
    // from a parent, and the caller must add it to a window or view itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCreateOrderPayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching, so it returns the layout's own root rather
    // than parent; parent is used only to build layout params. Attaching happens below, so bind
    // always receives the layout root.
    View root = inflater.inflate(R.layout.activity_create_order_pay, parent, false);
    // Precondition: when attachToParent is true, parent must be non-null, because addView is
    // called on it directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCreateOrderPayBinding bind(@NonNull View rootView) {
    // id is assigned before every lookup, so after a break it still names the view that could not
    // be found, and the error below reports that one.
    int id;
    // Labeled block: each failed lookup breaks out to the throw after the block, and only a pass
    // through every check reaches the return.
    missingId: {
      // Lookups run in this fixed order and the first absent ID ends the search; e.g. if both
      // WebViewPrint and toolbar were missing, only WebViewPrint would appear in the message.
      id = R.id.WebViewPrint;
      // findViewById is generic, so assigning its result to WebView inserts a cast; a view of
      // another class under this ID throws ClassCastException instead of being reported as
      // missing.
      WebView WebViewPrint = rootView.findViewById(id);
      if (WebViewPrint == null) {
        break missingId;
      }

      id = R.id.WebViewPrintScrollView;
      ScrollView WebViewPrintScrollView = rootView.findViewById(id);
      if (WebViewPrintScrollView == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.amt_sort;
      TextView amtSort = rootView.findViewById(id);
      if (amtSort == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.btnAllTickets;
      Button btnAllTickets = rootView.findViewById(id);
      if (btnAllTickets == null) {
        break missingId;
      }

      id = R.id.btnOpenTickets;
      Button btnOpenTickets = rootView.findViewById(id);
      if (btnOpenTickets == null) {
        break missingId;
      }

      id = R.id.btnPendingTickets;
      Button btnPendingTickets = rootView.findViewById(id);
      if (btnPendingTickets == null) {
        break missingId;
      }

      id = R.id.button_group;
      LinearLayout buttonGroup = rootView.findViewById(id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = R.id.calendar;
      ImageView calendar = rootView.findViewById(id);
      if (calendar == null) {
        break missingId;
      }

      id = R.id.card_sort;
      TextView cardSort = rootView.findViewById(id);
      if (cardSort == null) {
        break missingId;
      }

      id = R.id.chosen_date;
      TextView chosenDate = rootView.findViewById(id);
      if (chosenDate == null) {
        break missingId;
      }

      id = R.id.copyrightText;
      TextView copyrightText = rootView.findViewById(id);
      if (copyrightText == null) {
        break missingId;
      }

      // No lookup or null check here: the root is cast directly, so a root that is not a
      // DrawerLayout fails with ClassCastException at this point, before the lookups that follow.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.emp_sort;
      TextView empSort = rootView.findViewById(id);
      if (empSort == null) {
        break missingId;
      }

      id = R.id.get_next;
      Button getNext = rootView.findViewById(id);
      if (getNext == null) {
        break missingId;
      }

      id = R.id.layoutLoadingMenus;
      LinearLayout layoutLoadingMenus = rootView.findViewById(id);
      if (layoutLoadingMenus == null) {
        break missingId;
      }

      id = R.id.layoutMenuPedingTips;
      LinearLayout layoutMenuPedingTips = rootView.findViewById(id);
      if (layoutMenuPedingTips == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.main_root;
      LinearLayout mainRoot = rootView.findViewById(id);
      if (mainRoot == null) {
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

      id = R.id.open_ticket;
      Button openTicket = rootView.findViewById(id);
      if (openTicket == null) {
        break missingId;
      }

      id = R.id.order_layout;
      LinearLayout orderLayout = rootView.findViewById(id);
      if (orderLayout == null) {
        break missingId;
      }

      id = R.id.orderList;
      LinearLayout orderList = rootView.findViewById(id);
      if (orderList == null) {
        break missingId;
      }

      id = R.id.print;
      TextView print = rootView.findViewById(id);
      if (print == null) {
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

      id = R.id.relative_layout_progress;
      RelativeLayout relativeLayoutProgress = rootView.findViewById(id);
      if (relativeLayoutProgress == null) {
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

      id = R.id.status_sort;
      TextView statusSort = rootView.findViewById(id);
      if (statusSort == null) {
        break missingId;
      }

      id = R.id.submit_search;
      Button submitSearch = rootView.findViewById(id);
      if (submitSearch == null) {
        break missingId;
      }

      id = R.id.tableLayout;
      // Typed to the app's own ZoomLayout, so the layout must declare that class under this ID for
      // the implicit cast to pass.
      ZoomLayout tableLayout = rootView.findViewById(id);
      if (tableLayout == null) {
        break missingId;
      }

      id = R.id.tableLayoutChild;
      RelativeLayout tableLayoutChild = rootView.findViewById(id);
      if (tableLayoutChild == null) {
        break missingId;
      }

      id = R.id.table_progress;
      ProgressBar tableProgress = rootView.findViewById(id);
      if (tableProgress == null) {
        break missingId;
      }

      id = R.id.table_sort;
      TextView tableSort = rootView.findViewById(id);
      if (tableSort == null) {
        break missingId;
      }

      id = R.id.tableView;
      ImageView tableView = rootView.findViewById(id);
      if (tableView == null) {
        break missingId;
      }

      id = R.id.ticket_sort;
      TextView ticketSort = rootView.findViewById(id);
      if (ticketSort == null) {
        break missingId;
      }

      id = R.id.time_sort;
      TextView timeSort = rootView.findViewById(id);
      if (timeSort == null) {
        break missingId;
      }

      id = R.id.toolbar;
      Toolbar toolbar = rootView.findViewById(id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.txtInfo;
      TextView txtInfo = rootView.findViewById(id);
      if (txtInfo == null) {
        break missingId;
      }

      id = R.id.txtLayoutInfo;
      TextView txtLayoutInfo = rootView.findViewById(id);
      if (txtLayoutInfo == null) {
        break missingId;
      }

      id = R.id.txtLayoutName;
      TextView txtLayoutName = rootView.findViewById(id);
      if (txtLayoutName == null) {
        break missingId;
      }

      id = R.id.txtVersion;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // Reached only when every lookup above succeeded; the root is cast again for the rootView
      // parameter, and drawer carries that same object.
      return new ActivityCreateOrderPayBinding((DrawerLayout) rootView, WebViewPrint,
          WebViewPrintScrollView, actionLayout, amtSort, backText, btnAllTickets, btnOpenTickets,
          btnPendingTickets, buttonGroup, calendar, cardSort, chosenDate, copyrightText, drawer,
          empSort, getNext, layoutLoadingMenus, layoutMenuPedingTips, linearLayout, mainRoot,
          navList, navView, openTicket, orderLayout, orderList, print, progressBar, recyclerview,
          relativeLayoutProgress, searchIcon, searchTab, statusSort, submitSearch, tableLayout,
          tableLayoutChild, tableProgress, tableSort, tableView, ticketSort, timeSort, toolbar,
          txtInfo, txtLayoutInfo, txtLayoutName, txtVersion);
    }
    // getResourceName turns the numeric ID into its full package:type/entry name for the message;
    // the shadowing String reuses the label's name, which Java allows because labels and variables
    // live in separate namespaces.
    String missingId = rootView.getResources().getResourceName(id);
    // Thrown instead of returning null, so bind never produces a binding with a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
