/*
 * Runs card sales, returns and voids on a PAX terminal through POSLink, and turns the terminal's
 * answer into a PaymentDetails. makePayment and returnPAXPayment both go through runTransaction,
 * which does the blocking exchange on a new thread and logs the raw request and response with
 * insertPaymentRequest. Failures, declines and approved sales are passed to observeData. An
 * approved return or void is instead recorded on the UI thread as a refund, without observeData. A
 * sale approved for less than it asked for shows showPartialApproval first, and its details reach
 * observeData only when that prompt's handler fires.
 */
package com.rentevik.softpoint.payment;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.pax.poslink.PaymentRequest;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.PaxStoreAndForwardActivity;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.PaymentDetails;

import java.util.Locale;
import java.util.Random;

import timber.log.Timber;

/**
 * Card sales and returns on a PAX terminal through POSLink. The terminal's answer goes to
 * observeData, a return is recorded straight away.
 */
public class PAXDevicePaymentActivity extends DevicePaymentActivity {

    /**
     * The link is set up as the store-and-forward screen sets it up.
     */
    public static PosLink createAndValidatePOSLink(boolean skipSettings) {
        // Only delegates, so both screens build and check the link the same way.
        return PaxStoreAndForwardActivity.createAndValidatePOSLink(skipSettings);
    }

    @Override
    protected void startForward() {
        // Opens the store-and-forward screen with METHOD_FORWARD as its method extra.
        startActivity(new Intent(this, PaxStoreAndForwardActivity.class)
                .putExtra(PaxStoreAndForwardActivity.ARG_METHOD, PaxStoreAndForwardActivity.METHOD_FORWARD));
    }

    @Override
    public void makePayment(double totalAmount, double tip) {
        // The seat and split of this payment are read by insertPaymentRequest.
        paymentSeat = getIntent().getStringExtra("paymentSeat");
        paymentSplit = getIntent().getStringExtra("paymentSplit");
        // A sale has no earlier reference numbers to send, so both are null.
        runTransaction("SALE", totalAmount, tip, null, null);
    }

    /**
     * extras must not be null and should hold "ref_num", which becomes the original reference of
     * the return or void.
     */
    @Override
    public void returnPAXPayment(String type, String desc, String amount, String transactionNb, double paidAmount, double tip, boolean partial, Bundle extras) {
        // A partial amount is returned, a whole payment is voided.
        runTransaction(partial ? "RETURN" : "VOID", paidAmount, tip, extras.getString("ref_num"), transactionNb);
    }

    /**
     * Amounts go to the terminal in cents. ProcessTrans blocks, so it runs on its own thread.
     */
    private void runTransaction(String transType, double amount, double tip, String origRefNum, String hostRefNum) {
        // Everything below runs off the UI thread; screen work is pushed back with runOnUiThread.
        new Thread(() -> {
            PosLink posLink = createAndValidatePOSLink(true);
            PaymentRequest request = new PaymentRequest();
            request.TenderType = request.ParseTenderType("CREDIT");
            request.TransType = request.ParseTransType(transType);
            // Cents are rounded, not cut off: 12.5 becomes "1250", and a tip of 0.0 becomes "0".
            request.Amount = "" + Math.round(amount * 100);
            request.TipAmt = "" + Math.round(tip * 100);
            // A fresh ECR reference from 0 to 999998 for each request.
            request.ECRRefNum = "" + new Random().nextInt(999999);
            if (origRefNum != null) {
                request.OrigRefNum = origRefNum;
            }
            // The host reference is only sent when one is given, wrapped in an HRefNum element
            // inside ExtData.
            if (!TextUtils.isEmpty(hostRefNum)) {
                request.ExtData = "<HRefNum>" + hostRefNum + "</HRefNum>";
            }
            posLink.PaymentRequest = request;
            ProcessTransResult result = posLink.ProcessTrans();
            Timber.tag("PAX").i("%s finished: %s %s", transType, result.Code, result.Msg);
            String response = new Gson().toJson(posLink.PaymentResponse);
            insertPaymentRequest(new Gson().toJson(request), response, result.Msg, transType);

            PaymentDetails t = new PaymentDetails();
            t.setPay_response(response);
            t.setAmount(String.format(Locale.US, "%.2f", amount));
            t.setTipAmount(String.format(Locale.US, "%.2f", tip));
            t.setPaymentBeforeSurcharge(getIntent().getStringExtra("paymentBeforeSurcharge"));
            t.setTipBeforeSurcharge(getIntent().getStringExtra("tipBeforeSurcharge"));
            t.setSurchargeAmount(getIntent().getStringExtra("surchargeAmount"));
            t.setSurchargeCardType(getIntent().getStringExtra("surchargeCardType"));
            // A failed link, or no response at all, gives DEVICE_UNAVAILABLE; only the amounts,
            // the surcharge extras and the raw response are filled in.
            if (result.Code != ProcessTransResult.ProcessTransResultCode.OK || posLink.PaymentResponse == null) {
                t.setResult_message(getString(R.string.processor_unavailable));
                t.setState(PaymentDetails.State.DEVICE_UNAVAILABLE);
                observeData(t);
                return;
            }
            t.setResult_code(posLink.PaymentResponse.ResultCode);
            t.setResult_message(posLink.PaymentResponse.ResultTxt);
            t.setProcessedAmount(posLink.PaymentResponse.ApprovedAmount);
            t.setCardType(posLink.PaymentResponse.CardType);
            String account = posLink.PaymentResponse.BogusAccountNum;
            // Keeps the last four characters; a null value, or one of four characters or fewer, is
            // stored as it is.
            t.setLast4(account != null && account.length() > 4 ? account.substring(account.length() - 4) : account);
            t.setAuth_code(posLink.PaymentResponse.AuthCode);
            t.setRef_num(posLink.PaymentResponse.RefNum);
            // HostCode fills both the transaction number and the host reference.
            t.setTransactionNo(posLink.PaymentResponse.HostCode);
            t.setHref(posLink.PaymentResponse.HostCode);
            // "000000" is the terminal's approval code.
            if (!"000000".equals(posLink.PaymentResponse.ResultCode)) {
                t.setState(PaymentDetails.State.DECLINED);
                observeData(t);
            } else if (transType.equals("SALE")) {
                t.setState(PaymentDetails.State.INSERT_PAYMENT);
                // A partial approval: the approved amount is recorded once the rest is shown.
                double approved = Utils.parseDouble(posLink.PaymentResponse.ApprovedAmount) / 100;
                // Compared in whole cents to avoid floating-point error. For example, amount 20.00
                // and tip 3.00 against 2000 approved cents: 2000 < 2300, so the amount becomes
                // 17.00 and the prompt shows 3.00 still owed and 20.00 approved.
                if (Math.round(approved * 100) < Math.round((amount + tip) * 100)) {
                    t.setAmount(String.format(Locale.US, "%.2f", approved - tip));
                    runOnUiThread(() -> showPartialApproval(String.format("%.2f", amount + tip - approved), String.format("%.2f", approved),
                            new Handler(msg -> {
                                observeData(t);
                                return true;
                            })));
                } else {
                    observeData(t);
                }
            } else {
                // Any approved transaction that is not a SALE lands here and is recorded as
                // "Refund".
                runOnUiThread(() -> insertPaymentRequest(t, "Refund"));
            }
        }).start();
    }
}
