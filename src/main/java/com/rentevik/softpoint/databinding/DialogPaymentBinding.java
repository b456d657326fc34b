/*
 * Gives typed, non-null references to the views of the dialog_payment layout, so callers can reach
 * each one without doing their own lookups. Use starts at one of the inflate methods, which
 * inflate the layout and pass its root to bind; bind can also be called on its own with a view
 * that is already inflated. bind looks up each view id under that root, stops at the first id it
 * cannot find, and throws a NullPointerException that names it; otherwise it hands every view to
 * the private constructor. The constructor only stores the references in final fields, so a
 * binding never changes after it is built and stays tied to the one view tree it came from.
 */
package com.rentevik.softpoint.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.google.android.material.textfield.TextInputLayout;
import com.rentevik.softpoint.R;

/**
 * Implements ViewBinding through getRoot. Every public field points into the same view tree that
 * rootView holds, so two bindings made from two separate inflations share no views.
 */
public final class DialogPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot. bind fills it with the same object it also stores in
   * rootLayout, so both names refer to one LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each field below is marked NonNull because bind checks every lookup before it builds a
   * binding. A layout that lacks one of these ids never yields an instance, so code that reads the
   * fields needs no null checks.
   */
  @NonNull
  public final ScrollView WebViewPrintMenuScrollView;

  /**
   * Bound from the WebViewPrintPayment id. The field type is WebView, so the view with that id
   * must be a WebView, or the assignment in bind fails with a ClassCastException.
   */
  @NonNull
  public final WebView WebViewPrintPayment;

  /**
   * Bound from id action_layout. Field names turn snake_case ids into camelCase, so search the
   * layout for the underscored form when tracing a field back to its view.
   */
  @NonNull
  public final LinearLayout actionLayout;

  @NonNull
  public final LinearLayout adjPercentage;

  /**
   * Bound from id adjsur_btns and typed as GridView, an AdapterView, so its items come from
   * whatever adapter the caller or layout attaches, not from this class.
   */
  @NonNull
  public final GridView adjsurBtns;

  /**
   * Bound from id back_text. It is typed as TextView, so only TextView members are reachable
   * without a cast.
   */
  @NonNull
  public final TextView backText;

  /**
   * The six search ImageButtons follow in alphabetical order of their names, which is also the
   * order bind looks them up in. If several are missing, the exception names the first in that
   * order.
   */
  @NonNull
  public final ImageButton btnSearchChargeRoom;

  @NonNull
  public final ImageButton btnSearchGiftCard;

  @NonNull
  public final ImageButton btnSearchMealPlan;

  @NonNull
  public final ImageButton btnSearchReceivable;

  @NonNull
  public final ImageButton btnSearchRoom;

  @NonNull
  public final ImageButton btnSearchStoreCredit;

  /**
   * Nine submit Buttons follow, from cash to store credit. bind checks them in this same order, so
   * a missing btnSubmitCash is reported before any later one.
   */
  @NonNull
  public final Button btnSubmitCash;

  @NonNull
  public final Button btnSubmitCheck;

  @NonNull
  public final Button btnSubmitGiftCard;

  @NonNull
  public final Button btnSubmitGratuity;

  @NonNull
  public final Button btnSubmitMealPlan;

  @NonNull
  public final Button btnSubmitPurchaseGift;

  @NonNull
  public final Button btnSubmitReceivable;

  @NonNull
  public final Button btnSubmitRoom;

  @NonNull
  public final Button btnSubmitStoreCredit;

  /**
   * Bound from id cash_amount.
   */
  @NonNull
  public final EditText cashAmount;

  /**
   * This class sets neither an adapter nor a layout manager on this or any other RecyclerView
   * field. Both are left to the layout or to the caller.
   */
  @NonNull
  public final RecyclerView cashOptions;

  /**
   * Bound from id cash_received.
   */
  @NonNull
  public final EditText cashReceived;

  /**
   * Bound from id change_due_text, yet typed as Button, so it accepts the same click listeners as
   * the other Buttons.
   */
  @NonNull
  public final Button changeDueText;

  @NonNull
  public final RecyclerView checkOptions;

  /**
   * Bound from id custom_amount.
   */
  @NonNull
  public final EditText customAmount;

  /**
   * Bound from id custom_pay_full.
   */
  @NonNull
  public final Button customPayFull;

  @NonNull
  public final EditText edtAdjustmentPercentage;

  @NonNull
  public final EditText edtAmount;

  @NonNull
  public final EditText edtAmountReceivable;

  @NonNull
  public final EditText edtAmountRoom;

  @NonNull
  public final EditText edtCheckNum;

  @NonNull
  public final EditText edtClientAccount;

  @NonNull
  public final EditText edtClientName;

  @NonNull
  public final EditText edtClientRoom;

  @NonNull
  public final EditText edtCompanyAccount;

  @NonNull
  public final EditText edtCompanyName;

  @NonNull
  public final EditText edtCompanyPhone;

  @NonNull
  public final EditText edtGCPaymentAmount;

  @NonNull
  public final EditText edtGiftCardBalance;

  @NonNull
  public final EditText edtGiftCardNum;

  /**
   * Typed TextView rather than EditText, unlike the edt fields around it. EditText-only members
   * therefore need a cast, which succeeds only if the view in the layout really is an EditText.
   */
  @NonNull
  public final TextView edtGiftCardNumPurchase;

  @NonNull
  public final EditText edtGratuityAmount;

  @NonNull
  public final EditText edtGratuityPercent;

  @NonNull
  public final EditText edtMPPaymentAmount;

  @NonNull
  public final EditText edtMealPlanBalance;

  @NonNull
  public final EditText edtMealPlanClient;

  /**
   * Bound from id edtMealPlanClient_lastname. The underscore is dropped and the letter after it is
   * capitalized to form the field name.
   */
  @NonNull
  public final EditText edtMealPlanClientLastname;

  @NonNull
  public final EditText edtPurchasePaymentAmount;

  @NonNull
  public final EditText edtRoomCharge;

  @NonNull
  public final EditText edtRoomChargeClient;

  @NonNull
  public final EditText edtStoreCreditBalance;

  @NonNull
  public final EditText edtStoreCreditNum;

  @NonNull
  public final EditText edtStoreCreditPaymentAmount;

  /**
   * The six amount Buttons, bound from ids first_amount through sixth_amount, are declared in
   * alphabetical order of their names, not numeric order: fifth, first and fourth here, then
   * second, sixth and third further down.
   */
  @NonNull
  public final Button fifthAmount;

  @NonNull
  public final Button firstAmount;

  @NonNull
  public final Button fourthAmount;

  @NonNull
  public final RecyclerView giftOptions;

  @NonNull
  public final RecyclerView gratuityOption;

  @NonNull
  public final LinearLayout l1;

  /**
   * Bound from id l1_1, not from an id l11. Dropping the underscore from l1_1 gives l11.
   */
  @NonNull
  public final LinearLayout l11;

  @NonNull
  public final LinearLayout l2;

  @NonNull
  public final LinearLayout l3;

  @NonNull
  public final LinearLayout l4;

  @NonNull
  public final LinearLayout layout1;

  @NonNull
  public final LinearLayout layout2;

  @NonNull
  public final LinearLayout layout3;

  /**
   * Typed as the Material TextInputLayout, so that class's hint and error members can be used
   * without a cast.
   */
  @NonNull
  public final TextInputLayout layoutAdjPercentage;

  /**
   * Bound from id layoutAdjSur as a LinearLayout, while layoutAdjPercentage just above is a
   * TextInputLayout. Fields with the layout prefix do not share one type.
   */
  @NonNull
  public final LinearLayout layoutAdjSur;

  @NonNull
  public final TextInputLayout layoutAmount;

  @NonNull
  public final LinearLayout layoutCash;

  @NonNull
  public final LinearLayout layoutCheck;

  @NonNull
  public final LinearLayout layoutCompany;

  @NonNull
  public final LinearLayout layoutEditGift;

  @NonNull
  public final TextInputLayout layoutEditMealNumber;

  @NonNull
  public final TextInputLayout layoutEditMealNumber2;

  @NonNull
  public final LinearLayout layoutEditStoreCredit;

  @NonNull
  public final LinearLayout layoutGiftCard;

  @NonNull
  public final LinearLayout layoutGratuity;

  /**
   * Typed RelativeLayout. Some layout-prefixed containers here are RelativeLayout and others are
   * LinearLayout, so check the field type before calling layout-specific members.
   */
  @NonNull
  public final RelativeLayout layoutMealPlan;

  /**
   * Bound from id layout_name.
   */
  @NonNull
  public final LinearLayout layoutName;

  @NonNull
  public final RelativeLayout layoutOptGiftCard;

  @NonNull
  public final RelativeLayout layoutPurchaseGiftCard;

  @NonNull
  public final RelativeLayout layoutReceivable;

  @NonNull
  public final LinearLayout layoutRoom;

  @NonNull
  public final RelativeLayout layoutRoomCharge;

  /**
   * The field keeps the id's spelling exactly, so search for this same spelling when tracing it to
   * the layout.
   */
  @NonNull
  public final TextInputLayout layoutSerachRoomCharge;

  @NonNull
  public final RelativeLayout layoutStoreCredit;

  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Like every RecyclerView field here, this one is only located. The binding holds no data for
   * it.
   */
  @NonNull
  public final RecyclerView listMealPlanResult;

  @NonNull
  public final RecyclerView listReceivables;

  @NonNull
  public final RecyclerView listRoom;

  @NonNull
  public final RecyclerView paymentOptions;

  @NonNull
  public final RecyclerView receivableOptions;

  @NonNull
  public final RecyclerView roomChargeClients;

  @NonNull
  public final RecyclerView roomOptions;

  /**
   * Not looked up by id. bind casts the root view itself into this field, so it is the same object
   * that getRoot returns.
   */
  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Bound from id scrl.
   */
  @NonNull
  public final ScrollView scrl;

  @NonNull
  public final Button secondAmount;

  /**
   * Typed as plain View, the only field with no widget subtype, so only View members apply to it.
   */
  @NonNull
  public final View separator;

  @NonNull
  public final Button sixthAmount;

  @NonNull
  public final Button submit;

  @NonNull
  public final Button thirdAmount;

  /**
   * Bound from id tool_arrow.
   */
  @NonNull
  public final ImageView toolArrow;

  @NonNull
  public final TextView txtDue;

  @NonNull
  public final TextView txtGiftCardEndDate;

  @NonNull
  public final TextView txtGiftCardStartDate;

  @NonNull
  public final TextView txtTitle;

  /**
   * Private, so instances come only from bind, which has already checked each view for null; the
   * constructor does no checking of its own. Arguments are positional and many share a type, so
   * the parameter list, the field list and the call in bind must change together, or two views of
   * the same type can be swapped with no compile error.
   */
  private DialogPaymentBinding(@NonNull LinearLayout rootView,
      @NonNull ScrollView WebViewPrintMenuScrollView, @NonNull WebView WebViewPrintPayment,
      @NonNull LinearLayout actionLayout, @NonNull LinearLayout adjPercentage,
      @NonNull GridView adjsurBtns, @NonNull TextView backText,
      @NonNull ImageButton btnSearchChargeRoom, @NonNull ImageButton btnSearchGiftCard,
      @NonNull ImageButton btnSearchMealPlan, @NonNull ImageButton btnSearchReceivable,
      @NonNull ImageButton btnSearchRoom, @NonNull ImageButton btnSearchStoreCredit,
      @NonNull Button btnSubmitCash, @NonNull Button btnSubmitCheck,
      @NonNull Button btnSubmitGiftCard, @NonNull Button btnSubmitGratuity,
      @NonNull Button btnSubmitMealPlan, @NonNull Button btnSubmitPurchaseGift,
      @NonNull Button btnSubmitReceivable, @NonNull Button btnSubmitRoom,
      @NonNull Button btnSubmitStoreCredit, @NonNull EditText cashAmount,
      @NonNull RecyclerView cashOptions, @NonNull EditText cashReceived,
      @NonNull Button changeDueText, @NonNull RecyclerView checkOptions,
      @NonNull EditText customAmount, @NonNull Button customPayFull,
      @NonNull EditText edtAdjustmentPercentage, @NonNull EditText edtAmount,
      @NonNull EditText edtAmountReceivable, @NonNull EditText edtAmountRoom,
      @NonNull EditText edtCheckNum, @NonNull EditText edtClientAccount,
      @NonNull EditText edtClientName, @NonNull EditText edtClientRoom,
      @NonNull EditText edtCompanyAccount, @NonNull EditText edtCompanyName,
      @NonNull EditText edtCompanyPhone, @NonNull EditText edtGCPaymentAmount,
      @NonNull EditText edtGiftCardBalance, @NonNull EditText edtGiftCardNum,
      @NonNull TextView edtGiftCardNumPurchase, @NonNull EditText edtGratuityAmount,
      @NonNull EditText edtGratuityPercent, @NonNull EditText edtMPPaymentAmount,
      @NonNull EditText edtMealPlanBalance, @NonNull EditText edtMealPlanClient,
      @NonNull EditText edtMealPlanClientLastname, @NonNull EditText edtPurchasePaymentAmount,
      @NonNull EditText edtRoomCharge, @NonNull EditText edtRoomChargeClient,
      @NonNull EditText edtStoreCreditBalance, @NonNull EditText edtStoreCreditNum,
      @NonNull EditText edtStoreCreditPaymentAmount, @NonNull Button fifthAmount,
      @NonNull Button firstAmount, @NonNull Button fourthAmount,
      @NonNull RecyclerView giftOptions, @NonNull RecyclerView gratuityOption,
      @NonNull LinearLayout l1, @NonNull LinearLayout l11, @NonNull LinearLayout l2,
      @NonNull LinearLayout l3, @NonNull LinearLayout l4, @NonNull LinearLayout layout1,
      @NonNull LinearLayout layout2, @NonNull LinearLayout layout3,
      @NonNull TextInputLayout layoutAdjPercentage, @NonNull LinearLayout layoutAdjSur,
      @NonNull TextInputLayout layoutAmount, @NonNull LinearLayout layoutCash,
      @NonNull LinearLayout layoutCheck, @NonNull LinearLayout layoutCompany,
      @NonNull LinearLayout layoutEditGift, @NonNull TextInputLayout layoutEditMealNumber,
      @NonNull TextInputLayout layoutEditMealNumber2, @NonNull LinearLayout layoutEditStoreCredit,
      @NonNull LinearLayout layoutGiftCard, @NonNull LinearLayout layoutGratuity,
      @NonNull RelativeLayout layoutMealPlan, @NonNull LinearLayout layoutName,
      @NonNull RelativeLayout layoutOptGiftCard, @NonNull RelativeLayout layoutPurchaseGiftCard,
      @NonNull RelativeLayout layoutReceivable, @NonNull LinearLayout layoutRoom,
      @NonNull RelativeLayout layoutRoomCharge,
      @NonNull TextInputLayout layoutSerachRoomCharge,
      @NonNull RelativeLayout layoutStoreCredit, @NonNull LinearLayout linearLayout,
      @NonNull RecyclerView listMealPlanResult, @NonNull RecyclerView listReceivables,
      @NonNull RecyclerView listRoom, @NonNull RecyclerView paymentOptions,
      @NonNull RecyclerView receivableOptions, @NonNull RecyclerView roomChargeClients,
      @NonNull RecyclerView roomOptions, @NonNull LinearLayout rootLayout, @NonNull ScrollView scrl,
      @NonNull Button secondAmount, @NonNull View separator, @NonNull Button sixthAmount,
      @NonNull Button submit, @NonNull Button thirdAmount, @NonNull ImageView toolArrow,
      @NonNull TextView txtDue, @NonNull TextView txtGiftCardEndDate,
      @NonNull TextView txtGiftCardStartDate, @NonNull TextView txtTitle) {
    // The root is stored here and again as rootLayout below, both from casts of the same view in
    // bind.
    this.rootView = rootView;
    // Each assignment matches one parameter. Keep them in step whenever fields are added or
    // removed, since a skipped line leaves a final field unassigned and fails to compile.
    this.WebViewPrintMenuScrollView = WebViewPrintMenuScrollView;
    this.WebViewPrintPayment = WebViewPrintPayment;
    this.actionLayout = actionLayout;
    this.adjPercentage = adjPercentage;
    this.adjsurBtns = adjsurBtns;
    this.backText = backText;
    this.btnSearchChargeRoom = btnSearchChargeRoom;
    this.btnSearchGiftCard = btnSearchGiftCard;
    this.btnSearchMealPlan = btnSearchMealPlan;
    this.btnSearchReceivable = btnSearchReceivable;
    this.btnSearchRoom = btnSearchRoom;
    this.btnSearchStoreCredit = btnSearchStoreCredit;
    this.btnSubmitCash = btnSubmitCash;
    this.btnSubmitCheck = btnSubmitCheck;
    this.btnSubmitGiftCard = btnSubmitGiftCard;
    this.btnSubmitGratuity = btnSubmitGratuity;
    this.btnSubmitMealPlan = btnSubmitMealPlan;
    this.btnSubmitPurchaseGift = btnSubmitPurchaseGift;
    this.btnSubmitReceivable = btnSubmitReceivable;
    this.btnSubmitRoom = btnSubmitRoom;
    this.btnSubmitStoreCredit = btnSubmitStoreCredit;
    this.cashAmount = cashAmount;
    this.cashOptions = cashOptions;
    this.cashReceived = cashReceived;
    this.changeDueText = changeDueText;
    this.checkOptions = checkOptions;
    this.customAmount = customAmount;
    this.customPayFull = customPayFull;
    this.edtAdjustmentPercentage = edtAdjustmentPercentage;
    this.edtAmount = edtAmount;
    this.edtAmountReceivable = edtAmountReceivable;
    this.edtAmountRoom = edtAmountRoom;
    this.edtCheckNum = edtCheckNum;
    this.edtClientAccount = edtClientAccount;
    this.edtClientName = edtClientName;
    this.edtClientRoom = edtClientRoom;
    this.edtCompanyAccount = edtCompanyAccount;
    this.edtCompanyName = edtCompanyName;
    this.edtCompanyPhone = edtCompanyPhone;
    this.edtGCPaymentAmount = edtGCPaymentAmount;
    this.edtGiftCardBalance = edtGiftCardBalance;
    this.edtGiftCardNum = edtGiftCardNum;
    this.edtGiftCardNumPurchase = edtGiftCardNumPurchase;
    this.edtGratuityAmount = edtGratuityAmount;
    this.edtGratuityPercent = edtGratuityPercent;
    this.edtMPPaymentAmount = edtMPPaymentAmount;
    this.edtMealPlanBalance = edtMealPlanBalance;
    this.edtMealPlanClient = edtMealPlanClient;
    this.edtMealPlanClientLastname = edtMealPlanClientLastname;
    this.edtPurchasePaymentAmount = edtPurchasePaymentAmount;
    this.edtRoomCharge = edtRoomCharge;
    this.edtRoomChargeClient = edtRoomChargeClient;
    this.edtStoreCreditBalance = edtStoreCreditBalance;
    this.edtStoreCreditNum = edtStoreCreditNum;
    this.edtStoreCreditPaymentAmount = edtStoreCreditPaymentAmount;
    this.fifthAmount = fifthAmount;
    this.firstAmount = firstAmount;
    this.fourthAmount = fourthAmount;
    this.giftOptions = giftOptions;
    this.gratuityOption = gratuityOption;
    this.l1 = l1;
    this.l11 = l11;
    this.l2 = l2;
    this.l3 = l3;
    this.l4 = l4;
    this.layout1 = layout1;
    this.layout2 = layout2;
    this.layout3 = layout3;
    this.layoutAdjPercentage = layoutAdjPercentage;
    this.layoutAdjSur = layoutAdjSur;
    this.layoutAmount = layoutAmount;
    this.layoutCash = layoutCash;
    this.layoutCheck = layoutCheck;
    this.layoutCompany = layoutCompany;
    this.layoutEditGift = layoutEditGift;
    this.layoutEditMealNumber = layoutEditMealNumber;
    this.layoutEditMealNumber2 = layoutEditMealNumber2;
    this.layoutEditStoreCredit = layoutEditStoreCredit;
    this.layoutGiftCard = layoutGiftCard;
    this.layoutGratuity = layoutGratuity;
    this.layoutMealPlan = layoutMealPlan;
    this.layoutName = layoutName;
    this.layoutOptGiftCard = layoutOptGiftCard;
    this.layoutPurchaseGiftCard = layoutPurchaseGiftCard;
    this.layoutReceivable = layoutReceivable;
    this.layoutRoom = layoutRoom;
    this.layoutRoomCharge = layoutRoomCharge;
    this.layoutSerachRoomCharge = layoutSerachRoomCharge;
    this.layoutStoreCredit = layoutStoreCredit;
    this.linearLayout = linearLayout;
    this.listMealPlanResult = listMealPlanResult;
    this.listReceivables = listReceivables;
    this.listRoom = listRoom;
    this.paymentOptions = paymentOptions;
    this.receivableOptions = receivableOptions;
    this.roomChargeClients = roomChargeClients;
    this.roomOptions = roomOptions;
    this.rootLayout = rootLayout;
    this.scrl = scrl;
    this.secondAmount = secondAmount;
    this.separator = separator;
    this.sixthAmount = sixthAmount;
    this.submit = submit;
    this.thirdAmount = thirdAmount;
    this.toolArrow = toolArrow;
    this.txtDue = txtDue;
    this.txtGiftCardEndDate = txtGiftCardEndDate;
    this.txtGiftCardStartDate = txtGiftCardStartDate;
    this.txtTitle = txtTitle;
  }

  /**
   * Implements ViewBinding.getRoot with the narrower LinearLayout return type, so callers get the
   * root without casting.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so LayoutInflater does not turn the layout_ attributes on the root
   * element into layout params here. A container the view is added to later supplies its own
   * defaults.
   */
  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and attachToParent false, so the
    // non-null-parent requirement there never applies.
    return inflate(inflater, null, false);
  }

  /**
   * attachToParent true needs a non-null parent, because parent.addView is called directly and a
   * null parent throws a NullPointerException there.
   */
  @NonNull
  public static DialogPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always passes false to the inflater, even when attaching, so inflate returns the layout's
    // own root rather than the parent, and that root is what bind needs. The parent is still
    // passed so it can build layout params from the root's attributes.
    View root = inflater.inflate(R.layout.dialog_payment, parent, false);
    // Attaching by hand after inflation places the view the same way letting the inflater attach
    // would, while keeping the inflated root in hand.
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attach. If a view is missing, the exception is thrown after the root was
    // already added to parent, so the container then holds a view that has no binding.
    return bind(root);
  }

  /**
   * Accepts any view already inflated from this layout. The root must be a LinearLayout: it is
   * cast below, and any other type throws ClassCastException instead of the missing-view
   * exception.
   */
  @NonNull
  public static DialogPaymentBinding bind(@NonNull View rootView) {
    // Each lookup leaves the block with the id of the first missing view.
    int id;
    // Labeled block used as a forward jump. Every failed lookup breaks to the code after the
    // block, and the only normal exit is the return inside it, so the throw below runs only when a
    // view is missing.
    missingId: {
      // findViewById searches rootView and all its descendants, the root included, and returns the
      // first match in the tree. If an id appears twice, whichever copy comes first is bound.
      id = R.id.WebViewPrintMenuScrollView;
      // findViewById is generic, so this assignment casts the found view to ScrollView. A view
      // with this id but of another class throws ClassCastException here and never reaches the
      // missing-id path.
      ScrollView WebViewPrintMenuScrollView = rootView.findViewById(id);
      if (WebViewPrintMenuScrollView == null) {
        break missingId;
      }

      id = R.id.WebViewPrintPayment;
      WebView WebViewPrintPayment = rootView.findViewById(id);
      if (WebViewPrintPayment == null) {
        break missingId;
      }

      id = R.id.action_layout;
      LinearLayout actionLayout = rootView.findViewById(id);
      if (actionLayout == null) {
        break missingId;
      }

      id = R.id.adjPercentage;
      LinearLayout adjPercentage = rootView.findViewById(id);
      if (adjPercentage == null) {
        break missingId;
      }

      id = R.id.adjsur_btns;
      GridView adjsurBtns = rootView.findViewById(id);
      if (adjsurBtns == null) {
        break missingId;
      }

      id = R.id.back_text;
      TextView backText = rootView.findViewById(id);
      if (backText == null) {
        break missingId;
      }

      id = R.id.btnSearchChargeRoom;
      ImageButton btnSearchChargeRoom = rootView.findViewById(id);
      if (btnSearchChargeRoom == null) {
        break missingId;
      }

      id = R.id.btnSearchGiftCard;
      ImageButton btnSearchGiftCard = rootView.findViewById(id);
      if (btnSearchGiftCard == null) {
        break missingId;
      }

      id = R.id.btnSearchMealPlan;
      ImageButton btnSearchMealPlan = rootView.findViewById(id);
      if (btnSearchMealPlan == null) {
        break missingId;
      }

      id = R.id.btnSearchReceivable;
      ImageButton btnSearchReceivable = rootView.findViewById(id);
      if (btnSearchReceivable == null) {
        break missingId;
      }

      id = R.id.btnSearchRoom;
      ImageButton btnSearchRoom = rootView.findViewById(id);
      if (btnSearchRoom == null) {
        break missingId;
      }

      id = R.id.btnSearchStoreCredit;
      ImageButton btnSearchStoreCredit = rootView.findViewById(id);
      if (btnSearchStoreCredit == null) {
        break missingId;
      }

      // Lookups go in alphabetical order of the field names, so when several ids are absent, only
      // the earliest is named. For example, if both btnSubmitCash and txtTitle were missing, the
      // message would name btnSubmitCash.
      id = R.id.btnSubmitCash;
      Button btnSubmitCash = rootView.findViewById(id);
      if (btnSubmitCash == null) {
        break missingId;
      }

      id = R.id.btnSubmitCheck;
      Button btnSubmitCheck = rootView.findViewById(id);
      if (btnSubmitCheck == null) {
        break missingId;
      }

      id = R.id.btnSubmitGiftCard;
      Button btnSubmitGiftCard = rootView.findViewById(id);
      if (btnSubmitGiftCard == null) {
        break missingId;
      }

      id = R.id.btnSubmitGratuity;
      Button btnSubmitGratuity = rootView.findViewById(id);
      if (btnSubmitGratuity == null) {
        break missingId;
      }

      id = R.id.btnSubmitMealPlan;
      Button btnSubmitMealPlan = rootView.findViewById(id);
      if (btnSubmitMealPlan == null) {
        break missingId;
      }

      id = R.id.btnSubmitPurchaseGift;
      Button btnSubmitPurchaseGift = rootView.findViewById(id);
      if (btnSubmitPurchaseGift == null) {
        break missingId;
      }

      id = R.id.btnSubmitReceivable;
      Button btnSubmitReceivable = rootView.findViewById(id);
      if (btnSubmitReceivable == null) {
        break missingId;
      }

      id = R.id.btnSubmitRoom;
      Button btnSubmitRoom = rootView.findViewById(id);
      if (btnSubmitRoom == null) {
        break missingId;
      }

      id = R.id.btnSubmitStoreCredit;
      Button btnSubmitStoreCredit = rootView.findViewById(id);
      if (btnSubmitStoreCredit == null) {
        break missingId;
      }

      id = R.id.cash_amount;
      EditText cashAmount = rootView.findViewById(id);
      if (cashAmount == null) {
        break missingId;
      }

      id = R.id.cashOptions;
      RecyclerView cashOptions = rootView.findViewById(id);
      if (cashOptions == null) {
        break missingId;
      }

      id = R.id.cash_received;
      EditText cashReceived = rootView.findViewById(id);
      if (cashReceived == null) {
        break missingId;
      }

      id = R.id.change_due_text;
      Button changeDueText = rootView.findViewById(id);
      if (changeDueText == null) {
        break missingId;
      }

      id = R.id.checkOptions;
      RecyclerView checkOptions = rootView.findViewById(id);
      if (checkOptions == null) {
        break missingId;
      }

      id = R.id.custom_amount;
      EditText customAmount = rootView.findViewById(id);
      if (customAmount == null) {
        break missingId;
      }

      id = R.id.custom_pay_full;
      Button customPayFull = rootView.findViewById(id);
      if (customPayFull == null) {
        break missingId;
      }

      id = R.id.edtAdjustmentPercentage;
      EditText edtAdjustmentPercentage = rootView.findViewById(id);
      if (edtAdjustmentPercentage == null) {
        break missingId;
      }

      id = R.id.edtAmount;
      EditText edtAmount = rootView.findViewById(id);
      if (edtAmount == null) {
        break missingId;
      }

      id = R.id.edtAmountReceivable;
      EditText edtAmountReceivable = rootView.findViewById(id);
      if (edtAmountReceivable == null) {
        break missingId;
      }

      id = R.id.edtAmountRoom;
      EditText edtAmountRoom = rootView.findViewById(id);
      if (edtAmountRoom == null) {
        break missingId;
      }

      id = R.id.edtCheckNum;
      EditText edtCheckNum = rootView.findViewById(id);
      if (edtCheckNum == null) {
        break missingId;
      }

      id = R.id.edtClientAccount;
      EditText edtClientAccount = rootView.findViewById(id);
      if (edtClientAccount == null) {
        break missingId;
      }

      id = R.id.edtClientName;
      EditText edtClientName = rootView.findViewById(id);
      if (edtClientName == null) {
        break missingId;
      }

      id = R.id.edtClientRoom;
      EditText edtClientRoom = rootView.findViewById(id);
      if (edtClientRoom == null) {
        break missingId;
      }

      id = R.id.edtCompanyAccount;
      EditText edtCompanyAccount = rootView.findViewById(id);
      if (edtCompanyAccount == null) {
        break missingId;
      }

      id = R.id.edtCompanyName;
      EditText edtCompanyName = rootView.findViewById(id);
      if (edtCompanyName == null) {
        break missingId;
      }

      id = R.id.edtCompanyPhone;
      EditText edtCompanyPhone = rootView.findViewById(id);
      if (edtCompanyPhone == null) {
        break missingId;
      }

      id = R.id.edtGCPaymentAmount;
      EditText edtGCPaymentAmount = rootView.findViewById(id);
      if (edtGCPaymentAmount == null) {
        break missingId;
      }

      id = R.id.edtGiftCardBalance;
      EditText edtGiftCardBalance = rootView.findViewById(id);
      if (edtGiftCardBalance == null) {
        break missingId;
      }

      id = R.id.edtGiftCardNum;
      EditText edtGiftCardNum = rootView.findViewById(id);
      if (edtGiftCardNum == null) {
        break missingId;
      }

      // Fetched as TextView, so an EditText at this id is also accepted, since EditText is a
      // TextView subclass.
      id = R.id.edtGiftCardNumPurchase;
      TextView edtGiftCardNumPurchase = rootView.findViewById(id);
      if (edtGiftCardNumPurchase == null) {
        break missingId;
      }

      id = R.id.edtGratuityAmount;
      EditText edtGratuityAmount = rootView.findViewById(id);
      if (edtGratuityAmount == null) {
        break missingId;
      }

      id = R.id.edtGratuityPercent;
      EditText edtGratuityPercent = rootView.findViewById(id);
      if (edtGratuityPercent == null) {
        break missingId;
      }

      id = R.id.edtMPPaymentAmount;
      EditText edtMPPaymentAmount = rootView.findViewById(id);
      if (edtMPPaymentAmount == null) {
        break missingId;
      }

      id = R.id.edtMealPlanBalance;
      EditText edtMealPlanBalance = rootView.findViewById(id);
      if (edtMealPlanBalance == null) {
        break missingId;
      }

      id = R.id.edtMealPlanClient;
      EditText edtMealPlanClient = rootView.findViewById(id);
      if (edtMealPlanClient == null) {
        break missingId;
      }

      id = R.id.edtMealPlanClient_lastname;
      EditText edtMealPlanClientLastname = rootView.findViewById(id);
      if (edtMealPlanClientLastname == null) {
        break missingId;
      }

      id = R.id.edtPurchasePaymentAmount;
      EditText edtPurchasePaymentAmount = rootView.findViewById(id);
      if (edtPurchasePaymentAmount == null) {
        break missingId;
      }

      id = R.id.edtRoomCharge;
      EditText edtRoomCharge = rootView.findViewById(id);
      if (edtRoomCharge == null) {
        break missingId;
      }

      id = R.id.edtRoomChargeClient;
      EditText edtRoomChargeClient = rootView.findViewById(id);
      if (edtRoomChargeClient == null) {
        break missingId;
      }

      id = R.id.edtStoreCreditBalance;
      EditText edtStoreCreditBalance = rootView.findViewById(id);
      if (edtStoreCreditBalance == null) {
        break missingId;
      }

      id = R.id.edtStoreCreditNum;
      EditText edtStoreCreditNum = rootView.findViewById(id);
      if (edtStoreCreditNum == null) {
        break missingId;
      }

      id = R.id.edtStoreCreditPaymentAmount;
      EditText edtStoreCreditPaymentAmount = rootView.findViewById(id);
      if (edtStoreCreditPaymentAmount == null) {
        break missingId;
      }

      id = R.id.fifth_amount;
      Button fifthAmount = rootView.findViewById(id);
      if (fifthAmount == null) {
        break missingId;
      }

      id = R.id.first_amount;
      Button firstAmount = rootView.findViewById(id);
      if (firstAmount == null) {
        break missingId;
      }

      id = R.id.fourth_amount;
      Button fourthAmount = rootView.findViewById(id);
      if (fourthAmount == null) {
        break missingId;
      }

      id = R.id.giftOptions;
      RecyclerView giftOptions = rootView.findViewById(id);
      if (giftOptions == null) {
        break missingId;
      }

      id = R.id.gratuityOption;
      RecyclerView gratuityOption = rootView.findViewById(id);
      if (gratuityOption == null) {
        break missingId;
      }

      // Each found view waits in a local until every lookup has passed. Nothing reaches a field
      // before the constructor runs, so a failure leaves no half-built binding behind.
      id = R.id.l1;
      LinearLayout l1 = rootView.findViewById(id);
      if (l1 == null) {
        break missingId;
      }

      id = R.id.l1_1;
      LinearLayout l11 = rootView.findViewById(id);
      if (l11 == null) {
        break missingId;
      }

      id = R.id.l2;
      LinearLayout l2 = rootView.findViewById(id);
      if (l2 == null) {
        break missingId;
      }

      id = R.id.l3;
      LinearLayout l3 = rootView.findViewById(id);
      if (l3 == null) {
        break missingId;
      }

      id = R.id.l4;
      LinearLayout l4 = rootView.findViewById(id);
      if (l4 == null) {
        break missingId;
      }

      id = R.id.layout1;
      LinearLayout layout1 = rootView.findViewById(id);
      if (layout1 == null) {
        break missingId;
      }

      id = R.id.layout2;
      LinearLayout layout2 = rootView.findViewById(id);
      if (layout2 == null) {
        break missingId;
      }

      id = R.id.layout3;
      LinearLayout layout3 = rootView.findViewById(id);
      if (layout3 == null) {
        break missingId;
      }

      id = R.id.layoutAdjPercentage;
      TextInputLayout layoutAdjPercentage = rootView.findViewById(id);
      if (layoutAdjPercentage == null) {
        break missingId;
      }

      id = R.id.layoutAdjSur;
      LinearLayout layoutAdjSur = rootView.findViewById(id);
      if (layoutAdjSur == null) {
        break missingId;
      }

      id = R.id.layoutAmount;
      TextInputLayout layoutAmount = rootView.findViewById(id);
      if (layoutAmount == null) {
        break missingId;
      }

      id = R.id.layoutCash;
      LinearLayout layoutCash = rootView.findViewById(id);
      if (layoutCash == null) {
        break missingId;
      }

      id = R.id.layoutCheck;
      LinearLayout layoutCheck = rootView.findViewById(id);
      if (layoutCheck == null) {
        break missingId;
      }

      id = R.id.layoutCompany;
      LinearLayout layoutCompany = rootView.findViewById(id);
      if (layoutCompany == null) {
        break missingId;
      }

      id = R.id.layoutEditGift;
      LinearLayout layoutEditGift = rootView.findViewById(id);
      if (layoutEditGift == null) {
        break missingId;
      }

      id = R.id.layoutEditMealNumber;
      TextInputLayout layoutEditMealNumber = rootView.findViewById(id);
      if (layoutEditMealNumber == null) {
        break missingId;
      }

      id = R.id.layoutEditMealNumber2;
      TextInputLayout layoutEditMealNumber2 = rootView.findViewById(id);
      if (layoutEditMealNumber2 == null) {
        break missingId;
      }

      id = R.id.layoutEditStoreCredit;
      LinearLayout layoutEditStoreCredit = rootView.findViewById(id);
      if (layoutEditStoreCredit == null) {
        break missingId;
      }

      id = R.id.layoutGiftCard;
      LinearLayout layoutGiftCard = rootView.findViewById(id);
      if (layoutGiftCard == null) {
        break missingId;
      }

      id = R.id.layoutGratuity;
      LinearLayout layoutGratuity = rootView.findViewById(id);
      if (layoutGratuity == null) {
        break missingId;
      }

      id = R.id.layoutMealPlan;
      RelativeLayout layoutMealPlan = rootView.findViewById(id);
      if (layoutMealPlan == null) {
        break missingId;
      }

      id = R.id.layout_name;
      LinearLayout layoutName = rootView.findViewById(id);
      if (layoutName == null) {
        break missingId;
      }

      id = R.id.layoutOptGiftCard;
      RelativeLayout layoutOptGiftCard = rootView.findViewById(id);
      if (layoutOptGiftCard == null) {
        break missingId;
      }

      id = R.id.layoutPurchaseGiftCard;
      RelativeLayout layoutPurchaseGiftCard = rootView.findViewById(id);
      if (layoutPurchaseGiftCard == null) {
        break missingId;
      }

      id = R.id.layoutReceivable;
      RelativeLayout layoutReceivable = rootView.findViewById(id);
      if (layoutReceivable == null) {
        break missingId;
      }

      id = R.id.layoutRoom;
      LinearLayout layoutRoom = rootView.findViewById(id);
      if (layoutRoom == null) {
        break missingId;
      }

      id = R.id.layoutRoomCharge;
      RelativeLayout layoutRoomCharge = rootView.findViewById(id);
      if (layoutRoomCharge == null) {
        break missingId;
      }

      id = R.id.layoutSerachRoomCharge;
      TextInputLayout layoutSerachRoomCharge = rootView.findViewById(id);
      if (layoutSerachRoomCharge == null) {
        break missingId;
      }

      id = R.id.layoutStoreCredit;
      RelativeLayout layoutStoreCredit = rootView.findViewById(id);
      if (layoutStoreCredit == null) {
        break missingId;
      }

      id = R.id.linearLayout;
      LinearLayout linearLayout = rootView.findViewById(id);
      if (linearLayout == null) {
        break missingId;
      }

      id = R.id.listMealPlanResult;
      RecyclerView listMealPlanResult = rootView.findViewById(id);
      if (listMealPlanResult == null) {
        break missingId;
      }

      id = R.id.listReceivables;
      RecyclerView listReceivables = rootView.findViewById(id);
      if (listReceivables == null) {
        break missingId;
      }

      id = R.id.listRoom;
      RecyclerView listRoom = rootView.findViewById(id);
      if (listRoom == null) {
        break missingId;
      }

      id = R.id.paymentOptions;
      RecyclerView paymentOptions = rootView.findViewById(id);
      if (paymentOptions == null) {
        break missingId;
      }

      id = R.id.receivableOptions;
      RecyclerView receivableOptions = rootView.findViewById(id);
      if (receivableOptions == null) {
        break missingId;
      }

      id = R.id.roomChargeClients;
      RecyclerView roomChargeClients = rootView.findViewById(id);
      if (roomChargeClients == null) {
        break missingId;
      }

      id = R.id.roomOptions;
      RecyclerView roomOptions = rootView.findViewById(id);
      if (roomOptions == null) {
        break missingId;
      }

      // The root is cast directly instead of looked up by id, and this step does not update id. A
      // root that is not a LinearLayout therefore fails here with ClassCastException, not through
      // the missing-id message.
      LinearLayout rootLayout = (LinearLayout) rootView;

      id = R.id.scrl;
      ScrollView scrl = rootView.findViewById(id);
      if (scrl == null) {
        break missingId;
      }

      id = R.id.second_amount;
      Button secondAmount = rootView.findViewById(id);
      if (secondAmount == null) {
        break missingId;
      }

      // Fetched as plain View, so any widget type at this id is accepted.
      id = R.id.separator;
      View separator = rootView.findViewById(id);
      if (separator == null) {
        break missingId;
      }

      id = R.id.sixth_amount;
      Button sixthAmount = rootView.findViewById(id);
      if (sixthAmount == null) {
        break missingId;
      }

      id = R.id.submit;
      Button submit = rootView.findViewById(id);
      if (submit == null) {
        break missingId;
      }

      id = R.id.third_amount;
      Button thirdAmount = rootView.findViewById(id);
      if (thirdAmount == null) {
        break missingId;
      }

      id = R.id.tool_arrow;
      ImageView toolArrow = rootView.findViewById(id);
      if (toolArrow == null) {
        break missingId;
      }

      id = R.id.txtDue;
      TextView txtDue = rootView.findViewById(id);
      if (txtDue == null) {
        break missingId;
      }

      id = R.id.txtGiftCardEndDate;
      TextView txtGiftCardEndDate = rootView.findViewById(id);
      if (txtGiftCardEndDate == null) {
        break missingId;
      }

      id = R.id.txtGiftCardStartDate;
      TextView txtGiftCardStartDate = rootView.findViewById(id);
      if (txtGiftCardStartDate == null) {
        break missingId;
      }

      // Last lookup. Once it passes, every id checked above is known to resolve to a view of its
      // declared type.
      id = R.id.txtTitle;
      TextView txtTitle = rootView.findViewById(id);
      if (txtTitle == null) {
        break missingId;
      }

      // Reached only after every lookup succeeds. The root is cast again for the rootView
      // parameter and passed once more as rootLayout, and the arguments must follow the
      // constructor's parameter order exactly.
      return new DialogPaymentBinding((LinearLayout) rootView, WebViewPrintMenuScrollView,
          WebViewPrintPayment, actionLayout, adjPercentage, adjsurBtns, backText,
          btnSearchChargeRoom, btnSearchGiftCard, btnSearchMealPlan, btnSearchReceivable,
          btnSearchRoom, btnSearchStoreCredit, btnSubmitCash, btnSubmitCheck, btnSubmitGiftCard,
          btnSubmitGratuity, btnSubmitMealPlan, btnSubmitPurchaseGift, btnSubmitReceivable,
          btnSubmitRoom, btnSubmitStoreCredit, cashAmount, cashOptions, cashReceived, changeDueText,
          checkOptions, customAmount, customPayFull, edtAdjustmentPercentage, edtAmount,
          edtAmountReceivable, edtAmountRoom, edtCheckNum, edtClientAccount, edtClientName,
          edtClientRoom, edtCompanyAccount, edtCompanyName, edtCompanyPhone, edtGCPaymentAmount,
          edtGiftCardBalance, edtGiftCardNum, edtGiftCardNumPurchase, edtGratuityAmount,
          edtGratuityPercent, edtMPPaymentAmount, edtMealPlanBalance, edtMealPlanClient,
          edtMealPlanClientLastname, edtPurchasePaymentAmount, edtRoomCharge, edtRoomChargeClient,
          edtStoreCreditBalance, edtStoreCreditNum, edtStoreCreditPaymentAmount, fifthAmount,
          firstAmount, fourthAmount, giftOptions, gratuityOption, l1, l11, l2, l3, l4, layout1,
          layout2, layout3, layoutAdjPercentage, layoutAdjSur, layoutAmount, layoutCash,
          layoutCheck, layoutCompany, layoutEditGift, layoutEditMealNumber, layoutEditMealNumber2,
          layoutEditStoreCredit, layoutGiftCard, layoutGratuity, layoutMealPlan, layoutName,
          layoutOptGiftCard, layoutPurchaseGiftCard, layoutReceivable, layoutRoom, layoutRoomCharge,
          layoutSerachRoomCharge, layoutStoreCredit, linearLayout, listMealPlanResult,
          listReceivables, listRoom, paymentOptions, receivableOptions, roomChargeClients,
          roomOptions, rootLayout, scrl, secondAmount, separator, sixthAmount, submit, thirdAmount,
          toolArrow, txtDue, txtGiftCardEndDate, txtGiftCardStartDate, txtTitle);
    }
    // Runs only after a break, when id still holds the last id tried, which is the missing one.
    // getResourceName turns it into the package:type/entry form, so for a missing scrl the message
    // ends in id/scrl.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here means no binding with a null field can ever exist. Callers that must survive a
    // layout without one of these ids have to catch this exception around inflate or bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
