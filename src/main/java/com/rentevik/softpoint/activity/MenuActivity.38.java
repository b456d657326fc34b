package com.rentevik.softpoint.activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import com.google.gson.Gson;
import com.pax.poslink.CommSetting;
import com.pax.poslink.POSLinkAndroid;
import com.pax.poslink.PaymentRequest;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.pax.poslink.poslink.POSLinkCreator;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.PaymentDetails;
import java.io.IOException;
import java.io.StringReader;
import java.util.concurrent.TimeUnit;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG;

    private Dialog quickPointDialog;
    private Dialog quickPointDialog1;
    public Button quickPointBtnOk1, quickPointBtnCancel1;
    public Button quickPointBtnCancel;
    private String pay_response;
    private boolean successPayment;
    public String mTicket;
    public ImageView quickPointImg1;
    private ProgressBar quickPointDialogprogressBar1;
    public TextView quickPointText1;
    private LinearLayout quickPointDialogLayoutProgress;
    private LinearLayout quickPointDialoglayoutPaymentFailed;
    private LinearLayout quickPointDialoglayoutPaymentFailed1;
    private LinearLayout quickPointDialoglayoutPaymentSuccess;
    private LinearLayout quickPointDialoglayoutPaymentSuccess1;

    protected void insertPaymentRequestResponse(String pay_request, String pay_response, String exception, String tag, String ignorable, String pending_id) {
        insertPaymentRequestResponse(pay_request,pay_response,exception,tag,ignorable,pending_id,"","","","" );
    }


    public void initiatePayment(double total, double tip) {
        //Initialize a new Dialog
        Timber.tag("APICALL").d("initiated");
        try {
            quickPointDialog1 = new Dialog( this);
            quickPointDialog1.requestWindowFeature(Window.FEATURE_NO_TITLE);
            quickPointDialog1.setOnShowListener(new DialogInterface.OnShowListener() {
                @Override
                public void onShow(DialogInterface dialog) {

                }
            });
            quickPointDialog1.setContentView(R.layout.dialog_quickpoint_notify);
            quickPointImg1 = quickPointDialog1.findViewById(R.id.quick_point_ticket_image);
            quickPointBtnOk1 = quickPointDialog1.findViewById(R.id.quick_point_ticket_btnOk);
            quickPointBtnCancel1 = quickPointDialog1.findViewById(R.id.quick_point_ticket_btnCancel);
            quickPointText1 = quickPointDialog1.findViewById(R.id.quick_point_ticket_text_start);
            quickPointDialoglayoutPaymentFailed1 = quickPointDialog.findViewById(R.id.layoutPaymentFailed);
            quickPointDialoglayoutPaymentFailed1.setVisibility(View.INVISIBLE);
            quickPointDialoglayoutPaymentSuccess1 = quickPointDialog.findViewById(R.id.layoutPaymentSuccess);
            quickPointDialoglayoutPaymentSuccess1.setVisibility(View.INVISIBLE);
            quickPointDialogprogressBar1 = quickPointDialog.findViewById(R.id.progressBar);
            quickPointText1.setText("Starting Transaction");
            quickPointBtnOk1.setEnabled(false);
            quickPointBtnOk1.setTextColor(getResources().getColor(R.color.light_gray));
            quickPointBtnOk1.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            quickPointImg1.setVisibility(View.INVISIBLE);
            quickPointDialog1.show();
            quickPointDialog1.setCanceledOnTouchOutside(false);
            quickPointBtnOk1.setOnClickListener(view -> {
                quickPointImg1.setVisibility(View.VISIBLE);
                quickPointDialog1.dismiss();
                moveToNext = true;
            });
            quickPointBtnCancel1.setOnClickListener(view -> quickPointDialog1.dismiss());
            quickPointDialog1.setOnDismissListener(dialog -> {
                if (successPayment) {
                    hideKeyboard(MenuActivity.this);
                    Intent intent = new Intent( MenuActivity.this, MainActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                    intent.putExtra("quick_ticket", "");
                    intent.putExtra("stopQSR", true);
                    intent.putExtra("extra_option", 100);
                    startActivity(intent);
                    Timber.i("Finish 39");
                    finish();
                }
            });
        } catch (Exception ex) {
            Timber.tag(TAG).d(ex.toString());
        }
        // Everything from here runs off the UI thread because ProcessTrans blocks until the card
        // exchange ends. Every widget change is therefore posted through runOnUiThread.
        Thread thread = new Thread(() -> {
            String wh_event_id;
            // Milliseconds left in the session: trigger time plus the session timeout, minus now.
            // For example, a trigger 10 s ago with a 60 s timeout gives 50000. It goes negative
            // once the session has run out, and it becomes the device link timeout below.
            final long PAX_random = (getTriggeredTime().getTime() + TimeUnit.SECONDS.toMillis(getSessionManager().getTimeout())) - System.currentTimeMillis();
            String cardholder = "";
                // Treat a missing ticket_id extra the same as an empty one, so the payment log
                // line never prints null.
                wh_event_id = getIntent().getStringExtra("ticket_id");
                if (TextUtils.isEmpty(wh_event_id))
                    wh_event_id = "";
                final String finalWh_event_id = wh_event_id;
                runOnUiThread(() -> quickPointText1.setText("Connecting to Payment Device"));
            Timber.tag("PAX BroadPOS Payment").i("Starting Payment: %s %s %s %s", finalWh_event_id, PAX_random, total, tip);

            CommSetting commSetting = new CommSetting();

            // The link type is chosen from the device model prefix: "E" models use USB, "A9" and
            // "S9" use AIDL, and any other model uses TCP. The serial, IP and port values are set
            // either way, whichever type is used.
            if (Build.MODEL.startsWith("E")) {
                commSetting.setType("USB");
            } else if (Build.MODEL.startsWith("A9") || Build.MODEL.startsWith("S9")) {
                commSetting.setType("AIDL");
            } else {
                commSetting.setType("TCP");
            }

            // The timeout is passed as text, in the millisecond value worked out above.
            commSetting.setTimeOut(PAX_random + "");
            commSetting.setSerialPort("COM1");
            commSetting.setBaudRate("9600");
            commSetting.setDestIP("172.16.20.15");
            commSetting.setDestPort("10009");
            commSetting.setMacAddr("");
            commSetting.setEnableProxy(false);
            Timber.tag("PAX BroadPOS Payment").i("COMM Created");
            // POSLinkAndroid is initialised again with these settings on every payment, before the
            // link is created.
            POSLinkAndroid.init(getApplicationContext(), commSetting);
            PosLink link = POSLinkCreator.createPoslink(this);
            link.SetCommSetting(commSetting);
            // This replaces the cancel handler set on the UI thread. From now on, cancel also
            // aborts the in-flight transaction on the device, not just the dialog.
            quickPointBtnCancel1.setOnClickListener(view -> {
                quickPointDialog1.dismiss();
                link.CancelTrans();
            });
                Timber.tag("PAX BroadPOS Payment").i("Link Setup");
                runOnUiThread(() -> quickPointText1.setText("Creating Payment Request"));
                PaymentRequest paymentRequest = new PaymentRequest();
                paymentRequest.TenderType = paymentRequest.ParseTenderType("CREDIT");
                paymentRequest.TransType = paymentRequest.ParseTransType("SALE");
            Timber.tag("PAX BroadPOS Payment").i("RefNum " + getPendingId() + "; ");
                // Amounts go to the device as whole cents in text. Math.round takes the nearest
                // cent, so 12.345 becomes "1235" and 0.1 becomes "10".
                paymentRequest.Amount = "" + Math.round(total * 100);
                paymentRequest.TipAmt = "" + Math.round(tip * 100);
                // ECRRefNum comes from mTicket, not from the ticket_id extra read above.
                paymentRequest.ECRRefNum = mTicket;
                link.PaymentRequest = paymentRequest;
                runOnUiThread(() -> quickPointText1.setText("Sending Payment"));
                Timber.tag("PAX BroadPOS Payment").i("Processing");
                Timber.tag("TESTRESP1").d(new Gson().toJson(paymentRequest));
                String generatedRequestJson = new Gson().toJson(paymentRequest);
                // The outgoing request is stored before the device is called. That way a record
                // exists even if ProcessTrans never returns normally.
                insertPaymentRequestResponse(
                        generatedRequestJson
                        , ""
                        , ""
                        , ""
                        , "",""
                );
                runOnUiThread(() -> quickPointText1.setText("Insert Card"));

                // This blocks until the customer finishes with the card, the device answers, or
                // the timeout runs out.
                ProcessTransResult ptr = link.ProcessTrans();
                pay_response = new Gson().toJson(link.PaymentResponse);
            Timber.tag("TESTRESP2").d(pay_response);
            // The response is stored under getPendingId(), whatever the outcome, before any result
            // handling.
            insertPaymentRequestResponse(
                        ""
                        , pay_response
                        , ""
                        , ""
                        , ""
                        , getPendingId()
                );
                runOnUiThread(() -> quickPointText1.setText("Payment Done"));
            Timber.tag("PAX BroadPOS Payment").i("Payment Finished: " + ptr.Code + ": " + ptr.Msg);
                Timber.tag("PAX BroadPOS Payment").i("Payment Finished: %s", new Gson().toJson(link.PaymentResponse));


                // There are two levels of success. The link call must return OK, and then the
                // terminal ResultCode must be "000000". Any other combination ends up as DECLINED.
                if (ptr.Code == ProcessTransResult.ProcessTransResultCode.OK) {
                    if (link.PaymentResponse.ResultCode.equalsIgnoreCase("000000")) {

                        String whTransactionType = "Paid";
                        // The same approved response is recorded as "Refunded" instead of "Paid"
                        // when the wh_isRefund extra is set.
                        if (getIntent().getBooleanExtra("wh_isRefund", false)) {
                            whTransactionType = "Refunded";
                        }
                        String entryType = "";
                        String hReference = "";
                        String hRef = null;
                        try {
                            // ExtData is XML text from the terminal. Only the text inside a start
                            // tag is looked at, and tag names are matched in upper case so case
                            // differences do not matter. If a tag repeats, its last value wins.
                            XmlPullParserFactory factory = XmlPullParserFactory.newInstance();
                            factory.setNamespaceAware(true);
                            XmlPullParser xpp = factory.newPullParser();
                            xpp.setInput(new StringReader(link.PaymentResponse.ExtData));
                            int eventType = xpp.getEventType();
                            String currentTag = null;
                            while (eventType != XmlPullParser.END_DOCUMENT) {
                                switch (eventType) {
                                    case XmlPullParser.START_DOCUMENT:
                                        break;
                                    case XmlPullParser.START_TAG:
                                        currentTag = xpp.getName();
                                        break;
                                    case XmlPullParser.END_TAG:
                                        currentTag = null;
                                        break;
                                    case XmlPullParser.TEXT:
                                        String text = xpp.getText();
                                        // currentTag is cleared at every end tag. This stops
                                        // whitespace between elements from being taken as a value.
                                        if (currentTag != null) {
                                            Timber.tag("PAX BroadPOS Payment").i("Tag Found: %s", currentTag.toUpperCase());
                                            switch (currentTag.toUpperCase()) {
                                                case "TOKEN":
                                                    hReference = text;
                                                    break;
                                                case "CARDBIN":
                                                    // The parsed value is thrown away. A bad number is
                                                    // only logged as a warning and does not stop
                                                    // parsing.
                                                    try {
                                                        Utils.parseInt(text);
                                                    } catch (Exception e) {
                                                        Timber.w(e,"Exception getting first6");
                                                    }
                                                    break;
                                                case "PLENTRYMODE":
                                                    entryType = text;
                                                    break;
                                                case "PLNAMEONCARD":
                                                    cardholder = text;
                                                    break;
                                                case "EXPDATE":
                                                    break;
                                                case "HREF":
                                                    hRef = text;
                                                    break;
                                            }
                                        }
                                        break;
                                }
                                eventType = xpp.next();
                            }
                        } catch (XmlPullParserException e) {
                            e.printStackTrace();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        // BogusAccountNum is only checked as a number when no TOKEN was found. Its
                        // parsed value is not kept, and a failure is only logged.
                        if(TextUtils.isEmpty(hReference)){
                            try{
                                Utils.parseInt(link.PaymentResponse.BogusAccountNum);
                            } catch (Exception e) {
                                Timber.w(e,"Exception getting last4");
                            }
                        }
                        // ApprovedAmount comes back in cents and is turned into a decimal string,
                        // so "1235" becomes "12.35". Despite the variable name, this is the
                        // amount.
                        String pax_ticketnumber = Double.toString(Utils.parseDouble(link.PaymentResponse.ApprovedAmount)/ 100);
                        PaymentDetails paymentDetails = new PaymentDetails();
                        paymentDetails.setState(PaymentDetails.State.INSERT_PAYMENT);
                        paymentDetails.setAmount(pax_ticketnumber);
                        paymentDetails.setResult_code(link.PaymentResponse.HostCode);
                        paymentDetails.setCardType(link.PaymentResponse.CardType);
                        paymentDetails.setLast4(link.PaymentResponse.BogusAccountNum);

                        paymentDetails.setStatus(whTransactionType);
                        paymentDetails.setPayment_status(link.PaymentResponse.HostResponse);
                        // When ExtData has no HREF, HostCode is used as both the href and the
                        // transaction number.
                        if(TextUtils.isEmpty(hRef)){
                            paymentDetails.setHref(link.PaymentResponse.HostCode);
                            paymentDetails.setTransactionNo(link.PaymentResponse.HostCode);
                        }else {
                            paymentDetails.setHref(hRef);
                            paymentDetails.setTransactionNo(hRef);
                        }
                        paymentDetails.setEntryType(entryType);
                        paymentDetails.setAuth_code(link.PaymentResponse.AuthCode);
                        paymentDetails.setRef_num(link.PaymentResponse.RefNum);
                        paymentDetails.setResult_message(link.PaymentResponse.Message);
                        paymentDetails.setPay_response(new Gson().toJson(link.PaymentResponse));
                        paymentDetails.setCardHolder(cardholder);
                        paymentDetails.setRawData(new Gson().toJson(link.PaymentResponse));
                        observeData(paymentDetails);
                    } else {
                        PaymentDetails paymentDetails = new PaymentDetails();
                        // The failing ResultCode and ResultTxt are recorded. Any exception while
                        // reading them is only logged, and a DECLINED result is still reported.
                        try {
                            paymentDetails.setState(PaymentDetails.State.DECLINED);

                            paymentDetails.setResult_code(link.PaymentResponse.ResultCode);
                            paymentDetails.setResult_message(link.PaymentResponse.ResultTxt);
                        } catch (Exception e) {
                            Timber.tag(TAG).d(e.toString());
                        }
                        paymentDetails.setRawData(new Gson().toJson(link.PaymentResponse));
                        observeData(paymentDetails);
                    }
                } else {
                    // The link itself did not return OK. PaymentResponse may be incomplete, so
                    // reading it is guarded, and DECLINED is always passed on.
                    PaymentDetails paymentDetails = new PaymentDetails();
                    try {
                        paymentDetails.setState(PaymentDetails.State.DECLINED);
                        paymentDetails.setResult_code(link.PaymentResponse.ResultCode);
                        paymentDetails.setResult_message(link.PaymentResponse.ResultTxt);
                        paymentDetails.setRawData(new Gson().toJson(link.PaymentResponse));
                    } catch (Exception e) {
                        Timber.tag(TAG).d(e.toString());
                    }
                    observeData(paymentDetails);
                }
        });
        thread.start();
    }
    public void paxPayment() {
        quickPointBtnOk1.setEnabled(true);
        quickPointBtnOk1.setTextColor(getResources().getColor(R.color.white));
        quickPointBtnOk1.setBackgroundColor(getResources().getColor(R.color.orange));
        quickPointBtnCancel1.setEnabled(false);
        quickPointBtnCancel1.setTextColor(getResources().getColor(R.color.light_gray));
        quickPointBtnCancel1.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
    }
    /**
     * This can be called from any thread. All view and result changes are posted to the UI thread.
     * Each outcome sets the activity result, shows the end state in the dialog, and turns the
     * buttons into OK-only through paxPayment.
     */
    public void observeData(PaymentDetails paymentDetails) {
        Timber.tag("Paymentcheck").i("Processing Start: %s", paymentDetails.getState());
        runOnUiThread(() -> {
            Intent resultIntent = new Intent();
            switch (paymentDetails.getState()) {
                case DECLINED:
                    // With no terminal message, a generic reason is given and no card details are
                    // added.
                    if (TextUtils.isEmpty(paymentDetails.getResult_message())) {
                        resultIntent.putExtra("reason", "Payment Canceled or Declined.");
                    } else {
                        resultIntent.putExtra("transaction_number", paymentDetails.getTransactionNo());
                        resultIntent.putExtra("card_type", paymentDetails.getCardType());
                        resultIntent.putExtra("last4", paymentDetails.getLast4());
                        resultIntent.putExtra("reason", paymentDetails.getResult_message());
                    }
                    setResult(RESULT_CANCELED, resultIntent);
                    quickPointImg1.setVisibility(View.VISIBLE);
                    quickPointImg1.setImageResource(R.drawable.ic_cancel);
                    quickPointText1.setText(paymentDetails.getResult_message());
                    quickPointImg1.setVisibility(View.GONE);
                    // The failure panel is only shown when the success panel is not already
                    // visible. This check is skipped entirely while the success layout reference
                    // is null.
                    if (quickPointDialoglayoutPaymentSuccess != null && quickPointDialoglayoutPaymentSuccess.getVisibility() != View.VISIBLE) {
                        quickPointDialoglayoutPaymentFailed.setVisibility(View.VISIBLE);
                        quickPointBtnCancel.setVisibility(View.GONE);
                    }
                    if (quickPointDialogLayoutProgress != null) {
                        quickPointDialogLayoutProgress.setVisibility(View.GONE);
                    }
                    if (quickPointDialogprogressBar1 != null) {
                        quickPointDialogprogressBar1.setVisibility(View.GONE);
                    }
                    if (quickPointText1 != null) {
                        quickPointText1.setVisibility(View.GONE);
                    }
                    if (quickPointDialog1 != null) {
                        // Once the outcome is known, the dialog may be closed by touching outside
                        // it.
                        quickPointDialog1.setCanceledOnTouchOutside(true);
                    }
                    paxPayment();
                    break;
                // Every unavailable or error path clears successPayment. Dismissing the dialog
                // afterwards then stays on this screen instead of opening MainActivity.
                case DEVICE_UNAVAILABLE:
                    resultIntent.putExtra("reason", "Processor Unavailable.");
                    setResult(RESULT_CANCELED, resultIntent);
                    quickPointImg1.setVisibility(View.VISIBLE);
                    quickPointImg1.setImageResource(R.drawable.ic_cancel);
                    quickPointText1.setText(paymentDetails.getResult_message());
                    quickPointImg1.setVisibility(View.GONE);
                    if (quickPointDialoglayoutPaymentSuccess1 != null && quickPointDialoglayoutPaymentSuccess1.getVisibility() != View.VISIBLE) {
                        quickPointDialoglayoutPaymentFailed1.setVisibility(View.VISIBLE);
                    }
                    successPayment = false;
                    quickPointDialogprogressBar1.setVisibility(View.GONE);
                    quickPointText1.setVisibility(View.GONE);
                    quickPointDialog1.setCanceledOnTouchOutside(true);
                    paxPayment();
                    break;
                case ERROR:
                    setResult(RESULT_CANCELED, resultIntent);
                    quickPointImg1.setVisibility(View.VISIBLE);
                    quickPointImg1.setImageResource(R.drawable.ic_cancel);
                    quickPointText1.setText(paymentDetails.getResult_message());
                    quickPointImg1.setVisibility(View.GONE);
                    if (quickPointDialoglayoutPaymentSuccess1 != null && quickPointDialoglayoutPaymentSuccess1.getVisibility() != View.VISIBLE) {
                        quickPointDialoglayoutPaymentFailed1.setVisibility(View.VISIBLE);
                    }
                    successPayment = false;
                    quickPointDialogprogressBar1.setVisibility(View.GONE);
                    quickPointText1.setVisibility(View.GONE);
                    quickPointDialog1.setCanceledOnTouchOutside(true);

                    paxPayment();
                    break;
                case INSERT_PAYMENT:
                    Intent i = new Intent();
                    // If the response carried no tip, the tip falls back to the "tip" extra this
                    // activity was started with, or 0.0 if that extra is missing.
                    if(TextUtils.isEmpty(paymentDetails.getTipAmount())){
                        paymentDetails.setTipAmount(getIntent().getDoubleExtra("tip",0d)+"");
                    }

                    i.putExtra("already_run", paymentDetails.isAlreadyRun());
                    i.putExtra("force_tip_adjust_receipt", paymentDetails.isForceTipAdjust());
                    i.putExtra("raw", paymentDetails.getRawData());

                    if(getSessionManager().getTips().equals("After")){
                    }

                    // RESULT_OK is set before the insert call is sent, so the result is already in
                    // place whatever that call does.
                    setResult(RESULT_OK, i);
                    Timber.tag("POST123").d("TEST1");
                    sendInsertAPICaller(paymentDetails);
                    quickPointImg1.setVisibility(View.VISIBLE);
                    quickPointImg1.setImageResource(R.drawable.checked);
                    quickPointText1.setText(paymentDetails.getResult_message());
                    if (quickPointDialogprogressBar1 != null) {
                        quickPointDialogprogressBar1.setVisibility(View.INVISIBLE);
                    }
                    quickPointDialoglayoutPaymentSuccess1.setVisibility(View.VISIBLE);
                    // With this flag set, the dismiss listener from initiatePayment opens
                    // MainActivity and finishes this activity on any dismiss, not only on OK.
                    successPayment = true;
                    quickPointImg1.setVisibility(View.GONE);
                    quickPointDialogprogressBar1.setVisibility(View.GONE);
                    quickPointText1.setVisibility(View.GONE);
                    quickPointDialog1.setCanceledOnTouchOutside(true);

                    // paxPayment enables OK and disables Cancel, so the customer can only go
                    // forward after an approval.
                    paxPayment();
                    disablePayment();
                    // This replaces the first OK handler. It opens MainActivity here without the
                    // quick_ticket, stopQSR and extra_option extras. Dismissing the dialog also
                    // fires the dismiss listener, which starts MainActivity again with those
                    // extras.
                    quickPointBtnOk1.setOnClickListener(view -> {
                        quickPointImg1.setVisibility(View.VISIBLE);
                        quickPointDialog1.dismiss();
                        moveToNext = true;
                        hideKeyboard(MenuActivity.this);
                        Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                        startActivity(intent);
                        Timber.i("Finish 40");
                        finish();
                    });
                    break;
            }
        });
    }
}
