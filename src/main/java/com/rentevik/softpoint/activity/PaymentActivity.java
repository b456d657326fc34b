/*
 * Runs one payment for an order. It pads the incoming amount and tip strings to two decimals, then
 * either hands a card sale to the Clover secure-payment activity or, for cash, goes straight to
 * the next screen. After a successful card result, OrderAsyncTask gets or creates the order
 * through an OrderConnector, builds dollar strings and posts the payment with sendInsertAPI, then
 * opens a receipt, main or menu screen. sendInsertAPI picks a datapointService endpoint and
 * brackets the call with two ActualTime timing requests joined through logID. The moveToNext flag,
 * read in onPause, decides whether leaving this screen sets the power-on setting to "Yes", which
 * sends onResume to PinPadPageActivity.
 */
package com.rentevik.softpoint.activity;

import android.accounts.Account;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.clover.sdk.util.CloverAccount;
import com.clover.sdk.v3.order.Order;
import com.clover.sdk.v3.order.OrderConnector;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;

import java.net.URLEncoder;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the payment inputs copied from the launching Intent. Amounts stay strings for the whole
 * flow and are rewritten in place, so a field such as mOrderAmount holds dollars with a decimal
 * point at first and, on the card path, whole cents later. Any code that reads these fields must
 * know which stage it runs at.
 */
public class PaymentActivity extends SoftPointBaseActivity {
    /**
     * Request code for the secure-payment launch; onActivityResult acts only on results that carry
     * this value.
     */
    private static final int SECURE_PAY_REQUEST_CODE = 2;
    /**
     * Set in onResume from CloverAccount, and only while the power-on setting is "No"; connect()
     * needs it to build the order connector.
     */
    private Account mAccount;
    /**
     * Created by connect() and released by disconnect(). onPause and onDestroy clear it, and
     * OrderAsyncTask reconnects when it finds it null.
     */
    private OrderConnector orderConnector;
    private String mOrderId;
    /**
     * Dollar string from the Intent, padded to two decimals by getStartSaleApp; on the card path
     * the point is then removed, so "12.50" becomes "1250" cents, and OrderAsyncTask parses that
     * cents form.
     */
    private String mOrderAmount;
    private String mActualAmount;
    /**
     * Goes through the same steps as mOrderAmount when tipAdjust is false; in that case a missing
     * or empty value becomes "0" in onCreate.
     */
    private String mTipAmount;
    private Boolean mCashPayment = false;
    private String mUniqueId;
    private String mSubAmount;
    private String mTaxAmount;
    private String mDate;
    private String mTicket;
    private String paymentId;
    /**
     * Set from the "final" extra; it chooses between MainActivity and MenuActivity when no
     * printing screen is shown.
     */
    private Boolean mFinalPayment = false;
    private String transactionNo;
    private SessionManager sessionManager;
    /**
     * True only when the session's printing setting is exactly "Yes"; card payments that are not
     * tip adjustments then go to ReceiptOptionActivity.
     */
    private Boolean doPrinting = false;
    /**
     * When true, the tip is neither normalised nor sent to the card sale, the posted tip stays
     * "0", and the payment is posted with status "TipAdjust" instead of "Paid".
     */
    private Boolean tipAdjust = false;
    private DatapointService datapointService;
    /**
     * True only when the session's cash-print setting is exactly "Yes"; cash payments then go to
     * the receipt options screen.
     */
    private Boolean doCashPrinting = false;
    private Boolean tipAdjustBtn = false;
    private String mTable;
    /**
     * Holds the id returned by the Start timing request and is passed to the End request. It is
     * read when the End task is built and reset to "" once an End call succeeds.
     */
    private String logID = "";
    /**
     * Set to true before each move this class makes to another screen, so onPause does not treat
     * the pause as the device leaving the flow.
     */
    private Boolean moveToNext;
    private String empId;


    /**
     * Copies every extra into fields and reads the printing flags. It then calls getStartSaleApp
     * at once, so the screen never waits for user input; the cancel button stays hidden.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Starts false so that a pause before any navigation sets the power-on setting to "Yes".
        moveToNext = false;

        setContentView(R.layout.activity_payment);
        // Colours the status and navigation bars only where those window methods exist, on
        // Lollipop and later.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }
        // Retrofit client used both for the payment post and for the ActualTime timing calls.
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        Intent intent = getIntent();
        mOrderId = intent.getStringExtra("orderId");
        mOrderAmount = intent.getStringExtra("orderAmount");
        mActualAmount = intent.getStringExtra("actualAmount");
        mTipAmount = intent.getStringExtra("tipAmount");
        mCashPayment = intent.getBooleanExtra("cashPayment", false);
        mUniqueId = intent.getStringExtra("uniqueId");
        mSubAmount = intent.getStringExtra("subAmount");
        mTaxAmount = intent.getStringExtra("taxAmount");
        mDate = intent.getStringExtra("date");
        mTicket = intent.getStringExtra("ticket");
        paymentId = intent.getStringExtra("paymentId");
        mTable = intent.getStringExtra("table");
        mFinalPayment = intent.getBooleanExtra("final", false);
        transactionNo = intent.getStringExtra("transactionNo");
        empId = intent.getStringExtra("empId");
        tipAdjust = intent.getBooleanExtra("tipAdjust", false);
        tipAdjustBtn = intent.getBooleanExtra("tipAdjustBtn", false);
        Log.e("TAG", "mTicket>>" + mTicket);
        sessionManager = getSessionManager();
        // Both settings are compared to "Yes" with case-sensitive equals, so "yes" counts as off.
        String tempDopr = sessionManager.getPrinting();
        String cashPrintng = sessionManager.getCashPrint();
        doPrinting = tempDopr.equals("Yes");
        doCashPrinting = (cashPrintng.equals("Yes"));
        // Example: a null or "" tip becomes "0", which getStartSaleApp turns into "0.00" and then
        // "000" on the card path, and that parses to 0 cents.
        if (!tipAdjust) {
            if (mTipAmount == null || mTipAmount.equals("")) {
                mTipAmount = "0";
            }
        }
        // Payment starts on its own from onCreate, so there is nothing on this screen to cancel.
        Button cancelTrans = findViewById(R.id.cancelTrans);
        cancelTrans.setVisibility(View.GONE);
        getStartSaleApp();
    }

    /**
     * Pads amount strings to exactly two decimals and sends the flow either to the card sale or to
     * a cash screen. Traces: "12.5" has point 2 and length-2 = 2, so it becomes "12.50"; "12" has
     * no point and becomes "12.00"; "12." has point 2 = (3-2)+1, so it becomes "12.00"; "12.50"
     * matches no case and stays as it is.
     */
    private void getStartSaleApp() {
        int point = mOrderAmount.indexOf(".");
        int lenAfterPoint = mOrderAmount.length() - 2;
        // The lenAfterPoint > 0 guard stops short strings such as ".5", where both values are 0,
        // from taking this branch.
        if (point == lenAfterPoint && lenAfterPoint > 0) {
            mOrderAmount = mOrderAmount + "0";
        } else if (point == -1) {
            mOrderAmount = mOrderAmount + ".00";
        } else if (point == (lenAfterPoint + 1)) {
            mOrderAmount = mOrderAmount + "00";
        }
        if (!tipAdjust) {
            // Same padding as the order amount; it is skipped for tip adjustments, where
            // mTipAmount may be null.
            int tippoint = mTipAmount.indexOf(".");
            int tiplenAfterPoint = mTipAmount.length() - 2;
            if (tippoint == tiplenAfterPoint && tiplenAfterPoint > 0) {
                mTipAmount = mTipAmount + "0";
            } else if (tippoint == -1) {
                mTipAmount = mTipAmount + ".00";
            } else if (tippoint == (tiplenAfterPoint + 1)) {
                mTipAmount = mTipAmount + "00";
            }
        }
        // Card path: removing the point gives whole cents only because the string now has two
        // decimals, for example "12.50" gives "1250" and "0.00" gives "000", which parses to 0.
        if (!mCashPayment) {
            mOrderAmount = mOrderAmount.replace(".", "");
            if (!tipAdjust) {
                mTipAmount = mTipAmount.replace(".", "");
            }

            // Set before launching the payment app, because that launch pauses this activity and
            // onPause must not set power-on to "Yes".
            moveToNext = true;
            Intent startSale = new Intent("clover.intent.action.START_SECURE_PAYMENT");
            // Checks that an activity handles the secure-payment action before starting it;
            // otherwise a toast is shown and this screen closes.
            if (isAvailable(this, startSale)) {
                // Amounts go to the payment app as long cents values; the tip extra is added only
                // when the payment is not a tip adjustment.
                Long longValue = Long.parseLong(mOrderAmount, 10);
                if (!tipAdjust) {
                    Long tipLongValue = Long.parseLong(mTipAmount, 10);
                    startSale.putExtra("clover.intent.extra.TIP_AMOUNT", tipLongValue);
                }
                startSale.putExtra("clover.intent.extra.AMOUNT", longValue);
                startSale.putExtra("clover.intent.extra.ACCOUNT", mAccount);
                startSale.putExtra("transactionNo", transactionNo);
                startSale.putExtra("clover.intent.extra.EMPLOYEE_ID", empId);
                // mUniqueId goes to the payment app as its external payment id, so the app's
                // payment can be tied back to this one.
                startSale.putExtra("externalPaymentId", mUniqueId);
                startSale.putExtra("clover.intent.extra.ORDER_ID", mOrderId);
                // The outcome comes back to onActivityResult with SECURE_PAY_REQUEST_CODE.
                startActivityForResult(startSale, SECURE_PAY_REQUEST_CODE);
            } else {
                Toast.makeText(this, getString(R.string.msg_processor_unavailble), Toast.LENGTH_SHORT).show();
                this.finish();
            }
        } else {
            // Cash with cash printing goes to receipt options. Note that "percentage_covers" is
            // filled from the incoming "paymentSplit" extra, not from an extra of the same name.
            if (doCashPrinting) {
                moveToNext = true;
                Intent intent = new Intent(this, ReceiptOptionActivity.class);
                intent.putExtra("orderId", mOrderId);
                intent.putExtra("tipAdjust", tipAdjust);
                intent.putExtra("final", mFinalPayment);
                intent.putExtra("cashPayment", true);
                intent.putExtra("ticket", mTicket);
                intent.putExtra("uniqueId", mUniqueId);
                intent.putExtra("paymentId", paymentId);
                intent.putExtra("ticketNum", getIntent().getStringExtra("ticketNum"));
                intent.putExtra("order_display_type", getIntent().getStringExtra("order_display_type"));
                intent.putExtra("percentage_covers", getIntent().getStringExtra("paymentSplit"));
                startActivity(intent);
                finish();
            } else {
                // A final cash payment without printing ends the ticket. && binds tighter than ||,
                // so MenuActivity is chosen when the new-check setting is "yes" in any case and
                // fast posting is "Yes" or "No"; any other mix goes to MainActivity.
                if (mFinalPayment) {
                    if (sessionManager.getRetailFastPosting().equalsIgnoreCase("Yes") && sessionManager.getRetailFastPostingNewCheck().equalsIgnoreCase("yes") ||
                            sessionManager.getRetailFastPosting().equalsIgnoreCase("No") && sessionManager.getRetailFastPostingNewCheck().equalsIgnoreCase("yes")) {
                        moveToNext = true;
                        // Opens MenuActivity with empty ticket fields, meaning no current ticket
                        // is carried over.
                        Intent intent = new Intent(this, MenuActivity.class);
                        intent.putExtra("ticketNum", "");
                        intent.putExtra("ticketID", "");
                        intent.putExtra("openedAt", "");
                        intent.putExtra("employee", sessionManager.getLoginEmployee());
                        intent.putExtra("extra_option", 100);
                        startActivity(intent);
                        finish();
                    } else {
                        moveToNext = true;
                        Intent intent = new Intent(this, MainActivity.class);
                        intent.putExtra("quick_ticket", "");
                        intent.putExtra("stopQSR", true);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    // A cash payment that is not final returns to the current ticket in
                    // MenuActivity, using the ticket number, id and open time stored in the
                    // session.
                    moveToNext = true;
                    Intent intent = new Intent(this, MenuActivity.class);
                    intent.putExtra("ticketNum", sessionManager.getTicketNumber());
                    intent.putExtra("ticketID", sessionManager.getTicket());
                    intent.putExtra("openedAt", sessionManager.getOpen());
                    intent.putExtra("mUniqueId", getIntent().getStringExtra("uniqueId"));
                    intent.putExtra("employee", sessionManager.getLoginEmployee());
                    intent.putExtra("order_display_type", getIntent().getStringExtra("order_display_type"));
                    intent.putExtra("percentage_covers", getIntent().getStringExtra("percentage_covers"));
                    startActivity(intent);
                    finish();
                }
            }
        }
    }

    /**
     * Returns true when at least one activity matches the intent with the default category, which
     * is what startActivityForResult needs to resolve it.
     */
    private boolean isAvailable(Context ctx, Intent intent) {
        final PackageManager packageManager = ctx.getPackageManager();
        List<ResolveInfo> list = packageManager.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY);
        return list.size() > 0;
    }

    /**
     * Power-on "No" means the flow is running normally, so the Clover account is fetched once and
     * the order connector is (re)opened. Any other value resets the setting to "No" and sends the
     * user to PinPadPageActivity.
     */
    @Override
    protected void onResume() {
        super.onResume();
        if (sessionManager.getPowerOn().equals("No")) {
            if (mAccount == null) {
                mAccount = CloverAccount.getAccount(this);
            }
            if (mAccount != null) {
                connect();
            }
        } else {
            // Reset first so that the PIN screen does not loop back here on its next resume.
            sessionManager.savePowerOn("No");
            moveToNext = false;
            startActivity(new Intent(this, PinPadPageActivity.class));
            finish();
        }
    }

    /**
     * The connector is always released on pause. Power-on is set to "Yes" only when no navigation
     * was started, so an outside interruption leads to the PIN screen on the next resume.
     */
    @Override
    protected void onPause() {
        super.onPause();
        disconnect();
        if (!moveToNext) {
            sessionManager.savePowerOn("Yes");
        }
    }

    /**
     * Calling disconnect again is harmless, because disconnect() nulls the connector after closing
     * it.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        disconnect();
    }

    /**
     * Closes any existing connector first, so at most one is open; with a null account none is
     * created.
     */
    private void connect() {
        disconnect();
        if (mAccount != null) {
            orderConnector = new OrderConnector(this, mAccount, null);
            orderConnector.connect();
        }
    }

    private void disconnect() {
        if (orderConnector != null) {
            orderConnector.disconnect();
            orderConnector = null;
        }
    }

    /**
     * RESULT_OK with a network connection goes on to fetch the order and post the payment. Without
     * a network connection it shows a toast and opens the PIN screen. Any other result opens
     * ReceiptActivity as failed.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == SECURE_PAY_REQUEST_CODE) {
            // Make sure the request was successful
            if (resultCode == RESULT_OK) {
                Log.e("Data", "" + data);
                if (haveNetworkConnection()) {
                    loadLastOrder();
                } else {
                    moveToNext = true;
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_network_lost), Toast.LENGTH_SHORT).show();
                    startActivity(new Intent(this, PinPadPageActivity.class));
                }
            } else {
                Log.e("Data", "" + data);
                moveToNext = true;
                Intent intent = new Intent(this, ReceiptActivity.class);
                // finish() only schedules teardown, so the startActivity call after it still opens
                // ReceiptActivity.
                finish();
                intent.putExtra("failed", true);
                intent.putExtra("orderSave", true);
                startActivity(intent);
            }
        }
    }

    /**
     * Passes the current mOrderId; the task keeps its own copy, which it may replace with a new
     * order's id.
     */
    private void loadLastOrder() {
        new OrderAsyncTask(mOrderId).execute();
    }

    /**
     * Fetches the order off the UI thread, then posts the payment and moves on from onPostExecute
     * on the UI thread.
     */
    private class OrderAsyncTask extends AsyncTask<Void, Void, Order> {
        private String orderId;

        public OrderAsyncTask(String mOrderId) {
            orderId = mOrderId;
        }

        /**
         * Returns null when there is no network or any exception occurs. A null orderId creates an
         * empty order so that an id exists; otherwise it reconnects if onPause dropped the
         * connector and fetches the order.
         */
        @Override
        protected final Order doInBackground(Void... params) {
            if (!haveNetworkConnection()) {
                return null;
            }
            try {
                if (orderId == null) {
                    Order order = new Order();
                    return orderConnector.createOrder(order);
                }

                if (orderConnector == null) {
                    connect();
                }

                return orderConnector.getOrder(orderId);
            } catch (Exception e) {
                e.printStackTrace();
                return null;
            }
        }

        @Override
        protected final void onPostExecute(Order order) {
            // The network is checked again because it may have dropped while the background work
            // ran; the dialog branch below covers that case.
            if (haveNetworkConnection()) {
                // The returned order is used only to supply an id when none was passed in.
                if (orderId == null && order != null) {
                    orderId = order.getId();
                }
                // mOrderAmount is in cents here. Example: "1250" with tip "200" gives tendered
                // 12.5 and tip 2.0, so amt is "14.5", which is padded to "14.50", and tipamt is
                // "2.0", which becomes "2.00".
                long payAmount = Long.parseLong(mOrderAmount, 10);
                String amt = "";
                // Stays "0" when tipAdjust is true, so a tip adjustment posts no tip amount from
                // here.
                String tipamt = "0";
                if (!tipAdjust) {
                    Long tipLongValue = Long.parseLong(mTipAmount, 10);
                    if (tipLongValue == null) {
                        tipLongValue = Long.valueOf(0);
                    }
                    double tip = (tipLongValue.longValue() / 100.0);
                    double tendered = payAmount / 100.0;
                    amt = "" + (tendered + tip);
                    int point = amt.indexOf(".");
                    int lenAfterPoint = amt.length() - 2;
                    if (point == lenAfterPoint && lenAfterPoint > 0) {
                        amt = amt + "0";
                    }
                    tipamt = "" + tip;
                    // Only three-character results are padded: "0.0" becomes "0.00", while "12.5"
                    // keeps its single decimal.
                    if (tipamt.length() == 3) {
                        tipamt = tipamt + "0";
                    }
                } else {
                    // For a tip adjustment the amount is posted without any tip added, with the
                    // same one-decimal padding.
                    amt = "" + payAmount / 100.0;
                    int point = amt.indexOf(".");
                    int lenAfterPoint = amt.length() - 2;
                    if (point == lenAfterPoint && lenAfterPoint > 0) {
                        amt = amt + "0";
                    }
                }
                // The post runs asynchronously and navigation below does not wait for it. Its
                // callbacks show toasts through the application context and check isFinishing
                // before showing a dialog.
                sendInsertAPI("", "", tipamt, amt, orderId, "");
                // Printing is skipped for tip adjustments, which fall to the branches below.
                if (doPrinting && !tipAdjust) {
                    moveToNext = true;
                    Intent intent = new Intent(PaymentActivity.this, ReceiptOptionActivity.class);
                    intent.putExtra("orderId", orderId);
                    intent.putExtra("tipAdjust", tipAdjust);
                    intent.putExtra("final", mFinalPayment);
                    intent.putExtra("tipAdjustBtn", tipAdjustBtn);
                    intent.putExtra("ticket", mTicket);
                    intent.putExtra("uniqueId", mUniqueId);
                    startActivity(intent);
                    finish();
                } else {
                    if (mFinalPayment && !tipAdjust) {
                        moveToNext = true;
                        Intent intent = new Intent(PaymentActivity.this, MainActivity.class);
                        intent.putExtra("quick_ticket", "");
                        intent.putExtra("failed", false);
                        startActivity(intent);
                        finish();
                    } else {
                        // Sets the resync flag in the session before going to ReceiptActivity.
                        // orderId is passed only when tips are set to "After" or the tip-adjust
                        // button started this flow.
                        sessionManager.saveResync("Yes");
                        moveToNext = true;
                        Intent intent = new Intent(PaymentActivity.this, ReceiptActivity.class);
                        intent.putExtra("failed", false);
                        intent.putExtra("orderSave", true);
                        if (sessionManager.getTips().equals("After") || tipAdjustBtn) {
                            intent.putExtra("orderId", orderId);
                        }
                        startActivity(intent);
                        finish();
                    }
                }
            } else {
                // Blocking dialog with no title that cannot be cancelled; its button is the only
                // way out and leads to the PIN screen.
                final Dialog dialog1 = new Dialog(PaymentActivity.this);
                dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog1.setContentView(R.layout.custom_alert_dialog);
                dialog1.setCancelable(false);
                TextView text = dialog1.findViewById(R.id.alert_text);
                text.setText(Utils.SOFTPOINT_ERR_MESSAGE);
                Button dialogButton = dialog1.findViewById(R.id.alert_button);
                dialogButton.setOnClickListener(v -> {
                    try {
                        dialog1.dismiss();
                        startActivity(new Intent(PaymentActivity.this, PinPadPageActivity.class));
                        finish();
                    } catch (Exception e) {

                    }
                });
                try {
                    // Showing a dialog on an activity that is finishing can throw, so the call is
                    // guarded and any error is swallowed.
                    if (!PaymentActivity.this.isFinishing()) {
                        dialog1.show();
                    }
                } catch (Exception e) {

                }
            }
        }
    }

    /**
     * Posts the payment to the server. The paymentId parameter hides the field of the same name,
     * and the caller shown passes "" for deviceId, paymentId and cashOrCheck. The endpoint depends
     * on the Clover setting, then the store type, then the cash and tip-adjust flags.
     */
    private void sendInsertAPI(String deviceId, String paymentId, String tipAmount, String payment, String orderId, String cashOrCheck) {
        // Opens the timing entry; its background task stores the returned id in logID for the End
        // call.
        new ActualTime("Start", "Payment", "1").execute();
        Call<String> call = null;
        // Clover devices send the merchant id to the *Clover* endpoints; other devices send the
        // location id to the plain endpoints, which take one less empty argument after deviceId.
        if (sessionManager.getIsClover().equals("Yes")) {
            switch (sessionManager.getSoftPointType()) {
                case "Retail":
                    if (!mCashPayment) {
                        if (tipAdjust) {
                            // A card payment that is a tip adjustment uses the same endpoint as a
                            // normal card payment; only the status string "TipAdjust" differs from
                            // "Paid".
                            call = datapointService.insertDPRPCloverPayment1(URLEncoder.encode(sessionManager.getMerchantId()),
                                    "00", URLEncoder.encode(deviceId), "", URLEncoder.encode(orderId), URLEncoder.encode(paymentId),
                                    "TipAdjust", "DPRP", URLEncoder.encode(mTicket), mTable, URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(tipAmount), URLEncoder.encode(mTaxAmount), URLEncoder.encode(mSubAmount),
                                    URLEncoder.encode(payment), URLEncoder.encode(payment), "", "", "", URLEncoder.encode(mDate), URLEncoder.encode(sessionManager.getAPIToken()), "DPRP"
                                    , URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), URLEncoder.encode(transactionNo), sessionManager.getTermialID());
                        } else {
                            call = datapointService.insertDPRPCloverPayment1(URLEncoder.encode(sessionManager.getMerchantId()),
                                    "00", URLEncoder.encode(deviceId), "", URLEncoder.encode(orderId), URLEncoder.encode(paymentId),
                                    "Paid", "DPRP", URLEncoder.encode(mTicket), mTable, URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(tipAmount), URLEncoder.encode(mTaxAmount), URLEncoder.encode(mSubAmount),
                                    URLEncoder.encode(payment), URLEncoder.encode(payment), "", "", "", URLEncoder.encode(mDate), URLEncoder.encode(sessionManager.getAPIToken()), "DPRP"
                                    , URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), URLEncoder.encode(transactionNo), sessionManager.getTermialID());
                        }
                    } else {
                        // The cash variant drops transactionNo and adds cashOrCheck plus the
                        // "changedue" and "received" extras, which are read straight from the
                        // launching Intent without encoding.
                        call = datapointService.insertDPRPCloverPayment(URLEncoder.encode(sessionManager.getMerchantId()),
                                "00", URLEncoder.encode(deviceId), "", URLEncoder.encode(orderId), URLEncoder.encode(paymentId),
                                "Paid", "DPRP", URLEncoder.encode(mTicket), mTable, URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(tipAmount), URLEncoder.encode(mTaxAmount), URLEncoder.encode(mSubAmount),
                                URLEncoder.encode(payment), URLEncoder.encode(payment), "", "", "", URLEncoder.encode(mDate), URLEncoder.encode(sessionManager.getAPIToken()), "DPRP"
                                , URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), URLEncoder.encode(cashOrCheck), getIntent().getStringExtra("changedue"),
                                getIntent().getStringExtra("received"), sessionManager.getTermialID());
                    }
                    break;
                // Restaurant mirrors the Retail choices, with "DPPOS" in place of "DPRP" and its
                // own endpoints.
                case "Restaurant":
                    if (!mCashPayment) {
                        if (tipAdjust) {
                            call = datapointService.insertDPPOSCloverPayment1(URLEncoder.encode(sessionManager.getMerchantId()),
                                    "00", URLEncoder.encode(deviceId), "", URLEncoder.encode(orderId), URLEncoder.encode(paymentId),
                                    "TipAdjust", "DPPOS", URLEncoder.encode(mTicket), mTable, URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(tipAmount), URLEncoder.encode(mTaxAmount), URLEncoder.encode(mSubAmount),
                                    URLEncoder.encode(payment), URLEncoder.encode(payment), "", "", "", URLEncoder.encode(mDate), URLEncoder.encode(sessionManager.getAPIToken()), "DPPOS"
                                    , URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), URLEncoder.encode(transactionNo), sessionManager.getTermialID());
                        } else {
                            call = datapointService.insertDPPOSCloverPayment1(URLEncoder.encode(sessionManager.getMerchantId()),
                                    "00", URLEncoder.encode(deviceId), "", URLEncoder.encode(orderId), URLEncoder.encode(paymentId),
                                    "Paid", "DPPOS", URLEncoder.encode(mTicket), mTable, URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(tipAmount), URLEncoder.encode(mTaxAmount), URLEncoder.encode(mSubAmount),
                                    URLEncoder.encode(payment), URLEncoder.encode(payment), "", "", "", URLEncoder.encode(mDate), URLEncoder.encode(sessionManager.getAPIToken()), "DPPOS"
                                    , URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), URLEncoder.encode(transactionNo), sessionManager.getTermialID());
                        }
                    } else {
                        // Restaurant cash uses a separate endpoint that takes the same extra cash
                        // fields as the Retail Clover cash call.
                        call = datapointService.insertDPPOSCloverPayment2(URLEncoder.encode(sessionManager.getMerchantId()),
                                "00", URLEncoder.encode(deviceId), "", URLEncoder.encode(orderId), URLEncoder.encode(paymentId),
                                "Paid", "DPPOS", URLEncoder.encode(mTicket), mTable, URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(tipAmount), URLEncoder.encode(mTaxAmount), URLEncoder.encode(mSubAmount),
                                URLEncoder.encode(payment), URLEncoder.encode(payment), "", "", "", URLEncoder.encode(mDate), URLEncoder.encode(sessionManager.getAPIToken()), "DPPOS"
                                , URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), URLEncoder.encode(cashOrCheck), getIntent().getStringExtra("changedue"),
                                getIntent().getStringExtra("received"), sessionManager.getTermialID());
                    }
                    break;
            }
        } else {
            switch (sessionManager.getSoftPointType()) {
                case "Retail":
                    if (!mCashPayment) {
                        if (tipAdjust) {
                            call = datapointService.insertDPRPPayment(URLEncoder.encode(sessionManager.getLocationId()),
                                    "00", URLEncoder.encode(deviceId), URLEncoder.encode(orderId), URLEncoder.encode(paymentId),
                                    "TipAdjust", "DPRP", URLEncoder.encode(mTicket), mTable, URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(tipAmount), URLEncoder.encode(mTaxAmount), URLEncoder.encode(mSubAmount),
                                    URLEncoder.encode(payment), URLEncoder.encode(payment), "", "", "", URLEncoder.encode(mDate), URLEncoder.encode(sessionManager.getAPIToken()), "DPRP"
                                    , URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), URLEncoder.encode(transactionNo), sessionManager.getTermialID());
                        } else {
                            call = datapointService.insertDPRPPayment(URLEncoder.encode(sessionManager.getLocationId()),
                                    "00", URLEncoder.encode(deviceId), URLEncoder.encode(orderId), URLEncoder.encode(paymentId),
                                    "Paid", "DPRP", URLEncoder.encode(mTicket), mTable, URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(tipAmount), URLEncoder.encode(mTaxAmount), URLEncoder.encode(mSubAmount),
                                    URLEncoder.encode(payment), URLEncoder.encode(payment), "", "", "", URLEncoder.encode(mDate), URLEncoder.encode(sessionManager.getAPIToken()), "DPRP"
                                    , URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), URLEncoder.encode(transactionNo), sessionManager.getTermialID());
                        }
                    } else {
                        // Non-Clover Retail cash uses the same endpoint and transactionNo argument
                        // as card payments; no cash-specific fields are sent.
                        call = datapointService.insertDPRPPayment(URLEncoder.encode(sessionManager.getLocationId()),
                                "00", URLEncoder.encode(deviceId), URLEncoder.encode(orderId), URLEncoder.encode(paymentId),
                                "Paid", "DPRP", URLEncoder.encode(mTicket), mTable, URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(tipAmount), URLEncoder.encode(mTaxAmount), URLEncoder.encode(mSubAmount),
                                URLEncoder.encode(payment), URLEncoder.encode(payment), "", "", "", URLEncoder.encode(mDate), URLEncoder.encode(sessionManager.getAPIToken()), "DPRP"
                                , URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), URLEncoder.encode(transactionNo), sessionManager.getTermialID());
                    }
                    break;
                case "Restaurant":
                    if (!mCashPayment) {
                        if (tipAdjust) {
                            call = datapointService.insertDPPOSPayment(URLEncoder.encode(sessionManager.getLocationId()),
                                    "00", URLEncoder.encode(deviceId), URLEncoder.encode(orderId), URLEncoder.encode(paymentId),
                                    "TipAdjust", "DPPOS", URLEncoder.encode(mTicket), mTable, URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(tipAmount), URLEncoder.encode(mTaxAmount), URLEncoder.encode(mSubAmount),
                                    URLEncoder.encode(payment), URLEncoder.encode(payment), "", "", "", URLEncoder.encode(mDate), URLEncoder.encode(sessionManager.getAPIToken()), "DPPOS"
                                    , URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), URLEncoder.encode(transactionNo), sessionManager.getTermialID());
                        } else {
                            call = datapointService.insertDPPOSPayment(URLEncoder.encode(sessionManager.getLocationId()),
                                    "00", URLEncoder.encode(deviceId), URLEncoder.encode(orderId), URLEncoder.encode(paymentId),
                                    "Paid", "DPPOS", URLEncoder.encode(mTicket), mTable, URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(tipAmount), URLEncoder.encode(mTaxAmount), URLEncoder.encode(mSubAmount),
                                    URLEncoder.encode(payment), URLEncoder.encode(payment), "", "", "", URLEncoder.encode(mDate), URLEncoder.encode(sessionManager.getAPIToken()), "DPPOS"
                                    , URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), URLEncoder.encode(transactionNo), sessionManager.getTermialID());
                        }
                    } else {
                        // Non-Clover Restaurant cash is the only non-Clover case that sends the
                        // change-due and received values.
                        call = datapointService.insertDPPOSPayment2(URLEncoder.encode(sessionManager.getLocationId()),
                                "00", URLEncoder.encode(deviceId), URLEncoder.encode(orderId), URLEncoder.encode(paymentId),
                                "Paid", "DPPOS", URLEncoder.encode(mTicket), mTable, URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(tipAmount), URLEncoder.encode(mTaxAmount), URLEncoder.encode(mSubAmount),
                                URLEncoder.encode(payment), URLEncoder.encode(payment), "", "", "", URLEncoder.encode(mDate), URLEncoder.encode(sessionManager.getAPIToken()), "DPPOS"
                                , URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode("6.1.01"), URLEncoder.encode(cashOrCheck), getIntent().getStringExtra("changedue"),
                                getIntent().getStringExtra("received"), sessionManager.getTermialID());
                    }
                    break;
            }
        }
        // Both outcomes close the timing entry. With network the user sees the success toast only
        // when the server accepted the post, otherwise an error toast; without it, the error dialog.
        call.enqueue(new Callback<String>() {
            // On a successful HTTP response the body is parsed as JSON; when its "underpaid" field
            // is "Yes", "amount" is saved to the session. A body that is not JSON or lacks either
            // key throws, and the error is ignored.
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());

                Utils.getResponseTime(response, getApplicationContext());
                System.out.println(response.body());
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        if (jsonObject.getString("underpaid").equals("Yes")) {
                            sessionManager.saveUnderPaid(jsonObject.getString("amount"));
                        }

                    } catch (Exception e) {

                    }
                }
                // The network is checked here, not at send time. A failed HTTP status with a
                // network connection gives an error toast, a success gives a confirmation toast,
                // and no network gives the blocking dialog.
                if (haveNetworkConnection() && !response.isSuccessful()) {
                    Toast.makeText(getApplicationContext(), Utils.SOFTPOINT_ERR_MESSAGE, Toast.LENGTH_SHORT).show();
                } else if (haveNetworkConnection()) {
                    Toast.makeText(getApplicationContext(), getString(R.string.msg_payment_sent_successfully), Toast.LENGTH_SHORT).show();
                } else {
                    final Dialog dialog1 = new Dialog(PaymentActivity.this);
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(R.layout.custom_alert_dialog);
                    dialog1.setCancelable(false);
                    TextView text = dialog1.findViewById(R.id.alert_text);
                    text.setText(Utils.SOFTPOINT_ERR_MESSAGE);
                    Button dialogButton = dialog1.findViewById(R.id.alert_button);
                    dialogButton.setOnClickListener(v -> {
                        try {
                            dialog1.dismiss();
                            startActivity(new Intent(PaymentActivity.this, PinPadPageActivity.class));
                            finish();
                        } catch (Exception e) {

                        }
                    });
                    try {
                        if (!PaymentActivity.this.isFinishing()) {
                            dialog1.show();
                        }
                    } catch (Exception e) {

                    }
                }
                // Closes the timing entry with whatever logID holds when this line runs.
                new ActualTime("End", "Payment", logID).execute();
            }

            // Transport failures such as timeouts end up here: an error toast while online, the
            // blocking dialog when offline, and the End timing call in both cases.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                System.out.println(t.getMessage());
                if (haveNetworkConnection()) {
                    Toast.makeText(getApplicationContext(), Utils.SOFTPOINT_ERR_MESSAGE, Toast.LENGTH_SHORT).show();
                } else {
                    final Dialog dialog1 = new Dialog(PaymentActivity.this);
                    dialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog1.setContentView(R.layout.custom_alert_dialog);
                    dialog1.setCancelable(false);
                    TextView text = dialog1.findViewById(R.id.alert_text);
                    text.setText(Utils.SOFTPOINT_ERR_MESSAGE);
                    Button dialogButton = dialog1.findViewById(R.id.alert_button);
                    dialogButton.setOnClickListener(v -> {
                        try {
                            dialog1.dismiss();
                            startActivity(new Intent(PaymentActivity.this, PinPadPageActivity.class));
                            finish();
                        } catch (Exception e) {

                        }
                    });
                    try {
                        if (!PaymentActivity.this.isFinishing()) {
                            dialog1.show();
                        }
                    } catch (Exception e) {

                    }

                }
                new ActualTime("End", "Payment", logID).execute();
            }
        });
    }

    /**
     * Sends one timing mark, "Start" or "End", for a named step. The constructor keeps the third
     * argument as exact for End, or as logCatch for Start.
     */
    private class ActualTime extends AsyncTask<Void, Void, Void> {
        String exact, whenAmI, whereAmI, logCatch;

        public ActualTime(String whenAmI, String whereAmI, String exact) {
            this.whenAmI = whenAmI;
            this.whereAmI = whereAmI;
            if (whenAmI.equals("End")) {
                this.exact = exact;
            } else if (this.whenAmI.equals("Start")) {
                this.logCatch = exact;
            }
        }

        /**
         * The request runs synchronously with execute(), which is allowed because this is the
         * task's background thread. Start sends the raw API token and device id; End sends the
         * encoded token and the log id.
         */
        @Override
        protected Void doInBackground(Void... voids) {
            try {
                Call<String> call = null;
                if (whenAmI.equals("Start")) {
                    call = datapointService.updateTimeMakerStart(URLEncoder.encode(sessionManager.getLocationId()),
                            URLEncoder.encode(whenAmI), URLEncoder.encode(whereAmI), sessionManager.getAPIToken(), sessionManager.getDeviceId(), sessionManager.getTermialID());
                } else {
                    call = datapointService.updateTimeMakerEnd(URLEncoder.encode(sessionManager.getLocationId()),
                            URLEncoder.encode(whenAmI), URLEncoder.encode(whereAmI), URLEncoder.encode(sessionManager.getAPIToken()),
                            URLEncoder.encode(exact), sessionManager.getTermialID());
                }
                try {
                    Response<String> response = call.execute();
                    String result = (String) response.body();
                    // A successful End clears logID and a successful Start stores the response
                    // body in it. If either call throws, logID keeps its old value.
                    if (whenAmI.equals("End")) {
                        logID = "";
                    } else {
                        logID = result;
                    }
                    System.out.println("responce>> " + result);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } catch (Exception e) {

            }
            return null;
        }
    }
}
