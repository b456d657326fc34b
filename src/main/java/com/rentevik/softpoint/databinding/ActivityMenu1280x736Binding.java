/*
 * Wraps one inflated activity_menu_1280x736 view tree in an object whose public final fields hold
 * typed references to its child views, so callers read fields instead of searching the tree each
 * time. Either inflate method builds the tree with a LayoutInflater and hands its root to bind, or
 * a caller passes an existing root straight to bind. bind resolves every id under that root in one
 * fixed order and stops at the first lookup that returns null, reporting that id's resource name
 * in a NullPointerException. Only bind calls the private constructor, so an instance exists only
 * once every one of its views has been found in a single tree.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.navigation.NavigationView;
import com.rentevik.softpoint.R;

/**
 * Meets the ViewBinding contract through getRoot, which returns the DrawerLayout root. An instance
 * cannot change after bind builds it, because every field is final and nothing reassigns them.
 */
public final class ActivityMenu1280x736Binding implements ViewBinding {
  /**
   * The outermost view of the tree that bind received. getRoot returns it, and the same object is
   * stored a second time in drawer, since bind uses the root for both.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Fields keep the same order as the constructor parameters and the lookups in bind. A new view
   * has to be added in all three places. Many parameters share a type, so swapping two TextViews
   * in one list still compiles and silently binds the wrong widgets.
   */
  @NonNull
  public final WebView WebViewPrintMenu;

  /**
   * Ids that start with a capital letter, like this one and WebViewPrintMenu, keep their R.id
   * spelling as the field name. Snake_case ids such as action_layout become camelCase fields, so a
   * field name is not always the id string.
   */
  @NonNull
  public final ScrollView WebViewPrintMenuScrollView;

  /**
   * Read from R.id.action_layout. A text search for the id in Java code finds it only inside bind,
   * not at the places where callers use this field.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView backText;

  @NonNull
  public final ImageButton btnAllergens;

  @NonNull
  public final ImageButton btnAltMenu;

  @NonNull
  public final ImageButton btnBarcode;

  @NonNull
  public final Button btnCreditCard;

  @NonNull
  public final Button btnDiscounts;

  @NonNull
  public final ImageButton btnEdge;

  @NonNull
  public final ImageButton btnFireOrder;

  @NonNull
  public final ImageButton btnFloorLayout;

  @NonNull
  public final ImageButton btnGrid;

  @NonNull
  public final ImageButton btnInfo;

  @NonNull
  public final ImageButton btnList;

  @NonNull
  public final Button btnNewTicket;

  @NonNull
  public final Button btnOptions;

  @NonNull
  public final Button btnPayment;

  @NonNull
  public final ImageButton btnPrint;

  @NonNull
  public final ImageButton btnSearch;

  @NonNull
  public final Button btnSend;

  @NonNull
  public final Button btnSendAndNew;

  @NonNull
  public final ImageButton btnSplit;

  @NonNull
  public final Button btnTapPoint;

  @NonNull
  public final Button btnTerminal1;

  @NonNull
  public final Button btnTerminal2;

  @NonNull
  public final ImageButton btnTicketView;

  @NonNull
  public final RecyclerView category;

  @NonNull
  public final TextView copyrightText;

  /**
   * Not looked up by id: bind assigns the root view itself here. drawer and getRoot() therefore
   * return the same DrawerLayout object, and changes made through one are visible through the
   * other.
   */
  @NonNull
  public final DrawerLayout drawer;

  /**
   * The only EditText in the binding. The layout must declare an EditText, or a subclass of it,
   * under edtSearch, or the typed lookup in bind fails with a ClassCastException.
   */
  @NonNull
  public final EditText edtSearch;

  @NonNull
  public final ImageView imgClient;

  @NonNull
  public final ImageButton imgDrawer;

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
  public final LinearLayout layoutBtnPrint;

  @NonNull
  public final RelativeLayout layoutLeft;

  @NonNull
  public final LinearLayout layoutMenuItems;

  @NonNull
  public final LinearLayout layoutPrint;

  @NonNull
  public final RelativeLayout layoutRight;

  @NonNull
  public final LinearLayout layoutSearch;

  @NonNull
  public final LinearLayout layoutSurcharge;

  /**
   * Typed as the AndroidX LinearLayoutCompat rather than the platform LinearLayout. The layout
   * element must be that class or a subclass of it for the assignment in bind to succeed.
   */
  @NonNull
  public final LinearLayoutCompat layoutTabSelectorView;

  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  @NonNull
  public final RecyclerView menu;

  @NonNull
  public final TextView menuEmployeeName;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final ExpandableListView navList;

  /**
   * NavigationView comes from the Material Components library. Like every field here, it is only a
   * reference; the binding sets no listeners or menus on it.
   */
  @NonNull
  public final NavigationView navView;

  @NonNull
  public final ViewPager pagerAds;

  @NonNull
  public final LinearLayout posCategory;

  @NonNull
  public final LinearLayout posMenu;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBarContainer;

  @NonNull
  public final ProgressBar progressDetail;

  @NonNull
  public final ProgressBar progressSearch;

  @NonNull
  public final RecyclerView recyclerTicketList;

  @NonNull
  public final RecyclerView recyclerview2;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageButton resendChitButton;

  @NonNull
  public final RelativeLayout taxLayout;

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
  public final TextView txtAuthStatus;

  @NonNull
  public final TextView txtEmployee;

  @NonNull
  public final TextView txtNoResult;

  @NonNull
  public final TextView txtPickupInfo;

  @NonNull
  public final TextView txtPickupTime;

  @NonNull
  public final TextView txtStatus;

  @NonNull
  public final TextView txtTableNum;

  @NonNull
  public final TextView txtTicket;

  @NonNull
  public final TextView txtTicketNum;

  @NonNull
  public final TextView txtVersion;

  /**
   * One of two WebViews bound here, the other being WebViewPrintMenu. bind checks each id on its
   * own and does not check how they relate to each other or to WebViewPrintMenuScrollView.
   */
  @NonNull
  public final WebView webView1;

  /**
   * Takes one argument per field, in declaration order, and only stores them. It checks nothing
   * itself, which is why bind, its only caller, checks every view for null before calling it.
   */
  private ActivityMenu1280x736Binding(@NonNull DrawerLayout rootView, @NonNull WebView WebViewPrintMenu,
      @NonNull ScrollView WebViewPrintMenuScrollView, @NonNull LinearLayout actionLayout,
      @NonNull ImageView add, @NonNull TextView backText, @NonNull ImageButton btnAllergens,
      @NonNull ImageButton btnAltMenu, @NonNull ImageButton btnBarcode,
      @NonNull Button btnCreditCard, @NonNull Button btnDiscounts, @NonNull ImageButton btnEdge,
      @NonNull ImageButton btnFireOrder, @NonNull ImageButton btnFloorLayout,
      @NonNull ImageButton btnGrid, @NonNull ImageButton btnInfo, @NonNull ImageButton btnList,
      @NonNull Button btnNewTicket, @NonNull Button btnOptions, @NonNull Button btnPayment,
      @NonNull ImageButton btnPrint, @NonNull ImageButton btnSearch, @NonNull Button btnSend,
      @NonNull Button btnSendAndNew, @NonNull ImageButton btnSplit, @NonNull Button btnTapPoint,
      @NonNull Button btnTerminal1, @NonNull Button btnTerminal2,
      @NonNull ImageButton btnTicketView, @NonNull RecyclerView category,
      @NonNull TextView copyrightText, @NonNull DrawerLayout drawer, @NonNull EditText edtSearch,
      @NonNull ImageView imgClient, @NonNull ImageButton imgDrawer, @NonNull TextView itemCount,
      @NonNull RecyclerView items, @NonNull TextView labelBalance, @NonNull TextView labelDiscount,
      @NonNull TextView labelPayment, @NonNull TextView labelSubTotal,
      @NonNull TextView labelSurcharge, @NonNull TextView labelTax, @NonNull TextView labelTotal,
      @NonNull TextView labelTotalCash, @NonNull LinearLayout layoutAmount,
      @NonNull LinearLayout layoutBalance, @NonNull LinearLayout layoutBtnPrint,
      @NonNull RelativeLayout layoutLeft, @NonNull LinearLayout layoutMenuItems,
      @NonNull LinearLayout layoutPrint, @NonNull RelativeLayout layoutRight,
      @NonNull LinearLayout layoutSearch, @NonNull LinearLayout layoutSurcharge,
      @NonNull LinearLayoutCompat layoutTabSelectorView, @NonNull LinearLayout linearLayout,
      @NonNull LinearLayout linearLayout1, @NonNull RecyclerView menu,
      @NonNull TextView menuEmployeeName, @NonNull RecyclerView menuList,
      @NonNull ExpandableListView navList, @NonNull NavigationView navView,
      @NonNull ViewPager pagerAds, @NonNull LinearLayout posCategory,
      @NonNull LinearLayout posMenu, @NonNull ProgressBar progressBar,
      @NonNull RelativeLayout progressBarContainer, @NonNull ProgressBar progressDetail,
      @NonNull ProgressBar progressSearch, @NonNull RecyclerView recyclerTicketList,
      @NonNull RecyclerView recyclerview2, @NonNull ImageButton refreshButton,
      @NonNull RelativeLayout relativeLayout, @NonNull ImageButton resendChitButton,
      @NonNull RelativeLayout taxLayout, @NonNull RelativeLayout totalLayout,
      @NonNull TextView tvBalance, @NonNull TextView tvBalanceCash, @NonNull TextView tvDiscount,
      @NonNull TextView tvPayment, @NonNull TextView tvSubtotal, @NonNull TextView tvSurcharge,
      @NonNull TextView tvTax, @NonNull TextView tvTotal, @NonNull TextView txtAuthStatus,
      @NonNull TextView txtEmployee, @NonNull TextView txtNoResult, @NonNull TextView txtPickupInfo,
      @NonNull TextView txtPickupTime, @NonNull TextView txtStatus, @NonNull TextView txtTableNum,
      @NonNull TextView txtTicket, @NonNull TextView txtTicketNum, @NonNull TextView txtVersion,
      @NonNull WebView webView1) {
    // Keeps the exact object bind received. The separate drawer argument is that same object, so
    // the two fields always refer to one view.
    this.rootView = rootView;
    this.WebViewPrintMenu = WebViewPrintMenu;
    this.WebViewPrintMenuScrollView = WebViewPrintMenuScrollView;
    this.actionLayout = actionLayout;
    this.add = add;
    this.backText = backText;
    this.btnAllergens = btnAllergens;
    this.btnAltMenu = btnAltMenu;
    this.btnBarcode = btnBarcode;
    this.btnCreditCard = btnCreditCard;
    this.btnDiscounts = btnDiscounts;
    this.btnEdge = btnEdge;
    this.btnFireOrder = btnFireOrder;
    this.btnFloorLayout = btnFloorLayout;
    this.btnGrid = btnGrid;
    this.btnInfo = btnInfo;
    this.btnList = btnList;
    this.btnNewTicket = btnNewTicket;
    this.btnOptions = btnOptions;
    this.btnPayment = btnPayment;
    this.btnPrint = btnPrint;
    this.btnSearch = btnSearch;
    this.btnSend = btnSend;
    this.btnSendAndNew = btnSendAndNew;
    this.btnSplit = btnSplit;
    this.btnTapPoint = btnTapPoint;
    this.btnTerminal1 = btnTerminal1;
    this.btnTerminal2 = btnTerminal2;
    this.btnTicketView = btnTicketView;
    this.category = category;
    this.copyrightText = copyrightText;
    this.drawer = drawer;
    this.edtSearch = edtSearch;
    this.imgClient = imgClient;
    this.imgDrawer = imgDrawer;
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
    this.layoutBtnPrint = layoutBtnPrint;
    this.layoutLeft = layoutLeft;
    this.layoutMenuItems = layoutMenuItems;
    this.layoutPrint = layoutPrint;
    this.layoutRight = layoutRight;
    this.layoutSearch = layoutSearch;
    this.layoutSurcharge = layoutSurcharge;
    this.layoutTabSelectorView = layoutTabSelectorView;
    this.linearLayout = linearLayout;
    this.linearLayout1 = linearLayout1;
    this.menu = menu;
    this.menuEmployeeName = menuEmployeeName;
    this.menuList = menuList;
    this.navList = navList;
    this.navView = navView;
    this.pagerAds = pagerAds;
    this.posCategory = posCategory;
    this.posMenu = posMenu;
    this.progressBar = progressBar;
    this.progressBarContainer = progressBarContainer;
    this.progressDetail = progressDetail;
    this.progressSearch = progressSearch;
    this.recyclerTicketList = recyclerTicketList;
    this.recyclerview2 = recyclerview2;
    this.refreshButton = refreshButton;
    this.relativeLayout = relativeLayout;
    this.resendChitButton = resendChitButton;
    this.taxLayout = taxLayout;
    this.totalLayout = totalLayout;
    this.tvBalance = tvBalance;
    this.tvBalanceCash = tvBalanceCash;
    this.tvDiscount = tvDiscount;
    this.tvPayment = tvPayment;
    this.tvSubtotal = tvSubtotal;
    this.tvSurcharge = tvSurcharge;
    this.tvTax = tvTax;
    this.tvTotal = tvTotal;
    this.txtAuthStatus = txtAuthStatus;
    this.txtEmployee = txtEmployee;
    this.txtNoResult = txtNoResult;
    this.txtPickupInfo = txtPickupInfo;
    this.txtPickupTime = txtPickupTime;
    this.txtStatus = txtStatus;
    this.txtTableNum = txtTableNum;
    this.txtTicket = txtTicket;
    this.txtTicketNum = txtTicketNum;
    this.txtVersion = txtVersion;
    this.webView1 = webView1;
  }

  /**
   * Narrows the return type of ViewBinding.getRoot from View to DrawerLayout, so callers get the
   * concrete drawer type without a cast of their own.
   */
  @Override
  @NonNull
  public DrawerLayout getRoot() {
    return rootView;
  }

  /**
   * Builds a standalone tree with no parent. The root then gets no layout parameters from a
   * container and is not added anywhere; the caller has to attach getRoot() itself.
   */
  @NonNull
  public static ActivityMenu1280x736Binding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent and attachToParent false, which meets the precondition of the
    // three-argument form.
    return inflate(inflater, null, false);
  }

  /**
   * Precondition: attachToParent set to true needs a non-null parent, because parent is used for
   * addView. With false, parent may be null and is only used when the inflater resolves the root's
   * layout parameters.
   */
  @NonNull
  public static ActivityMenu1280x736Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching. The inflater then returns the
    // inflated root rather than parent, and that root is what bind needs. The attach step is done
    // by hand just below.
    View root = inflater.inflate(R.layout.activity_menu_1280x736, parent, false);
    if (attachToParent) {
      // Adds the root as the last child of parent before binding. If bind then throws for a
      // missing id, the view stays attached to parent, even though the caller gets no binding.
      parent.addView(root);
    }
    // Any exception from bind reaches the caller of inflate unchanged, and no binding object is
    // returned.
    return bind(root);
  }

  /**
   * Works on any view tree, not only one built by inflate. The root must be a DrawerLayout and
   * must contain every listed id. Each lookup uses findViewById on the root, which checks the root
   * and its descendants and returns the first match. If an id appears more than once, the view
   * bound is whichever one that search meets first.
   */
  @NonNull
  public static ActivityMenu1280x736Binding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that it still holds the id that failed when a break
    // jumps to the error path after the block.
    int id;
    // A labeled block that gives every failure a single exit. Each null lookup breaks out,
    // skipping all later lookups and the return, and lands at the exception below. For example, if
    // R.id.btnGrid is absent, the lookups from WebViewPrintMenu through btnFloorLayout succeed, id
    // is left holding R.id.btnGrid, and no later id is tried.
    missingId: {
      // Lookups run in field order, and that order decides which id gets reported when several are
      // absent: only the earliest one is named.
      id = R.id.WebViewPrintMenu;
      // findViewById is generic, so the cast to WebView happens at this assignment. A view with
      // this id but of another type throws a ClassCastException here instead of the
      // NullPointerException at the end.
      WebView WebViewPrintMenu = rootView.findViewById(id);
      if (WebViewPrintMenu == null) {
        break missingId;
      }

      id = R.id.WebViewPrintMenuScrollView;
      ScrollView WebViewPrintMenuScrollView = rootView.findViewById(id);
      if (WebViewPrintMenuScrollView == null) {
        break missingId;
      }

      // Snake_case ids are read from R.id under that exact spelling; only the local and field
      // names are camelCase. Renaming the id in the layout means changing this line as well.
      id = R.id.action_layout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.add;
      ImageView add = rootView.findViewById(id);
      if (add == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.btnAllergens;
      ImageButton btnAllergens = rootView.findViewById(id);
      if (btnAllergens == null) {
        break missingId;
      }

      id = R.id.btnAltMenu;
      ImageButton btnAltMenu = rootView.findViewById(id);
      if (btnAltMenu == null) {
        break missingId;
      }

      id = R.id.btnBarcode;
      ImageButton btnBarcode = rootView.findViewById(id);
      if (btnBarcode == null) {
        break missingId;
      }

      id = R.id.btnCreditCard;
      Button btnCreditCard = rootView.findViewById(id);
      if (btnCreditCard == null) {
        break missingId;
      }

      id = R.id.btnDiscounts;
      Button btnDiscounts = rootView.findViewById(id);
      if (btnDiscounts == null) {
        break missingId;
      }

      id = R.id.btnEdge;
      ImageButton btnEdge = rootView.findViewById(id);
      if (btnEdge == null) {
        break missingId;
      }

      id = R.id.btnFireOrder;
      ImageButton btnFireOrder = rootView.findViewById(id);
      if (btnFireOrder == null) {
        break missingId;
      }

      id = R.id.btnFloorLayout;
      ImageButton btnFloorLayout = rootView.findViewById(id);
      if (btnFloorLayout == null) {
        break missingId;
      }

      id = R.id.btnGrid;
      ImageButton btnGrid = rootView.findViewById(id);
      if (btnGrid == null) {
        break missingId;
      }

      id = R.id.btnInfo;
      ImageButton btnInfo = rootView.findViewById(id);
      if (btnInfo == null) {
        break missingId;
      }

      id = R.id.btnList;
      ImageButton btnList = rootView.findViewById(id);
      if (btnList == null) {
        break missingId;
      }

      id = R.id.btnNewTicket;
      Button btnNewTicket = rootView.findViewById(id);
      if (btnNewTicket == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      Button btnOptions = rootView.findViewById(id);
      if (btnOptions == null) {
        break missingId;
      }

      id = R.id.btnPayment;
      Button btnPayment = rootView.findViewById(id);
      if (btnPayment == null) {
        break missingId;
      }

      id = R.id.btnPrint;
      ImageButton btnPrint = rootView.findViewById(id);
      if (btnPrint == null) {
        break missingId;
      }

      id = R.id.btnSearch;
      ImageButton btnSearch = rootView.findViewById(id);
      if (btnSearch == null) {
        break missingId;
      }

      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);
      if (btnSend == null) {
        break missingId;
      }

      id = R.id.btnSendAndNew;
      Button btnSendAndNew = rootView.findViewById(id);
      if (btnSendAndNew == null) {
        break missingId;
      }

      id = R.id.btnSplit;
      ImageButton btnSplit = rootView.findViewById(id);
      if (btnSplit == null) {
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

      id = R.id.btnTicketView;
      ImageButton btnTicketView = rootView.findViewById(id);
      if (btnTicketView == null) {
        break missingId;
      }

      id = R.id.category;
      RecyclerView category = rootView.findViewById(id);
      if (category == null) {
        break missingId;
      }

      id = R.id.copyrightText;
      TextView copyrightText = rootView.findViewById(id);
      if (copyrightText == null) {
        break missingId;
      }

      // No lookup for drawer: the root itself is cast, and the cast throws a ClassCastException if
      // the root is not a DrawerLayout. The cast runs only after every earlier lookup has
      // succeeded, so a missing earlier id is still reported first. id is not reassigned here.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.edtSearch;
      EditText edtSearch = rootView.findViewById(id);
      if (edtSearch == null) {
        break missingId;
      }

      id = R.id.imgClient;
      ImageView imgClient = rootView.findViewById(id);
      if (imgClient == null) {
        break missingId;
      }

      id = R.id.imgDrawer;
      ImageButton imgDrawer = rootView.findViewById(id);
      if (imgDrawer == null) {
        break missingId;
      }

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

      // label_total_cash is snake_case, while neighbours such as labelTotal are camelCase. Each id
      // has to match the layout exactly as spelled here.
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

      id = R.id.layoutBtnPrint;
      LinearLayout layoutBtnPrint = rootView.findViewById(id);
      if (layoutBtnPrint == null) {
        break missingId;
      }

      id = R.id.layoutLeft;
      RelativeLayout layoutLeft = rootView.findViewById(id);
      if (layoutLeft == null) {
        break missingId;
      }

      id = R.id.layoutMenuItems;
      LinearLayout layoutMenuItems = rootView.findViewById(id);
      if (layoutMenuItems == null) {
        break missingId;
      }

      id = R.id.layoutPrint;
      LinearLayout layoutPrint = rootView.findViewById(id);
      if (layoutPrint == null) {
        break missingId;
      }

      id = R.id.layoutRight;
      RelativeLayout layoutRight = rootView.findViewById(id);
      if (layoutRight == null) {
        break missingId;
      }

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = rootView.findViewById(id);
      if (layoutSearch == null) {
        break missingId;
      }

      id = R.id.layout_surcharge;
      LinearLayout layoutSurcharge = rootView.findViewById(id);
      if (layoutSurcharge == null) {
        break missingId;
      }

      id = R.id.layoutTabSelectorView;
      LinearLayoutCompat layoutTabSelectorView = rootView.findViewById(id);
      if (layoutTabSelectorView == null) {
        break missingId;
      }

      // The snake_case R.id.linear_layout goes to the field named linearLayout. The camelCase
      // R.id.linearLayout comes next and goes to linearLayout1, so these two field names do not
      // follow their ids.
      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // Both this view and the previous one are LinearLayout. Swapping the two ids would compile
      // and silently exchange the views behind linearLayout and linearLayout1.
      id = R.id.linearLayout;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      id = R.id.menu;
      RecyclerView menu = rootView.findViewById(id);
      if (menu == null) {
        break missingId;
      }

      id = R.id.menu_employee_name;
      TextView menuEmployeeName = rootView.findViewById(id);
      if (menuEmployeeName == null) {
        break missingId;
      }

      id = R.id.menu_list;
      RecyclerView menuList = rootView.findViewById(id);
      if (menuList == null) {
        break missingId;
      }

      id = R.id.navList;
      ExpandableListView navList = rootView.findViewById(id);
      if (navList == null) {
        break missingId;
      }

      // The layout element must be a NavigationView or a subclass of it. Otherwise the typed
      // assignment throws a ClassCastException before the null check is reached.
      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      id = R.id.pagerAds;
      ViewPager pagerAds = rootView.findViewById(id);
      if (pagerAds == null) {
        break missingId;
      }

      id = R.id.pos_category;
      LinearLayout posCategory = rootView.findViewById(id);
      if (posCategory == null) {
        break missingId;
      }

      id = R.id.pos_menu;
      LinearLayout posMenu = rootView.findViewById(id);
      if (posMenu == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = rootView.findViewById(id);
      if (progressBar == null) {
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

      id = R.id.progressSearch;
      ProgressBar progressSearch = rootView.findViewById(id);
      if (progressSearch == null) {
        break missingId;
      }

      id = R.id.recyclerTicketList;
      RecyclerView recyclerTicketList = rootView.findViewById(id);
      if (recyclerTicketList == null) {
        break missingId;
      }

      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = rootView.findViewById(id);
      if (recyclerview2 == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      ImageButton refreshButton = rootView.findViewById(id);
      if (refreshButton == null) {
        break missingId;
      }

      id = R.id.relativeLayout;
      RelativeLayout relativeLayout = rootView.findViewById(id);
      if (relativeLayout == null) {
        break missingId;
      }

      id = R.id.resendChitButton;
      ImageButton resendChitButton = rootView.findViewById(id);
      if (resendChitButton == null) {
        break missingId;
      }

      id = R.id.tax_layout;
      RelativeLayout taxLayout = rootView.findViewById(id);
      if (taxLayout == null) {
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

      id = R.id.txtAuthStatus;
      TextView txtAuthStatus = rootView.findViewById(id);
      if (txtAuthStatus == null) {
        break missingId;
      }

      id = R.id.txtEmployee;
      TextView txtEmployee = rootView.findViewById(id);
      if (txtEmployee == null) {
        break missingId;
      }

      id = R.id.txtNoResult;
      TextView txtNoResult = rootView.findViewById(id);
      if (txtNoResult == null) {
        break missingId;
      }

      id = R.id.txtPickupInfo;
      TextView txtPickupInfo = rootView.findViewById(id);
      if (txtPickupInfo == null) {
        break missingId;
      }

      id = R.id.txtPickupTime;
      TextView txtPickupTime = rootView.findViewById(id);
      if (txtPickupTime == null) {
        break missingId;
      }

      id = R.id.txtStatus;
      TextView txtStatus = rootView.findViewById(id);
      if (txtStatus == null) {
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

      id = R.id.txtVersion;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      // The last lookup. Reaching the return below means every lookup in the block, from
      // WebViewPrintMenu to webView1, returned a non-null view of the expected type.
      id = R.id.webView1;
      WebView webView1 = rootView.findViewById(id);
      if (webView1 == null) {
        break missingId;
      }

      // Casts rootView again for the rootView parameter and passes drawer, the same object, for
      // the drawer parameter. Arguments are positional and must follow the constructor's parameter
      // order exactly, because the compiler checks only their types.
      return new ActivityMenu1280x736Binding((DrawerLayout) rootView, WebViewPrintMenu,
          WebViewPrintMenuScrollView, actionLayout, add, backText, btnAllergens, btnAltMenu,
          btnBarcode, btnCreditCard, btnDiscounts, btnEdge, btnFireOrder, btnFloorLayout, btnGrid,
          btnInfo, btnList, btnNewTicket, btnOptions, btnPayment, btnPrint, btnSearch, btnSend,
          btnSendAndNew, btnSplit, btnTapPoint, btnTerminal1, btnTerminal2, btnTicketView, category,
          copyrightText, drawer, edtSearch, imgClient, imgDrawer, itemCount, items, labelBalance,
          labelDiscount, labelPayment, labelSubTotal, labelSurcharge, labelTax, labelTotal,
          labelTotalCash, layoutAmount, layoutBalance, layoutBtnPrint, layoutLeft, layoutMenuItems,
          layoutPrint, layoutRight, layoutSearch, layoutSurcharge, layoutTabSelectorView,
          linearLayout, linearLayout1, menu, menuEmployeeName, menuList, navList, navView,
          pagerAds, posCategory, posMenu, progressBar, progressBarContainer, progressDetail,
          progressSearch, recyclerTicketList, recyclerview2, refreshButton, relativeLayout,
          resendChitButton, taxLayout, totalLayout, tvBalance, tvBalanceCash, tvDiscount, tvPayment,
          tvSubtotal, tvSurcharge, tvTax, tvTotal, txtAuthStatus, txtEmployee, txtNoResult,
          txtPickupInfo, txtPickupTime, txtStatus, txtTableNum, txtTicket, txtTicketNum, txtVersion,
          webView1);
    }
    // Reached only through a break. getResourceName turns the numeric id left in id into its full
    // resource name for the message. In the btnGrid example above, that name is
    // com.rentevik.softpoint:id/btnGrid.
    String missingId = rootView.getResources().getResourceName(id);
    // Callers see a NullPointerException for a layout that lacks an id. No binding object is
    // created, so no partly filled binding can escape.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
