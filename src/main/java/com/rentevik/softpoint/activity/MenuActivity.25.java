package com.rentevik.softpoint.activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.fragment.SurchargeFragment;
import com.rentevik.softpoint.payment.PAXDevicePaymentActivity;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    @BindView(R.id.btnOptions)
    public Button btnOption;
    @BindView(R.id.btnDiscounts)
    public Button btnDiscount;
    @BindView(R.id.btnTerminal1)
    public Button btnQuickPoint1;
    @BindView(R.id.back_text)
    public TextView backText;
    @BindView(R.id.tv_total)
    public TextView txtTotal;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.progressDetail)
    ProgressBar progressDetail;
    @BindView(R.id.btnCreditCard)
    Button btnCreditCard;

    public Button quickPointBtnOk;
    @BindView(R.id.txtTicket)
    public TextView txtTicket;
    public ArrayList<TicketItem> mTicketList;
    public ItemAdapter mItemAdapter;
    public int itemTotalQty;
    public boolean showNewOrder;
    int loyaltyTPtotalReward;
    boolean sendAndNew;
    boolean sendAndClose;
    boolean sendQuickPoint;
    public String mUniqueId;
    public boolean goReceiptPressed;
    private String table;
    static final String TAG;
    public String orderType;
    public String softpointType;
    String grand_total;
    String tax;
    String sub_total;
    private String ticketNum;
    private String orderId;
    private boolean goTerminal1;
    SessionManager sm;
    private boolean changeDisplayType;
    public boolean loyaltyFlag;
    private boolean isHistory;
    List<ModifierDetailPojo> tempModList;
    List<ModifierDetailPojo> tempDefaultModList;
    private Dialog itemAddDialog;

    public boolean isFirstTime;
    public String status;
    private String log2;
    public String type_of_order;
    public String split;

    public String cover;
    public ArrayList<TicketPayments> mItemPaymentList, selectedPayments;

    public double maxTipAdjust;

    private void setRecyclerItems(final ArrayList<TicketPayments> ticketsList) {
        // All of this runs on the UI thread, so clearing and refilling the payment lists cannot
        // interleave with adapter reads there. selectedPayments is emptied on every refresh.
        runOnUiThread(() -> {
            mItemPaymentList.clear();
            selectedPayments.clear();
            mItemPaymentList.addAll(ticketsList);
            //removing any pending tip from the maximum amount that can be applied
            try {
                // maxTipAdjust is scaled up by 100 and rounded to two decimals before the pending
                // tips are subtracted, then divided by 100 again after the loop. For example, 12.5
                // becomes 1250.00, a pending tip of 300 leaves 950, and the result is 9.50.
                maxTipAdjust = maxTipAdjust * 100d;
                maxTipAdjust = Double.valueOf(String.format(Locale.US, "%.2f", maxTipAdjust));
            }
            catch (Exception e) { maxTipAdjust = 0; }

            // Only entries whose type contains "(Pending Tip)" reduce the maximum. A bad entry is
            // logged and skipped, so the loop always goes on through the rest of the list.
            for (int i = 0; i < ticketsList.size(); i++) 
            {
                try {
                    Timber.d("+++++++++++++++++++++++++++++++++++++ ticket type caught here: " + ticketsList.get(i).getType());
                    if (ticketsList.get(i).getType().contains("(Pending Tip)")) { maxTipAdjust -= Utils.parseDouble(ticketsList.get(i).getAmount()); }
                } catch (Exception e) {e.printStackTrace(); }
            }
            maxTipAdjust = maxTipAdjust / 100d;
        });
    }

    static Handler handler = null;


    /**
     * Updates the buttons, quantities, dialogs and pending payment flows once the ticket has been loaded.
     */
    private synchronized void getOrderPostExecute() {
        Timber.d("CLOSETICKETFLOW   postexec called...");

        long start = SystemClock.elapsedRealtime();

        /*
         * DISABLE/ENABLE BUTTONS
         */
        if (mTicketList.size() > 0 && (Float.valueOf(tv_balance.getText().toString().replace(",", "")) > 0 || status != null && !status.equalsIgnoreCase(getString(R.string.status_closed)))) {
            // A Restaurant with POS payment access set to "No", or no network, disables payment
            // even when a balance is due. The credit card button below stays enabled either way.
            if ((softpointType.equalsIgnoreCase("Restaurant") &&
                    sm.getAccessPOSPayment().equalsIgnoreCase("No"))
                    || !haveNetworkConnection()) {
                Timber.tag(TAG).v("Test 1");
                disablePayment();
            } else {
                Timber.tag(TAG).v("Test 42");

                enablePayment();
            }

            btnCreditCard.setEnabled(true);
            btnCreditCard.setTextColor(getResources().getColor(R.color.white));
            btnCreditCard.setBackgroundColor(getResources().getColor(R.color.orange));
            btnCreditCard.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_credit_card, 0, 0);
        } else {
            // On an empty or settled ticket, a Restaurant with no POS payment access, or a closed
            // or cancelled status, always disables payment. Otherwise only a positive balance
            // enables it.
            if (softpointType.equalsIgnoreCase("Restaurant") &&
                    sm.getAccessPOSPayment() != null
                    && (sm.getAccessPOSPayment().equalsIgnoreCase("No")
                    || (status != null && (status.equalsIgnoreCase(getString(R.string.status_closed)) || status.equalsIgnoreCase(getString(R.string.status_cancelled)))))) {
                Timber.tag(TAG).v("Test 2");
                disablePayment();
            } else {
                if (Float.valueOf(tv_balance.getText().toString().replace(",", "")) <= 0) {
                    Timber.tag(TAG).v("Test 22");
                    disablePayment();
                } else {
                    Timber.tag(TAG).v("Test 43");
                    enablePayment();
                }
            }
            btnCreditCard.setEnabled(false);
            btnCreditCard.setTextColor(getResources().getColor(R.color.light_gray));
            btnCreditCard.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            btnCreditCard.setCompoundDrawablesWithIntrinsicBounds(0, R.drawable.ic_credit_card_disabled, 0, 0);
        }

        // Discounts and Options are always disabled here. The two branches below differ only in
        // the disabled icon they show.
        btnDiscount.setEnabled(false);
        btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
        btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);

        if (softpointType.equalsIgnoreCase("Restaurant")) {
            Debug.debug("Finalize", "SP TYPE RES");
            btnOption.setEnabled(false);
            btnOption.setTextColor(getResources().getColor(R.color.light_gray));
            btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
        } else {
            Debug.debug("Finalize", "SP TYPE ELSE");
            btnOption.setEnabled(false);
            btnOption.setTextColor(getResources().getColor(R.color.light_gray));
            btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
        }

        /*
         * QTY
         */
        new Thread(() -> {
            itemTotalQty = 0;
            for (int i = 0; i < mTicketList.size(); i++) {
                if (!mTicketList.get(i).isSeatHeader() && !TextUtils.isEmpty(mTicketList.get(i).getQuantity()) && !mTicketList.get(i).getQuantity().equals("-") && !TextUtils.isEmpty(mTicketList.get(i).getTicket())
                        && mTicketList.get(i).getTicket().equalsIgnoreCase("Yes")) {

                    itemTotalQty++;

                }
            }

            runOnUiThread(() -> {

                txtTicket.setText(getString(R.string.msg_ticket_space) + itemTotalQty);
            });

            timeMarker("End", "Menu_Orders", log2);

            // The second display can be sent the tickets twice when the adapter exists. If
            // mItemAdapter is null and a second display is present, the second call reads dataAry
            // from a null adapter.
            runOnUiThread(() -> {
                if (mItemAdapter != null) {
                    mItemAdapter.notifyDataSetChanged();

                    if (secondaryDisplay != null)
                        secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);

                }

                if(secondaryDisplay != null) {
                    secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                }

                closeProgressDialog();

            });


            // This runs on the worker thread after both UI posts are queued, so it can clear the
            // flag before printChits is checked further down.
            if (goReceiptPressed) {
                goReceiptPressed = false;

            }
        }).start();


        /*
        * FAST POSTING, CLIENT SEARCH OR NEW ORDER DIALOG
        */
        if (backText.getText().toString().contains(getString(R.string.msg_new_contains))
                && ((sm.getRetailFastPosting().equalsIgnoreCase("Yes")
                && sm.getRetailFastPostingNewCheck().equalsIgnoreCase("No"))
                || (sm.getRetailFastPosting().equalsIgnoreCase("Yes")
                && sm.getRetailFastPostingNewCheck().equalsIgnoreCase("Yes")
                || !haveNetworkConnection()))) {

            Timber.d("987987 fast post check 4");
            orderType = "FAST";
            type_of_order = "FAST";
            cover = "1";
            if (secondaryDisplay != null)
                secondaryDisplay.updateOrderType(orderType);

        } else if (backText.getText().toString().contains(getString(R.string.msg_new_contains))
                && softpointType.equalsIgnoreCase("Retail")
                && ((sm.getRetailFastPosting().equalsIgnoreCase("No")
                && sm.getRetailFastPostingNewCheck().equalsIgnoreCase("Yes"))
                || (sm.getRetailFastPosting().equalsIgnoreCase("No")
                && sm.getRetailFastPostingNewCheck().equalsIgnoreCase("No")))) {

            showClientSearchDialog();

        } else if ((mItemAdapter.dataAry.size() == 0) && isFirstTime && (backText.getText().toString().contains(getString(R.string.msg_new_contains)))) {
            if (itemAddDialog == null || !itemAddDialog.isShowing()) {
                showNewOrder = true;
                Timber.tag("SHOWNEWORDER").v("HERE 12946");

                String quickTable = (getIntent().getStringExtra("quick_table") != null) ? "yes" : "no";

                if (quickTable.equals("yes")) {
                    Timber.tag("NEWTABLEDIALOG").v("PATH 12991");

                    showNewOrderDialog(null, null, true);
                } else {
                    Timber.tag("NEWTABLEDIALOG").v("PATH 13009");

                    showNewOrderDialog(null, null, false);
                }
            }
        }



        /*
         * CHECK SEND OPTIONS
         */
        if (tempModList != null)
            tempModList.clear();
        if (tempDefaultModList != null)
            tempDefaultModList.clear();


        Log.d("MOD_DEBUG", "tempModList:" + tempModList.toString());
        Log.d("MOD_DEBUG","tempDefaultModList:" + tempDefaultModList.toString());
        // sendAndNew is reset before its dialog opens, so the combined check below sees it as
        // false. When the dialog handler is called, it starts a fresh MenuActivity with empty
        // ticket extras and finishes this one.
        if (sendAndNew == true) {
            Debug.debug("Send And New", "Checkpoint");
            sendAndNew = false;
            showCloseTicketDialog(handler = new Handler() {
                public void handleMessage(Message msg) {
                    moveToNext = true;
                    Intent i = new Intent(MenuActivity.this, MenuActivity.class);
                    i.putExtra("ticketNum", "");
                    i.putExtra("ticketID", "");
                    i.putExtra("openedAt", "");

                    i.putExtra("employee", sm.getLoginEmployee());
                    startActivity(i);
                    Timber.i("Finish 15");
                    finish();
                }
            });
        }

        // Chits print for send-and-close or a pending receipt. sendAndNew has already been cleared
        // by this point.
        if (sendAndNew || sendAndClose || goReceiptPressed) {
            Debug.debug("All Three", "Checkpoint");
            Log.d("print_chits", "sendAndNew = " + sendAndNew + " sendAndClose = " + sendAndClose + " goReceiptPressed = " + goReceiptPressed);
            printChits();
        }

        /*
         * SEND AND CLOSE
         */
        String s = Boolean.toString(sendQuickPoint);
        Timber.tag(TAG).d("TESTACTVITY34" + s);
        // Send-and-close returns early, so the display-type, payment and terminal steps never run
        // in that pass. Its handler goes back to MainActivity, reordering an existing instance to
        // the front.
        if (sendAndClose && !sendQuickPoint) {
            Debug.debug("Send Close", "Checkpoint");
            sendAndClose = false;
            showCloseTicketDialog(new Handler() {
                public void handleMessage(Message msg) {

                    System.out.println(">>> Send and Close");
                    moveToNext = true;

                    Timber.tag(TAG).d("TESTACTIVTY34");

                    MenuActivity.hideKeyboard(MenuActivity.this);
                    Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    startActivity(intent);
                    Timber.i("Finish 16");
                    finish();
                }
            });
            return;
        }

        /*
         * CHANGE DISPLAY TYPE
         */
        if (changeDisplayType) {
            changeDisplayType = false;
            openTicketOptionDialog();
        }

        /*
         * SHOW PAYMENT METHOD DIALOG
         */
        if (showPayment) {
            showPayment = false;
            // These are text comparisons against "0.00", so a value shown in any other format
            // still goes on to payment.
            if (txtTotal.getText().equals("0.00") && tv_balance.getText().equals("0.00")) {
                Toast.makeText(this, "Payment can not be made with 0.00 amount", Toast.LENGTH_LONG).show();
            } else {
                if (!isDestroyed()) {
                    // With upselling on, suggestions are checked first instead of opening the
                    // payment dialog directly.
                    if (sm.getUpselling().equalsIgnoreCase("yes"))
                        checkForSuggestion(null);
                    else
                        showPaymentDialog();

                }
            }
        }


        boolean start_alarm = false;

        /*
         * SHOW TERMINAL 1
         */
        if (showTerminal1) {
            Timber.tag("CALLBACKAPI13").d("TEST");
            showTerminal1 = false;
            if (txtTotal.getText().equals("0.00") && tv_balance.getText().equals("0.00")) {
                Toast.makeText(this, "Payment can not be made with 0.00 amount", Toast.LENGTH_LONG).show();
            } else {
                if (!isDestroyed()) {
                    Timber.tag("MAXPAY1").d(tv_balance.getText().toString());

                    //CUSTOM LOGIC TO PAY BY SEAT
                    if (Build.MANUFACTURER.equals("PAX") && getSessionManager().getManufacturer().equals("PAX")) {
                        boolean payBySeat = false;
                        boolean SeatHeaderSkip = false;
                        Timber.d("*********hit term 1 should do some logic 3");
                        //loop thru the tickets; selected items or seat headers switch to paying the computed amount
                        for (int j = 0; j < mItemAdapter.dataAry.size(); j++) {
                            TicketItem eachItem = mItemAdapter.dataAry.get(j);
                            Timber.d("********ticket item selected = %s", eachItem.toString());
                            if (eachItem.isSelected() && !eachItem.isSeatHeader() && !eachItem.getQuantity().equalsIgnoreCase("null")) {
                                Timber.d("***********************CAUGHT AN ITEM");
                                // amountToPay is zeroed only on the first selected item. Values
                                // from earlier runs are kept if nothing is selected, but in that
                                // case start_alarm stays false and the balance is sent instead.
                                if (!payBySeat) {
                                    amountToPay = 0;     //only reset on the first selected item
                                    Timber.d("****************set amount to pay to %s", amountToPay);
                                    payBySeat = true;
                                    start_alarm = true;
                                }
                            } else if (eachItem.isSelected() && eachItem.getSeatNum() != null) {
                                Timber.d("***********************CAUGHT A SEAT TITLE for seat " + eachItem.getSeatNum().split(" ")[1]);

                                //add the seat's amount due to the total
                                amountToPay += Utils.parseDouble(eachItem.getAmount_due());

                                Timber.d("**************was a seat header, total from that header is " + amountToPay);
                                start_alarm = true;
                                payBySeat = true;
                                SeatHeaderSkip = true;
                            }
                            // Each line adds (item total + tax1 + tax2) × quantity. For example,
                            // 5.00 with taxes 0.40 and 0.10 at quantity 2 adds 11.00.
                            // Integer.parseInt throws if the quantity is not a whole number.
                            if (!SeatHeaderSkip) {
                                Timber.d("****************not by seat...");
                                if (eachItem.getItem_total() != null)
                                    if (eachItem.getQuantity() != null) {
                                        if (eachItem.getTax1_amount() != null) {
                                            if (eachItem.getTax2_amount() != null) {
                                                double item_total_n_tax = (Utils.parseDouble(eachItem.getItem_total()) * Integer.parseInt(eachItem.getQuantity())) +
                                                        ((Utils.parseDouble(eachItem.getTax1_amount()) + Utils.parseDouble(eachItem.getTax2_amount())) * Integer.parseInt(eachItem.getQuantity()));
                                                amountToPay += item_total_n_tax;
                                                if (eachItem.isSelected() && eachItem.getSplit_seats() != null) {
                                                    Timber.d("************" + eachItem.getSplit_seats());
                                                }
                                            }
                                        }
                                    }
                            }
                            Timber.d("****************set amount to pay to %s", amountToPay);
                        }

                        Intent intent = new Intent();
                        intent.putExtra("ticket_id", ticket_id_tb);

                        // The computed seat or item amount is sent only when something was
                        // selected. Otherwise the displayed balance is sent.
                        if (start_alarm) {
                            intent.putExtra("amount", amountToPay);
                        } else {
                            intent.putExtra("amount", Utils.parseDouble((String) tv_balance.getText()));
                        }
                        intent.putExtra("tip", 0.0);

                        intent.putExtra("type", "CARD");
                        intent.putExtra("mUniqueId", mUniqueId);
                        intent.putExtra("total", txtTotal.getText());
                        intent.putExtra("type_exec", "PAXSP");
                        intent.putExtra("ticket", ticketNum);
                        intent.putExtra("orderId", orderId);

                        // A model whose name starts with "A", with tips set to "Before", goes to
                        // TipActivity first. The per-seat amount is not passed there; the balance
                        // is.
                        if (Build.MODEL.startsWith("A") && getSessionManager().getTips().equalsIgnoreCase("Before")) {
                            Intent intent1 = new Intent(this, TipActivity.class);
                            intent1.putExtra("actualAmount", tv_balance.getText());
                            intent1.putExtra("orderAmount", tv_balance.getText());
                            intent1.putExtra("grand_total", grand_total);
                            intent1.putExtra("total", txtTotal.getText());
                            intent1.putExtra("orderId", "");
                            intent1.putExtra("uniqueId", mUniqueId);
                            intent1.putExtra("taxAmount", tax);
                            intent1.putExtra("subAmount", sub_total);
                            intent1.putExtra("ticket", ticketNum);
                            intent1.putExtra("ticket_id", ticket_id_tb);
                            intent1.putExtra("table", table);
                            intent1.putExtra("type_exec", "PAXSP");
                            intent1.putExtra("type", "CARD");

                            startActivity(intent1);
                        } else {
                            // For in-app surcharging on a PAX device with goTerminal1 set, any
                            // existing surcharge dialog is removed before the new one is shown, so
                            // only one is ever attached under that tag.
                            if (getSessionManager().getSurcharge().equalsIgnoreCase("InApp") && goTerminal1 && android.os.Build.MANUFACTURER.equalsIgnoreCase("pax")) {
                                SurchargeFragment surchargeFragment = new SurchargeFragment(intent, mDialogInteractionHandler);

                                FragmentManager fm1 = getSupportFragmentManager();
                                Fragment prev1 = fm1.findFragmentByTag("surcharge_dialog");
                                if (prev1 != null) {
                                    fm1.beginTransaction().remove(prev1).commitAllowingStateLoss();
                                }
                                showTerminal1 = false;
                                // Show the dialog.
                                surchargeFragment.show(fm1, "surcharge_dialog");
                            } else {
                                Intent paymentIntent = new Intent(this, PAXDevicePaymentActivity.class);
                                paymentIntent.putExtras(intent);
                                startActivity(paymentIntent);
                            }
                        }
                        stopDisconnectTimer();
                    } else {
                        showTerminal1 = false;

                        initiatePayment(Utils.parseDouble((String) tv_balance.getText()), (double) 0);
                    }
                    Timber.tag("MAXPAY2").d(tv_balance.getText().toString());

                }
            }
        }

        progressDetail.setVisibility(View.GONE);
        long time = SystemClock.elapsedRealtime() - start;
        Timber.tag("getOrderPostExecute").d("" + time);


        /*
         *
         * CHECK IS CLOSED OR NOT
         */
        if (!isHistory && status != null && status.equalsIgnoreCase("CLOSED")) {

            Handler myHandler = new Handler(Looper.myLooper());
            myHandler.postDelayed(() -> {
                System.out.println("CLOSETICKETFLOW  end of post execute, runnable submitted to close this screen ");
                moveToNext = true;
                MenuActivity.hideKeyboard(MenuActivity.this);
                Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                startActivity(intent);
                finish();
            }, 2000);


        }
    }

    public void paymentResponse() {
        quickPointBtnOk.setEnabled(true);
        quickPointBtnOk.setTextColor(getResources().getColor(R.color.white));
        quickPointBtnOk.setBackgroundColor(getResources().getColor(R.color.orange));
    }

    /**
     * The loyalty screen opens only when loyalty is enabled, the reward total reaches the redeem
     * quantity, and loyaltyFlag is set. Otherwise the flag is cleared and payment is sent without
     * loyalty. Integer.valueOf throws if the redeem quantity is not numeric.
     */
    final void sendQuickPointPayment(String ticket_id, String omnivore_ticket_id) {
        if (!sm.getLoyalty().equalsIgnoreCase("no")
                && loyaltyTPtotalReward >= Integer.valueOf(sm.getLoyaltyRedeemQty()) && loyaltyFlag) {
            openLoyalty(btnQuickPoint1);
        } else {
            loyaltyFlag = false;
            sendQuickPointPayment(ticket_id, omnivore_ticket_id, false);
        }
    }


    private boolean showPayment;
    private boolean showTerminal1;

    public String ticket_id_tb;


    PaxSecondaryDisplay secondaryDisplay;

    Handler mDialogInteractionHandler;

    public double amountToPay;
}
