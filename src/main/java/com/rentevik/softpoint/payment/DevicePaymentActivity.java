/*
 * Base screen for card sales and refunds, extended by device-specific subclasses. onCreate reads
 * the order id, total, amount and tip from the launching intent and starts a 30-second timer that
 * swaps the processing view for the thanks view. It then calls the abstract makePayment for card
 * sales, or the abstract refund method for any other type. observeData turns a PaymentDetails
 * state into a cancelled result, a retry view or a call to insertPaymentRequest.
 * insertPaymentRequest posts the payment, fetches the ticket and opens ReceiptOptionActivity. The
 * static paymentSeat and the split fields decide the seat and split values sent, and the seat is
 * cleared after every insert.
 */
package com.rentevik.softpoint.payment;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.activity.ReceiptOptionActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.PaymentDetails;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Subclasses supply makePayment, the refund method and startForward. The layout bound here must
 * contain the processing, thanks, proceed and back views, because onCreate and observeData use
 * them directly.
 */
public abstract class DevicePaymentActivity extends SoftPointBaseActivity {
    @BindView(R.id.layoutProcessing)
    LinearLayout layoutProcessing;
    @BindView(R.id.layoutThanks)
    RelativeLayout layoutThanks;
    @BindView(R.id.btnProceed)
    Button btnProceed;
    @BindView(R.id.textView)
    TextView textView;

    private String token;
    private String softpointType;
    private DatapointService datapointService;
    private String TAG = DevicePaymentActivity.class.getSimpleName();
    private SessionManager sm;
    /**
     * Counts declined attempts that observeData turned into a retry. It is compared with the
     * session fail limit, and a limit of 0 means there is no cap.
     */
    private int retries = 0;
    private String total_;
    private String type_exec;
    /**
     * Read from the "isPartial" extra, default false, and passed unchanged to the refund method.
     */
    private boolean isPartial;
    /**
     * Holds the result message of the last PaymentDetails sent through insertPaymentRequest.
     */
    public String message = "";
    /**
     * Read from the "percentage_covers" extra, default 0.00. When it is nonzero it replaces the
     * split string as "percentage_covers" on the receipt intent.
     */
    private double splitPercentage = 0.00;
    /**
     * Order id from the "mUniqueId" extra. It is sent as datapoint_ticket_id and used to look up
     * the ticket after payment.
     */
    protected String mUniqueId;
    /**
     * The fields paymentSplit, splitsList and splitsListTotals are only read, in
     * insertPaymentRequest. There splitsList overrides the seat and split, and splitsListTotals
     * overrides the payment details.
     */
    String paymentSplit;
    String splitsList;
    String splitsListTotals;

    public void setType_exec(String type_exec) {
        this.type_exec = type_exec;
    }


    /**
     * Sent as the last argument of the insert call, separate from the session app type that fills
     * the type_exec parameter.
     */
    public String getType_exec() {
        return type_exec;
    }

    public void setmUniqueId(String mUniqueId) {
        this.mUniqueId = mUniqueId;
    }

    public String getmUniqueId() {
        return mUniqueId;
    }

    public void setTotal_(String total_) {
        this.total_ = total_;
    }

    public String getTotal_() {
        return total_;
    }

    TextView tvmessage;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sm = getSessionManager();
        tvmessage = (TextView) findViewById(R.id.payment_message);

        Debug.debug("DPA oncreate", "Checkpoint");
        Debug.debug("DPA SM", sm.getLocationId());

        setContentView(R.layout.activity_payment);
        ButterKnife.bind(this);
        // The extras must contain "mUniqueId" and "total", because toString is called on both
        // without a null check.
        Bundle extras = getIntent().getExtras();
        Timber.d("EXTRASCHECK ------> " + extras.toString());
        Timber.e("RECEIPTFLOW --> oncreate of payment activity called");
        setmUniqueId(extras.get("mUniqueId").toString());
        setTotal_(extras.get("total").toString());
        if(getIntent().getStringExtra("type_exec") != null)
        {
            setType_exec(getIntent().getStringExtra("type_exec"));
        }
        // This runs after the string lookup and so wins when the key is set. It also accepts
        // values that are not Strings, for which getStringExtra returns null.
        if(extras.get("type_exec") != null)
        {
            setType_exec(extras.get("type_exec").toString());
        }
        splitPercentage = getIntent().getDoubleExtra("percentage_covers",0.00);
        isPartial = getIntent().getBooleanExtra("isPartial", false);
        Debug.debug("DPA mUniqueId", getmUniqueId());
        if (datapointService == null) {
            datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        }

        // Waits 30 seconds off the UI thread, then shows the thanks layout through runOnUiThread
        // unless the activity is finishing. If the sleep is interrupted, the exception is logged
        // and the swap still happens at once.
        Thread appCloser = new Thread(()-> {
                try {
                    Thread.sleep(30000);
                } catch (Exception e) {
                    Timber.e(e);
                }
            if(!isFinishing()) {
                runOnUiThread(()->{
                    layoutProcessing.setVisibility(View.GONE);
                    layoutThanks.setVisibility(View.VISIBLE);
                });
            }
        });
        appCloser.start();
        // The timeout check comes after the timer starts. The early return ends with
        // RESULT_CANCELED and reason "Payment Timeout" and starts no payment.
        if (isTimeout()) {
            Intent intent = new Intent();
            intent.putExtra("reason", "Payment Timeout");
            setResult(RESULT_CANCELED, intent);
            finish();
            return;
        }

        String type = "CARD";
        try {
            type = getIntent().getStringExtra("type");
        } catch (NullPointerException exp) {

        }

        // A missing or empty "type" extra falls back to "CARD". For example, no extra gives null
        // from getStringExtra, TextUtils.isEmpty returns true, and a card sale starts.
        if (TextUtils.isEmpty(type)) {
            type = "CARD";
        }
        Timber.tag("Paymentcheck").i("Starting type check %s", type);
        // The comparison ignores case, so "card" also starts a sale. Every other type goes to the
        // refund method with the raw type string, empty description and amount, the
        // "transactionNo" extra, the amount, tip, isPartial and the full extras bundle.
        if (type.equalsIgnoreCase("CARD")) {
            Timber.tag("Paymentcheck").i("Starting Payment");
            Double amount = getIntent().getDoubleExtra("amount", 0.0);
            Double tip = getIntent().getDoubleExtra("tip", 0.0);
            Timber.d("PaymentCheck*************ABOUT TO MAKE PAYMENT WITH AMOUNT: "+amount+" AND TIP: "+tip+"passing payment amount ");
            makePayment(getIntent().getDoubleExtra("amount", 0.0), getIntent().getDoubleExtra("tip", 0.0));
        } else {
            String transactionNo = getIntent().getStringExtra("transactionNo");
            Timber.tag("Paymentcheck").i("Starting Return %s", transactionNo);
            Timber.d("Paymentcheck about to refund this amount: "+getIntent().getDoubleExtra("amount", 0.0));
            returnPAXPayment(getIntent().getStringExtra("type"), "", "", transactionNo, getIntent().getDoubleExtra("amount", 0.0), getIntent().getDoubleExtra("tip", 0.00), isPartial, getIntent().getExtras());
        }
        // The proceed button only clicks the back layout, so both controls end in onBackPressed
        // and cancel with "User canceled payment."
        LinearLayout layoutOptionBack = findViewById(R.id.layout_back);
        layoutOptionBack.setOnClickListener(v -> onBackPressed());
        btnProceed.setOnClickListener(v -> layoutOptionBack.callOnClick());

    }

    /**
     * Static, so one value is shared by every instance. When it is non-empty it wins over
     * paymentSplit in insertPaymentRequest, and it is reset to "" after each insert call is built.
     */
    static String paymentSeat;

    /**
     * May be called from any thread. sm is fetched again, and the state switch runs on the UI
     * thread because it touches views and finishes the activity.
     */
    public void observeData(final PaymentDetails t) {
        Timber.d("Paymentcheck**********pax payment made it to observe data seat var is "+paymentSeat);
        sm = getSessionManager();
        Timber.tag("Paymentcheck").i("Processing Start: %s", t.getState());
        Timber.e("RECEIPTFLOW ---> got to observe data");
        Debug.debug("observerData", "test");
        Debug.debug("DPA SM", sm.getLocationId());
        Debug.debug("DPA OB", t.getProcessedAmount());
            runOnUiThread(() -> {
                Intent payment = new Intent();
                    Timber.d("***********Payment State == "+t.getState());
                    switch (t.getState()) {
                        // Ends with RESULT_CANCELED and the device result message as "reason".
                        case ERROR:
                            Timber.tag("*******Paymentcheck").i("PAYMENT ERROR******************"+t.getResult_message());
                            payment.putExtra("reason", t.getResult_message());
                            setResult(RESULT_CANCELED, payment);
                            finish();
                            break;
                        case INSERT_PAYMENT:
                            Timber.tag("*******Paymentcheck").i("PAYMENT CALLING INSERT PAYMENT******************");
                            Intent intent = new Intent();
                            intent.putExtra("already_run", t.isAlreadyRun());
                            intent.putExtra("force_tip_adjust_receipt", t.isForceTipAdjust());
                            intent.putExtra("raw", t.getRawData());
                            // The payment is recorded as "TipAdjust" only when the session tips
                            // setting equals "After" exactly; otherwise it is "Paid". The activity
                            // is not finished here, because insertPaymentRequest finishes it once
                            // the backend answers.
                            String type = "Paid";
                            if (getSessionManager().getTips().equals("After")) {
                                type = "TipAdjust";
                            }

                            insertPaymentRequest(t,type );

                            break;
                        case DECLINED:
                            Timber.tag("*******Paymentcheck").i("PAYMENT DECLINED******************"+t.getResult_message()+" result code: "+t.getResult_code());
                            // The decline is posted before any branch, so it is recorded even when
                            // the screen then cancels or retries.
                            insertPaymentRequest(t,"DECLINED" );
                            // Result code "100002" cancels at once with no "reason" extra and
                            // skips the retry check.
                            if (t.getResult_code().equalsIgnoreCase("100002")) {
                                setResult(RESULT_CANCELED, payment);
                                finish();
                                return;
                            } else {
                                t.getResult_code();
                                boolean retry;
                                // A retry is allowed while retries is below the fail limit, or
                                // when the limit is 0. For example, with a limit of 3, retries 2
                                // gives true and retries 3 gives false.
                                if (retries < getSessionManager().getFailLimit() || getSessionManager().getFailLimit() == 0) {
                                    retry = true;
                                } else {
                                    retry = false;
                                }
                                Timber.tag("Paymentcheck").i("Check %s %s %s", t.getResult_code(), getSessionManager().getFailRetry(), retry);
                                // A "dup transaction" message, ignoring case, opens a dialog and
                                // leaves the activity open. Its cancel button sets the cancelled
                                // result and finishes.
                                if (t.getResult_message().equalsIgnoreCase("dup transaction")) {
                                    final Dialog dialog = new Dialog(this);
                                    dialog.setContentView(R.layout.dialog_duplicated_temp);
                                    Button btnDuplicateCancel = (Button) dialog.findViewById(R.id.btnDuplicateCancel);
                                    btnDuplicateCancel.setOnClickListener(v -> {
                                        dialog.dismiss();

                                        payment.putExtra("reason", "Payment Canceled or Declined.");

                                        setResult(RESULT_CANCELED, payment);
                                        finish();
                                    });

                                    dialog.show();
                                } else {

                                    Toast.makeText(DevicePaymentActivity.this, t.getResult_message(), Toast.LENGTH_LONG).show();
                                    // A retry happens only when the code is "1", "50" or "295",
                                    // the session allows fail retries and retry is true; anything
                                    // else cancels. For example, code "50" with fail retry on,
                                    // limit 3 and retries 0 raises retries to 1 and shows the
                                    // thanks view. Code "51" cancels.
                                    if ((!t.getResult_code().equals("1") && !t.getResult_code().equals("50") && !t.getResult_code().equals("295")) || !getSessionManager().getFailRetry() || !retry) {
                                        // An empty message gives a generic reason. Otherwise the
                                        // transaction number, card type, last four digits and
                                        // message are returned to the caller.
                                        if (TextUtils.isEmpty(t.getResult_message())) {
                                            payment.putExtra("reason", "Payment Canceled or Declined.");
                                        } else {
                                            payment.putExtra("transaction_number", t.getTransactionNo());
                                            payment.putExtra("card_type", t.getCardType());
                                            payment.putExtra("last4", t.getLast4());
                                            payment.putExtra("reason", t.getResult_message());
                                        }
                                        setResult(RESULT_CANCELED, payment);
                                        finish();
                                    } else {
                                        // The retry branch only counts the attempt and switches
                                        // layouts. No new payment is started here.
                                        retries++;
                                        layoutProcessing.setVisibility(View.GONE);
                                        layoutThanks.setVisibility(View.VISIBLE);
                                    }
                                }
                                break;
                            }
                        case DEVICE_UNAVAILABLE:
                            Timber.tag("*******Paymentcheck").i("DEVICE UNAVAILABLE******************");
                            payment.putExtra("reason", "Processor Unavailable.");
                            setResult(RESULT_CANCELED, payment);
                            finish();
                            break;
                        // Any other state is ignored and leaves the screen as it is.
                        default:
                            break;
                    }
            });
    }

    /**
     * Shows a non-cancelable notice with the applied and remaining amounts. The only visible
     * button is OK, and it sends empty message 0 to revcard in a finally block, so the handler
     * runs even if dismiss throws.
     */
    protected void showPartialApproval(String finaleftAmt,
                                       String previousAmount, Handler revcard) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_partial_approval);
        dialog.setCancelable(false);
        TextView textView = (TextView) dialog.findViewById(R.id.alert_text);
        Button cancelYesButton = (Button) dialog.findViewById(R.id.btnPositive);
        Button cancelNoButton = (Button) dialog.findViewById(R.id.btnNegative);

        textView
                .setText("Alert: A partial approval of $"
                        + previousAmount
                        + " was applied. There is a remaining balance of $"
                        + finaleftAmt + ".");
        cancelYesButton.setText("OK");
        // The negative button is hidden, so its listener below can never be reached through the
        // UI.
        cancelNoButton.setVisibility(View.GONE);
        cancelYesButton.setOnClickListener(view -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Timber.tag(TAG).w(e, "Exception");
            } finally {
                revcard.sendEmptyMessage(0);
            }
        });

        cancelNoButton.setOnClickListener(view -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
                Timber.tag(TAG).w(e, "Exception");
            }
        });

        try {
            // Showing a dialog on a finishing activity can throw, so the show is skipped and any
            // exception is logged.
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e) {
            Timber.tag(TAG).w(e, "Exception");
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        Debug.debug("onActivityResult", "CheckPoint");
        // Only request code 1001 is handled. Both outcomes are turned into a PaymentDetails and
        // sent through observeData, so they follow the same paths as device results.
        if (requestCode == 1001) {
            if (resultCode == RESULT_OK) {
                // On success data is read without a null check. Result code "0", the formatted
                // amount, card type, card number and flags feed an INSERT_PAYMENT state.
                PaymentDetails t = new PaymentDetails();
                t.setResult_code("0");
                t.setAmount(getDecimalFormat().format(data.getDoubleExtra("amount", 0.0)));
                t.setCardType(data.getStringExtra("card_type"));
                t.setGcNumber(data.getStringExtra("card_number"));
                t.setAlreadyRun(data.getBooleanExtra("already_run", false));
                t.setForceTipAdjust(data.getBooleanExtra("force_tip_adjust_receipt", false));
                t.setRawData(data.getStringExtra("raw"));
                // The returned tip is written back into this activity's own intent under "tip".
                getIntent().putExtra("tip", data.getDoubleExtra("tipAmount", 0.0));
                t.setState(PaymentDetails.State.INSERT_PAYMENT);
                observeData(t);
            } else {
                // On failure data may be null, and the reason falls back to "Gift Card Transaction
                // Failed.". The empty result code is not "100002" and not a retry code, so
                // observeData always ends by cancelling, unless the reason is "dup transaction".
                PaymentDetails t = new PaymentDetails();
                t.setResult_message(data != null ? data.getStringExtra("reason") : null);
                if (TextUtils.isEmpty(t.getResult_message())) {
                    t.setResult_message("Gift Card Transaction Failed.");
                }
                t.setResult_code("");
                t.setState(PaymentDetails.State.DECLINED);
                observeData(t);
            }
        }
    }

    /**
     * Collects values from the payment details, the session and the intent, and posts them in one
     * insert call. On a backend ResponseCode of "1" it then fetches the ticket and opens the
     * receipt screen. Other outcomes leave the activity open or cancel it.
     */
    protected void insertPaymentRequest(PaymentDetails t , String status_payment) {
        Timber.d("+++++++++++++++++inserting payment, seat value is "+paymentSeat);
        Timber.e("RECEIPTFLOW ---> inserting payment");
        // Assigns the message field and logs it in the same call.
        Debug.debug("Message", message = t.getResult_message());
        String merchant_id = sm.getLocationId();
        String token = sm.getAPIToken();
        Debug.debug("insertpayment sm", merchant_id);
        Debug.debug("insertpayment token", TextUtils.isEmpty(token) ? "" : "***");
        SoftPointApplication.getDeviceID();
        Debug.debug("APP TYPE", sm.getAppType());
        Debug.debug("VIEW TYPE", sm.getViewType());
        Debug.debug("SERVER EmpId", sm.getEmpId());
        Debug.debug("SERVER EmployeeId", sm.getEmployeeId());
        Debug.debug("Tip", t.getTipAmount());
        Debug.debug("Payment Amount", t.getAmount());
        Debug.debug("Payment Process", t.getProcessedAmount());
        Debug.debug("Payment Token", TextUtils.isEmpty(t.getToken()) ? "" : "***");

        String datapoint_ticket_id = getmUniqueId();
        Debug.debug("order_id", getmUniqueId());

        String cashier = sm.getpin();
        Debug.debug("server pint", TextUtils.isEmpty(cashier) ? "" : "***");

        String surchargeAmount = t.getSurchargeAmount();

        String tip = Utils.parseDouble(t.getTipAmount()) + "";
        Timber.d("Paymentcheck**********tip next step is (before surcharge) "+tip+" surcharge amount "+t.getSurchargeAmount()+" payment seat "+paymentSeat);
        String transactionNo = t.getTransactionNo();
        // This local shadows the type_exec field. It holds the session app type, while
        // getType_exec() is passed separately as the last argument.
        String type_exec = sm.getAppType();
        String clover_payment_id = t.getCloverPaymentId();
        String split = getIntent().getStringExtra("paymentSplit");
        Timber.e("RECEIPTFLOW --> split from intent paymentSplit is " + split + " about to be changed to " + sm.getSplit());
        double perc_covers = getIntent().getDoubleExtra("percentage_covers", 0.00);
        Timber.e("RECEIPTFLOW --> split from intent paymentSplit is " + split + " about to be changed to " + sm.getSplit() + " perc covers is " + (splitPercentage + " or " + perc_covers));
        // a split stored in the session overrides the one passed in the intent
        if (!(sm.getSplit() == null) && !sm.getSplit().isEmpty()) {
            split = sm.getSplit();
        }
        Timber.d("****************split is " + split);
        Timber.d("RECEIPTFLOW --> split is " + split);
        String paymentCheckServer = sm.getpin();
        String cashierCloneFromServer = sm.getpin();
        String tipString = Utils.parseDouble(t.getTipAmount()) + "";
        // The four amount strings hold the same parsed value and fill separate parameters of the
        // insert call. paymentBeforeSurcharge below is the unparsed string from the details.
        String paymentBeforeSurcharge_ = Utils.parseDouble(t.getAmount()) + "";
        String amountToPay = Utils.parseDouble(t.getAmount()) + "";
        String amountBeforeSurcharge = Utils.parseDouble(t.getAmount()) + "";
        String amountBeforSurchFinal = Utils.parseDouble(t.getAmount()) + "";
        String paymentBeforeSurcharge = t.getPaymentBeforeSurcharge();
        String tax = sm.getTax();
        String surcharge = t.getSurchargeCardType();
        String open = sm.getOpen();
        String subTotalfromSpServer = sm.getSubTotal();
        String employeeId = sm.getEmployeeId();
        Debug.debug("PAX STATUS", t.getStatus());
        String deviceId = sm.getDeviceId();
        String folio = sm.getFolio();
        String roomId = sm.getRoomId();
        Debug.debug("DevicePaymentActivity InsertPaymentRequest", "Checkpoint");
        Debug.debug("Amount", t.getAmount());

        String cardType = t.getCardType();
        String href = t.getHref();
        String last4 = t.getLast4();
        String entryType = t.getEntryType();
        String auth_code = t.getAuth_code();
        String ref_num = t.getRef_num();
        // safeEncode URL-encodes the token, and a null or empty token becomes "".
        String encodedToken = safeEncode(t.getToken());

        // payment details are only sent along with a split or a seat
        String split_payment_details = "";
        if (!(split == null) && !(split.isEmpty())) {
            split_payment_details = paymentBeforeSurcharge;
        }

        // Seat rules in order: a non-empty static paymentSeat is used as the seat, clears split
        // and sets the details. Otherwise a non-empty paymentSplit becomes the split with seat "".
        // Otherwise the seat is "99". For example, paymentSeat "2" with empty lists sends seat "2"
        // and split "".
        String paymentSeat_;
        if (!(paymentSeat == null) && !(paymentSeat.isEmpty())) {
            paymentSeat_ = paymentSeat;
            Timber.d("+++++++++set seat and split to " + paymentSeat_ + "  splitsList was not empty");
            split_payment_details = paymentBeforeSurcharge;
            split = "";
        } else if (!(paymentSplit == null) && !(paymentSplit.isEmpty())) {
            split = paymentSplit;
            Timber.d("+++++++++set seat and split to  " + split + " paymentSplit was not empty");
            paymentSeat_ = "";
        } else {
            paymentSeat_ = "99";
        }
        // A non-empty splitsList overrides everything above and becomes both the seat and the
        // split. For example, paymentSeat "2" with splitsList "1,2" sends "1,2" for both.
        if (!(splitsList == null) && !(splitsList.isEmpty())){
            paymentSeat_ = splitsList;
            Timber.d("+++++++++set seat and split to " + paymentSeat_ + " " + paymentSeat_ + " splitsList was not empty");
            split = paymentSeat_;
        }
        if (!(splitsListTotals == null) && !(splitsListTotals.isEmpty())) {
            Timber.d("+++++++++set_payment_details " + split_payment_details + " splitsListTotals was not empty");
            split_payment_details = splitsListTotals;
        }
        String cc_token_exp = t.getCc_token_exp();
        Timber.d(">>>>>>>>>>>>>>>setting expiration date as " + cc_token_exp + " token as " + (TextUtils.isEmpty(encodedToken) ? "" : "***"));
        Timber.d("+++++++++setting split related variables as split " + split + " seat as " + paymentSeat_ + " seat payment details as " + split_payment_details);

        Debug.debug("Merchant ID", "");
        Debug.debug("Type EXEC", getType_exec());
        // Arguments are positional, so their order must match the parameter order of
        // dp_pos_insert_payment exactly. Moving one value shifts every value after it.
        Call<String> res = datapointService.dp_pos_insert_payment(
                encodedToken,
                cc_token_exp,
                cashier,
                surchargeAmount,
                tip,
                transactionNo,
                type_exec,
                clover_payment_id,
                split,
                paymentSeat_,
                split_payment_details,
                cashierCloneFromServer,
                paymentBeforeSurcharge_,
                amountToPay,
                paymentBeforeSurcharge,
                "",
                tax,
                "",
                "",
                roomId,
                surcharge,
                open,
                "SPPOS",
                subTotalfromSpServer,
                employeeId,
                "",
                folio,
                "",
                status_payment,
                token,
                merchant_id,
                "",
                "PAX",
                deviceId,
                "SoftPoint",
                "6.1.01",
                amountBeforSurchFinal,
                amountBeforeSurcharge,
                t.getPay_response(),
                tipString,
                paymentCheckServer,
                cardType,
                href,
                last4,
                entryType,
                auth_code,
                ref_num,
                "",
                datapoint_ticket_id,
                getType_exec()
        );
        // The shared seat is cleared as soon as the call is built, so the next payment on any
        // instance starts without a seat.
        paymentSeat = "";
        Debug.debug("API CALL", res);
        // Copies split into a variable that the callback can capture for the receipt intent.
        String finalSplit = split;
        res.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                if (response.isSuccessful()) {

                    Timber.tag("PendingRequest").d(response.body());

                    // An empty body is ignored, and the activity stays open.
                    if (!(TextUtils.isEmpty(response.body()))) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            Timber.d("Paymentcheck inserted payment with token, response is "+response.body());
                            Debug.debug("Result d-debug", object);
                            // The message check only logs. The ticket fetch below runs whether or
                            // not the message reports a decline.
                            if (object.getString("ResponseMessage").contains("declined") || object.getString("ResponseMessage").contains("Error occured in creating new payment.")) {
                                Debug.debug("RES", "DECLINED");

                            } else {
                                Debug.debug("RES", "ELSE");
                                Debug.debug("Insert Payment", "Maybe Succ");


                            }

                            // The ticket response body is not parsed. The decision reads
                            // ResponseCode from the insert response captured as object.
                            datapointService.getPosTicketDetail(sm.getAPIToken(), sm.getLocationId(), "", mUniqueId, "", sm.getTermialID(), sm.getpin()).enqueue(new Callback<String>() {
                                @Override
                                public void onResponse(Call<String> call, Response<String> response) {
                                    Utils.getResponseTime(response, getApplicationContext());
                                    try {
                                        // Any ResponseCode other than "1" does nothing, so the
                                        // activity stays open with no result set.
                                        if (object.getString("ResponseCode").equals("1")) {
                                            Timber.d("Paymentcheck   getting ticket details after payment, token should be here"+response.body());
                                            Intent i = new Intent(SoftPointApplication.getStaticContext(), ReceiptOptionActivity.class);
                                            // getString throws when "integrated_payments_id" is
                                            // missing, and the catch below then cancels with the
                                            // exception message as reason.
                                            i.putExtra("orderId", object.getString("integrated_payments_id"));
                                            i.putExtra("tipAdjust",  getSessionManager().getTips().equalsIgnoreCase("After"));
                                            Timber.e("RECEIPTFLOW final payment from intent is "+getIntent().getBooleanExtra("final", false)+" and percentage covers is one of these two "+getIntent().getStringExtra("percentage_covers")+ " or "+getIntent().getStringExtra("paymentSplit"));
                                            i.putExtra("final",getIntent().getBooleanExtra("final", false));
                                            i.putExtra("order_display_type",getIntent().getStringExtra("order_display_type"));
                                            // The comparison is exact. A nonzero percentage is
                                            // sent as a double, otherwise the split is sent as a
                                            // String under the same key.
                                            if(splitPercentage!=0.00){
                                                Timber.e("RECEIPTFLOW ---> got split percentage "+splitPercentage);
                                                i.putExtra("percentage_covers",splitPercentage );
                                            }
                                            else{
                                                i.putExtra("percentage_covers", finalSplit);
                                            }
                                            i.putExtra("ticket_number",getIntent().getStringExtra("ticket_number"));
                                            i.putExtra("tipAdjustBtn", false);
                                            i.putExtra("ticket", getIntent().getExtras().getString("ticket"));
                                            i.putExtra("uniqueId", mUniqueId);
                                            startActivity(i);
                                            // Finishing after starting the receipt screen returns
                                            // the user there, not to this screen.
                                            finish();
                                        }

                                    } catch (Exception e) {
                                        setResult(RESULT_CANCELED, new Intent().putExtra("reason", e.getMessage()));
                                        finish();
                                    }


                                }

                                @Override
                                public void onFailure(Call<String> call, Throwable t) {
                                    setResult(RESULT_CANCELED, new Intent().putExtra("reason", t.getMessage()));
                                    finish();
                                }
                            });

                        } catch (JSONException e) {
                            Debug.debug("ERROR", e);
                        }

                    }

                } else {
                    Debug.debug("API CALL", "FAILED");
                }
            }

            // A network failure of the insert call is only logged, with no result set.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                System.out.print(t.getMessage());
                Timber.w(t);
            }
        });

    }

    /**
     * Logs a raw request and response pair with a tag, where null request or response become "".
     * It sends the current pending id and stores any non-empty "pending_id" from the reply, so
     * later calls reuse that id.
     */
    protected void insertPaymentRequest(String pay_request, String pay_response, String exception, String tag) {
        String pay_request_ = "";
        String pay_response_ = "";
        if(pay_request!=null)
            pay_request_ = pay_request;
        if(pay_response!=null)
            pay_response_ = pay_response;
        Map<String, String> pair = new HashMap<>();
        pair.put("pending_id", safeString(getPendingId()));
        // The ticket id here comes from the "unique_id" extra, not from mUniqueId.
        pair.put("datapoint_ticket_id", safeString(getIntent().getStringExtra("unique_id")));
        pair.put("pay_request", safeString(pay_request_));
        pair.put("pay_response", safeString(pay_response_));
        pair.put("exception", safeString(exception));
        pair.put("tag", safeString(tag));

        SessionManager sessionManager = getSessionManager();

        String locationId = sessionManager.getLocationId();
        String token = sessionManager.getAPIToken();
        String deviceID = SoftPointApplication.getDeviceID();
        getDatapointService().insertPaymentRequestResponse(locationId, token, deviceID, pair).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                if (response.isSuccessful()) {
                    Timber.tag("PendingRequest").d(response.body());
                    if (!TextUtils.isEmpty(response.body())) {
                        try {
                            JSONObject object = new JSONObject(response.body());
                            String pending_id = object.optString("pending_id", "");
                            if (!TextUtils.isEmpty(pending_id)) {
                                setPendingId(pending_id);
                            }
                        } catch (JSONException e) {

                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                System.out.print(t.getMessage());
                Timber.w(t);
            }
        });


    }

    protected abstract void startForward();


    /**
     * Called from onCreate for any type other than "CARD", with the arguments read there.
     */
    public abstract void returnPAXPayment(String type, String desc, String amount, String transactionNb, double paidAmount, double tip, boolean partial, Bundle extras);

    /**
     * Called from onCreate with the "amount" and "tip" extras, each defaulting to 0.0.
     */
    public abstract void makePayment(double totalAmount, double tip);

    /**
     * The cancelled result is set before finish. For the subclass named in the check, the device
     * transaction is cancelled on a new thread, and finish does not wait for it.
     */
    @Override
    public void onBackPressed() {
        Intent payment = new Intent();
        payment.putExtra("reason", "User canceled payment.");
        setResult(RESULT_CANCELED, payment);
        if(this instanceof PAXDevicePaymentActivity){
            new Thread(() -> {
                Timber.d("SIDESDEBUG, cancelling payment on another thread yo");
                PAXDevicePaymentActivity.createAndValidatePOSLink(true).CancelTrans();
            }).start();
        }
        finish();
    }

    protected void sendInsertPaymentAPI(String server, String surchargeAmount, String tipBeforeSurcharge, String transactionNo, String type, String clover_payment_id, String split, String pin, String cashier, String tip, String payment, String amount, String paymentBeforeSurcharge, String datapoint_ticket_id, String tax, String version, String clover_order_id, String surchargeCardType, String opened_at, String created_on, String subtotal, String employee_id, String update_ticket, String requestedAmount, String status, String token, String merchant_id, String device_type, String application) {
        softpointType = sm.getSoftPointType();
        timeMarker("Start", "Pending_Payment", "3");
        // Without a network connection the method does nothing after the time marker.
        if (haveNetworkConnection()) {
            Debug.debug("Send API", softpointType);
            StringBuilder request = new StringBuilder();
            Call<String> res = null;

            Timber.tag(TAG).v("Insert Payment url: " + request.toString());
            res.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    if (response.isSuccessful()) {
                        try {
                            new JSONObject(response.body());
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                }
            });
        }
    }

    /**
     * Null or empty input returns "". Otherwise the text is form-encoded as UTF-8, for example "a
     * b/c" becomes "a+b%2Fc". The encoding exception path also returns "".
     */
    public String safeEncode(String message) {
        if (TextUtils.isEmpty(message)) {
            return "";
        }
        try {
            return URLEncoder.encode(message, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }

    /**
     * The dialog is not cancelable, so only its button closes it. The button dismisses and then
     * sends empty message 0 when a handler is given. The show is skipped while finishing.
     */
    @Override
    public void showModalMessage(String message, Handler handler) {
        final Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_alert_dialog);
        dialog.setCancelable(false);
        TextView text = (TextView) dialog.findViewById(R.id.alert_text);
        Button button = (Button) dialog.findViewById(R.id.alert_button);
        text.setText(message);
        button.setOnClickListener(view -> {
            try {
                dialog.dismiss();
                if (handler != null) {
                    handler.sendEmptyMessage(0);
                }
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        });
        try {
            if (!isFinishing()) {
                dialog.show();
            }
        } catch (Exception e2) {
            e2.printStackTrace();
        }


    }

}
