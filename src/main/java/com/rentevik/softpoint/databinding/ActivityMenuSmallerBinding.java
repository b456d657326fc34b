/*
 * Turns the activity_menu_smaller layout into one object that holds typed references to its views.
 * The inflate methods build the view tree from the layout resource and pass its root to bind. bind
 * looks up each child view by resource id in a fixed, nested order and passes them all to a
 * private constructor, which stores them in final fields. A shared id variable holds the id
 * currently being looked up, so the first lookup that returns null ends the chain and that
 * resource's name goes into a NullPointerException. The root must be a DrawerLayout, and that one
 * object is returned by getRoot and also stored as the drawer field.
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
 * Instances can only come from bind, because the constructor is private and the only call to it is
 * at the end of bind. The inflate methods also end in bind, so every instance has passed the full
 * chain of null checks. That is the only thing that makes the NonNull annotations on the fields
 * true, since the annotations check nothing at runtime.
 */
public final class ActivityMenuSmallerBinding implements ViewBinding {
    /**
     * Root of the inflated tree, returned by getRoot. When built by bind it is the same object as
     * the public drawer field, because both come from casting the single view passed to bind. It
     * is private only so callers reach it through getRoot, as the ViewBinding interface requires.
     */
    @NonNull
    private final DrawerLayout rootView;

    /**
     * Found under R.id.WebViewPrintMenu, the first id that bind checks. A layout without this view
     * fails before any other lookup, and the exception names this id. The field keeps the id's
     * capitalised spelling, so it reads like a type name even though it is an instance field.
     */
    @NonNull
    public final WebView WebViewPrintMenu;

    /**
     * Second lookup, under R.id.WebViewPrintMenuScrollView. The field is typed ScrollView, so the
     * view with that id must be a ScrollView or a subclass. Any other view type makes the implicit
     * cast in bind throw ClassCastException instead of the missing-view error.
     */
    @NonNull
    public final ScrollView WebViewPrintMenuScrollView;

    /**
     * Comes from R.id.action_layout. The id is written in snake case and the field in camel case,
     * so searching the layout resources for the field name will not find it. The exception message
     * bind builds uses the id spelling.
     */
    @NonNull
    public final LinearLayout actionLayout;

    /**
     * Bound from R.id.add and typed ImageView. ImageButton extends ImageView, so either kind of
     * view under that id passes the cast in bind.
     */
    @NonNull
    public final ImageView add;

    /**
     * Comes from R.id.back_text, the fifth lookup. bind reaches it only after the four views
     * before it were found, because each lookup sits inside the previous lookup's non-null branch.
     */
    @NonNull
    public final TextView backText;

    /**
     * Typed ImageButton. Some neighbouring fields, such as btnCreditCard, are typed Button
     * instead. ImageButton descends from ImageView and Button from TextView, so swapping the view
     * kinds under these ids makes bind fail with ClassCastException.
     */
    @NonNull
    public final ImageButton btnAllergens;

    /**
     * ImageButton under R.id.btnAltMenu. It is looked up only after btnAllergens returns non-null,
     * so when several views are absent the error message names only the earliest one in bind's
     * order.
     */
    @NonNull
    public final ImageButton btnAltMenu;

    /**
     * ImageButton under R.id.btnBarcode. The id and the field share one spelling here, unlike the
     * snake-case ids elsewhere in this class.
     */
    @NonNull
    public final ImageButton btnBarcode;

    /**
     * Typed Button rather than ImageButton. ImageButton does not extend Button, so an ImageButton
     * under R.id.btnCreditCard fails the cast in bind even though both look like buttons on
     * screen.
     */
    @NonNull
    public final Button btnCreditCard;

    /**
     * Button under R.id.btnDiscounts. Like every field in this class it is final, so swapping in
     * another view after bind means creating a new binding object rather than assigning to this
     * field.
     */
    @NonNull
    public final Button btnDiscounts;

    /**
     * ImageButton under R.id.btnEdge. If this view is missing, bind stops here and none of the
     * later views are looked up.
     */
    @NonNull
    public final ImageButton btnEdge;

    /**
     * ImageButton under R.id.btnFireOrder. As with every field, its type must match the class of
     * the view under that id, or the generic findViewById call in bind throws ClassCastException
     * when the result is assigned.
     */
    @NonNull
    public final ImageButton btnFireOrder;

    /**
     * ImageButton under R.id.btnFloorLayout. The view comes from the tree passed to bind, so it
     * stays valid only as long as that tree is the one in use.
     */
    @NonNull
    public final ImageButton btnFloorLayout;

    /**
     * ImageButton under R.id.btnGrid, found by searching rootView and its descendants. If the tree
     * holds two views with this id, findViewById returns the first match it reaches, so only that
     * one is bound.
     */
    @NonNull
    public final ImageButton btnGrid;

    /**
     * ImageButton under R.id.btnInfo. This is one of a run of lookups whose id and field share the
     * same name, so the failure message matches the field name directly.
     */
    @NonNull
    public final ImageButton btnInfo;

    /**
     * ImageButton under R.id.btnList. Its lookup sits between btnInfo and btnNewTicket in bind,
     * matching the alphabetical order of the field declarations.
     */
    @NonNull
    public final ImageButton btnList;

    /**
     * Typed Button under R.id.btnNewTicket, one of the text buttons in this group. A view of
     * another class under this id makes bind throw ClassCastException.
     */
    @NonNull
    public final Button btnNewTicket;

    /**
     * Button under R.id.btnOptions. Nothing in this class sets listeners or state on it. It is
     * only a stored reference to the view that inflation created.
     */
    @NonNull
    public final Button btnOptions;

    /**
     * Button under R.id.btnPayment. It has the same type, Button, as btnOptions and btnPrint's
     * neighbours, so the compiler cannot catch a swap between these constructor arguments.
     */
    @NonNull
    public final Button btnPayment;

    /**
     * Typed ImageButton even though btnPayment just above is a Button. Keep the declared type in
     * line with the view class under R.id.btnPrint.
     */
    @NonNull
    public final ImageButton btnPrint;

    /**
     * ImageButton under R.id.btnSearch. Several other views are tied to search by name, such as
     * edtSearch, layoutSearch and progressSearch, but each has its own id and its own independent
     * lookup.
     */
    @NonNull
    public final ImageButton btnSearch;

    /**
     * Button under R.id.btnSend. If it is missing, the id variable was last set to R.id.btnSend,
     * so the exception names exactly this resource.
     */
    @NonNull
    public final Button btnSend;

    /**
     * Button under R.id.btnSendAndNew. It is a separate id from btnSend, so both must exist in the
     * layout for bind to succeed.
     */
    @NonNull
    public final Button btnSendAndNew;

    /**
     * ImageButton under R.id.btnSplit, looked up right after btnSendAndNew. A null result here
     * ends bind with this id's name in the message.
     */
    @NonNull
    public final ImageButton btnSplit;

    /**
     * Button under R.id.btnTapPoint. Being Button-typed, the view under this id must be a Button
     * or a subclass.
     */
    @NonNull
    public final Button btnTapPoint;

    /**
     * Button under R.id.btnTerminal1. It and btnTerminal2 share a type and sit next to each other
     * in the constructor's parameter list, so an argument swap between them would compile.
     */
    @NonNull
    public final Button btnTerminal1;

    /**
     * Button under R.id.btnTerminal2. It is looked up only after btnTerminal1 succeeds.
     */
    @NonNull
    public final Button btnTerminal2;

    /**
     * ImageButton under R.id.btnTicketView, the last button in the first block of lookups before
     * category.
     */
    @NonNull
    public final ImageButton btnTicketView;

    /**
     * Typed as the androidx RecyclerView. The view under R.id.category must be that class or a
     * subclass. A view class with the same simple name from another package would fail the cast.
     */
    @NonNull
    public final RecyclerView category;

    @NonNull
    public final TextView copyrightText;

    /**
     * Not looked up by id at all. It is the bind argument cast to DrawerLayout, so it is the same
     * object as rootView and getRoot. For that reason it can never appear in the missing-view
     * message.
     */
    @NonNull
    public final DrawerLayout drawer;

    /**
     * Typed EditText under R.id.edtSearch, the first lookup after the drawer cast. EditText
     * extends TextView, so a plain TextView under this id fails the cast.
     */
    @NonNull
    public final EditText edtSearch;

    /**
     * ImageView under R.id.imgClient. Any ImageView subclass, ImageButton included, would pass the
     * cast.
     */
    @NonNull
    public final ImageView imgClient;

    /**
     * Typed ImageButton despite the img prefix it shares with imgClient. A plain ImageView under
     * R.id.imgDrawer fails the cast, because ImageView is the parent class, not the child.
     */
    @NonNull
    public final ImageButton imgDrawer;

    /**
     * TextView under R.id.itemCount. Any TextView subclass, such as Button or EditText, would also
     * satisfy the cast.
     */
    @NonNull
    public final TextView itemCount;

    /**
     * RecyclerView under R.id.items. It is one of seven androidx RecyclerView fields, each bound
     * to its own distinct id.
     */
    @NonNull
    public final RecyclerView items;

    /**
     * TextView under R.id.labelBalance. It opens a run of eight label fields, all typed TextView,
     * whose lookups run in declaration order.
     */
    @NonNull
    public final TextView labelBalance;

    /**
     * TextView under R.id.labelDiscount. It is found only after labelBalance, so if both are
     * missing the message names labelBalance.
     */
    @NonNull
    public final TextView labelDiscount;

    /**
     * TextView under R.id.labelPayment. It has the same type as every other label, so the
     * constructor cannot tell these arguments apart by type.
     */
    @NonNull
    public final TextView labelPayment;

    /**
     * TextView under R.id.labelSubTotal. Note the capital T in the id, unlike tv_subtotal, which
     * is a separate view with its own id.
     */
    @NonNull
    public final TextView labelSubTotal;

    /**
     * TextView under R.id.labelSurcharge, separate from layoutSurcharge and tvSurcharge, which
     * come from the ids layout_surcharge and tv_surcharge.
     */
    @NonNull
    public final TextView labelSurcharge;

    /**
     * TextView under R.id.labelTax. Its lookup comes before labelTotal and labelTotalCash.
     */
    @NonNull
    public final TextView labelTax;

    /**
     * TextView under R.id.labelTotal. It is a separate view from labelTotalCash, which is found
     * under the snake-case id label_total_cash.
     */
    @NonNull
    public final TextView labelTotal;

    /**
     * Comes from R.id.label_total_cash. It is the only label whose id uses snake case, so the
     * message for a missing view reads label_total_cash, not labelTotalCash.
     */
    @NonNull
    public final TextView labelTotalCash;

    /**
     * LinearLayout under R.id.layoutAmount. The field requires a LinearLayout, so a RelativeLayout
     * or another ViewGroup under this id fails the cast.
     */
    @NonNull
    public final LinearLayout layoutAmount;

    /**
     * Comes from R.id.layout_balance, typed LinearLayout. The view passes the cast only if its
     * class is LinearLayout or a subclass of it.
     */
    @NonNull
    public final LinearLayout layoutBalance;

    /**
     * LinearLayout under R.id.layoutBtnPrint. It is a separate id from layoutPrint and btnPrint,
     * and each of the three is checked on its own.
     */
    @NonNull
    public final LinearLayout layoutBtnPrint;

    /**
     * Typed RelativeLayout, unlike the LinearLayout fields around it. The view under
     * R.id.layoutLeft must be a RelativeLayout or a subclass.
     */
    @NonNull
    public final RelativeLayout layoutLeft;

    /**
     * LinearLayout under R.id.layoutMenuItems. It is looked up after layoutLeft and before
     * layoutPrint.
     */
    @NonNull
    public final LinearLayout layoutMenuItems;

    /**
     * LinearLayout under R.id.layoutPrint. If this view is missing, the layoutRight, layoutSearch
     * and later lookups are never attempted.
     */
    @NonNull
    public final LinearLayout layoutPrint;

    /**
     * RelativeLayout under R.id.layoutRight, matching layoutLeft's type.
     */
    @NonNull
    public final RelativeLayout layoutRight;

    /**
     * LinearLayout under R.id.layoutSearch, looked up well before edtSearch's neighbours at the
     * end of the chain. This is because lookups follow field order, not screen position.
     */
    @NonNull
    public final LinearLayout layoutSearch;

    /**
     * Comes from R.id.layout_surcharge, typed LinearLayout.
     */
    @NonNull
    public final LinearLayout layoutSurcharge;

    /**
     * Typed LinearLayoutCompat from AppCompat. That class extends ViewGroup, not LinearLayout, so
     * a plain LinearLayout under R.id.layoutTabSelectorView fails the cast in bind.
     */
    @NonNull
    public final LinearLayoutCompat layoutTabSelectorView;

    /**
     * Bound from R.id.linearLayout. It is a different id from linear_layout, which feeds
     * linearLayout1. In bind, linear_layout is looked up first, so if both are missing the message
     * names linear_layout.
     */
    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Bound from R.id.linear_layout, not from any id ending in 1. The digit only keeps the field
     * name apart from linearLayout, which already uses the camel-case spelling of the other id.
     */
    @NonNull
    public final LinearLayout linearLayout1;

    /**
     * RecyclerView under R.id.menu. It is separate from menuList, which comes from the id
     * menu_list.
     */
    @NonNull
    public final RecyclerView menu;

    /**
     * Comes from R.id.menu_employee_name, typed TextView. It is a different view from txtEmployee,
     * which has its own id.
     */
    @NonNull
    public final TextView menuEmployeeName;

    /**
     * RecyclerView from R.id.menu_list. The ids menu and menu_list are distinct, so both views
     * must be present for bind to succeed.
     */
    @NonNull
    public final RecyclerView menuList;

    /**
     * Typed as the framework ExpandableListView. It is the only list field that is not a
     * RecyclerView, so a RecyclerView under R.id.navList fails the cast.
     */
    @NonNull
    public final ExpandableListView navList;

    /**
     * Comes from R.id.nav_view and is typed as the Material components NavigationView. A view of
     * another class under that id fails the cast.
     */
    @NonNull
    public final NavigationView navView;

    /**
     * Typed as the androidx.viewpager ViewPager. A ViewPager2 under R.id.pagerAds would fail the
     * cast, because ViewPager2 is a separate class that does not extend it.
     */
    @NonNull
    public final ViewPager pagerAds;

    /**
     * Comes from R.id.pos_category, typed LinearLayout. It is independent of the category
     * RecyclerView, which has its own id.
     */
    @NonNull
    public final LinearLayout posCategory;

    /**
     * Comes from R.id.pos_menu, typed LinearLayout. It is found right after posCategory.
     */
    @NonNull
    public final LinearLayout posMenu;

    /**
     * Comes from R.id.progress_bar. It is one of three ProgressBar fields, each under its own id,
     * and all three must be present.
     */
    @NonNull
    public final ProgressBar progressBar;

    /**
     * Comes from R.id.progress_bar_container and is typed RelativeLayout, not ProgressBar. It is
     * looked up separately from progressBar, even if one holds the other in the layout.
     */
    @NonNull
    public final RelativeLayout progressBarContainer;

    /**
     * ProgressBar under R.id.progressDetail, which uses camel case unlike progress_bar.
     */
    @NonNull
    public final ProgressBar progressDetail;

    /**
     * ProgressBar under R.id.progressSearch. It is found after progressDetail and before
     * recyclerTicketList.
     */
    @NonNull
    public final ProgressBar progressSearch;

    /**
     * RecyclerView under R.id.recyclerTicketList. It has the same type as the other RecyclerView
     * fields, so the compiler cannot catch a swap between their constructor arguments.
     */
    @NonNull
    public final RecyclerView recyclerTicketList;

    /**
     * RecyclerView under R.id.recyclerview2. The id includes the digit, unlike linearLayout1,
     * whose digit exists only in the field name.
     */
    @NonNull
    public final RecyclerView recyclerview2;

    /**
     * ImageButton under R.id.refreshButton. It is one of the few button fields whose name does not
     * start with btn.
     */
    @NonNull
    public final ImageButton refreshButton;

    /**
     * RelativeLayout under R.id.relativeLayout. Its field name repeats its type name, so searches
     * for the word will also hit the RelativeLayout import.
     */
    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * ImageButton under R.id.resendChitButton. It is looked up after relativeLayout and before
     * taxLayout.
     */
    @NonNull
    public final ImageButton resendChitButton;

    /**
     * Comes from R.id.tax_layout, typed RelativeLayout. It is separate from labelTax and tvTax.
     */
    @NonNull
    public final RelativeLayout taxLayout;

    /**
     * RelativeLayout under R.id.ticketArea. Missing it stops bind before totalLayout and every tv
     * and txt lookup.
     */
    @NonNull
    public final RelativeLayout ticketArea;

    /**
     * Comes from R.id.total_layout, typed RelativeLayout.
     */
    @NonNull
    public final RelativeLayout totalLayout;

    /**
     * Comes from R.id.tv_balance. It opens a run of eight TextView fields whose ids all start with
     * tv_.
     */
    @NonNull
    public final TextView tvBalance;

    /**
     * Comes from R.id.tv_balance_cash. It is a separate view from tvBalance and is checked right
     * after it.
     */
    @NonNull
    public final TextView tvBalanceCash;

    /**
     * Comes from R.id.tv_discount, typed TextView.
     */
    @NonNull
    public final TextView tvDiscount;

    /**
     * Comes from R.id.tv_payment, typed TextView. It is distinct from btnPayment and labelPayment.
     */
    @NonNull
    public final TextView tvPayment;

    /**
     * Comes from R.id.tv_subtotal. Note the lower-case t, unlike labelSubTotal's id.
     */
    @NonNull
    public final TextView tvSubtotal;

    /**
     * Comes from R.id.tv_surcharge, typed TextView.
     */
    @NonNull
    public final TextView tvSurcharge;

    /**
     * Comes from R.id.tv_tax, typed TextView.
     */
    @NonNull
    public final TextView tvTax;

    /**
     * Comes from R.id.tv_total, the last of the tv_ group.
     */
    @NonNull
    public final TextView tvTotal;

    /**
     * TextView under R.id.txtAuthStatus. It opens a run of ten txt fields, all TextView, whose ids
     * match their field names.
     */
    @NonNull
    public final TextView txtAuthStatus;

    /**
     * TextView under R.id.txtEmployee. It is separate from menuEmployeeName.
     */
    @NonNull
    public final TextView txtEmployee;

    /**
     * TextView under R.id.txtNoResult, found after txtEmployee.
     */
    @NonNull
    public final TextView txtNoResult;

    /**
     * TextView under R.id.txtPickupInfo. It and txtPickupTime are separate ids, and both are
     * required.
     */
    @NonNull
    public final TextView txtPickupInfo;

    /**
     * TextView under R.id.txtPickupTime, looked up right after txtPickupInfo.
     */
    @NonNull
    public final TextView txtPickupTime;

    /**
     * TextView under R.id.txtStatus. It is separate from txtAuthStatus, which is found earlier in
     * the chain.
     */
    @NonNull
    public final TextView txtStatus;

    /**
     * TextView under R.id.txtTableNum.
     */
    @NonNull
    public final TextView txtTableNum;

    /**
     * TextView under R.id.txtTicket. It is distinct from txtTicketNum, which is checked next.
     */
    @NonNull
    public final TextView txtTicket;

    /**
     * TextView under R.id.txtTicketNum.
     */
    @NonNull
    public final TextView txtTicketNum;

    /**
     * TextView under R.id.txtVersion, the next-to-last lookup in bind.
     */
    @NonNull
    public final TextView txtVersion;

    /**
     * WebView under R.id.webView1, the last id bind checks. Only after this lookup returns
     * non-null does bind call the constructor, so a missing webView1 is reported only when every
     * earlier view was found.
     */
    @NonNull
    public final WebView webView1;

    /**
     * Takes every view already resolved and checked by bind. Argument order must match the call in
     * bind exactly. Long runs of parameters share one type, TextView above all, so a swapped pair
     * would compile and quietly store the wrong view in a field.
     */
    private ActivityMenuSmallerBinding(@NonNull DrawerLayout rootView, @NonNull WebView WebViewPrintMenu,
            @NonNull ScrollView WebViewPrintMenuScrollView, @NonNull LinearLayout actionLayout,
            @NonNull ImageView add, @NonNull TextView backText, @NonNull ImageButton btnAllergens,
            @NonNull ImageButton btnAltMenu, @NonNull ImageButton btnBarcode, @NonNull Button btnCreditCard,
            @NonNull Button btnDiscounts, @NonNull ImageButton btnEdge, @NonNull ImageButton btnFireOrder,
            @NonNull ImageButton btnFloorLayout, @NonNull ImageButton btnGrid, @NonNull ImageButton btnInfo,
            @NonNull ImageButton btnList, @NonNull Button btnNewTicket, @NonNull Button btnOptions,
            @NonNull Button btnPayment, @NonNull ImageButton btnPrint, @NonNull ImageButton btnSearch,
            @NonNull Button btnSend, @NonNull Button btnSendAndNew, @NonNull ImageButton btnSplit,
            @NonNull Button btnTapPoint, @NonNull Button btnTerminal1, @NonNull Button btnTerminal2,
            @NonNull ImageButton btnTicketView, @NonNull RecyclerView category, @NonNull TextView copyrightText,
            @NonNull DrawerLayout drawer, @NonNull EditText edtSearch, @NonNull ImageView imgClient,
            @NonNull ImageButton imgDrawer, @NonNull TextView itemCount, @NonNull RecyclerView items,
            @NonNull TextView labelBalance, @NonNull TextView labelDiscount, @NonNull TextView labelPayment,
            @NonNull TextView labelSubTotal, @NonNull TextView labelSurcharge, @NonNull TextView labelTax,
            @NonNull TextView labelTotal, @NonNull TextView labelTotalCash, @NonNull LinearLayout layoutAmount,
            @NonNull LinearLayout layoutBalance, @NonNull LinearLayout layoutBtnPrint,
            @NonNull RelativeLayout layoutLeft, @NonNull LinearLayout layoutMenuItems,
            @NonNull LinearLayout layoutPrint, @NonNull RelativeLayout layoutRight,
            @NonNull LinearLayout layoutSearch, @NonNull LinearLayout layoutSurcharge,
            @NonNull LinearLayoutCompat layoutTabSelectorView, @NonNull LinearLayout linearLayout,
            @NonNull LinearLayout linearLayout1, @NonNull RecyclerView menu, @NonNull TextView menuEmployeeName,
            @NonNull RecyclerView menuList, @NonNull ExpandableListView navList, @NonNull NavigationView navView,
            @NonNull ViewPager pagerAds, @NonNull LinearLayout posCategory, @NonNull LinearLayout posMenu,
            @NonNull ProgressBar progressBar, @NonNull RelativeLayout progressBarContainer,
            @NonNull ProgressBar progressDetail, @NonNull ProgressBar progressSearch,
            @NonNull RecyclerView recyclerTicketList, @NonNull RecyclerView recyclerview2,
            @NonNull ImageButton refreshButton, @NonNull RelativeLayout relativeLayout,
            @NonNull ImageButton resendChitButton, @NonNull RelativeLayout taxLayout,
            @NonNull RelativeLayout ticketArea, @NonNull RelativeLayout totalLayout, @NonNull TextView tvBalance,
            @NonNull TextView tvBalanceCash, @NonNull TextView tvDiscount, @NonNull TextView tvPayment,
            @NonNull TextView tvSubtotal, @NonNull TextView tvSurcharge, @NonNull TextView tvTax,
            @NonNull TextView tvTotal, @NonNull TextView txtAuthStatus, @NonNull TextView txtEmployee,
            @NonNull TextView txtNoResult, @NonNull TextView txtPickupInfo, @NonNull TextView txtPickupTime,
            @NonNull TextView txtStatus, @NonNull TextView txtTableNum, @NonNull TextView txtTicket,
            @NonNull TextView txtTicketNum, @NonNull TextView txtVersion, @NonNull WebView webView1) {
        // When called from bind, rootView and drawer receive the same object, because bind passes
        // its argument cast to DrawerLayout for both.
        this.rootView = rootView;
        // The assignments below only store references. No view is copied or changed, so the fields
        // point at the live views of the inflated tree.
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
        // drawer gets the root object itself, not a child view, so drawer and getRoot() return the
        // same object.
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
        // linearLayout holds the view from the id linearLayout and linearLayout1 the view from
        // linear_layout. Keep the two apart when changing either assignment.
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
        this.txtEmployee = txtEmployee;
        this.txtNoResult = txtNoResult;
        this.txtPickupInfo = txtPickupInfo;
        this.txtPickupTime = txtPickupTime;
        this.txtStatus = txtStatus;
        this.txtTableNum = txtTableNum;
        this.txtTicket = txtTicket;
        this.txtTicketNum = txtTicketNum;
        this.txtVersion = txtVersion;
        // After this line every field is set and none can change, since all are final.
        this.webView1 = webView1;
    }

    /**
     * The ViewBinding contract only asks for a View. The covariant DrawerLayout return type lets
     * callers use drawer methods on the root without a cast.
     */
    @Override
    @NonNull
    public DrawerLayout getRoot() {
        // Returns the same object stored in the drawer field.
        return rootView;
    }

    /**
     * Inflates with no parent and no attaching. Because no parent is given, the inflater has no
     * parent to build LayoutParams from, so the root's layout attributes do not turn into
     * LayoutParams until the view is added somewhere.
     */
    @NonNull
    public static ActivityMenuSmallerBinding inflate(@NonNull LayoutInflater inflater) {
        // Delegates with parent null and attachToParent false, so the null parent is never
        // dereferenced on this path.
        return inflate(inflater, null, false);
    }

    /**
     * Inflates the layout, adds it to parent if asked, then binds. Passing attachToParent true
     * with a null parent reaches parent.addView and throws NullPointerException, so callers that
     * attach must supply a parent.
     */
    @NonNull
    public static ActivityMenuSmallerBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // false is passed here even when attachToParent is true. LayoutInflater.inflate returns
        // the parent, not the new root, when it attaches, and bind needs the new root. The parent
        // is still passed so it supplies LayoutParams for the root.
        View view = inflater.inflate(R.layout.activity_menu_smaller, parent, false);
        // Attaching by hand after inflating gives the same tree as attaching inside inflate, while
        // view keeps pointing at the inflated root.
        if (attachToParent) {
            // addView adds the root as the parent's last child, using the LayoutParams made during
            // inflation from the parent.
            parent.addView(view);
        }
        // bind runs after the view was added, so if bind throws for a missing view, the root stays
        // attached to parent.
        return bind(view);
    }

    /**
     * Looks up each child id under rootView and returns a binding, or throws. findViewById
     * searches rootView and its descendants, and each typed assignment inserts a cast. So a view
     * of the wrong class throws ClassCastException, while a missing view ends in the
     * NullPointerException built after the nested block.
     */
    @NonNull
    public static ActivityMenuSmallerBinding bind(@NonNull View rootView) {
        // id is set before each lookup and left alone after a success, so when a lookup returns
        // null it still holds that lookup's id. For example, if btnSend is missing, id was last
        // set to R.id.btnSend and the message names that resource.
        int id = R.id.WebViewPrintMenu;
        WebView WebViewPrintMenu = rootView.findViewById(R.id.WebViewPrintMenu);
        // A null here skips the whole nested block and falls straight to the error code after it.
        // No later view is looked up.
        if (WebViewPrintMenu != null) {
            id = R.id.WebViewPrintMenuScrollView;
            ScrollView WebViewPrintMenuScrollView = rootView.findViewById(R.id.WebViewPrintMenuScrollView);
            if (WebViewPrintMenuScrollView != null) {
                // For snake-case ids such as action_layout, id holds the resource constant, not
                // the field name. The exception therefore shows the resource spelling.
                id = R.id.action_layout;
                LinearLayout actionLayout = rootView.findViewById(R.id.action_layout);
                if (actionLayout != null) {
                    id = R.id.add;
                    // Any ImageView subclass passes this typed assignment, so an ImageButton under
                    // R.id.add would not be rejected.
                    ImageView add = rootView.findViewById(R.id.add);
                    if (add != null) {
                        id = R.id.back_text;
                        TextView backText = rootView.findViewById(R.id.back_text);
                        if (backText != null) {
                            id = R.id.btnAllergens;
                            ImageButton btnAllergens = rootView.findViewById(R.id.btnAllergens);
                            if (btnAllergens != null) {
                                id = R.id.btnAltMenu;
                                ImageButton btnAltMenu = rootView.findViewById(R.id.btnAltMenu);
                                if (btnAltMenu != null) {
                                    id = R.id.btnBarcode;
                                    ImageButton btnBarcode = rootView.findViewById(R.id.btnBarcode);
                                    if (btnBarcode != null) {
                                        id = R.id.btnCreditCard;
                                        // The cast to Button happens when this result is assigned.
                                        // If the view under btnCreditCard is an ImageButton,
                                        // ClassCastException is thrown and the id-based message is
                                        // never produced.
                                        Button btnCreditCard = rootView.findViewById(R.id.btnCreditCard);
                                        if (btnCreditCard != null) {
                                            id = R.id.btnDiscounts;
                                            Button btnDiscounts = rootView.findViewById(R.id.btnDiscounts);
                                            if (btnDiscounts != null) {
                                                id = R.id.btnEdge;
                                                ImageButton btnEdge = rootView.findViewById(R.id.btnEdge);
                                                if (btnEdge != null) {
                                                    id = R.id.btnFireOrder;
                                                    ImageButton btnFireOrder = rootView.findViewById(R.id.btnFireOrder);
                                                    if (btnFireOrder != null) {
                                                        id = R.id.btnFloorLayout;
                                                        ImageButton btnFloorLayout = rootView.findViewById(R.id.btnFloorLayout);
                                                        if (btnFloorLayout != null) {
                                                            id = R.id.btnGrid;
                                                            ImageButton btnGrid = rootView.findViewById(R.id.btnGrid);
                                                            if (btnGrid != null) {
                                                                id = R.id.btnInfo;
                                                                ImageButton btnInfo = rootView.findViewById(R.id.btnInfo);
                                                                if (btnInfo != null) {
                                                                    id = R.id.btnList;
                                                                    // Each lookup searches the whole tree again from
                                                                    // rootView. The cost grows with both the number of
                                                                    // lookups and the size of the tree, and every bind
                                                                    // call repeats it.
                                                                    ImageButton btnList = rootView.findViewById(R.id.btnList);
                                                                    if (btnList != null) {
                                                                        id = R.id.btnNewTicket;
                                                                        Button btnNewTicket = rootView.findViewById(R.id.btnNewTicket);
                                                                        if (btnNewTicket != null) {
                                                                            id = R.id.btnOptions;
                                                                            Button btnOptions = rootView.findViewById(R.id.btnOptions);
                                                                            if (btnOptions != null) {
                                                                                id = R.id.btnPayment;
                                                                                Button btnPayment = rootView.findViewById(R.id.btnPayment);
                                                                                if (btnPayment != null) {
                                                                                    id = R.id.btnPrint;
                                                                                    ImageButton btnPrint = rootView.findViewById(R.id.btnPrint);
                                                                                    if (btnPrint != null) {
                                                                                        id = R.id.btnSearch;
                                                                                        ImageButton btnSearch = rootView.findViewById(R.id.btnSearch);
                                                                                        if (btnSearch != null) {
                                                                                            id = R.id.btnSend;
                                                                                            // Reached only after twenty-one earlier lookups
                                                                                            // succeeded. If this returns null, id already equals
                                                                                            // R.id.btnSend for the message.
                                                                                            Button btnSend = rootView.findViewById(R.id.btnSend);
                                                                                            if (btnSend != null) {
                                                                                                id = R.id.btnSendAndNew;
                                                                                                Button btnSendAndNew = rootView.findViewById(R.id.btnSendAndNew);
                                                                                                if (btnSendAndNew != null) {
                                                                                                    id = R.id.btnSplit;
                                                                                                    ImageButton btnSplit = rootView.findViewById(R.id.btnSplit);
                                                                                                    if (btnSplit != null) {
                                                                                                        id = R.id.btnTapPoint;
                                                                                                        Button btnTapPoint = rootView.findViewById(R.id.btnTapPoint);
                                                                                                        if (btnTapPoint != null) {
                                                                                                            id = R.id.btnTerminal1;
                                                                                                            Button btnTerminal1 = rootView.findViewById(R.id.btnTerminal1);
                                                                                                            if (btnTerminal1 != null) {
                                                                                                                id = R.id.btnTerminal2;
                                                                                                                Button btnTerminal2 = rootView.findViewById(R.id.btnTerminal2);
                                                                                                                if (btnTerminal2 != null) {
                                                                                                                    id = R.id.btnTicketView;
                                                                                                                    ImageButton btnTicketView = rootView.findViewById(R.id.btnTicketView);
                                                                                                                    if (btnTicketView != null) {
                                                                                                                        id = R.id.category;
                                                                                                                        // The generic findViewById result is cast to the
                                                                                                                        // androidx RecyclerView on assignment, so the view
                                                                                                                        // under category must be that class or a subclass.
                                                                                                                        RecyclerView category = rootView.findViewById(R.id.category);
                                                                                                                        if (category != null) {
                                                                                                                            id = R.id.copyrightText;
                                                                                                                            TextView copyrightText = rootView.findViewById(R.id.copyrightText);
                                                                                                                            if (copyrightText != null) {
                                                                                                                                // The drawer comes from the root itself, not from a
                                                                                                                                // lookup, so there is no null check and id is not
                                                                                                                                // updated. A root that is not a DrawerLayout throws
                                                                                                                                // ClassCastException here, but only after the thirty
                                                                                                                                // lookups before it have passed.
                                                                                                                                DrawerLayout drawer = (DrawerLayout) rootView;
                                                                                                                                // The chain goes on from the first id after the
                                                                                                                                // drawer cast. A missing edtSearch is reported by
                                                                                                                                // name as usual, because id is set again here.
                                                                                                                                id = R.id.edtSearch;
                                                                                                                                EditText edtSearch = rootView.findViewById(R.id.edtSearch);
                                                                                                                                if (edtSearch != null) {
                                                                                                                                    id = R.id.imgClient;
                                                                                                                                    ImageView imgClient = rootView.findViewById(R.id.imgClient);
                                                                                                                                    if (imgClient != null) {
                                                                                                                                        id = R.id.imgDrawer;
                                                                                                                                        ImageButton imgDrawer = rootView.findViewById(R.id.imgDrawer);
                                                                                                                                        if (imgDrawer != null) {
                                                                                                                                            id = R.id.itemCount;
                                                                                                                                            TextView itemCount = rootView.findViewById(R.id.itemCount);
                                                                                                                                            if (itemCount != null) {
                                                                                                                                                id = R.id.items;
                                                                                                                                                RecyclerView items = rootView.findViewById(R.id.items);
                                                                                                                                                if (items != null) {
                                                                                                                                                    id = R.id.labelBalance;
                                                                                                                                                    TextView labelBalance = rootView.findViewById(R.id.labelBalance);
                                                                                                                                                    if (labelBalance != null) {
                                                                                                                                                        id = R.id.labelDiscount;
                                                                                                                                                        TextView labelDiscount = rootView.findViewById(R.id.labelDiscount);
                                                                                                                                                        if (labelDiscount != null) {
                                                                                                                                                            id = R.id.labelPayment;
                                                                                                                                                            TextView labelPayment = rootView.findViewById(R.id.labelPayment);
                                                                                                                                                            if (labelPayment != null) {
                                                                                                                                                                id = R.id.labelSubTotal;
                                                                                                                                                                TextView labelSubTotal = rootView.findViewById(R.id.labelSubTotal);
                                                                                                                                                                if (labelSubTotal != null) {
                                                                                                                                                                    id = R.id.labelSurcharge;
                                                                                                                                                                    TextView labelSurcharge = rootView.findViewById(R.id.labelSurcharge);
                                                                                                                                                                    if (labelSurcharge != null) {
                                                                                                                                                                        id = R.id.labelTax;
                                                                                                                                                                        TextView labelTax = rootView.findViewById(R.id.labelTax);
                                                                                                                                                                        if (labelTax != null) {
                                                                                                                                                                            id = R.id.labelTotal;
                                                                                                                                                                            TextView labelTotal = rootView.findViewById(R.id.labelTotal);
                                                                                                                                                                            if (labelTotal != null) {
                                                                                                                                                                                // The only label id in snake case. A missing view
                                                                                                                                                                                // gives label_total_cash in the message, not the
                                                                                                                                                                                // field's camel-case name.
                                                                                                                                                                                id = R.id.label_total_cash;
                                                                                                                                                                                TextView labelTotalCash = rootView.findViewById(R.id.label_total_cash);
                                                                                                                                                                                if (labelTotalCash != null) {
                                                                                                                                                                                    id = R.id.layoutAmount;
                                                                                                                                                                                    LinearLayout layoutAmount = rootView.findViewById(R.id.layoutAmount);
                                                                                                                                                                                    if (layoutAmount != null) {
                                                                                                                                                                                        id = R.id.layout_balance;
                                                                                                                                                                                        LinearLayout layoutBalance = rootView.findViewById(R.id.layout_balance);
                                                                                                                                                                                        if (layoutBalance != null) {
                                                                                                                                                                                            id = R.id.layoutBtnPrint;
                                                                                                                                                                                            LinearLayout layoutBtnPrint = rootView.findViewById(R.id.layoutBtnPrint);
                                                                                                                                                                                            if (layoutBtnPrint != null) {
                                                                                                                                                                                                id = R.id.layoutLeft;
                                                                                                                                                                                                RelativeLayout layoutLeft = rootView.findViewById(R.id.layoutLeft);
                                                                                                                                                                                                if (layoutLeft != null) {
                                                                                                                                                                                                    id = R.id.layoutMenuItems;
                                                                                                                                                                                                    LinearLayout layoutMenuItems = rootView.findViewById(R.id.layoutMenuItems);
                                                                                                                                                                                                    if (layoutMenuItems != null) {
                                                                                                                                                                                                        id = R.id.layoutPrint;
                                                                                                                                                                                                        LinearLayout layoutPrint = rootView.findViewById(R.id.layoutPrint);
                                                                                                                                                                                                        if (layoutPrint != null) {
                                                                                                                                                                                                            id = R.id.layoutRight;
                                                                                                                                                                                                            RelativeLayout layoutRight = rootView.findViewById(R.id.layoutRight);
                                                                                                                                                                                                            if (layoutRight != null) {
                                                                                                                                                                                                                id = R.id.layoutSearch;
                                                                                                                                                                                                                LinearLayout layoutSearch = rootView.findViewById(R.id.layoutSearch);
                                                                                                                                                                                                                if (layoutSearch != null) {
                                                                                                                                                                                                                    id = R.id.layout_surcharge;
                                                                                                                                                                                                                    LinearLayout layoutSurcharge = rootView.findViewById(R.id.layout_surcharge);
                                                                                                                                                                                                                    if (layoutSurcharge != null) {
                                                                                                                                                                                                                        id = R.id.layoutTabSelectorView;
                                                                                                                                                                                                                        // LinearLayoutCompat is not a LinearLayout subclass,
                                                                                                                                                                                                                        // so a plain LinearLayout under this id fails the
                                                                                                                                                                                                                        // cast here.
                                                                                                                                                                                                                        LinearLayoutCompat layoutTabSelectorView = rootView.findViewById(R.id.layoutTabSelectorView);
                                                                                                                                                                                                                        if (layoutTabSelectorView != null) {
                                                                                                                                                                                                                            // linear_layout is checked before linearLayout, even
                                                                                                                                                                                                                            // though linearLayout is declared first among the
                                                                                                                                                                                                                            // fields. With both missing, the message names
                                                                                                                                                                                                                            // linear_layout.
                                                                                                                                                                                                                            id = R.id.linear_layout;
                                                                                                                                                                                                                            // The result goes into the local linearLayout1,
                                                                                                                                                                                                                            // which the constructor call passes in the
                                                                                                                                                                                                                            // linearLayout1 position.
                                                                                                                                                                                                                            LinearLayout linearLayout1 = rootView.findViewById(R.id.linear_layout);
                                                                                                                                                                                                                            if (linearLayout1 != null) {
                                                                                                                                                                                                                                id = R.id.linearLayout;
                                                                                                                                                                                                                                // Distinct from the linear_layout id just above.
                                                                                                                                                                                                                                // Both must be present, because each has its own
                                                                                                                                                                                                                                // null check.
                                                                                                                                                                                                                                LinearLayout linearLayout = rootView.findViewById(R.id.linearLayout);
                                                                                                                                                                                                                                if (linearLayout != null) {
                                                                                                                                                                                                                                    id = R.id.menu;
                                                                                                                                                                                                                                    RecyclerView menu = rootView.findViewById(R.id.menu);
                                                                                                                                                                                                                                    if (menu != null) {
                                                                                                                                                                                                                                        id = R.id.menu_employee_name;
                                                                                                                                                                                                                                        TextView menuEmployeeName = rootView.findViewById(R.id.menu_employee_name);
                                                                                                                                                                                                                                        if (menuEmployeeName != null) {
                                                                                                                                                                                                                                            id = R.id.menu_list;
                                                                                                                                                                                                                                            RecyclerView menuList = rootView.findViewById(R.id.menu_list);
                                                                                                                                                                                                                                            if (menuList != null) {
                                                                                                                                                                                                                                                id = R.id.navList;
                                                                                                                                                                                                                                                ExpandableListView navList = rootView.findViewById(R.id.navList);
                                                                                                                                                                                                                                                if (navList != null) {
                                                                                                                                                                                                                                                    id = R.id.nav_view;
                                                                                                                                                                                                                                                    // The result must be the Material NavigationView.
                                                                                                                                                                                                                                                    // The navList lookup just before it is a framework
                                                                                                                                                                                                                                                    // ExpandableListView, and the two have no type
                                                                                                                                                                                                                                                    // relation.
                                                                                                                                                                                                                                                    NavigationView navView = rootView.findViewById(R.id.nav_view);
                                                                                                                                                                                                                                                    if (navView != null) {
                                                                                                                                                                                                                                                        id = R.id.pagerAds;
                                                                                                                                                                                                                                                        // A ViewPager2 under this id fails the cast, since
                                                                                                                                                                                                                                                        // ViewPager2 does not extend this ViewPager.
                                                                                                                                                                                                                                                        ViewPager pagerAds = rootView.findViewById(R.id.pagerAds);
                                                                                                                                                                                                                                                        if (pagerAds != null) {
                                                                                                                                                                                                                                                            id = R.id.pos_category;
                                                                                                                                                                                                                                                            LinearLayout posCategory = rootView.findViewById(R.id.pos_category);
                                                                                                                                                                                                                                                            if (posCategory != null) {
                                                                                                                                                                                                                                                                id = R.id.pos_menu;
                                                                                                                                                                                                                                                                LinearLayout posMenu = rootView.findViewById(R.id.pos_menu);
                                                                                                                                                                                                                                                                if (posMenu != null) {
                                                                                                                                                                                                                                                                    id = R.id.progress_bar;
                                                                                                                                                                                                                                                                    ProgressBar progressBar = rootView.findViewById(R.id.progress_bar);
                                                                                                                                                                                                                                                                    if (progressBar != null) {
                                                                                                                                                                                                                                                                        id = R.id.progress_bar_container;
                                                                                                                                                                                                                                                                        // Typed RelativeLayout, not ProgressBar. It is an
                                                                                                                                                                                                                                                                        // independent lookup of a different id from
                                                                                                                                                                                                                                                                        // progress_bar.
                                                                                                                                                                                                                                                                        RelativeLayout progressBarContainer = rootView.findViewById(R.id.progress_bar_container);
                                                                                                                                                                                                                                                                        if (progressBarContainer != null) {
                                                                                                                                                                                                                                                                            id = R.id.progressDetail;
                                                                                                                                                                                                                                                                            ProgressBar progressDetail = rootView.findViewById(R.id.progressDetail);
                                                                                                                                                                                                                                                                            if (progressDetail != null) {
                                                                                                                                                                                                                                                                                id = R.id.progressSearch;
                                                                                                                                                                                                                                                                                ProgressBar progressSearch = rootView.findViewById(R.id.progressSearch);
                                                                                                                                                                                                                                                                                if (progressSearch != null) {
                                                                                                                                                                                                                                                                                    id = R.id.recyclerTicketList;
                                                                                                                                                                                                                                                                                    RecyclerView recyclerTicketList = rootView.findViewById(R.id.recyclerTicketList);
                                                                                                                                                                                                                                                                                    if (recyclerTicketList != null) {
                                                                                                                                                                                                                                                                                        id = R.id.recyclerview2;
                                                                                                                                                                                                                                                                                        RecyclerView recyclerview2 = rootView.findViewById(R.id.recyclerview2);
                                                                                                                                                                                                                                                                                        if (recyclerview2 != null) {
                                                                                                                                                                                                                                                                                            id = R.id.refreshButton;
                                                                                                                                                                                                                                                                                            ImageButton refreshButton = rootView.findViewById(R.id.refreshButton);
                                                                                                                                                                                                                                                                                            if (refreshButton != null) {
                                                                                                                                                                                                                                                                                                id = R.id.relativeLayout;
                                                                                                                                                                                                                                                                                                RelativeLayout relativeLayout = rootView.findViewById(R.id.relativeLayout);
                                                                                                                                                                                                                                                                                                if (relativeLayout != null) {
                                                                                                                                                                                                                                                                                                    id = R.id.resendChitButton;
                                                                                                                                                                                                                                                                                                    ImageButton resendChitButton = rootView.findViewById(R.id.resendChitButton);
                                                                                                                                                                                                                                                                                                    if (resendChitButton != null) {
                                                                                                                                                                                                                                                                                                        id = R.id.tax_layout;
                                                                                                                                                                                                                                                                                                        RelativeLayout taxLayout = rootView.findViewById(R.id.tax_layout);
                                                                                                                                                                                                                                                                                                        if (taxLayout != null) {
                                                                                                                                                                                                                                                                                                            id = R.id.ticketArea;
                                                                                                                                                                                                                                                                                                            // If ticketArea is missing, bind never looks up
                                                                                                                                                                                                                                                                                                            // totalLayout or any of the tv and txt views.
                                                                                                                                                                                                                                                                                                            RelativeLayout ticketArea = rootView.findViewById(R.id.ticketArea);
                                                                                                                                                                                                                                                                                                            if (ticketArea != null) {
                                                                                                                                                                                                                                                                                                                id = R.id.total_layout;
                                                                                                                                                                                                                                                                                                                RelativeLayout totalLayout = rootView.findViewById(R.id.total_layout);
                                                                                                                                                                                                                                                                                                                if (totalLayout != null) {
                                                                                                                                                                                                                                                                                                                    id = R.id.tv_balance;
                                                                                                                                                                                                                                                                                                                    // Starts the tv_ group. These ids are snake case
                                                                                                                                                                                                                                                                                                                    // while their fields are camel case.
                                                                                                                                                                                                                                                                                                                    TextView tvBalance = rootView.findViewById(R.id.tv_balance);
                                                                                                                                                                                                                                                                                                                    if (tvBalance != null) {
                                                                                                                                                                                                                                                                                                                        id = R.id.tv_balance_cash;
                                                                                                                                                                                                                                                                                                                        TextView tvBalanceCash = rootView.findViewById(R.id.tv_balance_cash);
                                                                                                                                                                                                                                                                                                                        if (tvBalanceCash != null) {
                                                                                                                                                                                                                                                                                                                            id = R.id.tv_discount;
                                                                                                                                                                                                                                                                                                                            TextView tvDiscount = rootView.findViewById(R.id.tv_discount);
                                                                                                                                                                                                                                                                                                                            if (tvDiscount != null) {
                                                                                                                                                                                                                                                                                                                                id = R.id.tv_payment;
                                                                                                                                                                                                                                                                                                                                TextView tvPayment = rootView.findViewById(R.id.tv_payment);
                                                                                                                                                                                                                                                                                                                                if (tvPayment != null) {
                                                                                                                                                                                                                                                                                                                                    id = R.id.tv_subtotal;
                                                                                                                                                                                                                                                                                                                                    TextView tvSubtotal = rootView.findViewById(R.id.tv_subtotal);
                                                                                                                                                                                                                                                                                                                                    if (tvSubtotal != null) {
                                                                                                                                                                                                                                                                                                                                        id = R.id.tv_surcharge;
                                                                                                                                                                                                                                                                                                                                        TextView tvSurcharge = rootView.findViewById(R.id.tv_surcharge);
                                                                                                                                                                                                                                                                                                                                        if (tvSurcharge != null) {
                                                                                                                                                                                                                                                                                                                                            id = R.id.tv_tax;
                                                                                                                                                                                                                                                                                                                                            TextView tvTax = rootView.findViewById(R.id.tv_tax);
                                                                                                                                                                                                                                                                                                                                            if (tvTax != null) {
                                                                                                                                                                                                                                                                                                                                                id = R.id.tv_total;
                                                                                                                                                                                                                                                                                                                                                TextView tvTotal = rootView.findViewById(R.id.tv_total);
                                                                                                                                                                                                                                                                                                                                                if (tvTotal != null) {
                                                                                                                                                                                                                                                                                                                                                    id = R.id.txtAuthStatus;
                                                                                                                                                                                                                                                                                                                                                    // Starts the txt group, where ids and field names
                                                                                                                                                                                                                                                                                                                                                    // match, so the message text matches the field name
                                                                                                                                                                                                                                                                                                                                                    // directly.
                                                                                                                                                                                                                                                                                                                                                    TextView txtAuthStatus = rootView.findViewById(R.id.txtAuthStatus);
                                                                                                                                                                                                                                                                                                                                                    if (txtAuthStatus != null) {
                                                                                                                                                                                                                                                                                                                                                        id = R.id.txtEmployee;
                                                                                                                                                                                                                                                                                                                                                        TextView txtEmployee = rootView.findViewById(R.id.txtEmployee);
                                                                                                                                                                                                                                                                                                                                                        if (txtEmployee != null) {
                                                                                                                                                                                                                                                                                                                                                            id = R.id.txtNoResult;
                                                                                                                                                                                                                                                                                                                                                            TextView txtNoResult = rootView.findViewById(R.id.txtNoResult);
                                                                                                                                                                                                                                                                                                                                                            if (txtNoResult != null) {
                                                                                                                                                                                                                                                                                                                                                                id = R.id.txtPickupInfo;
                                                                                                                                                                                                                                                                                                                                                                TextView txtPickupInfo = rootView.findViewById(R.id.txtPickupInfo);
                                                                                                                                                                                                                                                                                                                                                                if (txtPickupInfo != null) {
                                                                                                                                                                                                                                                                                                                                                                    id = R.id.txtPickupTime;
                                                                                                                                                                                                                                                                                                                                                                    TextView txtPickupTime = rootView.findViewById(R.id.txtPickupTime);
                                                                                                                                                                                                                                                                                                                                                                    if (txtPickupTime != null) {
                                                                                                                                                                                                                                                                                                                                                                        id = R.id.txtStatus;
                                                                                                                                                                                                                                                                                                                                                                        TextView txtStatus = rootView.findViewById(R.id.txtStatus);
                                                                                                                                                                                                                                                                                                                                                                        if (txtStatus != null) {
                                                                                                                                                                                                                                                                                                                                                                            id = R.id.txtTableNum;
                                                                                                                                                                                                                                                                                                                                                                            TextView txtTableNum = rootView.findViewById(R.id.txtTableNum);
                                                                                                                                                                                                                                                                                                                                                                            if (txtTableNum != null) {
                                                                                                                                                                                                                                                                                                                                                                                id = R.id.txtTicket;
                                                                                                                                                                                                                                                                                                                                                                                TextView txtTicket = rootView.findViewById(R.id.txtTicket);
                                                                                                                                                                                                                                                                                                                                                                                if (txtTicket != null) {
                                                                                                                                                                                                                                                                                                                                                                                    id = R.id.txtTicketNum;
                                                                                                                                                                                                                                                                                                                                                                                    TextView txtTicketNum = rootView.findViewById(R.id.txtTicketNum);
                                                                                                                                                                                                                                                                                                                                                                                    if (txtTicketNum != null) {
                                                                                                                                                                                                                                                                                                                                                                                        id = R.id.txtVersion;
                                                                                                                                                                                                                                                                                                                                                                                        TextView txtVersion = rootView.findViewById(R.id.txtVersion);
                                                                                                                                                                                                                                                                                                                                                                                        if (txtVersion != null) {
                                                                                                                                                                                                                                                                                                                                                                                            id = R.id.webView1;
                                                                                                                                                                                                                                                                                                                                                                                            // Last lookup. A null here is reported as webView1
                                                                                                                                                                                                                                                                                                                                                                                            // even though every other view was found.
                                                                                                                                                                                                                                                                                                                                                                                            WebView webView1 = rootView.findViewById(R.id.webView1);
                                                                                                                                                                                                                                                                                                                                                                                            if (webView1 != null) {
                                                                                                                                                                                                                                                                                                                                                                                                // Reached only when all ninety-four lookups returned
                                                                                                                                                                                                                                                                                                                                                                                                // non-null. The root is cast to DrawerLayout again,
                                                                                                                                                                                                                                                                                                                                                                                                // which succeeds because the same cast already
                                                                                                                                                                                                                                                                                                                                                                                                // passed at the drawer step. linearLayout comes
                                                                                                                                                                                                                                                                                                                                                                                                // before linearLayout1 here to match the parameter
                                                                                                                                                                                                                                                                                                                                                                                                // order, even though bind found linearLayout1 first.
                                                                                                                                                                                                                                                                                                                                                                                                return new ActivityMenuSmallerBinding((DrawerLayout) rootView,
                                                                                                                                                                                                                                                                                                                                                                                                        WebViewPrintMenu, WebViewPrintMenuScrollView,
                                                                                                                                                                                                                                                                                                                                                                                                        actionLayout, add, backText,
                                                                                                                                                                                                                                                                                                                                                                                                        btnAllergens, btnAltMenu, btnBarcode,
                                                                                                                                                                                                                                                                                                                                                                                                        btnCreditCard, btnDiscounts, btnEdge,
                                                                                                                                                                                                                                                                                                                                                                                                        btnFireOrder, btnFloorLayout, btnGrid,
                                                                                                                                                                                                                                                                                                                                                                                                        btnInfo, btnList, btnNewTicket,
                                                                                                                                                                                                                                                                                                                                                                                                        btnOptions, btnPayment, btnPrint,
                                                                                                                                                                                                                                                                                                                                                                                                        btnSearch, btnSend, btnSendAndNew,
                                                                                                                                                                                                                                                                                                                                                                                                        btnSplit, btnTapPoint, btnTerminal1,
                                                                                                                                                                                                                                                                                                                                                                                                        btnTerminal2, btnTicketView, category,
                                                                                                                                                                                                                                                                                                                                                                                                        copyrightText, drawer, edtSearch,
                                                                                                                                                                                                                                                                                                                                                                                                        imgClient, imgDrawer, itemCount,
                                                                                                                                                                                                                                                                                                                                                                                                        items, labelBalance, labelDiscount,
                                                                                                                                                                                                                                                                                                                                                                                                        labelPayment, labelSubTotal, labelSurcharge,
                                                                                                                                                                                                                                                                                                                                                                                                        labelTax, labelTotal, labelTotalCash,
                                                                                                                                                                                                                                                                                                                                                                                                        layoutAmount, layoutBalance, layoutBtnPrint,
                                                                                                                                                                                                                                                                                                                                                                                                        layoutLeft, layoutMenuItems, layoutPrint,
                                                                                                                                                                                                                                                                                                                                                                                                        layoutRight, layoutSearch, layoutSurcharge,
                                                                                                                                                                                                                                                                                                                                                                                                        layoutTabSelectorView, linearLayout, linearLayout1,
                                                                                                                                                                                                                                                                                                                                                                                                        menu, menuEmployeeName, menuList,
                                                                                                                                                                                                                                                                                                                                                                                                        navList, navView, pagerAds,
                                                                                                                                                                                                                                                                                                                                                                                                        posCategory, posMenu, progressBar,
                                                                                                                                                                                                                                                                                                                                                                                                        progressBarContainer, progressDetail, progressSearch,
                                                                                                                                                                                                                                                                                                                                                                                                        recyclerTicketList, recyclerview2, refreshButton,
                                                                                                                                                                                                                                                                                                                                                                                                        relativeLayout, resendChitButton, taxLayout,
                                                                                                                                                                                                                                                                                                                                                                                                        ticketArea, totalLayout, tvBalance,
                                                                                                                                                                                                                                                                                                                                                                                                        tvBalanceCash, tvDiscount, tvPayment,
                                                                                                                                                                                                                                                                                                                                                                                                        tvSubtotal, tvSurcharge, tvTax,
                                                                                                                                                                                                                                                                                                                                                                                                        tvTotal, txtAuthStatus, txtEmployee,
                                                                                                                                                                                                                                                                                                                                                                                                        txtNoResult, txtPickupInfo, txtPickupTime,
                                                                                                                                                                                                                                                                                                                                                                                                        txtStatus, txtTableNum, txtTicket,
                                                                                                                                                                                                                                                                                                                                                                                                        txtTicketNum, txtVersion, webView1);
                                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                                }
                                                                                                                                                                                                                                            }
                                                                                                                                                                                                                                        }
                                                                                                                                                                                                                                    }
                                                                                                                                                                                                                                }
                                                                                                                                                                                                                            }
                                                                                                                                                                                                                        }
                                                                                                                                                                                                                    }
                                                                                                                                                                                                                }
                                                                                                                                                                                                            }
                                                                                                                                                                                                        }
                                                                                                                                                                                                    }
                                                                                                                                                                                                }
                                                                                                                                                                                            }
                                                                                                                                                                                        }
                                                                                                                                                                                    }
                                                                                                                                                                                }
                                                                                                                                                                            }
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only by falling out of the nested block after a null lookup, since the success
        // path returns inside it. getResourceName turns id into the qualified package:type/entry
        // name, so the message names the resource rather than a bare number.
        String missingId = rootView.getResources().getResourceName(id);
        // The resource name is appended with concat. Nothing is cached or partly built, so calling
        // bind again on the same tree fails the same way.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
