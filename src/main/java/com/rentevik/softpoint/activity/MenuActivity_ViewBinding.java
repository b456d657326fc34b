/*
 * Connects the views of MenuActivity's screen to the activity's fields and sends user input back
 * into the activity. Construction runs the parent binding first and then finds each id under a
 * root view. It stores the found views in the activity, and puts click listeners on most of them
 * that forward to the activity's onClick, onClickTerminal1 or onClickTerminal2; the search field
 * gets a text watcher instead. Each view that gets a listener is also kept in a private field
 * here, so that unbind can detach exactly those listeners. The instance has two states: bound
 * after construction, and cleared after one unbind call. A second unbind call throws.
 */
package com.rentevik.softpoint.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.rentevik.softpoint.R;

public class MenuActivity_ViewBinding extends SoftPointDrawerActivity_ViewBinding {
  /**
   * Activity whose fields are filled in here. It is set to null in unbind, and that null is what
   * makes a second unbind call fail.
   */
  private MenuActivity target;

  /**
   * The fields from here on exist only so unbind can reach the same view objects again and remove
   * their listeners. Each one is set in the constructor by a required lookup, so it stays non-null
   * until unbind.
   */
  private View topLayoutClick;
  private View layoutMenuItemsClick;
  private View layoutPosCategoryClick;
  private View layoutPosMenuClick;
  private View mMenuListViewClick;
  private View mCategoryViewClick;
  private View mMenuViewClick;
  private View mItemViewClick;
  private View imgProfileClick;
  private View btnPrintClick;
  private View layoutBtnPrintClick;
  private View btnBarcodeClick;
  private View btnGridClick;
  private View btnListClick;
  private View btnTicketViewClick;
  private View edtSearchClick;
  /**
   * The watcher instance is kept because removeTextChangedListener has to receive the same object
   * that was added in the constructor.
   */
  private TextWatcher edtSearchWatcher;
  private View btnPaymentClick;
  private View btnCreditCardClick;
  private View btnSendClick;
  private View btnSendAndNewClick;
  private View btnOptionClick;
  private View btnDiscountClick;
  private View customBackClick;
  private View btnSplitClick;
  private View btnFireOrderClick;
  private View btnEdgeClick;
  private View btnDrawerClick;
  private View addSomeClick;
  private View btnQuickPoint1Click;
  private View btnQuickPoint2Click;
  private View btnTapPointClick;
  private View refreshButtonClick;
  private View btnInfoClick;
  private View resendChitButtonClick;
  /**
   * This view is kept only to detach its listener; the activity has no field for it.
   */
  private View btnSearchClick;

  /**
   * Uses the window's decor view as the search root, so setContentView must already have run;
   * otherwise the required lookups below will not find their ids.
   */
  public MenuActivity_ViewBinding(MenuActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * The parent binding runs first, so its fields are filled before this class adds its own. Once
   * the constructor finishes, every required view exists and every listener is attached.
   */
  public MenuActivity_ViewBinding(final MenuActivity target, View source) {
    super(target, source);

    this.target = target;

    // A single scratch variable, reused for each view that needs both a field assignment and a
    // listener.
    View view;
    // findRequiredViewAsType finds the view and casts it in one call. If the id is missing or the
    // type is wrong, ButterKnife throws an IllegalStateException, and the quoted description is
    // used in its message.
    target.recyclerTicketList = Utils.findRequiredViewAsType(source, R.id.recyclerTicketList, "field 'recyclerTicketList'", RecyclerView.class);
    target.wv = Utils.findRequiredViewAsType(source, R.id.WebViewPrintMenu, "field 'wv'", WebView.class);
    // When a view is both stored in a field and clicked, it is first found as a plain View, so the
    // same reference can serve the cast, the Click field and setOnClickListener. The description
    // names both uses so a lookup failure identifies which binding broke.
    view = Utils.findRequiredView(source, R.id.linear_layout, "field 'topLayout' and method 'onClick'");
    target.topLayout = Utils.castView(view, R.id.linear_layout, "field 'topLayout'", LinearLayout.class);
    topLayoutClick = view;
    // ButterKnife's debouncing listener shares one enabled flag across all of its instances. A
    // second click on any debounced view, arriving before the first one's re-enable has run, is
    // dropped. So two of these buttons tapped almost together produce only one onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is passed on, so the activity's single onClick can tell the sources
        // apart by their ids.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutMenuItems, "field 'layoutMenuItems' and method 'onClick'");
    target.layoutMenuItems = Utils.castView(view, R.id.layoutMenuItems, "field 'layoutMenuItems'", LinearLayout.class);
    layoutMenuItemsClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pos_category, "field 'layoutPosCategory' and method 'onClick'");
    target.layoutPosCategory = Utils.castView(view, R.id.pos_category, "field 'layoutPosCategory'", LinearLayout.class);
    layoutPosCategoryClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.pos_menu, "field 'layoutPosMenu' and method 'onClick'");
    target.layoutPosMenu = Utils.castView(view, R.id.pos_menu, "field 'layoutPosMenu'", LinearLayout.class);
    layoutPosMenuClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // This is an optional lookup, so the field stays null when the layout has no bottomLayout, and
    // the activity has to check for null before using it. No listener is attached, so unbind only
    // clears the field.
    target.bottomLayout = Utils.findOptionalViewAsType(source, R.id.bottomLayout, "field 'bottomLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.menu_list, "field 'mMenuListView' and method 'onClick'");
    target.mMenuListView = Utils.castView(view, R.id.menu_list, "field 'mMenuListView'", RecyclerView.class);
    mMenuListViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.category, "field 'mCategoryView' and method 'onClick'");
    target.mCategoryView = Utils.castView(view, R.id.category, "field 'mCategoryView'", RecyclerView.class);
    mCategoryViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.menu, "field 'mMenuView' and method 'onClick'");
    target.mMenuView = Utils.castView(view, R.id.menu, "field 'mMenuView'", RecyclerView.class);
    mMenuViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.items, "field 'mItemView' and method 'onClick'");
    target.mItemView = Utils.castView(view, R.id.items, "field 'mItemView'", RecyclerView.class);
    mItemViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The lookups from here on only fill fields and attach no listener, so unbind has nothing to
    // detach for them.
    target.mRecyclerViewTicketPayment = Utils.findRequiredViewAsType(source, R.id.recyclerview2, "field 'mRecyclerViewTicketPayment'", RecyclerView.class);
    target.txtTicketNum = Utils.findRequiredViewAsType(source, R.id.txtTicketNum, "field 'txtTicketNum'", TextView.class);
    target.txtEmployeeName = Utils.findRequiredViewAsType(source, R.id.txtEmployee, "field 'txtEmployeeName'", TextView.class);
    target.txtStatus = Utils.findRequiredViewAsType(source, R.id.txtStatus, "field 'txtStatus'", TextView.class);
    target.itemCountView = Utils.findRequiredViewAsType(source, R.id.itemCount, "field 'itemCountView'", TextView.class);
    // Optional, like bottomLayout. If a layout variant lacks txtCartItem, the field is null rather
    // than the lookup failing.
    target.txtCartItem = Utils.findOptionalViewAsType(source, R.id.txtCartItem, "field 'txtCartItem'", TextView.class);
    target.txtSubTotal = Utils.findRequiredViewAsType(source, R.id.tv_subtotal, "field 'txtSubTotal'", TextView.class);
    target.labelSurcharge = Utils.findRequiredViewAsType(source, R.id.labelSurcharge, "field 'labelSurcharge'", TextView.class);
    target.labelTotalCash = Utils.findRequiredViewAsType(source, R.id.label_total_cash, "field 'labelTotalCash'", TextView.class);
    target.txtSurcharge = Utils.findRequiredViewAsType(source, R.id.tv_surcharge, "field 'txtSurcharge'", TextView.class);
    target.txtBalanceCash = Utils.findRequiredViewAsType(source, R.id.tv_balance_cash, "field 'txtBalanceCash'", TextView.class);
    target.layout_surcharge = Utils.findRequiredViewAsType(source, R.id.layout_surcharge, "field 'layout_surcharge'", LinearLayout.class);
    target.layout_balance = Utils.findRequiredViewAsType(source, R.id.layout_balance, "field 'layout_balance'", LinearLayout.class);
    target.txtTax = Utils.findRequiredViewAsType(source, R.id.tv_tax, "field 'txtTax'", TextView.class);
    target.tv_balance = Utils.findRequiredViewAsType(source, R.id.tv_balance, "field 'tv_balance'", TextView.class);
    target.txtPayments = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'txtPayments'", TextView.class);
    target.txtTotal = Utils.findRequiredViewAsType(source, R.id.tv_total, "field 'txtTotal'", TextView.class);
    target.tv_discount = Utils.findRequiredViewAsType(source, R.id.tv_discount, "field 'tv_discount'", TextView.class);
    target.txtTableNum = Utils.findRequiredViewAsType(source, R.id.txtTableNum, "field 'txtTableNum'", TextView.class);
    target.txtTicket = Utils.findRequiredViewAsType(source, R.id.txtTicket, "field 'txtTicket'", TextView.class);
    target.txtNoResult = Utils.findRequiredViewAsType(source, R.id.txtNoResult, "field 'txtNoResult'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgClient, "field 'imgProfile' and method 'onClick'");
    target.imgProfile = Utils.castView(view, R.id.imgClient, "field 'imgProfile'", ImageView.class);
    imgProfileClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Optional cart button. It is null when the layout has no cartButton, and it gets no listener.
    target.imgCart = Utils.findOptionalViewAsType(source, R.id.cartButton, "field 'imgCart'", ImageButton.class);
    view = Utils.findRequiredView(source, R.id.btnPrint, "field 'btnPrint' and method 'onClick'");
    target.btnPrint = Utils.castView(view, R.id.btnPrint, "field 'btnPrint'", ImageButton.class);
    btnPrintClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layoutBtnPrint, "field 'layoutBtnPrint' and method 'onClick'");
    target.layoutBtnPrint = Utils.castView(view, R.id.layoutBtnPrint, "field 'layoutBtnPrint'", LinearLayout.class);
    layoutBtnPrintClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnBarcode, "field 'btnBarcode' and method 'onClick'");
    target.btnBarcode = Utils.castView(view, R.id.btnBarcode, "field 'btnBarcode'", ImageButton.class);
    btnBarcodeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnGrid, "field 'btnGrid' and method 'onClick'");
    target.btnGrid = Utils.castView(view, R.id.btnGrid, "field 'btnGrid'", ImageButton.class);
    btnGridClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnList, "field 'btnList' and method 'onClick'");
    target.btnList = Utils.castView(view, R.id.btnList, "field 'btnList'", ImageButton.class);
    btnListClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTicketView, "field 'btnTicketView' and method 'onClick'");
    target.btnTicketView = Utils.castView(view, R.id.btnTicketView, "field 'btnTicketView'", ImageButton.class);
    btnTicketViewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The search field is bound to onTextChange rather than onClick. edtSearchClick holds the view
    // only so unbind can remove the watcher; no click listener is ever set on it.
    view = Utils.findRequiredView(source, R.id.edtSearch, "field 'edtSearch' and method 'onTextChange'");
    target.edtSearch = Utils.castView(view, R.id.edtSearch, "field 'edtSearch'", EditText.class);
    edtSearchClick = view;
    // Only onTextChanged forwards anything; the other two callbacks are required by the
    // TextWatcher interface and are left empty.
    edtSearchWatcher = new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        // castParam casts the CharSequence to Editable and throws if it is some other type.
        // onTextChanged fires on every change, including setText from code, so typing "ab" calls
        // onTextChange twice, first with "a" and then with "ab". The start, before and count
        // arguments are dropped.
        target.onTextChange(Utils.castParam(p0, "onTextChanged", 0, "onTextChange", 0, Editable.class));
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    };
    ((TextView) view).addTextChangedListener(edtSearchWatcher);
    // From here on, clicks on the order action buttons all go to the same onClick, again debounced
    // through the shared flag.
    view = Utils.findRequiredView(source, R.id.btnPayment, "field 'btnPayment' and method 'onClick'");
    target.btnPayment = Utils.castView(view, R.id.btnPayment, "field 'btnPayment'", Button.class);
    btnPaymentClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnCreditCard, "field 'btnCreditCard' and method 'onClick'");
    target.btnCreditCard = Utils.castView(view, R.id.btnCreditCard, "field 'btnCreditCard'", Button.class);
    btnCreditCardClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSend, "field 'btnSend' and method 'onClick'");
    target.btnSend = Utils.castView(view, R.id.btnSend, "field 'btnSend'", Button.class);
    btnSendClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnSendAndNew, "field 'btnSendAndNew' and method 'onClick'");
    target.btnSendAndNew = Utils.castView(view, R.id.btnSendAndNew, "field 'btnSendAndNew'", Button.class);
    btnSendAndNewClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnOptions, "field 'btnOption' and method 'onClick'");
    target.btnOption = Utils.castView(view, R.id.btnOptions, "field 'btnOption'", Button.class);
    btnOptionClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnDiscounts, "field 'btnDiscount' and method 'onClick'");
    target.btnDiscount = Utils.castView(view, R.id.btnDiscounts, "field 'btnDiscount'", Button.class);
    btnDiscountClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Progress and label views are plain field bindings; they get no listener.
    target.progressSearch = Utils.findRequiredViewAsType(source, R.id.progressSearch, "field 'progressSearch'", ProgressBar.class);
    target.backText = Utils.findRequiredViewAsType(source, R.id.back_text, "field 'backText'", TextView.class);
    // action_layout is stored as customBack and forwards its clicks like the other buttons.
    view = Utils.findRequiredView(source, R.id.action_layout, "field 'customBack' and method 'onClick'");
    target.customBack = Utils.castView(view, R.id.action_layout, "field 'customBack'", LinearLayout.class);
    customBackClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.empName = Utils.findRequiredViewAsType(source, R.id.menu_employee_name, "field 'empName'", TextView.class);
    target.progressDetail = Utils.findRequiredViewAsType(source, R.id.progressDetail, "field 'progressDetail'", ProgressBar.class);
    target.mProgressLayout = Utils.findRequiredViewAsType(source, R.id.progress_bar_container, "field 'mProgressLayout'", RelativeLayout.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'mProgressBar'", ProgressBar.class);
    view = Utils.findRequiredView(source, R.id.btnSplit, "field 'btnSplit' and method 'onClick'");
    target.btnSplit = Utils.castView(view, R.id.btnSplit, "field 'btnSplit'", ImageButton.class);
    btnSplitClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnFireOrder, "field 'btnFireOrder' and method 'onClick'");
    target.btnFireOrder = Utils.castView(view, R.id.btnFireOrder, "field 'btnFireOrder'", ImageButton.class);
    btnFireOrderClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnEdge, "field 'btnEdge' and method 'onClick'");
    target.btnEdge = Utils.castView(view, R.id.btnEdge, "field 'btnEdge'", ImageButton.class);
    btnEdgeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.labelSubTotal = Utils.findRequiredViewAsType(source, R.id.labelSubTotal, "field 'labelSubTotal'", TextView.class);
    target.labelTax = Utils.findRequiredViewAsType(source, R.id.labelTax, "field 'labelTax'", TextView.class);
    target.labelPayment = Utils.findRequiredViewAsType(source, R.id.labelPayment, "field 'labelPayment'", TextView.class);
    target.labelTotal = Utils.findRequiredViewAsType(source, R.id.labelTotal, "field 'labelTotal'", TextView.class);
    target.labelBalance = Utils.findRequiredViewAsType(source, R.id.labelBalance, "field 'labelBalance'", TextView.class);
    target.labelDiscount = Utils.findRequiredViewAsType(source, R.id.labelDiscount, "field 'labelDiscount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.imgDrawer, "field 'btnDrawer' and method 'onClick'");
    target.btnDrawer = Utils.castView(view, R.id.imgDrawer, "field 'btnDrawer'", ImageButton.class);
    btnDrawerClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.add, "field 'addSome' and method 'onClick'");
    target.addSome = Utils.castView(view, R.id.add, "field 'addSome'", ImageView.class);
    addSomeClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtVersion = Utils.findRequiredViewAsType(source, R.id.txtVersion, "field 'txtVersion'", TextView.class);
    // btnAllergens and layoutRight are optional, so either can be null depending on which layout
    // was inflated.
    target.btnAllergens = Utils.findOptionalViewAsType(source, R.id.btnAllergens, "field 'btnAllergens'", ImageButton.class);
    target.layoutRight = Utils.findOptionalViewAsType(source, R.id.layoutRight, "field 'layoutRight'", RelativeLayout.class);
    // This button and the next one have their own handlers, onClickTerminal1 and onClickTerminal2,
    // so their clicks never reach onClick.
    view = Utils.findRequiredView(source, R.id.btnTerminal1, "field 'btnQuickPoint1' and method 'onClickTerminal1'");
    target.btnQuickPoint1 = Utils.castView(view, R.id.btnTerminal1, "field 'btnQuickPoint1'", Button.class);
    btnQuickPoint1Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTerminal1(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnTerminal2, "field 'btnQuickPoint2' and method 'onClickTerminal2'");
    target.btnQuickPoint2 = Utils.castView(view, R.id.btnTerminal2, "field 'btnQuickPoint2'", Button.class);
    btnQuickPoint2Click = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTerminal2(p0);
      }
    });
    target.mTvCopyright = Utils.findRequiredViewAsType(source, R.id.copyrightText, "field 'mTvCopyright'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btnTapPoint, "field 'btnTapPoint' and method 'onClick'");
    target.btnTapPoint = Utils.castView(view, R.id.btnTapPoint, "field 'btnTapPoint'", Button.class);
    btnTapPointClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // btnAltMenu and layoutButtons are required but get no listener. Any click handling for them
    // has to be set up inside the activity.
    target.btnAltMenu = Utils.findRequiredViewAsType(source, R.id.btnAltMenu, "field 'btnAltMenu'", ImageButton.class);
    target.layoutButtons = Utils.findRequiredViewAsType(source, R.id.linearLayout, "field 'layoutButtons'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.refreshButton, "field 'refreshButton' and method 'onClick'");
    target.refreshButton = Utils.castView(view, R.id.refreshButton, "field 'refreshButton'", ImageButton.class);
    refreshButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The btnInfo field receives the view whose id is resendChitButton, and the next block stores
    // the view with id btnInfo in the resendChitButton field. Code in the activity that reads
    // either field, or switches on these ids in onClick, gets these exact pairings.
    view = Utils.findRequiredView(source, R.id.resendChitButton, "field 'btnInfo' and method 'onClick'");
    target.btnInfo = Utils.castView(view, R.id.resendChitButton, "field 'btnInfo'", ImageButton.class);
    btnInfoClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btnInfo, "field 'resendChitButton' and method 'onClick'");
    target.resendChitButton = Utils.castView(view, R.id.btnInfo, "field 'resendChitButton'", ImageButton.class);
    resendChitButtonClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.txtPickupTime = Utils.findRequiredViewAsType(source, R.id.txtPickupTime, "field 'txtPickupTime'", TextView.class);
    target.txtPickupInfo = Utils.findRequiredViewAsType(source, R.id.txtPickupInfo, "field 'txtPickupInfo'", TextView.class);
    target.txtAuthStatus = Utils.findRequiredViewAsType(source, R.id.txtAuthStatus, "field 'txtAuthStatus'", TextView.class);
    // Bound only for its click: the description has no field part, and the view is kept solely in
    // btnSearchClick so the listener can be detached.
    view = Utils.findRequiredView(source, R.id.btnSearch, "method 'onClick'");
    btnSearchClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears everything the constructor set up, then delegates to the parent. It must be called at
   * most once per instance.
   */
  @Override
  public void unbind() {
    // The target is read into a local and the field is nulled before any work is done. Even a
    // partial unbind therefore leaves the instance marked as cleared, and any later call throws
    // instead of touching the activity again.
    MenuActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the activity's fields makes any later access in the activity fail visibly. The
    // optional ones, already possibly null, are cleared the same way.
    target.recyclerTicketList = null;
    target.wv = null;
    target.topLayout = null;
    target.layoutMenuItems = null;
    target.layoutPosCategory = null;
    target.layoutPosMenu = null;
    target.bottomLayout = null;
    target.mMenuListView = null;
    target.mCategoryView = null;
    target.mMenuView = null;
    target.mItemView = null;
    target.mRecyclerViewTicketPayment = null;
    target.txtTicketNum = null;
    target.txtEmployeeName = null;
    target.txtStatus = null;
    target.itemCountView = null;
    target.txtCartItem = null;
    target.txtSubTotal = null;
    target.labelSurcharge = null;
    target.labelTotalCash = null;
    target.txtSurcharge = null;
    target.txtBalanceCash = null;
    target.layout_surcharge = null;
    target.layout_balance = null;
    target.txtTax = null;
    target.tv_balance = null;
    target.txtPayments = null;
    target.txtTotal = null;
    target.tv_discount = null;
    target.txtTableNum = null;
    target.txtTicket = null;
    target.txtNoResult = null;
    target.imgProfile = null;
    target.imgCart = null;
    target.btnPrint = null;
    target.layoutBtnPrint = null;
    target.btnBarcode = null;
    target.btnGrid = null;
    target.btnList = null;
    target.btnTicketView = null;
    target.edtSearch = null;
    target.btnPayment = null;
    target.btnCreditCard = null;
    target.btnSend = null;
    target.btnSendAndNew = null;
    target.btnOption = null;
    target.btnDiscount = null;
    target.progressSearch = null;
    target.backText = null;
    target.customBack = null;
    target.empName = null;
    target.progressDetail = null;
    target.mProgressLayout = null;
    target.mProgressBar = null;
    target.btnSplit = null;
    target.btnFireOrder = null;
    target.btnEdge = null;
    target.labelSubTotal = null;
    target.labelTax = null;
    target.labelPayment = null;
    target.labelTotal = null;
    target.labelBalance = null;
    target.labelDiscount = null;
    target.btnDrawer = null;
    target.addSome = null;
    target.txtVersion = null;
    target.btnAllergens = null;
    target.layoutRight = null;
    target.btnQuickPoint1 = null;
    target.btnQuickPoint2 = null;
    target.mTvCopyright = null;
    target.btnTapPoint = null;
    target.btnAltMenu = null;
    target.layoutButtons = null;
    target.refreshButton = null;
    target.btnInfo = null;
    target.resendChitButton = null;
    target.txtPickupTime = null;
    target.txtPickupInfo = null;
    target.txtAuthStatus = null;

    // Each listener is detached before its reference is dropped, so a click that arrives after
    // unbind no longer calls into the activity. These calls cannot hit null, because the
    // constructor set every Click field through required lookups.
    topLayoutClick.setOnClickListener(null);
    topLayoutClick = null;
    layoutMenuItemsClick.setOnClickListener(null);
    layoutMenuItemsClick = null;
    layoutPosCategoryClick.setOnClickListener(null);
    layoutPosCategoryClick = null;
    layoutPosMenuClick.setOnClickListener(null);
    layoutPosMenuClick = null;
    mMenuListViewClick.setOnClickListener(null);
    mMenuListViewClick = null;
    mCategoryViewClick.setOnClickListener(null);
    mCategoryViewClick = null;
    mMenuViewClick.setOnClickListener(null);
    mMenuViewClick = null;
    mItemViewClick.setOnClickListener(null);
    mItemViewClick = null;
    imgProfileClick.setOnClickListener(null);
    imgProfileClick = null;
    btnPrintClick.setOnClickListener(null);
    btnPrintClick = null;
    layoutBtnPrintClick.setOnClickListener(null);
    layoutBtnPrintClick = null;
    btnBarcodeClick.setOnClickListener(null);
    btnBarcodeClick = null;
    btnGridClick.setOnClickListener(null);
    btnGridClick = null;
    btnListClick.setOnClickListener(null);
    btnListClick = null;
    btnTicketViewClick.setOnClickListener(null);
    btnTicketViewClick = null;
    ((TextView) edtSearchClick).removeTextChangedListener(edtSearchWatcher);
    // The watcher was removed from the field just above using the stored instance; a freshly built
    // watcher would not match it. Only after that are both references dropped.
    edtSearchWatcher = null;
    edtSearchClick = null;
    btnPaymentClick.setOnClickListener(null);
    btnPaymentClick = null;
    btnCreditCardClick.setOnClickListener(null);
    btnCreditCardClick = null;
    btnSendClick.setOnClickListener(null);
    btnSendClick = null;
    btnSendAndNewClick.setOnClickListener(null);
    btnSendAndNewClick = null;
    btnOptionClick.setOnClickListener(null);
    btnOptionClick = null;
    btnDiscountClick.setOnClickListener(null);
    btnDiscountClick = null;
    customBackClick.setOnClickListener(null);
    customBackClick = null;
    btnSplitClick.setOnClickListener(null);
    btnSplitClick = null;
    btnFireOrderClick.setOnClickListener(null);
    btnFireOrderClick = null;
    btnEdgeClick.setOnClickListener(null);
    btnEdgeClick = null;
    btnDrawerClick.setOnClickListener(null);
    btnDrawerClick = null;
    addSomeClick.setOnClickListener(null);
    addSomeClick = null;
    // Detaching these two listeners stops the onClickTerminal1 and onClickTerminal2 forwarding.
    btnQuickPoint1Click.setOnClickListener(null);
    btnQuickPoint1Click = null;
    btnQuickPoint2Click.setOnClickListener(null);
    btnQuickPoint2Click = null;
    btnTapPointClick.setOnClickListener(null);
    btnTapPointClick = null;
    refreshButtonClick.setOnClickListener(null);
    refreshButtonClick = null;
    btnInfoClick.setOnClickListener(null);
    btnInfoClick = null;
    resendChitButtonClick.setOnClickListener(null);
    resendChitButtonClick = null;
    // The last listener to be removed belongs to the search button that has no field in the
    // activity.
    btnSearchClick.setOnClickListener(null);
    btnSearchClick = null;

    // The parent runs last, after this class has cleared its own fields and listeners, which
    // mirrors the order of construction.
    super.unbind();
  }
}
