/*
 * Wraps the views of the activity_menu layout so callers reach them through typed fields instead
 * of repeated ID lookups. The inflate overloads build the view tree from R.layout.activity_menu
 * and hand its root to bind. bind looks up each ID below that root in a fixed order and passes
 * every result to the private constructor. Views marked @NonNull must be present, or bind throws a
 * NullPointerException naming the first missing one; views marked @Nullable are stored as null
 * when the tree lacks them. The root must be a DrawerLayout, reachable through both getRoot and
 * the drawer field.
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

import com.google.android.material.navigation.NavigationView;
import com.rentevik.softpoint.R;

/**
 * Every field is final and set once by the constructor, so an instance describes exactly one
 * inflated tree; binding another tree means calling bind or inflate again.
 */
public final class ActivityMenuBinding implements ViewBinding {
  /**
   * The top of the bound tree. bind stores the same DrawerLayout object here and in the public
   * drawer field, so the two can never differ.
   */
  @NonNull
  private final DrawerLayout rootView;

  /**
   * The field name keeps the capital letter of its ID, R.id.WebViewPrintMenu, whereas most other
   * fields are camel-cased from snake_case or lower-camel IDs.
   */
  @NonNull
  public final WebView WebViewPrintMenu;

  @NonNull
  public final ScrollView WebViewPrintMenuScrollView;

  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final ImageView add;

  @NonNull
  public final TextView backText;

  @Nullable
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageButton btnAllergens;

  @Nullable
  public final ImageButton btnAltMenu;

  @Nullable
  public final ImageButton btnBarcode;

  @Nullable
  public final Button btnCreditCard;

  @Nullable
  public final Button btnDiscounts;

  @Nullable
  public final ImageButton btnEdge;

  @Nullable
  public final ImageButton btnFireOrder;

  /**
   * Guaranteed non-null by bind, so it can be used directly even though most neighbouring buttons
   * are nullable and need a check.
   */
  @NonNull
  public final ImageButton btnFloorLayout;

  @Nullable
  public final ImageButton btnGrid;

  @Nullable
  public final ImageButton btnInfo;

  @Nullable
  public final ImageButton btnList;

  @NonNull
  public final Button btnNewTicket;

  @Nullable
  public final Button btnOptions;

  @Nullable
  public final Button btnPayment;

  @Nullable
  public final ImageButton btnPrint;

  @Nullable
  public final ImageButton btnSearch;

  @Nullable
  public final Button btnSend;

  @Nullable
  public final Button btnSendAndNew;

  @Nullable
  public final ImageButton btnSplit;

  @Nullable
  public final Button btnTapPoint;

  @Nullable
  public final Button btnTerminal1;

  @Nullable
  public final Button btnTerminal2;

  @Nullable
  public final ImageButton btnTicketView;

  @Nullable
  public final ImageButton cartButton;

  @NonNull
  public final RecyclerView category;

  @NonNull
  public final TextView copyrightText;

  /**
   * Not looked up by ID: bind fills it by casting the root view, so it is always the same object
   * getRoot returns.
   */
  @NonNull
  public final DrawerLayout drawer;

  @Nullable
  public final EditText edtSearch;

  @Nullable
  public final ImageView imgClient;

  @NonNull
  public final ImageButton imgDrawer;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final RecyclerView items;

  @Nullable
  public final TextView labelBalance;

  @Nullable
  public final TextView labelDiscount;

  @Nullable
  public final TextView labelPayment;

  @Nullable
  public final TextView labelSubTotal;

  @Nullable
  public final TextView labelSurcharge;

  @Nullable
  public final TextView labelTax;

  @Nullable
  public final TextView labelTotal;

  @Nullable
  public final TextView labelTotalCash;

  @Nullable
  public final LinearLayout layoutAmount;

  @Nullable
  public final LinearLayout layoutBalance;

  @Nullable
  public final LinearLayout layoutBtnPrint;

  @Nullable
  public final RelativeLayout layoutLeft;

  @Nullable
  public final LinearLayout layoutMenuItems;

  @Nullable
  public final LinearLayout layoutPrint;

  @Nullable
  public final RelativeLayout layoutRight;

  @Nullable
  public final LinearLayout layoutSearch;

  @Nullable
  public final LinearLayout layoutSurcharge;

  /**
   * Declared as the AndroidX LinearLayoutCompat. The implicit cast on assignment in bind throws
   * ClassCastException if the view with this ID is some other class, rather than reporting a
   * missing view.
   */
  @NonNull
  public final LinearLayoutCompat layoutTabSelectorView;

  /**
   * Bound from R.id.linear_layout. The similarly named R.id.linearLayout goes to linearLayout1, so
   * these two field names do not follow their IDs one to one.
   */
  @NonNull
  public final LinearLayout linearLayout;

  @NonNull
  public final LinearLayout linearLayout1;

  /**
   * Typed as plain View, so any widget carrying R.id.menu satisfies bind, and callers need a cast
   * to reach type-specific methods.
   */
  @NonNull
  public final View menu;

  @NonNull
  public final TextView menuEmployeeName;

  @NonNull
  public final RecyclerView menuList;

  @NonNull
  public final ExpandableListView navList;

  @NonNull
  public final NavigationView navView;

  @Nullable
  public final LinearLayout posCategory;

  @NonNull
  public final LinearLayout posMenu;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RelativeLayout progressBarContainer;

  @Nullable
  public final ProgressBar progressDetail;

  @Nullable
  public final ProgressBar progressSearch;

  @NonNull
  public final RecyclerView recyclerTicketList;

  @Nullable
  public final RecyclerView recyclerview2;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageButton resendChitButton;

  @Nullable
  public final RelativeLayout taxLayout;

  @Nullable
  public final RelativeLayout ticketArea;

  @Nullable
  public final RelativeLayout totalLayout;

  @Nullable
  public final TextView tvBalance;

  @Nullable
  public final TextView tvBalanceCash;

  @Nullable
  public final TextView tvDiscount;

  @Nullable
  public final TextView tvPayment;

  @Nullable
  public final TextView tvSubtotal;

  @Nullable
  public final TextView tvSurcharge;

  @Nullable
  public final TextView tvTax;

  @Nullable
  public final TextView tvTotal;

  @Nullable
  public final TextView txtAuthStatus;

  @Nullable
  public final TextView txtCartItem;

  @Nullable
  public final TextView txtEmployee;

  @Nullable
  public final TextView txtNoResult;

  @Nullable
  public final TextView txtPickupInfo;

  @Nullable
  public final TextView txtPickupTime;

  @Nullable
  public final TextView txtStatus;

  @Nullable
  public final TextView txtTableNum;

  @Nullable
  public final TextView txtTicket;

  @Nullable
  public final TextView txtTicketNum;

  @NonNull
  public final TextView txtVersion;

  /**
   * Optional, unlike WebViewPrintMenu, which bind requires; only that one can be used without a
   * null check.
   */
  @Nullable
  public final WebView webView1;

  private ActivityMenuBinding(@NonNull DrawerLayout rootView, @NonNull WebView WebViewPrintMenu,
      @NonNull ScrollView WebViewPrintMenuScrollView, @NonNull LinearLayout actionLayout,
      @NonNull ImageView add, @NonNull TextView backText, @Nullable RelativeLayout bottomLayout,
      @NonNull ImageButton btnAllergens, @Nullable ImageButton btnAltMenu,
      @Nullable ImageButton btnBarcode, @Nullable Button btnCreditCard, @Nullable Button btnDiscounts,
      @Nullable ImageButton btnEdge, @Nullable ImageButton btnFireOrder,
      @NonNull ImageButton btnFloorLayout, @Nullable ImageButton btnGrid, @Nullable ImageButton btnInfo,
      @Nullable ImageButton btnList, @NonNull Button btnNewTicket, @Nullable Button btnOptions,
      @Nullable Button btnPayment, @Nullable ImageButton btnPrint, @Nullable ImageButton btnSearch,
      @Nullable Button btnSend, @Nullable Button btnSendAndNew, @Nullable ImageButton btnSplit,
      @Nullable Button btnTapPoint, @Nullable Button btnTerminal1, @Nullable Button btnTerminal2,
      @Nullable ImageButton btnTicketView, @Nullable ImageButton cartButton,
      @NonNull RecyclerView category, @NonNull TextView copyrightText, @NonNull DrawerLayout drawer,
      @Nullable EditText edtSearch, @Nullable ImageView imgClient, @NonNull ImageButton imgDrawer,
      @NonNull TextView itemCount, @NonNull RecyclerView items, @Nullable TextView labelBalance,
      @Nullable TextView labelDiscount, @Nullable TextView labelPayment,
      @Nullable TextView labelSubTotal, @Nullable TextView labelSurcharge, @Nullable TextView labelTax,
      @Nullable TextView labelTotal, @Nullable TextView labelTotalCash,
      @Nullable LinearLayout layoutAmount, @Nullable LinearLayout layoutBalance,
      @Nullable LinearLayout layoutBtnPrint, @Nullable RelativeLayout layoutLeft,
      @Nullable LinearLayout layoutMenuItems, @Nullable LinearLayout layoutPrint,
      @Nullable RelativeLayout layoutRight, @Nullable LinearLayout layoutSearch,
      @Nullable LinearLayout layoutSurcharge, @NonNull LinearLayoutCompat layoutTabSelectorView,
      @NonNull LinearLayout linearLayout, @NonNull LinearLayout linearLayout1, @NonNull View menu,
      @NonNull TextView menuEmployeeName, @NonNull RecyclerView menuList,
      @NonNull ExpandableListView navList, @NonNull NavigationView navView,
      @Nullable LinearLayout posCategory, @NonNull LinearLayout posMenu,
      @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressBarContainer,
      @Nullable ProgressBar progressDetail, @Nullable ProgressBar progressSearch,
      @NonNull RecyclerView recyclerTicketList, @Nullable RecyclerView recyclerview2,
      @NonNull ImageButton refreshButton, @NonNull RelativeLayout relativeLayout,
      @NonNull ImageButton resendChitButton, @Nullable RelativeLayout taxLayout,
      @Nullable RelativeLayout ticketArea, @Nullable RelativeLayout totalLayout, @Nullable TextView tvBalance,
      @Nullable TextView tvBalanceCash, @Nullable TextView tvDiscount, @Nullable TextView tvPayment,
      @Nullable TextView tvSubtotal, @Nullable TextView tvSurcharge, @Nullable TextView tvTax,
      @Nullable TextView tvTotal, @Nullable TextView txtAuthStatus, @Nullable TextView txtCartItem,
      @Nullable TextView txtEmployee, @Nullable TextView txtNoResult, @Nullable TextView txtPickupInfo,
      @Nullable TextView txtPickupTime, @Nullable TextView txtStatus, @Nullable TextView txtTableNum,
      @Nullable TextView txtTicket, @Nullable TextView txtTicketNum, @NonNull TextView txtVersion,
      @Nullable WebView webView1) {
    // Plain reference assignments; no view is created, copied or modified here.
    this.rootView = rootView;
    this.WebViewPrintMenu = WebViewPrintMenu;
    this.WebViewPrintMenuScrollView = WebViewPrintMenuScrollView;
    this.actionLayout = actionLayout;
    this.add = add;
    this.backText = backText;
    this.bottomLayout = bottomLayout;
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
    this.cartButton = cartButton;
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
    this.txtAuthStatus = txtAuthStatus;
    this.txtCartItem = txtCartItem;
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

  @Override
  @NonNull
  public DrawerLayout getRoot() {
    // Returns the same object as drawer, typed as DrawerLayout rather than View, so callers can
    // use drawer methods without casting.
    return rootView;
  }

  /**
   * Inflates with no parent and without attaching, so the caller must place getRoot() into a
   * window or container itself.
   */
  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach set to false and attaches by hand afterwards. Inflating with
    // attach set to true would return the parent rather than this layout's root, and bind needs
    // the root. The parent is still passed so the inflater can build layout parameters for the
    // root from it.
    View root = inflater.inflate(R.layout.activity_menu, parent, false);
    // When attachToParent is true, parent must be non-null; otherwise the addView call below
    // throws a NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    // Binding happens after attaching, so if a required view is missing, the exception is thrown
    // while the root is already inside the parent.
    return bind(root);
  }

  /**
   * Looks up every ID under rootView in the listed order and returns a binding only when all
   * required views are found. The labelled block gives failure a single exit: each required lookup
   * breaks out as soon as it yields null, and the code after the block reports that ID. Optional
   * lookups have no check. A view of an unexpected class raises ClassCastException at its
   * assignment, and a root that is not a DrawerLayout fails at the cast.
   */
  @NonNull
  public static ActivityMenuBinding bind(@NonNull View rootView) {
    // Updated just before every lookup, so after a break it still holds the ID that came back
    // null. The error message depends on this order of assignment, lookup and check.
    int id;
    // Breaking out of this labelled block skips the return at its end and falls through to the
    // throw after it. The return is therefore reached only when every required check passed.
    missingId: {
      // findViewById searches rootView and its descendants; the generic result is cast to the
      // declared variable type on assignment.
      id = R.id.WebViewPrintMenu;
      WebView WebViewPrintMenu = rootView.findViewById(id);
      if (WebViewPrintMenu == null) {
        break missingId;
      }

      id = R.id.WebViewPrintMenuScrollView;
      ScrollView WebViewPrintMenuScrollView = rootView.findViewById(id);
      if (WebViewPrintMenuScrollView == null) {
        break missingId;
      }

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

      // Optional view with no null check following, so a tree without R.id.bottomLayout yields a
      // binding whose bottomLayout field is null instead of an error.
      id = R.id.bottomLayout;
      RelativeLayout bottomLayout = rootView.findViewById(id);

      id = R.id.btnAllergens;
      ImageButton btnAllergens = rootView.findViewById(id);
      if (btnAllergens == null) {
        break missingId;
      }

      id = R.id.btnAltMenu;
      ImageButton btnAltMenu = rootView.findViewById(id);

      id = R.id.btnBarcode;
      ImageButton btnBarcode = rootView.findViewById(id);

      id = R.id.btnCreditCard;
      Button btnCreditCard = rootView.findViewById(id);

      id = R.id.btnDiscounts;
      Button btnDiscounts = rootView.findViewById(id);

      id = R.id.btnEdge;
      ImageButton btnEdge = rootView.findViewById(id);

      id = R.id.btnFireOrder;
      ImageButton btnFireOrder = rootView.findViewById(id);

      // For example, if R.id.btnFloorLayout is absent, id already holds its value, the break runs
      // and all later lookups are skipped. The message then names btnFloorLayout even if later
      // required views such as category are missing too.
      id = R.id.btnFloorLayout;
      ImageButton btnFloorLayout = rootView.findViewById(id);
      if (btnFloorLayout == null) {
        break missingId;
      }

      id = R.id.btnGrid;
      ImageButton btnGrid = rootView.findViewById(id);

      id = R.id.btnInfo;
      ImageButton btnInfo = rootView.findViewById(id);

      id = R.id.btnList;
      ImageButton btnList = rootView.findViewById(id);

      id = R.id.btnNewTicket;
      Button btnNewTicket = rootView.findViewById(id);
      if (btnNewTicket == null) {
        break missingId;
      }

      id = R.id.btnOptions;
      Button btnOptions = rootView.findViewById(id);

      id = R.id.btnPayment;
      Button btnPayment = rootView.findViewById(id);

      id = R.id.btnPrint;
      ImageButton btnPrint = rootView.findViewById(id);

      id = R.id.btnSearch;
      ImageButton btnSearch = rootView.findViewById(id);

      id = R.id.btnSend;
      Button btnSend = rootView.findViewById(id);

      id = R.id.btnSendAndNew;
      Button btnSendAndNew = rootView.findViewById(id);

      id = R.id.btnSplit;
      ImageButton btnSplit = rootView.findViewById(id);

      id = R.id.btnTapPoint;
      Button btnTapPoint = rootView.findViewById(id);

      id = R.id.btnTerminal1;
      Button btnTerminal1 = rootView.findViewById(id);

      id = R.id.btnTerminal2;
      Button btnTerminal2 = rootView.findViewById(id);

      id = R.id.btnTicketView;
      ImageButton btnTicketView = rootView.findViewById(id);

      id = R.id.cartButton;
      ImageButton cartButton = rootView.findViewById(id);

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

      // The root itself serves as drawer, with no ID lookup. If the root is not a DrawerLayout,
      // this cast throws ClassCastException, but only after the required checks above it have
      // passed.
      DrawerLayout drawer = (DrawerLayout) rootView;

      id = R.id.edtSearch;
      EditText edtSearch = rootView.findViewById(id);

      id = R.id.imgClient;
      ImageView imgClient = rootView.findViewById(id);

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

      id = R.id.labelDiscount;
      TextView labelDiscount = rootView.findViewById(id);

      id = R.id.labelPayment;
      TextView labelPayment = rootView.findViewById(id);

      id = R.id.labelSubTotal;
      TextView labelSubTotal = rootView.findViewById(id);

      id = R.id.labelSurcharge;
      TextView labelSurcharge = rootView.findViewById(id);

      id = R.id.labelTax;
      TextView labelTax = rootView.findViewById(id);

      id = R.id.labelTotal;
      TextView labelTotal = rootView.findViewById(id);

      // The ID uses underscores while the field is camel-cased; layout_balance, layout_surcharge,
      // tax_layout and the tv_ IDs below follow the same mapping.
      id = R.id.label_total_cash;
      TextView labelTotalCash = rootView.findViewById(id);

      id = R.id.layoutAmount;
      LinearLayout layoutAmount = rootView.findViewById(id);

      id = R.id.layout_balance;
      LinearLayout layoutBalance = rootView.findViewById(id);

      id = R.id.layoutBtnPrint;
      LinearLayout layoutBtnPrint = rootView.findViewById(id);

      id = R.id.layoutLeft;
      RelativeLayout layoutLeft = rootView.findViewById(id);

      id = R.id.layoutMenuItems;
      LinearLayout layoutMenuItems = rootView.findViewById(id);

      id = R.id.layoutPrint;
      LinearLayout layoutPrint = rootView.findViewById(id);

      id = R.id.layoutRight;
      RelativeLayout layoutRight = rootView.findViewById(id);

      id = R.id.layoutSearch;
      LinearLayout layoutSearch = rootView.findViewById(id);

      id = R.id.layout_surcharge;
      LinearLayout layoutSurcharge = rootView.findViewById(id);

      id = R.id.layoutTabSelectorView;
      LinearLayoutCompat layoutTabSelectorView = rootView.findViewById(id);
      if (layoutTabSelectorView == null) {
        break missingId;
      }

      id = R.id.linear_layout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      // Stored in linearLayout1 because the variable name linearLayout is already taken by the
      // R.id.linear_layout lookup just above.
      id = R.id.linearLayout;
      LinearLayout linearLayout1 = rootView.findViewById(id);
      if (linearLayout1 == null) {
        break missingId;
      }

      // Any View subclass with this ID passes, because the target type is View, so no
      // ClassCastException can occur here.
      id = R.id.menu;
      View menu = rootView.findViewById(id);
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

      id = R.id.nav_view;
      NavigationView navView = rootView.findViewById(id);
      if (navView == null) {
        break missingId;
      }

      // pos_category is optional, while pos_menu just below is required, so only posMenu can be
      // used without a null check.
      id = R.id.pos_category;
      LinearLayout posCategory = rootView.findViewById(id);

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

      // Required alongside progressBar above, so both the bar and its container are always present
      // in a returned binding.
      id = R.id.progress_bar_container;
      RelativeLayout progressBarContainer = rootView.findViewById(id);
      if (progressBarContainer == null) {
        break missingId;
      }

      id = R.id.progressDetail;
      ProgressBar progressDetail = rootView.findViewById(id);

      id = R.id.progressSearch;
      ProgressBar progressSearch = rootView.findViewById(id);

      id = R.id.recyclerTicketList;
      RecyclerView recyclerTicketList = rootView.findViewById(id);
      if (recyclerTicketList == null) {
        break missingId;
      }

      id = R.id.recyclerview2;
      RecyclerView recyclerview2 = rootView.findViewById(id);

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

      id = R.id.ticketArea;
      RelativeLayout ticketArea = rootView.findViewById(id);

      id = R.id.total_layout;
      RelativeLayout totalLayout = rootView.findViewById(id);

      id = R.id.tv_balance;
      TextView tvBalance = rootView.findViewById(id);

      id = R.id.tv_balance_cash;
      TextView tvBalanceCash = rootView.findViewById(id);

      id = R.id.tv_discount;
      TextView tvDiscount = rootView.findViewById(id);

      id = R.id.tv_payment;
      TextView tvPayment = rootView.findViewById(id);

      id = R.id.tv_subtotal;
      TextView tvSubtotal = rootView.findViewById(id);

      id = R.id.tv_surcharge;
      TextView tvSurcharge = rootView.findViewById(id);

      id = R.id.tv_tax;
      TextView tvTax = rootView.findViewById(id);

      id = R.id.tv_total;
      TextView tvTotal = rootView.findViewById(id);

      id = R.id.txtAuthStatus;
      TextView txtAuthStatus = rootView.findViewById(id);

      id = R.id.txtCartItem;
      TextView txtCartItem = rootView.findViewById(id);

      id = R.id.txtEmployee;
      TextView txtEmployee = rootView.findViewById(id);

      id = R.id.txtNoResult;
      TextView txtNoResult = rootView.findViewById(id);

      id = R.id.txtPickupInfo;
      TextView txtPickupInfo = rootView.findViewById(id);

      id = R.id.txtPickupTime;
      TextView txtPickupTime = rootView.findViewById(id);

      id = R.id.txtStatus;
      TextView txtStatus = rootView.findViewById(id);

      id = R.id.txtTableNum;
      TextView txtTableNum = rootView.findViewById(id);

      id = R.id.txtTicket;
      TextView txtTicket = rootView.findViewById(id);

      id = R.id.txtTicketNum;
      TextView txtTicketNum = rootView.findViewById(id);

      // The last required check. webView1 after it is optional, so once this passes, bind can no
      // longer fail for a missing view.
      id = R.id.txtVersion;
      TextView txtVersion = rootView.findViewById(id);
      if (txtVersion == null) {
        break missingId;
      }

      id = R.id.webView1;
      WebView webView1 = rootView.findViewById(id);

      // Passes the root a second time as the first argument, so rootView and drawer refer to the
      // same DrawerLayout. The arguments must follow the constructor's parameter order exactly.
      return new ActivityMenuBinding((DrawerLayout) rootView, WebViewPrintMenu,
          WebViewPrintMenuScrollView, actionLayout, add, backText, bottomLayout, btnAllergens,
          btnAltMenu, btnBarcode, btnCreditCard, btnDiscounts, btnEdge, btnFireOrder,
          btnFloorLayout, btnGrid, btnInfo, btnList, btnNewTicket, btnOptions, btnPayment, btnPrint,
          btnSearch, btnSend, btnSendAndNew, btnSplit, btnTapPoint, btnTerminal1, btnTerminal2,
          btnTicketView, cartButton, category, copyrightText, drawer, edtSearch, imgClient,
          imgDrawer, itemCount, items, labelBalance, labelDiscount, labelPayment, labelSubTotal,
          labelSurcharge, labelTax, labelTotal, labelTotalCash, layoutAmount, layoutBalance,
          layoutBtnPrint, layoutLeft, layoutMenuItems, layoutPrint, layoutRight, layoutSearch,
          layoutSurcharge, layoutTabSelectorView, linearLayout, linearLayout1, menu,
          menuEmployeeName, menuList, navList, navView, posCategory, posMenu, progressBar,
          progressBarContainer, progressDetail, progressSearch, recyclerTicketList, recyclerview2,
          refreshButton, relativeLayout, resendChitButton, taxLayout, ticketArea, totalLayout,
          tvBalance, tvBalanceCash, tvDiscount, tvPayment, tvSubtotal, tvSurcharge, tvTax, tvTotal,
          txtAuthStatus, txtCartItem, txtEmployee, txtNoResult, txtPickupInfo, txtPickupTime,
          txtStatus, txtTableNum, txtTicket, txtTicketNum, txtVersion, webView1);
    }
    // Reached only through a break. getResourceName turns the numeric ID into its
    // package:type/entry name, so a missing R.id.itemCount appears with an id/itemCount suffix
    // rather than as a raw number. If the ID has no resource name, this call throws
    // Resources.NotFoundException instead.
    String missingId = rootView.getResources().getResourceName(id);
    // A missing required view surfaces as NullPointerException, so callers that want to handle
    // this case must catch that type. The message prefix stays fixed and the resource name is
    // appended.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
