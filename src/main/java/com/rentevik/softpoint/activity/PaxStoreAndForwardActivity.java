/*
 * Drives a payment terminal through the POSLink library for one of three jobs chosen by the
 * launching intent: taking an offline credit sale, forwarding stored offline sales, or clearing
 * the terminal's store-and-forward file. onCreate reads the extras and dispatches. Payment and
 * forward work runs on new threads, while clearing runs directly from onCreate. An approved sale
 * is written to the local offline-transaction table and added to the cached ticket JSON, and then
 * control returns to the menu screen. Forwarding asks the terminal to upload its stored batch,
 * looks up each stored row on the terminal, posts it to the server, waits on a latch for every
 * reply, and deletes the rows the server settled. Each terminal call gets its connection from
 * createAndValidatePOSLink, which picks the transport from the device model.
 */
package com.rentevik.softpoint.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import com.google.gson.Gson;
import com.pax.poslink.BatchRequest;
import com.pax.poslink.CommSetting;
import com.pax.poslink.ManageRequest;
import com.pax.poslink.POSLinkAndroid;
import com.pax.poslink.PaymentRequest;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.ReportRequest;
import com.pax.poslink.poslink.POSLinkCreator;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.common.sql.room.entities.TicketDetail;
import com.rentevik.softpoint.pojo.Transaction;
import com.rentevik.softpoint.pojo.TransactionDetailsResponse;
import com.rentevik.softpoint.pojo.network.BasicResponse;

import java.io.IOException;
import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Random;
import java.util.concurrent.CountDownLatch;

import org.json.JSONArray;
import org.json.JSONObject;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Extends the app's base activity, which supplies the session manager, database handler, data
 * service and alert helpers used throughout.
 */
public class PaxStoreAndForwardActivity extends SoftPointBaseActivity {
    /**
     * Values for ARG_METHOD. onCreate sends FORWARD to startForward and CLEAR to deleteSAF;
     * PAYMENT and any other value go to startPayment.
     */
    public static final int METHOD_FORWARD = 1;
    public static final int METHOD_PAYMENT = 0;
    public static final int METHOD_CLEAR = -1;

    /**
     * Intent extra keys read by onCreate. The surcharge key is read as a string and parsed, while
     * the amount and tip keys are read as doubles that default to 0.
     */
    public static final String ARG_METHOD = "method";
    public static final String ARG_TICKET = "ticket";
    public static final String ARG_EMPLOYEE = "employee";
    public static final String ARG_BASE_AMOUNT = "amount";
    public static final String ARG_TIP_AMOUNT = "tip";
    public static final String ARG_BASE_SURCHARGE = "surchargeAmount";
    public static final String ARG_CUSTOM = "custom";
    static final String TAG = "PaxStoreAndForwardActivity";
    /**
     * Static, so it outlives the activity: holds the last solutionId value written by
     * createAndValidatePOSLink and is compared against on later calls.
     */
    private static String oldValue = "";
    /**
     * Copied from the launching intent in onCreate and then passed to whichever flow is
     * dispatched.
     */
    private int method;
    private String ticket;
    private String empId;
    private double baseAmount;
    private double tipAmount;
    private double surcharge;
    private String custom;

    /**
     * Results of the latest batch upload. startSAFUpload resets them and fills them from the batch
     * response, and getLocalReport reads them to build its summary message. Amounts go through
     * Utils.centsToSafeCurrencyFormat; counts are kept as the terminal sends them.
     */
    private boolean isSAFUploadSuccessful = false;
    private String safFailedCount = "";
    private String safFailedTotal = "";
    private String safTotalAmount = "";
    private String safTotalCount = "";
    private String safUploadedAmount = "";
    private String safUploadedCount = "";
    /**
     * Ids of transactions the server accepted or reported as declined. Retrofit callbacks fill it,
     * and the rows are deleted from the local table once the latch reaches zero.
     */
    private ArrayList<String> transToDelete;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_payment);

        Timber.tag("SAF").d("=======paxstore and forward oncreate called, passed in value for method is " + method);
        // A missing extra defaults to METHOD_PAYMENT, so an intent that carries no method starts a
        // sale.
        method = getIntent().getIntExtra(ARG_METHOD, METHOD_PAYMENT);
        ticket = getIntent().getStringExtra(ARG_TICKET);
        this.empId = getIntent().getStringExtra(ARG_EMPLOYEE);
        this.baseAmount = getIntent().getDoubleExtra(ARG_BASE_AMOUNT, 0.00);
        // The surcharge arrives as a string extra and is parsed here; a non-numeric value throws
        // NumberFormatException before any dispatch happens.
        if (getIntent().hasExtra(ARG_BASE_SURCHARGE))
            this.surcharge = Double.parseDouble(getIntent().getStringExtra(ARG_BASE_SURCHARGE));

        this.tipAmount = getIntent().getDoubleExtra(ARG_TIP_AMOUNT, 0.00);

        switch (method) {
            case METHOD_FORWARD:
                startForward();
                break;
            case METHOD_CLEAR:
                deleteSAF();
                break;
            case METHOD_PAYMENT:
            default:
                startPayment(ticket, empId, baseAmount, tipAmount, getIntent().getStringExtra(ARG_CUSTOM));
                break;
        }
    }

    protected void startForward() {
        Timber.tag("SAF").v("Starting payment forward");
        Timber.d("");

        // With no stored offline rows there is nothing to look up after an upload, so the activity
        // closes without contacting the terminal.
        if (getDataBaseHandler().getOfflineTransactionData().size() <= 0) {
            finish();
            return;
        }

        Timber.tag("SAF").v("have transactions, calling safupload");
        // The upload and the report loop block on terminal I/O and on a latch, so they run on
        // their own thread; the toasts inside them are posted with runOnUiThread.
        new Thread(this::startSAFUpload).start();
    }

    /**
     * Keeps custom in a field so the worker thread in initiatePayment can store it with the
     * offline row.
     */
    protected void startPayment(String ticket, String employee, double baseAmount, double tipAmount, String custom) {
        Timber.tag("SAF").i("=====BROADPOS START PAYMENT CALLED FROM PAXDEVICEPAYMENTACTIVITY STORE AND FORWARD" + baseAmount + " tip " + tipAmount);
        this.custom = custom;
        Timber.tag("SAF").v("Starting Intent " + baseAmount + ": " + tipAmount);

        initiatePayment(ticket, baseAmount, tipAmount);
    }

    /**
     * Starts the sale on a new thread and returns immediately. On the normal path that thread
     * records an approved sale, updates the cached ticket and then calls onPaymentFinish, which is
     * where the activity closes.
     */
    private void initiatePayment(final String mTicket, final double amount, final double mTipAmount) {
        Timber.tag("SAF").v("=====INITIATE PAYMENT CALLED FROM STORE AND FORWARD");

        final Thread thread = new Thread(() -> {
            Timber.tag("SAF").v("=====INITIATE PAYMENT THREAD STARTED");

            try {
                // Converts dollar amounts to the integer cents the terminal request carries, e.g.
                // 10.25 becomes "1025". Math.round absorbs floating error such as 0.29 * 100 =
                // 28.999999999999996, which becomes 29.
                String amountCents = "" + Math.round((amount) * 100);
                String tipAmountCents = "" + Math.round((mTipAmount) * 100);
                // Passing true skips the timeout and solutionId setup requests, so only the
                // connection is configured before the sale.
                PosLink posLink = createAndValidatePOSLink(true);

                Timber.tag("SAF").v("=====INITIATE PAYMENT JUST CONNECTED TO POS LINK");
                PaymentRequest paymentRequest = new PaymentRequest();
                paymentRequest.TenderType = paymentRequest.ParseTenderType("CREDIT");
                paymentRequest.TransType = paymentRequest.ParseTransType("SALE");
                paymentRequest.Amount = amountCents;
                paymentRequest.TipAmt = tipAmountCents;
                // Random reference in the range 0 to 999998, kept in ecrRefNum so it can be saved
                // with the offline row.
                paymentRequest.ECRRefNum = "" + new Random().nextInt(999999);
                String ecrRefNum = paymentRequest.ECRRefNum;

                // When the session asks for a sale token, the model prefix picks the flag: models
                // starting with "Ar" get 0 and all others get 1.
                if (getSessionManager().getSaleRequestToken().equalsIgnoreCase("Yes")) {
                    if (Build.MODEL.startsWith("Ar"))
                        paymentRequest.ExtData = "<TokenRequest>0</TokenRequest>";
                    else
                        paymentRequest.ExtData = "<TokenRequest>1</TokenRequest>";
                }

                // Appends a tip request to whatever ExtData the token step set. This happens only
                // for the tip mode and processor named in the check.
                if (getSessionManager().getTips().equalsIgnoreCase("Before") && getSessionManager().getProcessor().equalsIgnoreCase("Heartland")) {
                    paymentRequest.ExtData = paymentRequest.ExtData + "<TipRequest>1</TipRequest>";
                }

                Timber.tag("SAF").v("=====setting payment request to poslink");
                posLink.PaymentRequest = paymentRequest;

                Timber.tag("SAF").v("===== Request " + new Gson().toJson(posLink.PaymentRequest));
                Timber.tag("SAF").v("===== about to process transaction from saf activity, it is currently " + posLink.PaymentRequest);
                Timber.tag("SAF").d("===== in try block for processing transaction" );

                Timber.tag("SAF").v("=====trying to process transaction with poslink");

                // Blocking call that does not return until the terminal reports a result, which is
                // why the whole sale runs on a worker thread.
                ProcessTransResult ptr = posLink.ProcessTrans();
                Timber.tag("SAF").v("=====Payment Finished  1 : " + ptr.Code + ": " + ptr.Msg);

                // Starts five background threads that each sleep for one second
                for (int i = 0; i < 5; i++) {
                    // Each thread only sleeps and then exits. None of them is joined, so the
                    // response handling below continues at once.
                    class delayThread extends Thread {
                        @Override
                        public void run() {
                            super.run();
                            Timber.tag("SAF").d("===========thread sleeping for 1s");
                            try {
                                Thread.sleep(1000);
                            } catch (InterruptedException e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    delayThread delay = new delayThread();
                    delay.start();
                }

                boolean wasSuccess = false;
                String orderID = "0";

                //Log Response
                String json = "";
                // The serialized response is logged and also stored as the raw response of the
                // offline row; if Gson throws, the stored value stays "".
                try {
                    json = new Gson().toJson(posLink.PaymentResponse);
                    Timber.tag("SAF").v(String.format("===== Payment Finished  2: %s", json));
                } catch (Exception e) {
                    Timber.tag("SAF").w(e, "====== Response failed");
                }

                posLink.PaymentResponse.getProcessTransResult();
                // ptr.Code comes from the ProcessTrans return value and ResultCode comes from the
                // response object; both are checked below.
                ProcessTransResult.ProcessTransResultCode resultCode = ptr.Code;

                String resultCodeResult = posLink.PaymentResponse.ResultCode;

                Timber.tag("SAF").d("======== code from ptr was %s and result code was %s", resultCode, resultCodeResult);
                Timber.tag("SAF").d("======== code from ptr after check was %s and result code was %s", resultCode, resultCodeResult);
                Timber.d("=========approved amount = " + posLink.PaymentResponse.ApprovedAmount);

                try {
                    Timber.tag("SAF").d("=========code = " + resultCode + " should match " + ProcessTransResult.ProcessTransResultCode.OK);

                    // Two checks are made. ptr.Code says whether the terminal exchange completed,
                    // and ResultCode "000000" is what this code treats as an approved sale; any
                    // other code shows the terminal's ResultTxt in a toast.
                    if (resultCode == ProcessTransResult.ProcessTransResultCode.OK) {
                        if (posLink.PaymentResponse.ResultCode.equalsIgnoreCase("000000")) {
                            // For that processor, with tips collected before the sale and no tip
                            // entered, a zero-amount adjust is sent against the sale's RefNum.
                            if (getSessionManager().getTips().equalsIgnoreCase("Before") && getSessionManager().getProcessor().equalsIgnoreCase("CyberSource")) {
                                if (mTipAmount == 0) {
                                    cyberSourceFinishTransaction(posLink.PaymentResponse.RefNum);
                                }
                            }

//                              Need to register the transaction offline
                            String amountIn = posLink.PaymentResponse.ApprovedAmount;
                            String payment = "";
                            String tipValue = "";

                            // Splits the approved cents back into payment and tip. Example: base
                            // 1000 and tip 200 cents; approved "1200" keeps both as "10.00" and
                            // "2.00", approved "1000" keeps "10.00" and blanks the tip, and any
                            // other total below 1200 leaves both empty.
                            if (Utils.SafeInt(amountIn) == Utils.SafeInt(amountCents) + Utils.SafeInt(tipAmountCents)) {
                                payment = String.format("%.2f", amount);
                                tipValue = String.format("%.2f", mTipAmount);
                            } else if (Utils.SafeInt(amountIn) == Utils.SafeInt(amountCents)) {
                                payment = String.format("%.2f", amount);
                                tipValue = "";
                            } else if (Utils.SafeInt(amountIn) > Utils.SafeInt(amountCents) + Utils.SafeInt(tipAmountCents)) {
                                double tipDouble = Utils.SafeInt(amountIn) - Utils.SafeInt(amountCents);
                                double paymentDouble = Utils.SafeInt(amountIn) - tipDouble;

                                tipValue = "" + tipDouble;
                                payment = "" + paymentDouble;
                            } else {
                                payment = "";
                                tipValue = "";
                            }

                            System.out.println("======<!><> preview " + tipValue + ": " + payment + ": " + amountCents + ": " + tipAmountCents + ": " + posLink.PaymentResponse.ApprovedAmount);
                            String surchStr = "0.00";
                            String paymentBTS = "0.00";
                            String tipBTS = "0.00";
                            String surchCardType;
                            try {
                                // The surcharge split values come from the launching intent; any
                                // missing extra yields null here, replacing the "0.00" defaults.
                                surchStr = getIntent().getStringExtra(ARG_BASE_SURCHARGE);
                                paymentBTS = getIntent().getStringExtra("paymentBeforeSurcharge");
                                tipBTS = getIntent().getStringExtra("tipBeforeSurcharge");
                                surchCardType = getIntent().getStringExtra("surchargeCardType");
                            } catch (Exception ex) {
                                ex.printStackTrace();
                                surchCardType = "";
                            }

                            // Seat "99" is used when neither a seat nor a split was passed. A seat
                            // wins over a split, and a split fills both mseat and mSplit.
                            String mseat = "99";
                            String mSplit = "";
                            String splitOrSeatDetailsList = "";

                            if (!TextUtils.isEmpty(getIntent().getStringExtra("paymentSeat"))) {
                                mseat = getIntent().getStringExtra("paymentSeat");
                                splitOrSeatDetailsList = paymentBTS;
                                Timber.d("+++++++++set seat and split to " + mseat + "  splitsList was not empty");
                            } else if (!TextUtils.isEmpty(getIntent().getStringExtra("paymentSplit"))) {
                                mseat = getIntent().getStringExtra("paymentSplit");
                                mSplit = getIntent().getStringExtra("paymentSplit");
                                Timber.d("+++++++++set seat and split to " + mseat + " " + mSplit + " paymentSplit was not empty");
                            }

                            // The terminal RefNum becomes the local transaction id and the suffix
                            // of the tender label, in the form "<card type> #<RefNum>".
                            String respRefId = posLink.PaymentResponse.RefNum;

                            Timber.d("===== about to insert offline transaction with id : " + respRefId);
                            // Stores the approved sale locally under the RefNum. The forward flow
                            // later reads these rows, posts them, and deletes each one the server
                            // settles.
                            getDataBaseHandler().insertOfflineTransaction(
                                    respRefId,
                                    payment,
                                    tipValue,
                                    posLink.PaymentResponse.CardType,
                                    posLink.PaymentResponse.BogusAccountNum,
                                    mTicket,
                                    getSessionManager().getCashier(),
                                    getSessionManager().getDeviceId(),
                                    posLink.PaymentResponse.AuthCode,
                                    surchStr,
                                    surchCardType,
                                    paymentBTS,
                                    tipBTS,
                                    json,
                                    ecrRefNum,
                                    getIntent().getStringExtra("mUniqueId"),
                                    custom,
                                    getIntent().getStringExtra("mUniqueId"), mseat,
                                    mSplit,
                                    splitOrSeatDetailsList
                            );

                            // Add the payment to the locally stored ticket detail
                            TicketDetail detail = SoftPointDatabase.getDatabase().ticketDetailDao().loadTickets(getIntent().getStringExtra("mUniqueId"));

                            if (detail != null) {
                                try {
                                    JSONObject jsonObject = new JSONObject(detail.getTicket_detail());
                                    // optJSONArray returns null when Order_Payments is absent or
                                    // not an array, so in that case a new array is created instead
                                    // of appending.
                                    JSONArray jsonArray = jsonObject.optJSONArray("Order_Payments");

                                    if (jsonArray != null) {
                                        jsonArray = jsonObject.getJSONArray("Order_Payments");

                                        JSONObject jsonObject1 = new JSONObject();
                                        jsonObject1.put("omnivore_tender_type", "Credit Card");
                                        jsonObject1.put("tender_type_name", posLink.PaymentResponse.CardType + " #" + respRefId);
                                        jsonObject1.put("paid", payment);
                                        jsonObject1.put("seat", mseat);
                                        jsonArray.put(jsonObject1);

                                        jsonObject.put("Order_Payments", jsonArray);
                                    } else {
                                        JSONArray jsonArray1 = new JSONArray();
                                        JSONObject jsonObject1 = new JSONObject();
                                        jsonObject1.put("omnivore_tender_type", "Credit Card");
                                        jsonObject1.put("tender_type_name", posLink.PaymentResponse.CardType + " #" + respRefId);
                                        jsonObject1.put("paid", payment);
                                        jsonObject1.put("seat", mseat);
                                        jsonArray1.put(jsonObject1);

                                        jsonObject.put("Order_Payments", jsonArray1);

                                    }

                                    // Example: Order.payment "5.00" and approved "1500" cents give
                                    // payments 20.00; with grand_total "25.00", due becomes
                                    // "5.00". Both payment and total_payments receive the same
                                    // sum.
                                    JSONObject joOrder = jsonObject.getJSONObject("Order");
                                    Log.d("TAX_DEBUG", "ORDER JSON -> " + joOrder);
                                    // approved amount is in cents
                                    double payments = Utils.SafeDouble(joOrder.getString("payment")) + Utils.SafeDouble(amountIn) / 100.0;
                                    joOrder.put("payment", String.format("%.2f", payments));
                                    joOrder.put("total_payments", String.format("%.2f", payments));
                                    double due = Utils.SafeDouble(joOrder.getString("grand_total")) - payments;
                                    Log.d("TAX_DEBUG", "order.put(due) -> " + due);
                                    joOrder.put("due", String.format("%.2f", due));
                                    jsonObject.put("Order", joOrder);
                                    detail.setTicket_detail(jsonObject.toString());
                                    SoftPointDatabase.getDatabase().ticketDetailDao().update(detail);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                }
                            }

                            // orderID becomes the terminal RefNum and is passed to
                            // onPaymentFinish.
                            wasSuccess = true;
                            orderID = respRefId;
                        } else {
                            Timber.d("===== didnt insert payment offline, showing toast instead with result : " + posLink.PaymentResponse.ResultTxt);
                            // The toast is posted to the main thread because this code runs on the
                            // payment worker thread.
                            runOnUiThread(() -> Toast.makeText(PaxStoreAndForwardActivity.this, posLink.PaymentResponse.ResultTxt, Toast.LENGTH_LONG).show());
                        }
                    } else if (ptr.Code == ProcessTransResult.ProcessTransResultCode.ERROR && safeString(ptr.Msg).contains("BROADPOS NOT FOUND")) {
                        showAlertMessage(getString(R.string.processor_unavailable), null);
                    } else {
                        runOnUiThread(() -> Toast.makeText(PaxStoreAndForwardActivity.this, posLink.PaymentResponse.ResultTxt, Toast.LENGTH_LONG).show());
                    }
                } catch (Exception e) {
                    Timber.tag("PAX BroadPOS Payment").w(e, "===== Parsing response failed.");
                    // A failure while handling the response returns before onPaymentFinish, so the
                    // activity stays open.
                    return;
                }

                try {
                    Timber.i("=====BROADPOS onpaymentfinished about to be CALLED FROM PAX DEVICE PAYMENT ACTIVITY STORE AND FORWARD with issuccess " + wasSuccess + " and " + orderID);
                    onPaymentFinish(wasSuccess, orderID);
                } catch (Exception e) {
                    Timber.tag("PAX BroadPOS Payment").w(e, "===== Parsing response failed.");
                }
            } catch (Exception ex) {
                ex.printStackTrace();
                Timber.tag("PAX BroadPOS Payment").w(ex, "===== Exception caught with initiate payment attempt.");
            }
        });
        thread.start();
        Timber.i("===== BROADPOS initiate payment  CALLED FROM PAXDEVICEPAYMENTACTIVITY STORE AND FORWARD");
    }

    /**
     * Both outcomes return to MenuActivity with the same mUniqueId; only a success adds
     * wasOfflineTransactionSuccess=true. The orderId argument is used only in the log.
     */
    protected void onPaymentFinish(boolean success, String orderId) {
        Timber.i("=====ON PAYMENT FINISHED CALLED FROM DEVICE PAYMENT ACTIVITY");

        final Intent returnIntent = new Intent(this, MenuActivity.class);

        if (!success) {
            Timber.d("====== was not a success in on paymentfinish in saf activity");
            returnIntent.putExtra("mUniqueId", getIntent().getStringExtra("mUniqueId"));
            startActivity(returnIntent);
            finish();
        } else {
            Timber.tag(TAG).d("=====payment was success from saf activity, should go to menu with orderId " + orderId);

            returnIntent.putExtra("mUniqueId", getIntent().getStringExtra("mUniqueId"));
            returnIntent.putExtra("wasOfflineTransactionSuccess", true);
            startActivity(returnIntent);
            finish();
        }
    }

    /**
     * Runs on the worker thread started by startForward. Every failure path opens MainActivity and
     * closes, except the not-found alert. Only a successful upload continues into getLocalReport,
     * which then handles the final navigation.
     */
    private void startSAFUpload() {
        Timber.i("=====BROADPOS STARTSAFUPLOAD CALLED FROM PAXDEVICEPAYMENTACTIVITY STORE AND FORWARD");

        Intent intent = new Intent(PaxStoreAndForwardActivity.this, MainActivity.class);
        try {
            // Reset so that totals from a previous run in this instance cannot appear in this
            // run's summary.
            isSAFUploadSuccessful = false;
            safFailedCount = "";
            safFailedTotal = "";
            safTotalAmount = "";
            safTotalCount = "";
            safUploadedAmount = "";
            safUploadedCount = "";

            PosLink posLink = createAndValidatePOSLink(true);

            BatchRequest batchRequest = new BatchRequest();
            // Asks the terminal to upload all of its stored offline transactions in one batch
            // request.
            batchRequest.TransType = batchRequest.ParseTransType("SAFUPLOAD");
            batchRequest.SAFIndicator = "0";
            posLink.BatchRequest = batchRequest;

            Timber.tag("PAX BroadPOS SAFUPLOAD").v("Request " + new Gson().toJson(posLink.BatchRequest));

            ProcessTransResult ptr = posLink.ProcessTrans();

            Timber.tag("PAX BroadPOS SAFUPLOAD").v("Done " + new Gson().toJson(ptr));
            Timber.tag("PAX BroadPOS SAFUPLOAD").v("Response " + new Gson().toJson(posLink.BatchResponse));

            if (ptr.Code == ProcessTransResult.ProcessTransResultCode.OK) {
                Timber.tag(TAG).v("=============processing offline transaction result was ok!");

                if (posLink.BatchResponse != null) {
                    // Captures the batch totals before getLocalReport runs, because that method
                    // reads them when it builds the summary message.
                    if (posLink.BatchResponse.ResultCode.equalsIgnoreCase("000000")) {
                        isSAFUploadSuccessful = true;
                        safFailedCount = posLink.BatchResponse.SAFFailedCount;
                        safFailedTotal = posLink.BatchResponse.SAFFailedTotal;
                        safTotalAmount = Utils.centsToSafeCurrencyFormat(posLink.BatchResponse.SAFTotalAmount);
                        safTotalCount = posLink.BatchResponse.SAFTotalCount;
                        safUploadedAmount = Utils.centsToSafeCurrencyFormat(posLink.BatchResponse.SAFUploadedAmount);
                        safUploadedCount = posLink.BatchResponse.SAFUploadedCount;
                        try {
                            getLocalReport();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    } else {
                        showToastMessage("Store and Forward Failed: " + posLink.BatchResponse.ResultTxt);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Timber.tag("PAX BroadPOS SAFUPLOAD").w("=====Empty response");
                    showToastMessage("Store and Forward Failed");
                    startActivity(intent);
                    finish();
                }
            } else if (ptr.Code == ProcessTransResult.ProcessTransResultCode.ERROR && safeString(ptr.Msg).contains("BROADPOS NOT FOUND")) {
                // On this path the activity closes only through the alert's callback, without
                // starting MainActivity.
                showAlertMessage(getString(R.string.processor_unavailable), this::finish);
            } else {
                showToastMessage("Store and Forward Failed");
                startActivity(intent);
                finish();
            }
        } catch (Exception e) {
            // Exceptions are only printed, and no navigation happens on this path.
            e.printStackTrace();
        }
    }

    /**
     * Requests the terminal's store-and-forward summary report and logs the request, result and
     * response; nothing is returned or stored. Passing false sends the timeout setup requests
     * first, and the request is logged only after ProcessTrans has run.
     */
    private void getSAFSummaryReport() {

        PosLink posLink = createAndValidatePOSLink(false);
        ReportRequest reportRequest = new ReportRequest();
        reportRequest.SAFIndicator = "0";
        reportRequest.TransType = reportRequest.ParseTransType("SAFSUMMARYREPORT");
        posLink.ReportRequest = reportRequest;

        ProcessTransResult ptr = posLink.ProcessTrans();

        try {
            Timber.tag("PAX BroadPOS SAFSummary").v("=====Request " + new Gson().toJson(posLink.ReportRequest));
        } catch (Exception e) {
            Timber.tag("PAX BroadPOS SAFSummary").w(e, "Request log failed");
        }

        try {
            Timber.tag("PAX BroadPOS SAFSummary").v("=====Done " + new Gson().toJson(ptr));
        } catch (Exception e) {
            Timber.tag("PAX BroadPOS SAFSummary").w(e, "Result log failed");
        }

        try {
            Timber.tag("PAX BroadPOS SAFSummary").v("=====Done, ReportResponse: " + new Gson().toJson(posLink.ReportResponse));
        } catch (Exception e) {
            Timber.tag("PAX BroadPOS SAFSummary").w(e, "Response log failed");
        }
    }

    /**
     * For each stored offline row, this fetches the terminal's local detail record, parses card
     * fields from its XML ExtData and posts the payment to the server. The latch is sized to the
     * row count and counted down once per row, either by a Retrofit callback or through the
     * failure flag.
     */
    private void getLocalReport() {
        try {
            transToDelete = new ArrayList<>();
            ArrayList<Transaction> transactionList = getDataBaseHandler().getOfflineTransactionData();
            // An empty list gives a count of 0, so await returns at once and the "No transactions
            // processed" branch runs.
            final CountDownLatch latch = new CountDownLatch(transactionList.size());
            final StringBuffer sBuffer = new StringBuffer();

            Timber.tag("PAX BroadPOS LocalRpt").v("Transactions count: " + transactionList.size());

            // One connection is reused for every lookup, and each iteration replaces its
            // ReportRequest.
            PosLink posLinkRef = createAndValidatePOSLink(true);


            for (final Transaction transaction : transactionList) {
                boolean failedReportRequest = false;
                Timber.tag(TAG).v("transaction in looop is " + transaction);
                Timber.tag("PAX BroadPOS LocalRpt").v("Check transaction: " + transaction.getRaw_response());

                final String transactionId = transaction.getTransaction_id();

                final String ecrRefNum = transaction.getUnique_id();
                ReportRequest reportRequest = new ReportRequest();
                // A local detail report keyed by ECRRefNum, which is set to the row's unique id,
                // so the terminal returns that single stored record.
                reportRequest.EDCType = reportRequest.ParseEDCType("ALL");
                reportRequest.SAFIndicator = "0";
                reportRequest.TransType = reportRequest.ParseTransType("LOCALDETAILREPORT");
                reportRequest.ECRRefNum = ecrRefNum;
                posLinkRef.ReportRequest = reportRequest;

                ProcessTransResult ptrRef = posLinkRef.ProcessTrans();
                try {
                    Timber.tag("PAX BroadPOS LocalRpt").v("Request " + new Gson().toJson(posLinkRef.ReportRequest));
                } catch (Exception e) {
                    Timber.tag("PAX BroadPOS LocalRpt").w(e, "Request log failed");
                }
                try {
                    Timber.tag("PAX BroadPOS LocalRpt").v("Done " + new Gson().toJson(ptrRef));
                } catch (Exception e) {
                    Timber.tag("PAX BroadPOS LocalRpt").w(e, "Result log failed");
                }
                try {
                    Timber.tag("PAX BroadPOS LocalRpt").v("Done, ReportResponse: " + new Gson().toJson(posLinkRef.ReportResponse));
                } catch (Exception e) {
                    Timber.tag("PAX BroadPOS LocalRpt").w(e, "Response log failed");
                }

                // A non-OK exchange or a null response marks the row as failed. success means only
                // ResultCode "000000"; rows with other codes, except "100023", are still posted
                // and are sent as declines.
                if (ptrRef.Code == ProcessTransResult.ProcessTransResultCode.OK && posLinkRef.ReportResponse != null) {
                    boolean success = posLinkRef.ReportResponse.ResultCode.equalsIgnoreCase("000000");

                    String href = "";
                    String entryMode = "";
                    String nameOnCard = "";
                    String expDate = "";
                    String tag = null;
                    String token = "";

                    // For this code the row is not posted; it only releases its latch slot below.
                    if (posLinkRef.ReportResponse.ResultCode.equalsIgnoreCase("100023")) {
                        failedReportRequest = true;
                        Timber.tag("PAX BroadPOS LocalRpt").v("Error on RefNum " + transactionId + ", ECRRefNum " + ecrRefNum + ", resultTxt: " + posLinkRef.ReportResponse.ResultTxt);
                    } else {
                        try {
                            // ExtData is XML. The parser tracks the current start tag and assigns
                            // each text node to the matching field, e.g. <TOKEN>abc</TOKEN> sets
                            // token to "abc". Tag names are compared in upper case, and unknown
                            // tags are ignored.
                            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                            factory.setNamespaceAware(true);
                            XmlPullParser xpp = factory.newPullParser();

                            xpp.setInput(new StringReader(posLinkRef.ReportResponse.ExtData));
                            int eventType = xpp.getEventType();
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                if (eventType == XmlPullParser.START_TAG) {
                                    tag = xpp.getName();
                                } else if (eventType == XmlPullParser.END_TAG) {
                                    tag = null;
                                } else if (eventType == XmlPullParser.TEXT) {
                                    String text = xpp.getText();
                                    if (tag != null) {
                                        Timber.tag("PAX BroadPOS Payment").v("Tag Found: " + tag.toUpperCase() + ", " + text);
                                        switch (tag.toUpperCase()) {
                                            case "TOKEN":
                                                token = text;
                                                break;
                                            // The parsed value is discarded; a non-numeric BIN
                                            // only logs a warning.
                                            case "CARDBIN":
                                                try {
                                                    Integer.parseInt(text);
                                                } catch (Exception ex) {
                                                    Timber.tag(TAG).w(ex, "Exception getting first6");
                                                }
                                                break;
                                            case "PLNAMEONCARD":
                                                nameOnCard = text;
                                                break;
                                            case "EXPDATE":
                                                expDate = text;
                                                break;
                                            case "PLENTRYMODE":
                                                entryMode = text;
                                                break;
                                            case "HREF":
                                                href = text;
                                                break;
                                        }
                                    }
                                }
                                eventType = xpp.next();
                            }
                        } catch (XmlPullParserException | IOException e) {
                            e.printStackTrace();
                        }

                        // Reads the row's stored dollar amounts and converts them to cents for
                        // comparison with ApprovedAmount, e.g. base "10.00" becomes "1000".
                        TransactionDetailsResponse cr = getDataBaseHandler().getTransactionDetails(transaction.getTransaction_id());
                        String amount_order = "" + Math.round((Double.parseDouble(cr.getResponseMessage().getBaseAmount())) * 100);
                        String tip_order = "" + Math.round((Double.parseDouble(cr.getResponseMessage().getTip())) * 100);


                        Timber.tag("SAF").d("==========amounts have been rounded to " + amount_order + "  and " + tip_order);

                        String amountIn = posLinkRef.ReportResponse.ApprovedAmount;
                        Boolean b = false;
                        // Same split as during the sale: an approved total equal to base plus tip
                        // keeps the stored dollar strings, and a total equal to the base alone
                        // clears the tip.
                        if (Utils.SafeInt(amountIn) == Utils.SafeInt(amount_order) + Utils.SafeInt(tip_order)) {
                            Timber.tag("SAF").d("========setting approved amount to details response amount, same with tip");
                            amountIn = cr.getResponseMessage().getBaseAmount();
                            tip_order = cr.getResponseMessage().getTip();
                            Timber.tag("SAF").d(amountIn + "    tip --> " + tip_order);
                        } else if (Utils.SafeInt(amountIn) == Utils.SafeInt(amount_order)) {
                            amountIn = cr.getResponseMessage().getBaseAmount();
                            tip_order = "";
                        } else if (Utils.SafeInt(amountIn) > Utils.SafeInt(amount_order) + Utils.SafeInt(tip_order)) {
                            double tipDouble = Utils.SafeInt(amountIn) - Utils.SafeInt(amount_order);
                            double paymentDouble = Utils.SafeInt(amountIn) - tipDouble;
                            tip_order = "" + tipDouble * 100;
                            amountIn = "" + paymentDouble * 100;
                            b = true;
                        }

                        Integer finalAmountTip = Integer.parseInt(String.valueOf(Double.valueOf(Double.parseDouble(tip_order))).replace(".", ""));
                        Integer finalAmountPay = Integer.parseInt(String.valueOf(Double.valueOf(Double.parseDouble(amountIn))).replace(".", ""));

                        tip_order = "" + finalAmountTip;
                        amountIn = "" + finalAmountPay;
                        amount_order = "" + (finalAmountTip + finalAmountPay);

                        Timber.tag(TAG).d("=========amounts have been rounded to " + amountIn + "  and " + tip_order + " and payment " + amount_order + " \n and the ticketId == " + cr.getResponseMessage().getUnique_ticket_id());


                        // The surcharge fields come from the stored row, not from the terminal.
                        String surchStr = cr.getResponseMessage().getSurcharge();
                        String paymentBTS = cr.getResponseMessage().getPaymentBeforeSurcharge();
                        String tipBTS = cr.getResponseMessage().getTipBeforeSurcharge();
                        String surchCardType = cr.getResponseMessage().getSurchargeCardType();

                        // Uses PaymentResponse.HostCode when ExtData contained no HREF.
                        if (TextUtils.isEmpty(href))
                            href = posLinkRef.PaymentResponse.HostCode;

                        Timber.tag(TAG).d("===========about to insertPayment with amounts " + amount_order + " and tip " + tip_order);

                        String json = new Gson().toJson(posLinkRef.ReportResponse);
                        String ticket = cr.getResponseMessage().getTicket();

                        String employee = cr.getResponseMessage().getEmployee();
                        String cardType = posLinkRef.ReportResponse.CardType;
                        String cardNumber = posLinkRef.ReportResponse.BogusAccountNum;
                        String transactionNo = posLinkRef.ReportResponse.AuthCode;
                        String last4 = posLinkRef.ReportResponse.RefNum;
                        String responseCode = posLinkRef.ReportResponse.ResultCode;
                        String responseMessage = posLinkRef.ReportResponse.Message;
                        String seat = "";
                        String split = "";
                        String seat_payment_details = "";
                        String custom = cr.getResponseMessage().getCustom();
                        String unique_ticket_id = cr.getResponseMessage().getUnique_ticket_id();
                        seat = cr.getResponseMessage().getSeat();
                        split = cr.getResponseMessage().getSplit();
                        seat_payment_details = cr.getResponseMessage().getSeat_payment_details();

                        // Arguments bind by position: entryMode fills dataSource, href fills
                        // transactionNo, the account number fills last4, AuthCode fills authCode
                        // and RefNum fills refNum.
                        Call<String> responseCall = getInsertUrl(success, json, ticket, employee, amount_order, tip_order, cardType, entryMode, href, cardNumber,
                                transactionNo, last4, responseCode, responseMessage, surchStr, paymentBTS, tipBTS, "",
                                surchCardType, nameOnCard, expDate, token, custom, unique_ticket_id, seat, split, seat_payment_details);

                        // enqueue returns at once, so the loop moves on while replies arrive later
                        // through Retrofit's callback executor, which on Android is the main
                        // thread.
                        responseCall.enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Utils.getResponseTime(response, getApplicationContext());
                                BasicResponse insertPaymentResponse = new Gson().fromJson(response.body(), BasicResponse.class);
                                Timber.tag(TAG).v("ResponseCode: " +insertPaymentResponse.getResponseCode() + " ResponseMessage: " + insertPaymentResponse.getResponseMessage());
                                // Response code 1 and a "Payment declined." message both count as
                                // settled, so the row is queued for deletion; with any other reply
                                // the row stays stored for the next forward.
                                if (insertPaymentResponse.getResponseCode() == 1 || insertPaymentResponse.getResponseMessage().equalsIgnoreCase("Payment declined.")) {
                                    if (sBuffer.length() > 0) {
                                        sBuffer.append(",").append(transaction.getTransaction_id());
                                    } else {
                                        sBuffer.append(transaction.getTransaction_id());
                                    }
                                    transToDelete.add(transaction.getTransaction_id());
                                } else {
                                    Timber.tag(TAG).v("Failed to insert payment: " + insertPaymentResponse.getResponseMessage());
                                }

                                // Counted down on every reply, accepted or not. await has no
                                // timeout, so it waits until each enqueued call has answered.
                                latch.countDown();
                                Timber.tag(TAG).v("Latch: " + latch.getCount());
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                Timber.tag(TAG).v("onFailure - " + t.getMessage());
                                // A network failure also releases the latch, and the row stays
                                // stored for a later forward.
                                latch.countDown();
                                Timber.tag(TAG).v("Latch: " + latch.getCount());
                            }
                        });
                    }

                } else {
                    if (ptrRef.Code != ProcessTransResult.ProcessTransResultCode.OK) {
                        Timber.tag("PAX BroadPOS LocalRpt").v("Failed response");
                    } else {
                        Timber.tag("PAX BroadPOS LocalRpt").v("ReportResponse is null");
                    }
                    failedReportRequest = true;

                }
                // Rows that were never posted release their latch slot here, because no callback
                // will do it for them.
                if (failedReportRequest) {
                    latch.countDown();
                    Timber.tag("SAF").d("failedReportRequest" + " - " + "Latch" + ": " + latch.getCount());
                }
            }

            Timber.tag("SAF").d("+++++the loop in after uploading offline payments is complete");
            try {
                // Blocks the forward worker thread, not the main thread, until every row is
                // settled.
                latch.await();
                Timber.tag(TAG).v("All calls returned!");
                sBuffer.toString();
                // Deletion waits until all replies are in, so transToDelete is complete before
                // this loop reads it.
                if (transToDelete.size() > 0) {
                    for (String id : transToDelete) {
                        getDataBaseHandler().deleteTransaction(id);
                    }

                    // Shows the batch totals in a modal whose handler finishes the activity on
                    // message 0; the lines after this block also open MainActivity and finish
                    // straight away.
                    if (isSAFUploadSuccessful) {
                        Timber.tag(TAG).v("isSafupload was successful");
                        String message = "Upload Results:";
                        message += "\n\nFailed count: " + safFailedCount;
                        message += "\nUploaded count: " + safUploadedCount;
                        message += "\nUploaded amt: $" + safUploadedAmount;
                        message += "\nTotal amt: $" + safTotalAmount;
                        message += "\nTotal count: " + safTotalCount;

                        String finalMessage = message;
                        runOnUiThread(() -> showModalMessage(finalMessage, new Handler() {
                            @Override
                            public void handleMessage(Message msg) {
                                if (msg.what == 0) {
                                    Timber.tag(TAG).v("case met in this activity to set result and finish");
                                    setResult(RESULT_OK);
                                    finish();
                                }
                            }
                        }));
                    }

                    showToastMessage("Transactions successfully uploaded.");
                    setResult(RESULT_OK);
                    Intent intent = new Intent(PaxStoreAndForwardActivity.this, MainActivity.class);
                    startActivity(intent);
                    finish();
                } else {
                    // The server settled no rows. The toast text depends on whether the terminal
                    // upload itself succeeded, and MainActivity opens either way.
                    Timber.tag(TAG).v("No transactions processed.");
                    runOnUiThread(() -> {
                        if (isSAFUploadSuccessful)
                            showToastMessage("Transactions uploaded but failed to be process on the device");
                        else
                            showToastMessage("Failed to process transactions");

                        Intent intent = new Intent(PaxStoreAndForwardActivity.this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    });


                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the terminal's store-and-forward file and empties the local offline table. It is
     * called directly from onCreate on the main thread, and passing false sends the timeout setup
     * requests first.
     */
    private void deleteSAF() {
        Intent intent = new Intent(PaxStoreAndForwardActivity.this, MainActivity.class);

        PosLink posLinkRef = createAndValidatePOSLink(false);
        BatchRequest batchRequest = new BatchRequest();
        batchRequest.TransType = batchRequest.ParseTransType("DELETESAFFILE");
        batchRequest.SAFIndicator = "2";
        posLinkRef.BatchRequest = batchRequest;

        ProcessTransResult ptrRef = posLinkRef.ProcessTrans();
        Timber.tag("SAF").d("Done " + new Gson().toJson(ptrRef));
        Timber.tag("SAF").d("Done " + new Gson().toJson(posLinkRef.BatchResponse));

        // Local rows are removed on success and also when the exchange itself fails. They are kept
        // when the terminal answers with a code other than "000000".
        if (ptrRef.Code == ProcessTransResult.ProcessTransResultCode.OK) {
            if (posLinkRef.BatchResponse.ResultCode.equalsIgnoreCase("000000")) {
                ArrayList<Transaction> transactionList = getDataBaseHandler().getOfflineTransactionData();
                for (Transaction transaction : transactionList) {
                    getDataBaseHandler().deleteTransaction(transaction.getTransaction_id());
                }
                setResult(RESULT_OK);
                startActivity(intent);
                finish();
            } else {
                runOnUiThread(() -> showToastMessage("Store and Forward Failed: " + posLinkRef.BatchResponse.ResultTxt));
                startActivity(intent);
                finish();
            }
        } else {
            runOnUiThread(() -> showToastMessage("Store and Forward Failed"));
            ArrayList<Transaction> transactionList = getDataBaseHandler().getOfflineTransactionData();
            for (Transaction transaction : transactionList) {
                getDataBaseHandler().deleteTransaction(transaction.getTransaction_id());
            }
            startActivity(intent);
            finish();
        }
    }

    /**
     * Builds the Retrofit call to the insert-payment service. The payment, tip and surcharge
     * strings pass through as given, while the card fields and originalAmount are URL-encoded with
     * safeEncode.
     */
    private Call<String> getInsertUrl(boolean paymentSuccessful, String payResponse, String ticket, String employee,
                                      String payment, String tip, String cardType, String dataSource,
                                      String transactionNo, String last4, String authCode, String refNum,
                                      String responseCode, String responseMessage, String surchargeAmount,
                                      String originalAmount, String originalTip, String originalCashBack,
                                      String surchargeCardType, String card_holder, String exp_date, String cc_token,
                                      String custom, String unique_ticket_id, String seat, String split,
                                      String seat_payment_details) {
        // An empty employee falls back to the session PIN.
        if (TextUtils.isEmpty(employee)) {
            employee = getSessionManager().getpin();
        }

        // Total is payment plus tip only when a tip is present, e.g. "1000" and "200" give
        // "1200.0"; with no tip it stays "0.00" rather than the payment amount.
        String total = "0.00";
        if (!TextUtils.isEmpty(tip)) {
            Double totalD = Double.parseDouble(tip);
            totalD += Double.parseDouble(payment);
            total = String.valueOf(totalD);
        }

        String soapStatus;
        // Status sent to the server: a failed sale is "Declined", and an approved one is
        // "TipAdjust" when the app type is POS with tips collected after, otherwise "Paid".
        if (paymentSuccessful) {
            if (getSessionManager().getAppType().equalsIgnoreCase("POS") && getSessionManager().getTips().equalsIgnoreCase("After")) {
                soapStatus = "TipAdjust";
            } else {
                soapStatus = "Paid";
            }
        } else {
            soapStatus = "Declined";
        }

        return getDatapointService().dp_pos_insert_payment(cc_token, exp_date, getSessionManager().getpin(), surchargeAmount, tip, transactionNo,
                getSessionManager().getAppType(), "", split, seat, seat_payment_details, getSessionManager().getpin(), payment, total, safeEncode(originalAmount),
                "", "", "", "", "", surchargeCardType,
                getSessionManager().getOpen(), "SPPOS", "", getSessionManager().getEmployeeId(), "", "", "", soapStatus,
                getSessionManager().getAPIToken(), getSessionManager().getLocationId(), "", "PAX", getSessionManager().getDeviceId(), "SoftPoint", "6.1.01", total, total, payResponse, tip, getSessionManager().getpin(),
                safeEncode(cardType), safeEncode(transactionNo), safeEncode(last4), safeEncode(dataSource), safeEncode(authCode),
                safeEncode(refNum), "", unique_ticket_id, safeEncode(getIntent().getStringExtra("type_exec")));

    }

    /**
     * Posts to the main thread, so worker threads can call it.
     */
    private void showToastMessage(final String message) {
        runOnUiThread(() -> Toast.makeText(PaxStoreAndForwardActivity.this, message, Toast.LENGTH_SHORT).show());
    }

    /**
     * Sends a zero-amount ADJUST that references the original RefNum, using random ECR and invoice
     * numbers below 10000; the result is logged and not returned to the caller.
     */
    private void cyberSourceFinishTransaction(String refNum) {
        PosLink posLink = createAndValidatePOSLink(false);

        //============== set request parameters =========
        PaymentRequest paymentRequest = new PaymentRequest();
        paymentRequest.TenderType = paymentRequest.ParseTenderType("CREDIT");
        paymentRequest.TransType = paymentRequest.ParseTransType("ADJUST");
        paymentRequest.Amount = "0";
        paymentRequest.ECRRefNum = "" + (int) (Math.random() * 10000);
        paymentRequest.OrigRefNum = refNum;
        paymentRequest.InvNum = "" + (int) (Math.random() * 10000);
        posLink.PaymentRequest = paymentRequest;
        Timber.tag("SAF").d("PAX BroadPOS Payment %s", new Gson().toJson(paymentRequest));
        ProcessTransResult ptr = posLink.ProcessTrans();

        //Log Response
        String json = new Gson().toJson(posLink.PaymentResponse);
        Timber.tag("SAF").d("PAX BroadPOS Payment %s", json);

        //Retrieve Response code for above request
        if (ptr.Code == ProcessTransResult.ProcessTransResultCode.OK) {
            boolean wasSuccess = posLink.PaymentResponse.ResultCode.equalsIgnoreCase("000000");
        }
    }

    /**
     * Builds a new connection on every call, with the model name choosing the transport: models
     * starting with "E" use USB, "A" or "S9" use AIDL, and all others use TCP. With skipSettings
     * false it also sends terminal setup requests before returning.
     */
    public static PosLink createAndValidatePOSLink(boolean skipSettings) {
        CommSetting commSetting = new CommSetting();

        if (Build.MODEL.startsWith("E")) {
            commSetting.setType("USB");
        } else if (Build.MODEL.startsWith("A") || Build.MODEL.startsWith("S9")) {
            commSetting.setType("AIDL");
        } else {
            commSetting.setType("TCP");
        }

        // The serial and network values are set whatever the transport, and each one matters only
        // for the matching type.
        commSetting.setTimeOut("-1");
        commSetting.setSerialPort("COM1");
        commSetting.setBaudRate("9600");
        commSetting.setDestIP("172.16.20.15");
        commSetting.setDestPort("10009");
        commSetting.setMacAddr("");
        commSetting.setEnableProxy(false);
        Timber.tag("SAF").d("COMM Created");

        // POSLinkAndroid.init must run before createPoslink; both take the application context
        // rather than an activity.
        POSLinkAndroid.init(SoftPointApplication.getStaticContext(), commSetting);
        PosLink posLink = POSLinkCreator.createPoslink(SoftPointApplication.getStaticContext());
        posLink.SetCommSetting(commSetting);
        Timber.tag("SAF").d("Link Setup");
        // The menu timeouts are sent on a separate thread that is not awaited, so the method
        // continues without their result.
        if (!skipSettings) {
            ManageRequest manageRequest = new ManageRequest();
            manageRequest.TransType = manageRequest.ParseTransType("SETVAR");
            manageRequest.EDCType = manageRequest.ParseEDCType("CREDIT");
            manageRequest.VarName = "menuTimeout";
            manageRequest.VarValue = "600";
            manageRequest.VarName2 = "accountMenuTimeout";
            manageRequest.VarValue2 = "600";
            posLink.ManageRequest = manageRequest;

            Thread thread1 = new Thread(() -> {
                ProcessTransResult ptr = posLink.ProcessTrans();
                Timber.tag("SAF").d("Setup Finished: " + ptr.Code + ": " + ptr.Msg);
                Timber.tag("SAF").d("Setup Finished: %s", new Gson().toJson(posLink.ManageResponse));
            });
            thread1.start();
            // For the matching manufacturer, this reads solutionId, keeps its first four
            // characters and writes them back with SETVAR when the comparison differs, recording
            // the written value in the static oldValue.
            if (SoftPointApplication.getSessionManager().getManufacturer().equalsIgnoreCase("CyberSource")) {
                ManageRequest manageRequest2 = new ManageRequest();
                manageRequest2.TransType = manageRequest2.ParseTransType("GETVAR");
                manageRequest2.EDCType = manageRequest2.ParseEDCType("CREDIT");
                manageRequest2.VarName = "solutionId";
                posLink.ManageRequest = manageRequest2;

                Timber.tag("SAF").i("Processing");
                Timber.tag("SAF").d("REQUEST " + new Gson().toJson(manageRequest2));
                ProcessTransResult ptr = posLink.ProcessTrans();
                Timber.tag("SAF").d("RESPONSE " + new Gson().toJson(posLink.ManageResponse));
                Timber.tag("SAF").i("Setup Check: " + ptr.Code + ": " + ptr.Msg);
                Timber.tag("SAF").i("Setup Check: %s", new Gson().toJson(posLink.ManageResponse));
                String bonValue = "" + posLink.ManageResponse.VarValue.substring(0, 4);

                if (!oldValue.equalsIgnoreCase(manageRequest2.VarValue) || !bonValue.equalsIgnoreCase(manageRequest2.VarValue)) {
                    ManageRequest manageRequest3 = new ManageRequest();
                    manageRequest3.TransType = manageRequest3.ParseTransType("SETVAR");
                    manageRequest3.EDCType = manageRequest3.ParseEDCType("CREDIT");
                    manageRequest3.VarName = "solutionId";
                    try {
                        Timber.tag("SAF").i("Setting value");
                        manageRequest3.VarValue = bonValue;
                    } catch (Exception ex) {
                        Timber.tag("SAF").i(ex, "Error setting value, using fallback");
                        manageRequest3.VarValue = "S82F";
                    }
                    oldValue = manageRequest3.VarValue;
                    posLink.ManageRequest = manageRequest3;

                    ptr = posLink.ProcessTrans();
                    Timber.tag("SAF").i("Setup Finished: " + ptr.Code + ": " + ptr.Msg);
                    Timber.tag("SAF").i("Setup Finished: %s", new Gson().toJson(posLink.ManageResponse));
                }
                Timber.tag("SAF").i("Setup Complete");
            }
        }
        return posLink;
    }

    /**
     * Null or empty input becomes "". Otherwise the value is form-encoded as UTF-8, e.g. "A B&C"
     * becomes "A+B%26C". Java always supports UTF-8, so the catch is not reached in practice.
     */
    public String safeEncode(String data) {
        if (TextUtils.isEmpty(data)) {
            return "";
        } else {
            try {
                return URLEncoder.encode(data, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return "";
            }
        }
    }
}
