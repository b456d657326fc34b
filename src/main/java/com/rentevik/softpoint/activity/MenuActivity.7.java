package com.rentevik.softpoint.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.ContextThemeWrapper;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.integration.android.IntentIntegrator;
import com.pax.poslink.entity.ScanResult;
import com.pax.poslink.peripheries.POSLinkScanner;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.recycleradapters.RefundAdapter;
import com.rentevik.softpoint.activity.recycleradapters.RefundClickCallback;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.common.sql.room.entities.Employees;
import com.rentevik.softpoint.fragment.AddCategoryFragment;
import com.rentevik.softpoint.pojo.PaymentType;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import java.lang.reflect.Type;
import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Set;
import org.json.JSONObject;

import timber.log.Timber;

// Click handling for the menu screen's buttons and the ticket actions they start.
@SuppressWarnings("FieldCanBeLocal")
public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG;
    @BindView(R.id.back_text)
    public TextView backText;
    public TicketPayments currentPayment;
    public boolean isSeatView;
    private boolean changeDisplayType;
    public boolean isTableView;
    public boolean goReceiptPressed;
    public boolean goPayment;
    public boolean canSplitToNewTickets;
    public String softpointType;
    public String clientFirstName;
    public String clientLastName;
    public String mTicketId;
    public String status;
    public String client;
    public String seat;
    public String mTicket;
    public String clientEmail;
    public String clientPhone;
    public ArrayList<TicketItem> mTicketList;
    public ArrayList<TicketPayments> mItemPaymentList;
    public ArrayList<QuickShow> mAdjustmentList;
    public ArrayList<QuickShow> mAdjustmentList2;
    public ItemAdapter mItemAdapter;
    public String fire_order_status;
    @BindView(R.id.btnList)
    ImageButton btnList;
    @BindView(R.id.btnGrid)
    ImageButton btnGrid;
    @BindView(R.id.layoutRight)
    RelativeLayout layoutRight;
    @BindView(R.id.btnSend)
    public Button btnSend;
    @BindView(R.id.btnSendAndNew)
    public Button btnSendAndNew;
    @BindView(R.id.btnTapPoint)
    public Button btnTapPoint;
    @BindView(R.id.layoutMenuItems)
    LinearLayout layoutMenuItems;
    @BindView(R.id.btnPayment)
    Button btnPayment;
    @BindView(R.id.tv_total)
    public TextView txtTotal;
    @BindView(R.id.tv_payment)
    public TextView txtPayments;
    @BindView(R.id.btnPrint)
    ImageButton btnPrint;
    @BindView(R.id.layoutBtnPrint)
    LinearLayout layoutBtnPrint;
    @BindView(R.id.btnSplit)
    ImageButton btnSplit;
    @BindView(R.id.btnTicketView)
    ImageButton btnTicketView;
    @BindView(R.id.btnFireOrder)
    ImageButton btnFireOrder;
    @BindView(R.id.refreshButton)
    ImageButton refreshButton;
    @BindView(R.id.btnInfo)
    ImageButton resendChitButton;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.resendChitButton)
    ImageButton btnInfo;
    @BindView(R.id.btnBarcode)
    ImageButton btnBarcode;
    @BindView(R.id.btnCreditCard)
    Button btnCreditCard;

    int loyaltyTPtotalReward;

    boolean isTerminal;

    public boolean loyaltyFlag;

    SessionManager sm;
    boolean sendAndNew;
    boolean sendAndClose;
    boolean sendQuickPoint;
    boolean isTapPoint;
    boolean wasSplitPressed;

    private long mLastClickTime;
    private Employees mDatabaseEmployees;

    private ArrayList<TicketPayments> refundTicketPayments;

    public int splitBy;

    private DecimalFormat df;

    private boolean showPayment;

    Long set;

    /**
     * Entry point for all buttons bound by ButterKnife; each case either returns early or breaks,
     * so any case added must end the same way or it will fall through into the next one.
     */
    @OnClick({R.id.action_layout, R.id.category, R.id.linear_layout, R.id.btnList, R.id.btnGrid,
            R.id.add, R.id.pos_category, R.id.items, R.id.pos_menu,  R.id.menu, R.id.menu_list,
            R.id.btnPayment, R.id.btnSplit, R.id.btnTicketView, R.id.btnFireOrder, R.id.btnInfo,
            R.id.btnCreditCard, R.id.imgClient, R.id.imgDrawer, R.id.btnPrint, R.id.layoutBtnPrint,
            R.id.btnOptions, R.id.layoutMenuItems, R.id.refreshButton, R.id.resendChitButton,
            R.id.btnSend, R.id.btnSendAndNew, R.id.btnTapPoint, R.id.btnBarcode, R.id.btnSearch, R.id.btnDiscounts,
            2131296582})
    void onClick(View view) {

        View currentFocusedView;
        int id = view.getId();
        switch (id) {
            case R.id.action_layout:
                Timber.tag(TAG).d("onClick: " + status + " - " + mTicket + " - " + mTicketList.size());

                System.out.println("((((((((((((((Current payment is " + currentPayment);

                hideKeyboard(this);
                if (currentPayment != null) {
                    if (currentPayment.getTender_type_name() != null) {
                        if (status != null && status.equalsIgnoreCase(getString(R.string.status_closed)) && !currentPayment.getTender_type_name().contains("Cash Discount")   ) {
                            // Both totals are parsed from the text shown on screen, so these views
                            // must hold plain numbers; text that does not parse throws
                            // NumberFormatException here.
                            Double totalDue = Double.parseDouble(txtTotal.getText().toString());
                            Double totalPaid = Double.parseDouble(txtPayments.getText().toString());

                            Double totalTips = 0.00;
                            // Blank tips and the literal string "null" are skipped, so a payment
                            // without a tip adds nothing to the total.
                            for (TicketPayments tp: refundTicketPayments ) {
                                if (tp.getTip() != null && !tp.getTip().equals("") && !tp.getTip().equalsIgnoreCase("null")) {
                                    totalTips = totalTips + Double.parseDouble(tp.getTip());
                                }
                            }


                            // Overpay is paid minus due minus the tips on refundable payments,
                            // rounded to cents. For example, 60.00 paid on a 45.00 total with 5.00
                            // in tips gives 10.00 to refund.
                            Double calculatedOverpay = new BigDecimal(totalPaid - totalDue - totalTips).setScale(2, RoundingMode.HALF_DOWN).doubleValue();

                            String formattedOverpaidAmount = String.valueOf(df.format(calculatedOverpay));
                            Timber.d(">>>>>>>>>current payment = " + currentPayment);
                            Timber.d(">>>>>>refund ticket payments = " + refundTicketPayments);
                            Timber.d(">>>>>>>>>>rounded overpay = " + calculatedOverpay);

                            // The refund dialog only opens when the rounded overpay is above zero;
                            // an exact or short payment falls through to the close-ticket flow
                            // below.
                            if (currentPayment != null && calculatedOverpay != 0.00 && currentPayment != null && calculatedOverpay > 0.00 || calculatedOverpay != 0.00 && currentPayment != null && calculatedOverpay > 0  ) {
                                // Dismiss any dialog still showing before this field is replaced,
                                // so the earlier dialog does not stay on screen with no reference
                                // left to close it.
                                if (dialog != null) {
                                    if (dialog.isShowing()) {
                                        dialog.dismiss();
                                    }
                                }
                                // Refund dialog for the overpaid amount
                                dialog = new Dialog(this);
                                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                                dialog.setContentView(R.layout.layout_refund_amount_dialog);
                                dialog.setCancelable(true);
                                setSupportActionBar((Toolbar) findViewById(R.id.toolbar));
                                LinearLayout actionbarBack = dialog.findViewById(R.id.action_layout);
                                actionbarBack.setOnClickListener(view3 -> {
                                    Timber.d("paymentcheck customback clicked");
                                    dialog.dismiss();
                                });
                                TextView txtOverAmount = dialog.findViewById(R.id.txtOverAmount);
                                TextView txtOverAmountTitle = dialog.findViewById(R.id.txtTicketNumber);
                                TextView paymentsTitle = dialog.findViewById(R.id.paymentsTitle);
                                Button btnCancel = dialog.findViewById(R.id.btnCancelBack);
                                Button btnOK = dialog.findViewById(R.id.btnOkBack);
                                LinearLayout scrollViewLayout = dialog.findViewById(R.id.scrollViewLayout);
                                // This copy is taken before the list is deduplicated and filtered,
                                // so its size in the log below is the count before any refunded
                                // payments are dropped.
                                Set<TicketPayments> origSet = new HashSet<>(refundTicketPayments);
                                List<TicketPayments> origList = new ArrayList<>(origSet);

                                if (!refundTicketPayments.isEmpty()) {

                                    // Going through a HashSet drops duplicate payments, as decided
                                    // by TicketPayments equality, but it also loses the original
                                    // order of the list.
                                    Set<TicketPayments> temp = new HashSet<>(refundTicketPayments);
                                    refundTicketPayments.clear();
                                    refundTicketPayments.addAll(temp);

                                    ArrayList<TicketPayments> tempList = new ArrayList<>();

                                    // Payments already marked "refunded" are left out so that they
                                    // cannot be picked a second time. Each entry must have a
                                    // non-null status, or this loop throws.
                                    for (int x = 0; x < refundTicketPayments.size(); x++) {
                                        if (!refundTicketPayments.get(x).getStatus().equalsIgnoreCase("refunded")) {
                                            tempList.add(refundTicketPayments.get(x));
                                        }
                                    }

                                    refundTicketPayments.clear();
                                    // From here on, the field points to the filtered list, and the
                                    // RefundAdapter callback below looks up positions in this same
                                    // list.
                                    refundTicketPayments = tempList;
                                }

                                Timber.d(">>>>>>>>>orig size " + refundTicketPayments.size() + " " + origList.size());
                                // With more than one payment left, the user chooses which one to
                                // refund from the horizontal list; otherwise the single remaining
                                // payment is picked for them.
                                if (refundTicketPayments.size() > 1) {
                                    Timber.d(">>>>>>refund ticket payments was greater than one");

                                    ImageView iv_left_arrow = dialog.findViewById(R.id.iv_left_arrow);
                                    ImageView iv_right_arrow = dialog.findViewById(R.id.iv_right_arrow);
                                    RecyclerView rv_refund_payments  = dialog.findViewById(R.id.rv_refund_payments);
                                    rv_refund_payments.setAdapter(new RefundAdapter(refundTicketPayments, new RefundClickCallback() {
                                        @Override
                                        public void paymentClicked(int position) {
                                            // Picking a payment in the list replaces
                                            // currentPayment, which the OK handler reads when it
                                            // is clicked.
                                            currentPayment = refundTicketPayments.get(position);
                                            String text = "Selected payment to refund: " + currentPayment.getTender_type_name();
                                            paymentsTitle.setText(text);
                                            Toast.makeText(getApplicationContext(),"Payment " + currentPayment.getOmnivore_tickets_id() +" selected.",Toast.LENGTH_SHORT).show();
                                        }
                                    }));
                                    rv_refund_payments.setLayoutManager(new LinearLayoutManager(this, RecyclerView.HORIZONTAL, false));
                                    rv_refund_payments.setVisibility(View.VISIBLE);
                                    iv_left_arrow.setVisibility(View.VISIBLE);
                                    iv_right_arrow.setVisibility(View.VISIBLE);
                                }
                                else {
                                    Timber.d(">>>>>>refund ticket payments was one or less");
                                    if (refundTicketPayments != null && !refundTicketPayments.isEmpty()) {
                                        currentPayment = refundTicketPayments.get(0);
                                        String text = "Payment to refund: " + currentPayment.getTender_type_name();
                                        paymentsTitle.setText(text);
                                    }
                                }
                                txtOverAmount.setText(getString(R.string.over_paid_amount, formattedOverpaidAmount));
                                txtOverAmountTitle.setText(getString(R.string.ticket_number_refund, mTicket));
                                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>overpaid amount = " + formattedOverpaidAmount);


                                // If the formatted amount cannot be parsed, the value stays at 0
                                // and the prompts below show 0.00.
                                double overPaidAmountDouble = 0;

                                try {
                                    overPaidAmountDouble = Utils.parseDouble(formattedOverpaidAmount);
                                    Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>overpaid amount double = " + overPaidAmountDouble);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                                // Locale.US keeps the decimal separator as a dot, so the amount
                                // handed to the refund calls looks like "10.00" in every locale.
                                String overPaidAmountString = String.format(Locale.US,"%.2f", overPaidAmountDouble);
                                Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>overpaid amount string = " + overPaidAmountString);
                                btnCancel.setOnClickListener(view3 -> {
                                    dialog.dismiss();


                                });
                                btnOK.setOnClickListener(view3 -> {
                                    Timber.d(">>>>>>>>>>>>onclick ok refund called refund type is " + currentPayment.getRefundType() + " shouldnt be null " + currentPayment.getTransactionNo() + " payment type " + currentPayment.getTender_type_name());
                                    // On Ingenico devices no refund is made here; the user only
                                    // sees an alert asking them to connect the reader.
                                    if (sm.getManufacturer().equals("Ingenico")) {

                                        for (int b = 0; b < mItemPaymentList.size(); b++) {
                                            if (mItemPaymentList.get(b).equals(currentPayment)) {
                                                break;
                                            }
                                        }
                                        String message = "Please connect the reader device.";
                                        showAlertMessage(message);
                                    }
                                    else if (!TextUtils.isEmpty(currentPayment.getRefundType()) && currentPayment.getRefundType().equalsIgnoreCase("api")) {
                                        Timber.d(">>>>>>>>>>>>>>>>>>>api refund type");
                                        Runnable mMyRunnable = () -> {
                                            Timber.d(">>>>>>>>>>>>>>>>>>>>>hitting builder one");
                                            Timber.tag("FULLREFUND").v("full refund 1 triggered ");
                                            String msg = "Would you like to refund cash transaction for $" + overPaidAmountString + "?";
                                            String msg2 = "Would you like to refund transaction #" + currentPayment.getTransactionNo() + " for $" + overPaidAmountString +  "?";
                                            AlertDialog.Builder builder = new AlertDialog.Builder(new ContextThemeWrapper(this, R.style.AlertStyle));
                                            if (currentPayment.getTransactionNo() != null) {
                                                builder.setMessage(msg2);

                                            } else {

                                                builder.setMessage(msg);
                                            }


                                            // The refund only runs when the user presses Ok;
                                            // Cancel closes the prompt and nothing changes.
                                            builder.setPositiveButton("Ok", (dialogInterface, i) -> {
                                                dialogInterface.dismiss();
                                                if (currentPayment.getTransactionNo() != null && !currentPayment.getTender_type_name().equalsIgnoreCase("cash")) {
                                                    Timber.d(">>>>>>>>>>>>>>>>>>>>removeApiPayment with " + overPaidAmountString);
                                                    mItemAdapter.removeApiPayment(currentPayment.getPayment_id(), overPaidAmountString, null, "no", currentPayment);
                                                } else {
                                                    Timber.d(">>>>>>>>>>>>>>>>>>>>>>>>cancel cash payment being called with " + overPaidAmountString);
                                                    cancelCashPayment(currentPayment.getOmnivore_tickets_payments_id(), overPaidAmountString, true);
                                                }
                                            }).setNegativeButton("Cancel", (dialog1, id1) -> {
                                                dialog1.dismiss();
                                            });


                                            builder.show();
                                        };
                                        mMyRunnable.run();

                                    } // close if else

                                    else if (Build.MANUFACTURER.equalsIgnoreCase("AMP")) {
                                        Timber.d(">>>>>>>>>>>>>hit amp refund block TODO");

                                    } else if (currentPayment.getTender_type_name().equalsIgnoreCase("cash")) {
                                        Timber.tag("PriceDebug").v(">>>>>>>>>>>new cash else if block hit going to refund amount " + overPaidAmountString);
                                        cancelCashPayment(currentPayment.getOmnivore_tickets_payments_id(), overPaidAmountString, true);
                                    }

                                    // This dialog closes on every branch, even when the refund is
                                    // still waiting on the confirmation prompt shown above.
                                    dialog.dismiss();
                                });
                                dialog.show();

                                // This break is only reached when the refund dialog was shown, so
                                // the close-ticket dialog below is skipped in that case.
                                break;
                            }
                        }
                    }
                }
                boolean hasNewItems = false;
                // Because || binds more loosely than &&, this is true either for an open ticket or
                // for any ticket with an empty number.
                if (status != null && !status.equalsIgnoreCase(getString(R.string.status_closed)) && !status.equalsIgnoreCase(getString(R.string.status_cancelled)) || TextUtils.isEmpty(mTicket)) {
                    if (mTicketList != null && mTicketList.size() > 0) {
                        for (TicketItem ticketItem : mTicketList) {
                            // Any item whose new_item is set to something other than "old" counts
                            // as unsent, and unsent items get the unsent warning instead of the
                            // close prompt.
                            if (!TextUtils.isEmpty(ticketItem.getNew_item()) && !ticketItem.getNew_item().equals("old")) {
                                hasNewItems = true;
                                break;
                            }
                        }
                        if (hasNewItems) {
                            showUnsentDialog();
                        }
                        else {
                            showCloseTicketDialog(new Handler() {
                                public void handleMessage(Message msg) {
                                    Timber.tag(TAG).d("handleMessage: if stmt");
                                    goBack();
                                }
                            });
                        }
                        break;
                    }
                }
                // This is reached for closed or cancelled tickets, for an empty ticket list, and
                // when the refund condition does not hold.
                showCloseTicketDialog(new Handler() {
                    public void handleMessage(Message msg) {
                        Timber.tag(TAG).d("handleMessage: else stmt");
                        goBack();
                    }
                });
                break;
            case R.id.btnPayment:
                // The loyalty redeem path wins over a normal payment when the reward total reaches
                // the redeem quantity. getLoyaltyRedeemQty must be an integer string, or
                // Integer.valueOf throws.
                if (!sm.getLoyalty().equalsIgnoreCase("no") && loyaltyTPtotalReward >= Integer
                        .valueOf(sm.getLoyaltyRedeemQty()) && loyaltyFlag) {
                    openLoyalty((Button) findViewById(R.id.btnPayment));
                }
                else {
                    Timber.tag("98989").v("clicked pay, need to checkfor unsent items");

                    // This compares the displayed CharSequence with a String, so it only matches
                    // when getText() returns a String holding exactly "0.00".
                    if (txtTotal.getText().equals("0.00") && tv_balance.getText().equals("0.00")){
                        Toast.makeText(this,"Payment can not be made with 0.00 amount", Toast.LENGTH_LONG).show();
                        break;
                    }

                    if (requiredFood()) {
                        return;
                    }

                    // Clicks less than 1000 ms after the last guarded click are ignored, so a
                    // double tap cannot start two payments; the first click has mLastClickTime at
                    // 0 and always passes.
                    if (mLastClickTime != 0 && (Calendar.getInstance().getTimeInMillis() - mLastClickTime < 1000)) {
                        return;
                    }

                    ArrayList<TicketItem> ticketItems = new ArrayList<>();
                    for (int i = 0; i < mTicketList.size(); i++) {
                        TicketItem ticketItem = mTicketList.get(i);
                        Timber.d("898989---ticket in loop is "+ ticketItem);
                        // Items with no sent flag but with an item id are the unsent ones; rows
                        // with no item id are never offered for saving.
                        if (ticketItem.getSent() == null && ticketItem.getItem_id() != null){
                            Timber.d("898989---ticket in list not sent "+ ticketItem.toString() + " sent value ");
                            ticketItems.add(ticketItem);
                        }
                    }
                    mLastClickTime = Calendar.getInstance().getTimeInMillis();
                    // These flags are set before saveOrder so the save callback can go on to
                    // payment, whichever dialog answer is chosen.
                    showPayment = true;
                    goPayment = true;
                    goReceiptPressed = true;
                    isTerminal = false;

                    if (ticketItems.size() > 0) {
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertStyle);

                        alertDialogBuilder.setTitle("Would you like to save unsent items before paying?");
                        alertDialogBuilder.setPositiveButton("Yes", (dialog, which) -> {
                            saveOrder();
                            dialog.dismiss();
                        });
                        alertDialogBuilder.setNegativeButton("No", (dialog, which) -> {

                            // Answering No drops the unsent items from the local list and resyncs
                            // from the server, so those items are lost.
                            mTicketList.removeAll(ticketItems);
                            mItemAdapter.dataAry = mTicketList;
                            mItemAdapter.notifyDataSetChanged();
                            syncTicketDetail(true);
                            dialog.dismiss();
                        });
                        alertDialogBuilder.show();
                    }
                    else {
                        saveOrder();
                    }
                }
                break;
            case R.id.btnList:
                btnListClick();
                break;
            case R.id.btnGrid:
                changeView(false);
                break;
            case R.id.add:
                // Only managers ("Yes") can add groups or items; everyone else gets a toast.
                if (sm.getManager().equals("Yes")) {
                    String[] str = new String[]{getString(R.string.msg_group), getString(R.string.msg_item)};

                    AlertDialog.Builder builder = new AlertDialog.Builder(this, R.style.AlertStyle);
                    builder.setTitle(getString(R.string.msg_select_type));
                    builder.setSingleChoiceItems(str, -1, (dialog, item) -> {
                        dialog.dismiss();
                        switch (item) {
                            case 0:
                                AddCategoryFragment category_fragment = new AddCategoryFragment();
                                FragmentManager fragmentManager = getSupportFragmentManager();
                                // Any leftover add-category fragment is removed first, so two of
                                // them are never shown under the same tag.
                                Fragment prev = fragmentManager.findFragmentByTag("fragment_add_category");
                                if (prev != null) {
                                    FragmentTransaction ft = fragmentManager.beginTransaction();
                                    ft.remove(prev).commit();
                                }
                                category_fragment.show(fragmentManager, "fragment_add_category");
                                break;
                            case 1:
                                addNewItem(false);
                                break;
                        }
                    });
                    builder.show();
                } else
                    Toast.makeText(MenuActivity.this, getString(R.string.msg_employee_has_insufficient), Toast.LENGTH_SHORT).show();
                break;

            case R.id.pos_category:
            case R.id.category:
            case R.id.linear_layout:
            case R.id.menu_list:
            case R.id.items:
            case R.id.pos_menu:
            case R.id.menu:
            case R.id.layoutMenuItems:
                currentFocusedView = MenuActivity.this.getCurrentFocus();
                if (currentFocusedView != null) {
                    hideKeyboard(currentFocusedView.getWindowToken());
                }
                break;
            case R.id.btnTicketView:
                // The view cannot change once any item carries payments; this check runs before
                // the double-click guard, so it always shows its toast.
                for (int i = 0; i < mTicketList.size(); i++) {
                    if (mTicketList.get(i).getTicketPayments() != null) {
                        Toast.makeText(MenuActivity.this, "Cannot change view on a ticket with submitted payments", Toast.LENGTH_SHORT).show();
                        return;
                    }
                }

                if (mLastClickTime != 0 && (Calendar.getInstance().getTimeInMillis() - mLastClickTime < 1000)) {
                    return;
                }

                mLastClickTime = Calendar.getInstance().getTimeInMillis();
                boolean okToChangeView = false;
                for (TicketItem ticketItem: mTicketList) {
                    if (!TextUtils.isEmpty(ticketItem.getNew_item()) && !ticketItem.getNew_item().equals("old")) {
                        okToChangeView = true;
                        break;
                    }
                }
                // Unsent items have to be sent before the display type changes; changeDisplayType
                // tells the save callback to switch afterwards.
                if (okToChangeView) {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertStyle);
                    alertDialogBuilder.setMessage(getString(R.string.msg_would_you_like_send_items));
                    alertDialogBuilder.setPositiveButton(getString(R.string.msg_yes_lower), (dialog, which) -> {
                        dialog.dismiss();
                        changeDisplayType = true;
                        saveOrder();
                    });
                    alertDialogBuilder.setNegativeButton(getString(R.string.msg_no_lower), (dialog, which) -> {
                        dialog.dismiss();
                        openTicketOptionDialog();
                    });
                    alertDialogBuilder.show();
                } else {
                    openTicketOptionDialog();
                }
                break;
            case R.id.btnFireOrder:

                // Recalling a fire order only happens when a fire-order status is present.
                if (!TextUtils.isEmpty(fire_order_status)) {
                    recallFireOrder();
                }
                break;
            case R.id.btnInfo:
                if (mLastClickTime != 0 && (Calendar.getInstance().getTimeInMillis() - mLastClickTime < 1000)) {
                    return;
                }
                mLastClickTime = Calendar.getInstance().getTimeInMillis();

                if (softpointType.equalsIgnoreCase("Retail")) {
                    showTicketInfo();
                } else {
                    // With exactly one stored employee, that record is used directly; otherwise
                    // the employees are fetched again, starting at index 0.
                    List<Employees> employees = SoftPointDatabase.getDatabase().employeesDao().loadEmployees();
                    if (employees.size() == 1) {
                        mDatabaseEmployees = employees.get(0);
                        prepareEmployees(mDatabaseEmployees.getEmployee_detail());
                        showTicketInfo();
                    } else {
                        getEmployees(0);
                    }
                }
                break;
            case R.id.imgClient:
                Timber.tag(TAG).d(client + ", " + clientFirstName + ", " + clientLastName + ", " + clientEmail + ", " + clientPhone);
                // Client info is shown when there is a client id or any stored contact field; with
                // none of them, the search dialog opens instead.
                if (TextUtils.isEmpty(client)) {
                    if (!TextUtils.isEmpty(clientFirstName) ||
                            !TextUtils.isEmpty(clientLastName) ||
                            !TextUtils.isEmpty(clientEmail) ||
                            !TextUtils.isEmpty(clientPhone)) {
                        showClientInfo();
                    } else {
                        showClientSearchDialog();
                    }
                } else {
                    showClientInfo();
                }
                break;
            case R.id.imgDrawer:
                drawer.openDrawer(Gravity.END);
                break;
            case R.id.btnPrint:
            case R.id.layoutBtnPrint:
                // The print button is held off for 6000 ms so that repeated taps do not print
                // several times.
                ColdDownLayout(btnPrint, 6000);
                // The seat is cleared so the print covers the whole ticket. seat must not be null
                // here.
                if (!seat.equalsIgnoreCase("")) {
                    seat = "";
                }

                hasNewItems = false;
                for (TicketItem ticketItem: mTicketList) {
                    if (!TextUtils.isEmpty(ticketItem.getNew_item()) && !ticketItem.getNew_item().equals("old")) {
                        hasNewItems = true;
                        break;
                    }
                }

                if (hasNewItems) {
                    final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertStyle);
                    alertDialogBuilder.setMessage(getString(R.string.msg_would_you_like_send_item_before));
                    alertDialogBuilder.setPositiveButton(getString(R.string.msg_yes_lower), (dialog, which) -> {
                        dialog.dismiss();
                        goReceiptPressed = true;
                        saveOrder();
                    });
                    alertDialogBuilder.setNegativeButton(getString(R.string.msg_no_lower), (dialog, which) -> dialog.dismiss());

                    alertDialogBuilder.show();
                } else {
                    print();
                }
                break;
            case R.id.btnOptions:
                if (mLastClickTime != 0 && (Calendar.getInstance().getTimeInMillis() - mLastClickTime < 1000)) {
                    return;
                }
                mLastClickTime = Calendar.getInstance().getTimeInMillis();
                // Retail, whether from this field or from the session type, always goes straight
                // to voiding items instead of the options dialog.
                if (softpointType.equalsIgnoreCase("Retail")) {
                    voidItems(null);
                } else {
                    if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
                        voidItems(null);
                    } else {
                        openOptionsDialog();
                    }
                }
                break;
            case R.id.btnSplit:
                // Splitting is only offered for tickets whose back label does not mark them as
                // new.
                if (!backText.getText().toString().toLowerCase().contains(getString(R.string.msg_new_contains))) {
                    if (!canSplitToNewTickets) {
                        final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertStyle);
                        alertDialogBuilder.setTitle("Ticket Already Split");
                        alertDialogBuilder.setMessage("This ticket is already split. Would you like to undo current splits and proceed to create new tickets?");
                        alertDialogBuilder.setPositiveButton("Yes", (dialog, which) -> {
                            resetTicketToTableView();
                            Toast.makeText(this, "Ticket can now be split", Toast.LENGTH_SHORT).show();
                        });
                        alertDialogBuilder.setNegativeButton("No", (dialog, which) -> {
                            dialog.dismiss();
                        });
                        alertDialogBuilder.show();
                    } else {
                        // A ticket that is already saved but closed, cancelled, not splittable or
                        // empty goes straight to CallSplitTicket.
                        if ((status == null || status.equalsIgnoreCase(getString(R.string.status_closed)) || status.equalsIgnoreCase(getString(R.string.status_cancelled)) || !canSplitToNewTickets || mTicketList == null || mTicketList.size() <= 0) && !TextUtils.isEmpty(mTicket)) {
                            if (!isSeatView && splitBy == -1) {
                                CallSplitTicket(isSeatView);
                                break;
                            }
                            CallSplitTicket(isSeatView);
                        } else {
                            // Otherwise the ticket switches to seat view with splitBy reset to -1
                            // before splitting, and the view is redrawn only when the mode
                            // actually changed.
                            wasSplitPressed = true;
                            if (!isSeatView) {
                                isSeatView = true;
                                isTableView = false;
                                splitBy = -1;
                                updateDisplayType();
                            }
                            isSeatView = true;
                            canSplitToNewTickets = true;
                            hasNewItems = false;
                            for (TicketItem ticketItem: mTicketList) {
                                if (!TextUtils.isEmpty(ticketItem.getNew_item()) && !ticketItem.getNew_item().equals("old")) {
                                    hasNewItems = true;
                                    break;
                                }
                            }
                            if (hasNewItems) {
                                final AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this, R.style.AlertStyle);
                                alertDialogBuilder.setMessage(getString(R.string.msg_want_leave_items_unsent_split));
                                alertDialogBuilder.setPositiveButton(getString(R.string.msg_yes_lower), (dialog, which) -> {
                                    dialog.dismiss();
                                    if (!isSeatView && splitBy == -1) {
                                        CallSplitTicket(isSeatView);
                                        return;
                                    }
                                    CallSplitTicket(isSeatView);
                                });
                                alertDialogBuilder.setNegativeButton(getString(R.string.msg_no_lower), (dialog, which) -> {
                                    dialog.dismiss();
                                });

                                alertDialogBuilder.show();
                            } else {
                                if (!isSeatView && splitBy == -1) {
                                    CallSplitTicket(isSeatView);
                                    break;
                                }
                                CallSplitTicket(isSeatView);
                            }
                        }
                    }
                }
                break;

            case R.id.btnSend:
                if (requiredFood()) {
                    return;
                }
                if (mLastClickTime != 0 && (Calendar.getInstance().getTimeInMillis() - mLastClickTime < 1000)) {
                    return;
                }
                mLastClickTime = Calendar.getInstance().getTimeInMillis();

                goReceiptPressed = true;
                saveOrder();
                break;
            case R.id.btnSendAndNew:
                if (requiredFood()) {
                    return;
                }
                if (mLastClickTime != 0 && (Calendar.getInstance().getTimeInMillis() - mLastClickTime < 1000)) {
                    return;
                }
                mLastClickTime = Calendar.getInstance().getTimeInMillis();


                Timber.d("UPSELL CHECK VARS ARE: " + getSessionManager().getShouldUpsell() + " time closed " + isUpsellTimeClosed());

                // The upsell dialog replaces the send while upselling is on and its time window is
                // still open.
                if (!getSessionManager().getShouldUpsell() || isUpsellTimeClosed()){
                    // Retail sends and starts a new ticket; every other type sends and closes the
                    // ticket.
                    if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
                        sendAndNew = true;
                        sendAndClose = false;
                    }
                    else {
                        sendAndNew = false;
                        sendAndClose = true;
                    }

                    // QuickPoint forwarding needs the setting turned on and at least one non-blank
                    // QuickPoint id.
                    if (getSessionManager().getSendToQuickPoint().equalsIgnoreCase("Yes") && (!TextUtils
                            .isEmpty(getSessionManager().getQuickPointId1().trim()) || !TextUtils
                            .isEmpty(getSessionManager().getQuickPointId2().trim()))) {
                        sendQuickPoint = true;
                        TextUtils.isEmpty(getSessionManager().getQuickPointId1());
                    }
                    goReceiptPressed = true;
                    saveOrder();

                }
                else {
                    showUpsellDialog(getScreenWidth() - layoutRight
                            .getWidth(), R.id.btnSendAndNew);
                }

                break;
            case R.id.btnTapPoint:
                if (!sm.getLoyalty().equalsIgnoreCase("no") && loyaltyTPtotalReward >= Integer
                        .valueOf(sm.getLoyaltyRedeemQty()) && loyaltyFlag) {
                    openLoyalty((Button) findViewById(R.id.btnTapPoint));
                } else {
                    if (requiredFood()) {
                        return;
                    }
                    if (mLastClickTime != 0 && (Calendar.getInstance().getTimeInMillis() - mLastClickTime < 1000)) {
                        return;
                    }
                    mLastClickTime = Calendar.getInstance().getTimeInMillis();
                    // On non-Retail types sendAndClose keeps whatever value it had before.
                    if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
                        sendAndNew = true;
                        sendAndClose = false;
                    } else {
                        sendAndNew = false;
                    }
                    isTapPoint = true;
                    goReceiptPressed = true;
                    saveOrder();
                }
                break;
            case R.id.btnBarcode:
                // PAX devices use the built-in front scanner, whose results arrive off the UI
                // thread, so the item lookup is posted back to the UI thread; all other devices
                // use the ZXing capture screen, limited to CODE_128 and UPC_A.
                if (Build.MANUFACTURER.equalsIgnoreCase("PAX")){
                    Timber.tag("ScanDebug").d("Opening pax scanner");
                    POSLinkScanner mScanner2 = POSLinkScanner.getPOSLinkScanner(this, "FRONT");
                    mScanner2.open();
                    mScanner2.start(new POSLinkScanner.IScanListener() {
                        @Override
                        public void onRead(ScanResult scanResult) {
                            Timber.tag("ScanDebug").d("Scanner Read " + scanResult.getContent());
                            if (!TextUtils.isEmpty(scanResult.getContent())){
                                final String content = scanResult.getContent();
                                Timber.tag("ScanDebug").d("got scan result, it is " + scanResult);
                                runOnUiThread(() -> {
                                    Timber.tag("ScanDebug").d("calling get scanned item 1");
                                    getBarcodeScannedItem(content);
                                });
                            }
                        }

                        @Override
                        public void onFinish() {
                            Timber.tag("ScanDebug").d("Scanner Finished");

                            // The scanner is closed when a scan session finishes, so the next
                            // press can open it again.
                            mScanner2.close();
                        }
                    });
                }
                else {
                    IntentIntegrator scanIntegrator = new IntentIntegrator(this);
                    scanIntegrator.setCaptureActivity(CaptureBarcodeActivity.class);
                    scanIntegrator.setBeepEnabled(true);
                    scanIntegrator.setOrientationLocked(true);

                    ArrayList<String> formats = new ArrayList<>();
                    formats.add(BarcodeFormat.CODE_128.toString());
                    formats.add(BarcodeFormat.UPC_A.toString());

                    scanIntegrator.setDesiredBarcodeFormats(formats);
                    scanIntegrator.initiateScan();
                }
                break;
            case R.id.btnSearch:
                searchItems();
                currentFocusedView = this.getCurrentFocus();
                if (currentFocusedView != null) {
                    hideKeyboard(currentFocusedView.getWindowToken());
                }
                break;
            case R.id.btnCreditCard:
                if (requiredFood()) {
                    return;
                }
                onCreditCardClick();
                break;
            case R.id.refreshButton:
                // A refresh needs a ticket id; without one, nothing happens.
                if (mTicketId != null) {
                    syncTicketDetail(false);
                }
                break;
            case R.id.resendChitButton:
                resendChit();
                break;
            case R.id.btnDiscounts:
                if (!(mLastClickTime != 0 && (Calendar.getInstance().getTimeInMillis() - mLastClickTime < 1000))) {
                    mLastClickTime = Calendar.getInstance().getTimeInMillis();
                    // Discounts are denied only when both the discount permission and the
                    // manager-required discount setting are "No".
                    if (sm.getDiscount().equalsIgnoreCase("No") &&
                            sm.getManagerReqDiscount().equalsIgnoreCase("No")) {
                        Toast.makeText(this, getString(R.string.msg_access_denied_employee), Toast.LENGTH_LONG).show();
                        return;
                    }
                    for (int i = 0; i < mItemAdapter.dataAry.size(); i++) {
                        if (mItemAdapter.dataAry.get(i).isSelected()) {
                            if (mItemAdapter.dataAry.get(i).isSeatHeader()) {
                                // A selected seat header with nothing due, or a selected item with
                                // a price of 0, cannot take a promotion.
                                if (Utils.parseFloat(mItemAdapter.dataAry.get(i).getAmount_due()) == 0) {
                                    Toast.makeText(this, R.string.label_cannot_apply_promotion, Toast.LENGTH_SHORT).show();
                                    return;
                                }
                            } else if (mItemAdapter.dataAry.get(i).getQuantity().equals("0") ||
                                    Utils.parseDouble(mItemAdapter.dataAry.get(i).getPrice_per_unit()) == 0) {
                                if (Utils.parseDouble(mItemAdapter.dataAry.get(i).getPrice()) == 0) {
                                    Toast.makeText(this, R.string.label_cannot_apply_promotion, Toast.LENGTH_SHORT).show();
                                    return;
                                } else {
                                    Timber.tag("MODDEBUG").v("setting price per unit 2");
                                    // A selected item with zero quantity or zero unit price, but a
                                    // non-zero total, gets its unit price from the total; the item
                                    // list falls back to the item's ticket-items id.
                                    mItemAdapter.dataAry.get(i).setPrice_per_unit(mItemAdapter.dataAry.get(i).getPrice());
                                    if (mItemAdapter.dataAry.get(i).getItemList() == null) {
                                        mItemAdapter.dataAry.get(i).setItemList(mItemAdapter.dataAry.get(i).getOmnivore_tickets_items_id());
                                    } else {
                                        Timber.d("+++++++++list " + mItemAdapter.dataAry.get(i).getItemList());
                                        mItemAdapter.dataAry.get(i).setItemList(mItemAdapter.dataAry.get(i).getItemList());
                                    }
                                }
                            }
                        }
                    }

                    try {
                        String key;
                        ArrayList<PaymentType> itemList = new ArrayList<>();
                        // The payment-type list built here is not used later; only the
                        // "Adjustments" array matters. A parse failure is logged and leaves the
                        // adjustment lists as they were.
                        JSONObject jsonObject = new JSONObject(sm.getPaymentResponse());
                        Iterator iterator = jsonObject.keys();
                        while (iterator.hasNext()) {
                            key = (String) iterator.next();
                            if (key.equalsIgnoreCase("CASH")) {
                                itemList.add(new PaymentType(key, true));
                            } else {
                                itemList.add(new PaymentType(key, false));
                            }
                        }

                        Type listType = new TypeToken<List<QuickShow>>() {
                        }.getType();
                        mAdjustmentList = new Gson().fromJson(jsonObject.getJSONArray("Adjustments").toString(), listType);
                        // mAdjustmentList2 must not be null here; a null throws
                        // NullPointerException, which the catch below swallows, so the lists stay
                        // unchanged.
                        if (mAdjustmentList2.size() > 0) {
                            mAdjustmentList2.clear();
                        }
                        mAdjustmentList2 = new Gson().fromJson(jsonObject.getJSONArray("Adjustments").toString(), listType);
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }

                    // The discount dialog needs at least one configured adjustment.
                    if (mAdjustmentList2 != null && mAdjustmentList2.size() > 0) {
                        showDiscountDialog();
                    } else
                        Toast.makeText(MenuActivity.this, getString(R.string.msg_discounts_have_not_been_configured), Toast.LENGTH_SHORT).show();

                }
                break;
        }
    }
}
