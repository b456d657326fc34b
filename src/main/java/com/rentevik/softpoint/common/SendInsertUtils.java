/*
 * Sends a cash, check or card payment for an order to a remote payment API in the background and
 * reports the result to a CashPaymentListener on the UI thread. Each send is its own AsyncTask,
 * and the steps run in a fixed order. sendPayment or sendPaymentIngenico builds the task, init()
 * copies the order extras from an Intent, and execute() shows a progress dialog and fires a Start
 * time marker. The task then builds a GET URL whose endpoint and identifying parameter depend on
 * the session's Clover flag and its Retail or Restaurant type. onPostExecute parses the reply: a
 * ResponseCode of 1 counts as success and anything else becomes an error message. ActualTime posts
 * the Start and End markers and shares the logID field with the payment tasks, carrying the Start
 * reply into the End request; network availability is checked both before sending and again when
 * the result arrives.
 */
package com.rentevik.softpoint.common;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.PinPadPageActivity;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends cash, check and card payments to the payment API as GET requests, and posts Start and End
 * time markers around each send. Each task keeps its own order fields, filled by its init().
 */
public class SendInsertUtils {
    /**
     * Holds the reply text of the most recent Start marker. ActualTime.doInBackground writes it,
     * and a payment task reads it when it builds its End marker; an End reply resets it to empty.
     * The field is shared by every task started from this instance, so sends that overlap can read
     * each other's value.
     */
    private String logID = "";
    /**
     * Used for system services, dialogs, toasts and starting activities. The offline dialog casts
     * it to Activity, so a context that is not an Activity makes that step throw, and the dialog
     * is silently skipped.
     */
    private Context mContext;
    private SessionManager sessionManager;

    public SendInsertUtils(Context context) {
        this.mContext = context;
        // Session singleton that supplies the Clover flag, the Retail or Restaurant type, the
        // merchant or location id, the API token, the pin and the device id for every URL built
        // below.
        sessionManager = SessionManager.getInstance(mContext);
    }

    /**
     * starts the task that sends a cash/check payment
     */
    public void sendPayment(String deviceId, String paymentId, String tipAmount, String payment, String orderId, String cashOrCheck,
                            Intent intent, CashPaymentListener paymentListener) {
        SendInsertApiPayment sendInsertApiPayment = new SendInsertApiPayment(deviceId, paymentId, tipAmount, payment, orderId, cashOrCheck);
        // init must run before execute because doInBackground reads the order fields it fills, and
        // the listener must be set before onPostExecute calls it. A new task is built on each call
        // because an AsyncTask instance can be executed only once.
        sendInsertApiPayment.init(intent);
        sendInsertApiPayment.setPaymentListener(paymentListener);
        // execute runs onPreExecute synchronously on the calling thread, so it must be called on
        // the main thread, where the dialog is created.
        sendInsertApiPayment.execute();
    }

    /**
     * verify network connection
     */
    private boolean haveNetworkConnection() {
        ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Each entry describes one network known to the system; the loop below inspects only its
        // type name and connected state.
        NetworkInfo[] netInfo = cm.getAllNetworkInfo();
        boolean wifiConnected = false;
        boolean mobileConnected = false;
        boolean ethernetConnected = false;
        // Type names are compared ignoring case, and any other type is ignored. An empty array
        // leaves all three flags false, so the method returns false.
        for (NetworkInfo ni : netInfo) {
            if (ni.getTypeName().equalsIgnoreCase("WIFI"))
                if (ni.isConnected())
                    wifiConnected = true;
            if (ni.getTypeName().equalsIgnoreCase("MOBILE"))
                if (ni.isConnected())
                    mobileConnected = true;
            if (ni.getTypeName().equalsIgnoreCase("ETHERNET"))
                if (ni.isConnected())
                    ethernetConnected = true;
        }
        // True when at least one of the three kinds is connected; for example, Wi-Fi down but
        // Ethernet connected still returns true.
        if (wifiConnected || mobileConnected || ethernetConnected)
            return true;
        else
            return false;
    }

    /**
     * drops the query part of a url so that tokens and pins are not logged
     */
    private static String stripQuery(String url) {
        // For "a/b.php?x=1&token=t", indexOf gives 7, so "a/b.php" is returned. A URL with no '?'
        // gives -1 and comes back unchanged, and only the first '?' matters.
        int queryStart = url.indexOf('?');
        return queryStart < 0 ? url : url.substring(0, queryStart);
    }

    /**
     * task that posts a cash/check payment to the server
     */
    public class SendInsertApiPayment extends AsyncTask<Void, Void, String> {
        /**
         * Payment values that come from the caller. Ticket, table, tax, subtotal and date come
         * from this task's own order fields filled by init().
         */
        String deviceId, paymentId, tipAmount, payment, orderId, cashOrCheck;
        /**
         * Filled by init() from Intent extras; each one is null when its extra is absent. Of
         * these, ticket, table, tax, subtotal, date, changedue and received are written into the
         * request URL.
         */
        String mOrderId, mOrderAmount, mActualAmount, mTipAmount, mUniqueId, mSubAmount,
                mTaxAmount, mDate, mTicket, mTable, transactionNo, empId, changedue, received;
        /**
         * Receives onPaymentCompleted or onError from onPostExecute, but only when the network is
         * up at completion time.
         */
        CashPaymentListener paymentListener;

        public SendInsertApiPayment(String deviceId, String paymentId, String tipAmount, String payment, String orderId, String cashOrCheck) {
            this.deviceId = deviceId;
            this.paymentId = paymentId;
            this.tipAmount = tipAmount;
            this.payment = payment;
            this.orderId = orderId;
            this.cashOrCheck = cashOrCheck;
        }

        public void setPaymentListener(CashPaymentListener paymentListener) {
            this.paymentListener = paymentListener;
        }

        /**
         * Shown in onPreExecute and dismissed in onPostExecute if it is still showing.
         */
        ProgressDialog progressDialog;

        public void init(Intent intent) {
            // getStringExtra returns null for a missing key. A null ticket, table, tax, subtotal
            // or date later makes URLEncoder.encode throw inside doInBackground; the outer catch
            // logs this, the response stays null, and the listener gets "Problem while sending
            // cash payment." A null changedue or received is appended without encoding and becomes
            // the text null.
            mOrderId = intent.getStringExtra("orderId");
            mOrderAmount = intent.getStringExtra("orderAmount");
            mActualAmount = intent.getStringExtra("actualAmount");
            mTipAmount = intent.getStringExtra("tipAmount");
            mUniqueId = intent.getStringExtra("uniqueId");
            mSubAmount = intent.getStringExtra("subAmount");
            mTaxAmount = intent.getStringExtra("taxAmount");
            mDate = intent.getStringExtra("date");
            mTicket = intent.getStringExtra("ticket");
            mTable = intent.getStringExtra("table");
            transactionNo = intent.getStringExtra("transactionNo");
            empId = intent.getStringExtra("empId");
            changedue = intent.getStringExtra("changedue");
            received = intent.getStringExtra("received");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The user can cancel with back or a touch outside. No cancel listener is set, so
            // cancelling only hides the dialog: the request keeps running and onPostExecute still
            // reports.
            progressDialog = ProgressDialog.show(mContext, "", "Sending cash payment...");
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            // onPreExecute runs inside execute() before this task is queued, and execute() uses
            // AsyncTask's serial executor. The Start marker's request therefore runs before this
            // task's doInBackground, so logID holds its reply when onPostExecute builds the End
            // marker.
            new SendInsertUtils.ActualTime("Start", "Payment", "1").execute();
        }

        @Override
        protected final String doInBackground(Void... arg0) {
            String response = null;
            // When offline, no request is made and null is returned; onPostExecute checks the
            // network again and shows the offline dialog if it is still down.
            if (haveNetworkConnection()) {
                try {
                    String insertPaymentUrlstr = "";
                    // Any flag value other than "Yes" takes the location_id branch. A null flag
                    // throws here and is caught by the outer catch, which leaves a null response.
                    if (sessionManager.getIsClover().equals("Yes")) {
                        // A type other than Retail or Restaurant leaves the URL as the empty
                        // string, which new URL rejects with MalformedURLException. That is caught
                        // below, so the response stays null; a null type throws at the switch
                        // itself and ends the same way.
                        switch (sessionManager.getSoftPointType()) {
                            case "Retail":
                                // Clover sessions are identified by merchant_id with an empty
                                // location_id. Retail sends the ticket as ticket= with type DPRP,
                                // while Restaurant sends it as client_order_id= with DPPOS. The
                                // payment value is sent as both payment and amount, the session
                                // pin as both server and pin, and cashOrCheck as a second type
                                // parameter after the fixed one.
                                insertPaymentUrlstr = "https://lb.pos-cloud.example:2351//API/CloverApps/v061/dp_rp_insert_cash_payment.php" + "?merchant_id=" + URLEncoder.encode(sessionManager.getMerchantId()) + "&employee_id=00&device_id=" + URLEncoder.encode(deviceId) + "&location_id=&clover_order_id=" + URLEncoder.encode(orderId) + "&clover_payment_id=" + URLEncoder.encode(paymentId) + "&status=Paid&type=DPRP&ticket=" + URLEncoder.encode(mTicket) + "&table=" + URLEncoder.encode(mTable) + "&server=" + URLEncoder.encode(sessionManager.getpin()) +
                                        "&tip=" + URLEncoder.encode(tipAmount) + "&tax=" + URLEncoder.encode(mTaxAmount) + "&subtotal=" + URLEncoder.encode(mSubAmount) + "&payment=" + URLEncoder.encode(payment) + "&amount=" + URLEncoder.encode(payment) + "&folio=&room=&cashier=&opened_at=" + URLEncoder.encode(mDate) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&created_on=DPRP&pin=" + URLEncoder.encode(sessionManager.getpin()) + "&version=" + URLEncoder.encode("6.1.01") + "&type=" + URLEncoder.encode(cashOrCheck) + "&changedue=" + changedue + "&received=" + received;
                                break;
                            case "Restaurant":
                                insertPaymentUrlstr = "https://lb.pos-cloud.example:2351//API/CloverApps/v061/dp_pos_insert_cash_payment.php" + "?merchant_id=" + URLEncoder.encode(sessionManager.getMerchantId()) + "&employee_id=00&device_id=" + URLEncoder.encode(deviceId) + "&location_id=&clover_order_id=" + URLEncoder.encode(orderId) + "&clover_payment_id=" + URLEncoder.encode(paymentId) + "&status=Paid&type=DPPOS&client_order_id=" + URLEncoder.encode(mTicket) + "&table=" + URLEncoder.encode(mTable) + "&server=" + URLEncoder.encode(sessionManager.getpin()) +
                                        "&tip=" + URLEncoder.encode(tipAmount) + "&tax=" + URLEncoder.encode(mTaxAmount) + "&subtotal=" + URLEncoder.encode(mSubAmount) + "&payment=" + URLEncoder.encode(payment) + "&amount=" + URLEncoder.encode(payment) + "&folio=&room=&cashier=&opened_at=" + URLEncoder.encode(mDate) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&created_on=DPPOS&pin=" + URLEncoder.encode(sessionManager.getpin()) + "&version=" + URLEncoder.encode("6.1.01") + "&type=" + URLEncoder.encode(cashOrCheck) + "&changedue=" + changedue + "&received=" + received;
                                break;
                        }
                    } else {
                        switch (sessionManager.getSoftPointType()) {
                            case "Retail":
                                // Sessions that are not Clover send location_id in place of
                                // merchant_id; all other parameters match the Clover branch of the
                                // same type.
                                insertPaymentUrlstr = "https://lb.pos-cloud.example:2351//API/CloverApps/v061/dp_rp_insert_cash_payment.php" + "?location_id=" + URLEncoder.encode(sessionManager.getLocationId()) + "&employee_id=00&device_id=" + URLEncoder.encode(deviceId) + "&clover_order_id=" + URLEncoder.encode(orderId) + "&clover_payment_id=" + URLEncoder.encode(paymentId) + "&status=Paid&type=DPRP&ticket=" + URLEncoder.encode(mTicket) + "&table=" + URLEncoder.encode(mTable) + "&server=" + URLEncoder.encode(sessionManager.getpin()) +
                                        "&tip=" + URLEncoder.encode(tipAmount) + "&tax=" + URLEncoder.encode(mTaxAmount) + "&subtotal=" + URLEncoder.encode(mSubAmount) + "&payment=" + URLEncoder.encode(payment) + "&amount=" + URLEncoder.encode(payment) + "&folio=&room=&cashier=&opened_at=" + URLEncoder.encode(mDate) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&created_on=DPRP&pin=" + URLEncoder.encode(sessionManager.getpin()) + "&version=" + URLEncoder.encode("6.1.01") + "&type=" + URLEncoder.encode(cashOrCheck) + "&changedue=" + changedue + "&received=" + received;
                                break;
                            case "Restaurant":
                                insertPaymentUrlstr = "https://lb.pos-cloud.example:2351//API/CloverApps/v061/dp_pos_insert_cash_payment.php" + "?location_id=" + URLEncoder.encode(sessionManager.getLocationId()) + "&employee_id=00&device_id=" + URLEncoder.encode(deviceId) + "&clover_order_id=" + URLEncoder.encode(orderId) + "&clover_payment_id=" + URLEncoder.encode(paymentId) + "&status=Paid&type=DPPOS&client_order_id=" + URLEncoder.encode(mTicket) + "&table=" + URLEncoder.encode(mTable) + "&server=" + URLEncoder.encode(sessionManager.getpin()) +
                                        "&tip=" + URLEncoder.encode(tipAmount) + "&tax=" + URLEncoder.encode(mTaxAmount) + "&subtotal=" + URLEncoder.encode(mSubAmount) + "&payment=" + URLEncoder.encode(payment) + "&amount=" + URLEncoder.encode(payment) + "&folio=&room=&cashier=&opened_at=" + URLEncoder.encode(mDate) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&created_on=DPPOS&pin=" + URLEncoder.encode(sessionManager.getpin()) + "&version=" + URLEncoder.encode("6.1.01") + "&type=" + URLEncoder.encode(cashOrCheck) + "&changedue=" + changedue + "&received=" + received;
                                break;
                        }
                    }
                    // Only the part before '?' is printed, so the token and pin in the query stay
                    // out of standard output.
                    System.out.println("insertPaymentUrlstr>> " + stripQuery(insertPaymentUrlstr));
                    HttpURLConnection urlConnection = null;
                    try {
                        URL url = new URL(insertPaymentUrlstr);
                        urlConnection = (HttpURLConnection) url.openConnection();
                        // A plain GET. getInputStream throws IOException for an HTTP error status
                        // or an unreachable host; the inner catch only prints it, and the response
                        // stays null.
                        InputStream in = urlConnection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        StringBuilder sb = new StringBuilder();
                        // response doubles as the line variable and is null once the loop ends, so
                        // it is reset to the joined text below. readLine drops line breaks, so a
                        // reply spread over several lines is joined without separators.
                        while ((response = reader.readLine()) != null) {
                            sb.append(response);
                            System.out.println("responce>> " + response);

                        }
                        response = sb.toString();
                        try {
                            JSONObject jsonObject = new JSONObject(response);
                            // When the reply has underpaid equal to "Yes", its amount is saved in
                            // the session. getString throws JSONException if either key is
                            // missing, and the empty catch then skips the toString step. The
                            // response still holds the raw reply, so a valid JSON reply without
                            // underpaid is still parsed later; a reply that is not JSON stays raw
                            // and fails to parse in onPostExecute.
                            if (jsonObject.getString("underpaid").equals("Yes")) {
                                sessionManager.saveUnderPaid(jsonObject.getString("amount"));
                            }
                            response = jsonObject.toString();
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Disconnects on every path, including after a failed read.
                        if (urlConnection != null)
                            urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected final void onPostExecute(String posRespose) {
            // isShowing is checked because the user may already have cancelled the dialog.
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Connectivity is checked again at completion. If the network has dropped by then, the
            // listener is not called even for a reply that did arrive, and the alert dialog below
            // is shown instead.
            if (haveNetworkConnection()) {
                try {
                    if (posRespose != null) {
                        JSONObject posJson = new JSONObject(posRespose);
                        // optInt converts a numeric string, so ResponseCode 1 or "1" both count as
                        // success. A missing code or any other value sends ResponseMessage, or an
                        // empty string when it is absent, to onError.
                        if (posJson.has("ResponseCode") && posJson.optInt("ResponseCode") == 1) {
                            paymentListener.onPaymentCompleted(cashOrCheck);
                            Toast.makeText(mContext, "Payment Sent Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            paymentListener.onError(posJson.optString("ResponseMessage"));
                        }
                    } else {
                        paymentListener.onError("Problem while sending cash payment.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    // Reached when the reply text is not a JSON object, such as an HTML error page
                    // returned with a success status.
                    paymentListener.onError("Encountered problem in sending payment.");
                }

                // logID is read here on the UI thread when the End task is built, so it carries
                // the Start reply; the End task clears logID once its own reply arrives. The End
                // marker is sent whether the payment succeeded or failed.
                new ActualTime("End", "Payment", logID).execute();
            } else {
                // The dialog is not cancelable, so its button is the only way out: it dismisses
                // the dialog and opens PinPadPageActivity, and any exception from that is
                // swallowed.
                final Dialog alertDialog = new Dialog(mContext);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setContentView(R.layout.custom_alert_dialog);
                alertDialog.setCancelable(false);
                ((TextView) alertDialog.findViewById(R.id.alert_text)).setText(Utils.SOFTPOINT_ERR_MESSAGE);
                ((Button) alertDialog.findViewById(R.id.alert_button)).setOnClickListener(v -> {
                    try {
                        alertDialog.dismiss();
                        mContext.startActivity(new Intent(mContext, PinPadPageActivity.class));
                    } catch (Exception e) {
                    }

                });
                try {
                    // Showing a dialog for a finishing Activity would fail, so it is skipped then.
                    // A context that is not an Activity throws ClassCastException here, which the
                    // empty catch absorbs, and no dialog appears.
                    if (!((Activity) mContext).isFinishing())
                        alertDialog.show();
                } catch (Exception e) {
                }

                // The End marker is still attempted while offline; its request failure is only
                // printed by ActualTime.
                new ActualTime("End", "Payment", logID).execute();
            }
        }
    }

    /**
     * task that posts a payment taken on the Ingenico pin pad, together with its card details
     */
    private class SendInsertApiIngenico extends AsyncTask<Void, Void, String> {
        /**
         * Card details from the pin pad; cardType, last4 and entryMode are URL-encoded into the
         * request, so a null among them ends the send with a null response.
         */
        String deviceId, paymentId, tipAmount, payment, orderId, cardType, last4, authCode, refNum, entryMode, cashOrCheck;
        /**
         * Same order fields as the cash task, filled by this task's own init().
         */
        String mOrderId, mOrderAmount, mActualAmount, mTipAmount, mUniqueId, mSubAmount,
                mTaxAmount, mDate, mTicket, mTable, transactionNo, empId, changedue, received;
        CashPaymentListener paymentListener;

        public SendInsertApiIngenico(String deviceId, String paymentId, String tipAmount, String payment, String orderId,
                                     String cardType, String last4, String authCode, String refNum, String entryMode, String cashOrCheck) {
            this.deviceId = deviceId;
            this.paymentId = paymentId;
            this.tipAmount = tipAmount;
            this.payment = payment;
            this.orderId = orderId;
            this.cardType = cardType;
            this.last4 = last4;
            this.authCode = authCode;
            this.refNum = refNum;
            this.entryMode = entryMode;
            this.cashOrCheck = cashOrCheck;
        }

        public void setPaymentListener(CashPaymentListener paymentListener) {
            this.paymentListener = paymentListener;
        }

        ProgressDialog progressDialog;

        /**
         * Fills this task's own order fields the same way as SendInsertApiPayment.init(), including
         * the "%20" table handling and the requirement that "table" is present.
         */
        public void init(Intent intent) {
            // Each extra is stored exactly as returned, with no rewriting or check. A missing key
            // leaves null, with the same effect in doInBackground as in the cash task.
            mOrderId = intent.getStringExtra("orderId");
            mOrderAmount = intent.getStringExtra("orderAmount");
            mActualAmount = intent.getStringExtra("actualAmount");
            mTipAmount = intent.getStringExtra("tipAmount");
            mUniqueId = intent.getStringExtra("uniqueId");
            mSubAmount = intent.getStringExtra("subAmount");
            mTaxAmount = intent.getStringExtra("taxAmount");
            mDate = intent.getStringExtra("date");
            mTicket = intent.getStringExtra("ticket");
            mTable = intent.getStringExtra("table");
            transactionNo = intent.getStringExtra("transactionNo");
            empId = intent.getStringExtra("empId");
            changedue = intent.getStringExtra("changedue");
            received = intent.getStringExtra("received");
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // Uses the same cancelable dialog and message as the cash task; cancelling it does not
            // stop the request.
            progressDialog = ProgressDialog.show(mContext, "", "Sending cash payment...");
            progressDialog.setCancelable(true);
            progressDialog.setCanceledOnTouchOutside(true);
            // Queued before this task for the same reason as in the cash task, so logID is set
            // before onPostExecute reads it.
            new SendInsertUtils.ActualTime("Start", "Payment", "1").execute();
        }

        @Override
        protected final String doInBackground(Void... arg0) {
            String response = null;
            if (haveNetworkConnection()) {
                try {
                    String insertPaymentUrlstr = "";
                    // Adds card_type, the last four digits and entryType to the cash task's
                    // parameters. Three branches send the last four digits as bogus_account_num,
                    // while the Restaurant branch for sessions that are not Clover sends them as
                    // last4.
                    if (sessionManager.getIsClover().equals("Yes")) {
                        switch (sessionManager.getSoftPointType()) {
                            case "Retail":
                                insertPaymentUrlstr = "https://lb.pos-cloud.example:2351//API/CloverApps/v061/dp_rp_insert_cash_payment.php" + "?merchant_id=" + URLEncoder.encode(sessionManager.getMerchantId()) + "&employee_id=00&device_id=" + URLEncoder.encode(deviceId) + "&location_id=&clover_order_id=" + URLEncoder.encode(orderId) + "&clover_payment_id=" + URLEncoder.encode(paymentId) + "&status=Paid&type=DPRP&ticket=" + URLEncoder.encode(mTicket)
                                        + "&table=" + URLEncoder.encode(mTable) + "&server=" + URLEncoder.encode(sessionManager.getpin()) + "&tip=" + URLEncoder.encode(tipAmount) + "&tax=" + URLEncoder.encode(mTaxAmount) + "&subtotal=" + URLEncoder.encode(mSubAmount) + "&payment=" + URLEncoder.encode(payment) + "&amount=" + URLEncoder.encode(payment) + "&folio=&room=&cashier=&opened_at=" + URLEncoder.encode(mDate) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&created_on=DPRP&pin=" + URLEncoder.encode(sessionManager.getpin()) + "&version=" + URLEncoder.encode("6.1.01") + "&card_type=" + URLEncoder.encode(cardType) + "&bogus_account_num=" + URLEncoder.encode(last4)
                                        + "&entryType=" + URLEncoder.encode(entryMode) + "&type=" + URLEncoder.encode(cashOrCheck) + "&changedue=" + changedue + "&received=" + received;
                                break;
                            case "Restaurant":
                                insertPaymentUrlstr = "https://lb.pos-cloud.example:2351//API/CloverApps/v061/dp_pos_insert_cash_payment.php" + "?merchant_id=" + URLEncoder.encode(sessionManager.getMerchantId()) + "&employee_id=00&device_id=" + URLEncoder.encode(deviceId) + "&location_id=&clover_order_id=" + URLEncoder.encode(orderId) + "&clover_payment_id=" + URLEncoder.encode(paymentId) + "&status=Paid&type=DPPOS&client_order_id=" + URLEncoder.encode(mTicket) + "&table=" + URLEncoder.encode(mTable) + "&server=" + URLEncoder.encode(sessionManager.getpin())
                                        + "&tip=" + URLEncoder.encode(tipAmount) + "&tax=" + URLEncoder.encode(mTaxAmount) + "&subtotal=" + URLEncoder.encode(mSubAmount) + "&payment=" + URLEncoder.encode(payment) + "&amount=" + URLEncoder.encode(payment) + "&folio=&room=&cashier=&opened_at=" + URLEncoder.encode(mDate) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&created_on=DPPOS&pin=" + URLEncoder.encode(sessionManager.getpin()) + "&version=" + URLEncoder.encode("6.1.01") + "&card_type=" + URLEncoder.encode(cardType)
                                        + "&bogus_account_num=" + URLEncoder.encode(last4) + "&entryType=" + URLEncoder.encode(entryMode) + "&type=" + URLEncoder.encode(cashOrCheck) + "&changedue=" + changedue + "&received=" + received;
                                break;
                        }
                    } else {
                        switch (sessionManager.getSoftPointType()) {
                            case "Retail":
                                insertPaymentUrlstr = "https://lb.pos-cloud.example:2351//API/CloverApps/v061/dp_rp_insert_cash_payment.php" + "?location_id=" + URLEncoder.encode(sessionManager.getLocationId()) + "&employee_id=00&device_id=" + URLEncoder.encode(deviceId) + "&clover_order_id=" + URLEncoder.encode(orderId) + "&clover_payment_id=" + URLEncoder.encode(paymentId) + "&status=Paid&type=DPRP&ticket=" + URLEncoder.encode(mTicket)
                                        + "&table=" + URLEncoder.encode(mTable) + "&server=" + URLEncoder.encode(sessionManager.getpin()) + "&tip=" + URLEncoder.encode(tipAmount) + "&tax=" + URLEncoder.encode(mTaxAmount) + "&subtotal=" + URLEncoder.encode(mSubAmount) + "&payment=" + URLEncoder.encode(payment) + "&amount=" + URLEncoder.encode(payment) + "&folio=&room=&cashier=&opened_at=" + URLEncoder.encode(mDate) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&created_on=DPRP&pin=" + URLEncoder.encode(sessionManager.getpin()) + "&version=" + URLEncoder.encode("6.1.01") + "&card_type=" + URLEncoder.encode(cardType) + "&bogus_account_num=" + URLEncoder.encode(last4)
                                        + "&entryType=" + URLEncoder.encode(entryMode) + "&type=" + URLEncoder.encode(cashOrCheck) + "&changedue=" + changedue + "&received=" + received;
                                break;
                            case "Restaurant":
                                insertPaymentUrlstr = "https://lb.pos-cloud.example:2351//API/CloverApps/v061/dp_pos_insert_cash_payment.php" + "?location_id=" + URLEncoder.encode(sessionManager.getLocationId()) + "&employee_id=00&device_id=" + URLEncoder.encode(deviceId) + "&clover_order_id=" + URLEncoder.encode(orderId) + "&clover_payment_id=" + URLEncoder.encode(paymentId) + "&status=Paid&type=DPPOS&client_order_id=" + URLEncoder.encode(mTicket) + "&table=" + URLEncoder.encode(mTable) + "&server=" + URLEncoder.encode(sessionManager.getpin())
                                        + "&tip=" + URLEncoder.encode(tipAmount) + "&tax=" + URLEncoder.encode(mTaxAmount) + "&subtotal=" + URLEncoder.encode(mSubAmount) + "&payment=" + URLEncoder.encode(payment) + "&amount=" + URLEncoder.encode(payment) + "&folio=&room=&cashier=&opened_at=" + URLEncoder.encode(mDate) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&created_on=DPPOS&pin=" + URLEncoder.encode(sessionManager.getpin()) + "&version=" + URLEncoder.encode("6.1.01") + "&card_type=" + URLEncoder.encode(cardType)
                                        + "&last4=" + URLEncoder.encode(last4) + "&entryType=" + URLEncoder.encode(entryMode) + "&type=" + URLEncoder.encode(cashOrCheck) + "&changedue=" + changedue + "&received=" + received;
                                break;
                        }
                    }
                    // Prints the endpoint only, keeping the token and pin out of the log.
                    System.out.println("insertPaymentUrlstr>> " + stripQuery(insertPaymentUrlstr));
                    HttpURLConnection urlConnection = null;
                    try {
                        URL url = new URL(insertPaymentUrlstr);
                        urlConnection = (HttpURLConnection) url.openConnection();
                        InputStream in = urlConnection.getInputStream();
                        BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                        StringBuilder sb = new StringBuilder();
                        // As in the cash task, the line variable is reused and then replaced by
                        // the joined reply.
                        while ((response = reader.readLine()) != null) {
                            sb.append(response);
                            System.out.println("responce>> " + response);
                        }
                        response = sb.toString();
                        try {
                            // Unlike the cash task, no underpaid value is read. A JSON reply is
                            // re-serialized, and a reply that is not JSON is returned raw, which
                            // makes onPostExecute report "Encountered problem in sending payment."
                            JSONObject jsonObject = new JSONObject(response);
                            response = jsonObject.toString();
                        } catch (Exception e) {
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        if (urlConnection != null)
                            urlConnection.disconnect();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return response;
        }

        @Override
        protected final void onPostExecute(String posRespose) {
            if (progressDialog != null && progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            // Same completion rules as the cash task: success needs ResponseCode 1, and when
            // offline the dialog replaces any listener call.
            if (haveNetworkConnection()) {
                try {
                    if (posRespose != null) {
                        JSONObject posJson = new JSONObject(posRespose);
                        if (posJson.has("ResponseCode") && posJson.optInt("ResponseCode") == 1) {
                            paymentListener.onPaymentCompleted(cashOrCheck);
                            Toast.makeText(mContext, "Payment Sent Successfully", Toast.LENGTH_SHORT).show();
                        } else {
                            paymentListener.onError(posJson.optString("ResponseMessage"));
                        }
                    } else {
                        paymentListener.onError("Problem while sending cash payment.");
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    paymentListener.onError("Encountered problem in sending payment.");

                }
                // Carries the Start reply from logID into the End marker.
                new ActualTime("End", "Payment", logID).execute();
            } else {
                final Dialog alertDialog = new Dialog(mContext);
                alertDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                alertDialog.setContentView(R.layout.custom_alert_dialog);
                alertDialog.setCancelable(false);
                ((TextView) alertDialog.findViewById(R.id.alert_text)).setText(Utils.SOFTPOINT_ERR_MESSAGE);
                ((Button) alertDialog.findViewById(R.id.alert_button)).setOnClickListener(v -> {
                    try {
                        alertDialog.dismiss();
                        mContext.startActivity(new Intent(mContext, PinPadPageActivity.class));
                    } catch (Exception e) {
                    }

                });
                try {
                    // Skipped for a finishing Activity; a context that is not an Activity is
                    // absorbed by the empty catch.
                    if (!((Activity) mContext).isFinishing())
                        alertDialog.show();
                } catch (Exception e) {
                }
                // Sent even when offline; a failure is only printed.
                new ActualTime("End", "Payment", logID).execute();
            }
        }
    }

    /**
     * starts the task that sends a card payment with its card details
     */
    public void sendPaymentIngenico(String deviceId, String paymentId, String tipAmount, String payment, String orderId,
                                    String cardType, String last4, String authCode, String refNum, String entryMode, String cashOrCheck,
                                    Intent intent, CashPaymentListener paymentListener) {
        // The task class is private, so this method is the only way to start a card send; as with
        // sendPayment, init and the listener are set before execute.
        SendInsertApiIngenico sendInsertApiIngenico = new SendInsertApiIngenico(deviceId, paymentId, tipAmount, payment, orderId, cardType,
                last4, authCode, refNum, entryMode, cashOrCheck);
        sendInsertApiIngenico.init(intent);
        sendInsertApiIngenico.setPaymentListener(paymentListener);
        sendInsertApiIngenico.execute();
    }

    /**
     * Posts a Start or End timing marker labelled with a where value, and gives nothing back to
     * callers except through logID.
     */
    private class ActualTime extends AsyncTask<Void, Void, Void> {
        String whereAmI;
        String exact;
        String logCatch;
        String whenAmI;

        /**
         * The third argument is kept as exact for End and as logCatch for Start. Any other
         * position leaves both null, and the End-style URL then throws while encoding the null
         * exact, which the outer empty catch hides.
         */
        public ActualTime(String start, String payment, String s) {
            this.whenAmI = start;
            this.whereAmI = payment;
            if (whenAmI.equals("End")) {
                this.exact = s;
            } else if (whenAmI.equals("Start")) {
                this.logCatch = s;
            }
        }

        @Override
        protected Void doInBackground(Void... voids) {
            try {
                String timerUrlstr = null;
                // Clover sessions are identified by merchant_id and others by location_id. Start
                // adds the session device id, appended without encoding, and End adds exact, the
                // Start reply passed in from logID.
                if (sessionManager.getIsClover().equals("Yes")) {
                    if (whenAmI.equals("Start")) {
                        timerUrlstr = "https://lb.pos-cloud.example:2351/APIAPPS/PosCloud/v061/update_time_marker.php" + "?merchant_id=" + URLEncoder.encode(sessionManager.getMerchantId()) + "&position=" + URLEncoder.encode(whenAmI) + "&where=" + URLEncoder.encode(whereAmI) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&device=" + sessionManager.getDeviceId();
                    } else {
                        timerUrlstr = "https://lb.pos-cloud.example:2351/APIAPPS/PosCloud/v061/update_time_marker.php" + "?merchant_id=" + URLEncoder.encode(sessionManager.getMerchantId()) + "&position=" + URLEncoder.encode(whenAmI) + "&where=" + URLEncoder.encode(whereAmI) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&exact=" + URLEncoder.encode(exact);
                    }
                } else {
                    if (whenAmI.equals("Start")) {
                        timerUrlstr = "https://lb.pos-cloud.example:2351/APIAPPS/PosCloud/v061/update_time_marker.php" + "?location_id=" + URLEncoder.encode(sessionManager.getLocationId()) + "&position=" + URLEncoder.encode(whenAmI) + "&where=" + URLEncoder.encode(whereAmI) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&device=" + sessionManager.getDeviceId();
                    } else {
                        timerUrlstr = "https://lb.pos-cloud.example:2351/APIAPPS/PosCloud/v061/update_time_marker.php" + "?location_id=" + URLEncoder.encode(sessionManager.getLocationId()) + "&position=" + URLEncoder.encode(whenAmI) + "&where=" + URLEncoder.encode(whereAmI) + "&token=" + URLEncoder.encode(sessionManager.getAPIToken()) + "&exact=" + URLEncoder.encode(exact);

                    }
                }
                // Only the endpoint is printed, so the token stays out of standard output.
                System.out.println("timerUrl>> " + stripQuery(timerUrlstr));

                String response = null;
                HttpURLConnection urlConnection = null;
                try {
                    URL url = new URL(timerUrlstr);
                    urlConnection = (HttpURLConnection) url.openConnection();
                    // getInputStream throws on an HTTP error status or an unreachable host. The
                    // catch below only prints it, and logID keeps its previous value.
                    InputStream in = urlConnection.getInputStream();
                    BufferedReader reader = new BufferedReader(new InputStreamReader(in));
                    StringBuilder sb = new StringBuilder();
                    while ((response = reader.readLine()) != null) {
                        sb.append(response);

                    }
                    // A Start reply becomes logID for the next End marker, and an End reply clears
                    // it. This write happens on the background thread, while payment tasks read
                    // logID on the UI thread.
                    response = sb.toString();
                    if (whenAmI.equals("End")) {
                        logID = "";
                    } else {
                        logID = response;
                    }
                    System.out.println("responce>> " + response);
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (urlConnection != null)
                        urlConnection.disconnect();
                }

            } catch (Exception e) {
            }
            // The Void result is unused; onPostExecute is not overridden, so nothing runs on the
            // UI thread when a marker completes.
            return null;
        }
    }

}
