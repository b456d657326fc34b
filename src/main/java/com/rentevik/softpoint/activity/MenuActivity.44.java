package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.pax.poslink.PaymentRequest;
import com.pax.poslink.PosLink;
import com.pax.poslink.ProcessTransResult;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.adapters.TabletTicketListAdapter;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.payment.PAXDevicePaymentActivity;
import com.rentevik.softpoint.pojo.NewEmployeePojo;
import com.rentevik.softpoint.pojo.TicketPayments;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.printers.PrinterListener;
import com.rentevik.softpoint.printers.format.receipt.ReceiptFormat;
import com.rentevik.softpoint.setting.Device;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    @BindView(R.id.recyclerTicketList)
    public RecyclerView recyclerTicketList;
    public TabletTicketListAdapter ticketListAdapter;
    public String mTicket;

    @BindView(R.id.labelSurcharge)
    public TextView labelSurcharge;

    @BindView(R.id.tv_surcharge)
    public TextView txtSurcharge;

    @BindView(R.id.layout_surcharge)
    public LinearLayout layout_surcharge;
    public boolean showPrintingSpinner;
    @BindView(R.id.layout_balance)
    public LinearLayout layout_balance;
    public String mUniqueId;
    private static List<String> modifierSpecials;
    private String orderId;
    String paxTipActivity, tipPaymentId;
    public boolean NABEdgeFlag;
    public ArrayList<TicketPayments> mItemPaymentList;

    public String split;
    public String selectedPaymentClientID;
    boolean isMultiPrintComplete;
    private DecimalFormat df;
    public TicketPayments currentPayment;
    private void startTipAdjust(TicketPayments ticketPayments){
        Timber.d("<<<<<<<start tip adjust called");

        Dialog dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_add_tip);
        dialog.setCancelable(true);
        Toolbar toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        tipPaymentId = ticketPayments.getPayment_id();

        LinearLayout linearLayout = dialog.findViewById(R.id.action_layout);
        final EditText amountET = dialog.findViewById(R.id.etTipAmount);
        amountET.setInputType(InputType.TYPE_CLASS_NUMBER);
        TextView tvTicketNumber = dialog.findViewById(R.id.txtTicketNumber);

        TextView cardType = dialog.findViewById(R.id.paymentsTitle);
        Button btnCancel = dialog.findViewById(R.id.btnCancelBack);
        Button btnOK = dialog.findViewById(R.id.btnOkBack);
        Button btnNoTip = dialog.findViewById(R.id.btnNoTip);
        amountET.clearFocus();
        linearLayout.setOnClickListener(view1 -> {
            Timber.d("paymentcheck customback clicked");
            // tapped outside
            dialog.dismiss();
        });
        amountET.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The listener is detached while the text is rewritten below. If it stayed
                // attached, the setText calls would re-enter onTextChanged and recurse without
                // end.
                amountET.removeTextChangedListener(this);
                // Every keystroke strips the decimal point and treats the remaining digits as
                // cents, so typing 1, 2, 5 shows 0.01, 0.12, then 1.25. A lone "." or an empty
                // field counts as zero.
                String replace = s.toString().replace(".", "");
                Double aDouble = (s.toString().equals(".") || replace.isEmpty() || replace.equals("")) ? 0.00 : Double.parseDouble(replace);
                aDouble = aDouble / 100.00;
                // Clearing before setting makes the rewrite always replace the whole field, which
                // drives the caret fix in afterTextChanged.
                amountET.setText("");
                amountET.setText(df.format(aDouble));
                amountET.addTextChangedListener(this);
                // This tests the raw text as typed, not the reformatted cents value. So the OK
                // button colour follows what the user entered before the /100 shift.
                if (TextUtils.isEmpty(s) || Double.parseDouble(s.toString()) == 0) {
                    btnOK.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    btnOK.setTextColor(getResources().getColor(R.color.light_gray));
                } else {
                    btnOK.setBackgroundColor(getResources().getColor(R.color.orange));
                    btnOK.setTextColor(Color.WHITE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Rewriting the text moves the caret, so it is pushed back to the end. This keeps
                // new digits shifting in from the right.
                amountET.setSelection(amountET.getText().length());
            }
        });

        LinearLayout layout = dialog.findViewById(R.id.scrollViewLayout);
        tvTicketNumber.setText(getString(R.string.ticket_number_refund, mTicket));
        btnNoTip.setOnClickListener(view1 -> {
            showAlertMessage("Payment closed");
            paxTipActivity = "0.00";
            Timber.d("*%*%* submitting non e700 tip");
            submitTip(false);
            dialog.dismiss();
        });
        btnCancel.setOnClickListener(view1 -> dialog.dismiss());

        btnOK.setOnClickListener(view12 -> {

            // The typed text is kept in paxTipActivity as well as the local copy. submitTip later
            // reads the field, not the local.
            String tipAmount = paxTipActivity = amountET.getText().toString();
            if (sm.getManufacturer().equals("Ingenico")) {

                // The index loop only looks for currentPayment in mItemPaymentList. After the loop
                // this branch just asks for the reader to be connected.
                int i;
                for (i = 0; i < mItemPaymentList.size(); i++) {
                    if (mItemPaymentList.get(i).equals(currentPayment)) {
                        break;
                    }
                }

                showAlertMessage("Please connect the reader device.");
            } else if (!TextUtils.isEmpty(ticketPayments.getStatus()) && !ticketPayments.getStatus().equalsIgnoreCase("partial") && !ticketPayments.getStatus().equalsIgnoreCase("refunded")
                    && !sm.getManufacturer().equalsIgnoreCase("PAX") && !Build.MANUFACTURER.equalsIgnoreCase("PAX") && !Build.MODEL.startsWith("Ar")
                    && (Build.MODEL.equals("E800") || Build.MODEL.equals("E700") || Build.MODEL.equals("E500"))) {

                String payment_id = ticketPayments.getResponse_ref_num();
                Thread thread = new Thread(() -> {
                    try {

                        // Amounts go to the terminal as whole cents. A payment of 20.00 with a
                        // 3.50 tip gives 2000 + 350 = "2350", which is later compared with the
                        // approved amount.
                        String tipTotalTransaction = "" + (Math.round(100.0 * Double.parseDouble(ticketPayments.getAmount())) + Math.round(100.0 * Double.parseDouble(tipAmount)));
                        // The tip alone in cents, for example 3.50 becomes "350". This value is
                        // what the ADJUST request sends as Amount.
                        String tipTotal = "" + Math.round(Double.parseDouble(String.valueOf(Math.round(100.0 * Double.parseDouble(tipAmount)))));
                        Timber.d("++++++++++++++++++++++++++++PAY AMOUNT IS " + tipTotalTransaction);
                        Timber.d("++++++++++++++++++++++++++++TIP AMOUNT IS " + tipTotal);

                        final PosLink paymentPosLink = PAXDevicePaymentActivity.createAndValidatePOSLink(true);
                        PaymentRequest paymentRequest = new PaymentRequest();
                        paymentRequest.TenderType = paymentRequest.ParseTenderType("CREDIT");

                        paymentRequest.TransType = paymentRequest.ParseTransType("ADJUST");
                        paymentRequest.Amount = tipTotal;
                        // OrigRefNum starts from the launching intent. For the listed processors
                        // on a PAX device it is replaced with the payment's response reference
                        // number.
                        paymentRequest.OrigRefNum = getIntent().getStringExtra("ref_num");
                        // This gives a random ECR reference from 0 to 999998 for each adjust
                        // request.
                        paymentRequest.ECRRefNum = String.valueOf((new Random()).nextInt(999999));

                        if (getSessionManager().getDevice() == Device.PAX &&
                                (getSessionManager().getProcessor().equalsIgnoreCase("CyberSource")
                                        || getSessionManager().getProcessor().equalsIgnoreCase("WorldPay") ||
                                        getSessionManager().getProcessor().equalsIgnoreCase("TSYS") ||
                                        getSessionManager().getProcessor().equalsIgnoreCase("RapidConnect"))) {
                            // For these processors the adjust only runs on the device whose ID
                            // matches the session's device. Any other device is told which device
                            // to use, and the thread stops without calling the terminal.
                            if (SoftPointApplication.getDeviceID().equalsIgnoreCase(getSessionManager().getDeviceId())) {
                                paymentRequest.OrigRefNum = payment_id;

                                Timber.tag("PAX BroadPOS Setup").i("Payment type %s", getSessionManager().getProcessor());

                                // Every path except RapidConnect passes the host reference number
                                // in ExtData.
                                if (!getSessionManager().getProcessor().equalsIgnoreCase("RapidConnect")) {
                                    paymentRequest.ExtData = "<HRefNum>" + ticketPayments.getTransactionNo() + "</HRefNum>";
                                }

                            } else {
                                showToastMessage("TipAdjust Failed. Use Device: " + getIntent().getStringExtra("device_id"));
                                return;
                            }
                        } else {
                            paymentRequest.ExtData = "<HRefNum>" + ticketPayments.getTransactionNo() + "</HRefNum>";
                        }

                        Timber.d("+++++++payment request is " + paymentRequest.Amount);

                        paymentPosLink.PaymentRequest = paymentRequest;

                        // ProcessTrans blocks, which is why this whole request runs on a
                        // background thread rather than the UI thread.
                        ProcessTransResult result = paymentPosLink.ProcessTrans();

                        // Response
                        Timber.tag("PAX BroadPOS Setup").i("Payment Finished: %s", new Gson().toJson(paymentPosLink.PaymentRequest));
                        Timber.tag("PAX BroadPOS Setup").i("Payment Finished: " + result.Code + ": " + result.Msg);
                        Timber.tag("PAX BroadPOS Setup").i("Payment Finished: %s", new Gson().toJson(paymentPosLink.PaymentResponse));

                        if (result.Code == ProcessTransResult.ProcessTransResultCode.OK) {
                            // "000000" is the terminal's approval result code. Any other code is
                            // reported as a failed adjust.
                            if (paymentPosLink.PaymentResponse.ResultCode.equalsIgnoreCase("000000")) {

                                String approvedAmount = paymentPosLink.PaymentResponse.ApprovedAmount;

                                Timber.d("+++++++approved amount is " + approvedAmount + "paid amount is " + tipTotalTransaction);

                                // The tip is recorded only when the approved amount equals payment
                                // plus tip in cents. If they differ, nothing is submitted and no
                                // message is shown.
                                if (Utils.safeInt(approvedAmount) == Utils.safeInt(tipTotalTransaction)) {
                                    Timber.d("++++++++approved amount equaled paid amount");

                                    amountET.getText().toString().replace("$", "");

                                    paxTipActivity = tipAmount;

                                    Timber.d("+++++++++Setting pax tip to " + paxTipActivity + " original is " + tipAmount);
                                    isTip = true;
                                    Timber.tag("PAX BroadPOS Setup").i("Tip adjust approved %s", "");
                                    Timber.d("======================tip payment id is %s", tipPaymentId);
                                    // The result is posted back to the UI thread because submitTip
                                    // builds and shows a Dialog.
                                    runOnUiThread(this::submitTip);

                                }
                            } else {
                                showToastMessage("Tip Adjust failed.");
                            }

                        } else {
                            // A "BROADPOS NOT FOUND" error means the payment app is missing, so
                            // the user gets the processor-unavailable alert instead of a generic
                            // toast.
                            if (result.Code == ProcessTransResult.ProcessTransResultCode.ERROR && safeString(result.Msg).contains("BROADPOS NOT FOUND")) {

                                showAlertMessage(getString(R.string.processor_unavailable), null);
                            } else {
                                showToastMessage("Tip Adjust failed.");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        getSessionManager().getProcessor().equalsIgnoreCase("CyberSource");
                    }

                });

                thread.start();
                Toast.makeText(this, "Adding tip to payment", Toast.LENGTH_LONG).show();

            } else if (!Build.MANUFACTURER.equalsIgnoreCase("AMP")) {
                // && binds tighter than ||, so a tip that is not above zero passes regardless of
                // the status checks. When getTip() is null, the status checks must all hold for
                // the parse to be skipped.
                if (!TextUtils.isEmpty(ticketPayments.getStatus()) && !ticketPayments.getStatus().equalsIgnoreCase("partial") && !ticketPayments.getStatus().equalsIgnoreCase("refunded") && ticketPayments.getTip() == null
                        || !(Double.parseDouble(ticketPayments.getTip()) > 0)) {
                    tipPaymentId = ticketPayments.getIntegrated_payments_id();
                    Timber.d("======================tip payment id is %s", this.tipPaymentId);
                    isTip = true;
                    submitTip(false);
                } else {
                    Toast.makeText(this, "This payment already has a tip", Toast.LENGTH_SHORT).show();
                }
            }
            // The tip dialog is always dismissed after OK, whichever device path ran.
            dialog.dismiss();
        });
        dialog.show();
    }

    /**
     * This is the terminal-approved path. It submits the tip without the "adjust_tip" action.
     */
    private void submitTip() {
        submitTip(true);
    }

    String response;
    /**
     * When e700 is true the tip is sent with an empty action, and when false it is sent as
     * "adjust_tip". The progress dialog appears only when isTip is set, and the request is sent
     * either way.
     */
    private void submitTip(Boolean e700){
        Timber.d("++++++++++++++submit tip called...");
        // The progress dialog is stored in the shared dialog field so the network callbacks can
        // dismiss it.
        dialog = new Dialog(this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.setCancelable(false);

        TextView statusTextView = dialog.findViewById(R.id.status_text);
        TextView progressTextView = dialog.findViewById(R.id.progress_text);
        Button cancelBtn = dialog.findViewById(R.id.cancel_btn);
        if (isTip) {
            statusTextView.setText("Submitting Tip Payment...");
            // Showing while the activity is finishing would fail, so the show is guarded and
            // wrapped in a try.
            if (!dialog.isShowing()) {
                try {
                    if (!isFinishing())
                        dialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }
        Timber.d("+++++++++++paxTipActivity = " + paxTipActivity);
        sendInsertAPITips(paxTipActivity,e700);

    }

    private void sendInsertAPITips(String tipAmount,Boolean e700){
        Call<String> call;
        if (e700){
            call = getDatapointService().submitPosTipPayment(tipPaymentId,tipAmount,"","SP","","ip");
        }else{
            call = getDatapointService().submitPosTipPayment(tipPaymentId,tipAmount,"","SP","adjust_tip","ip");
        }

        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Utils.getResponseTime(response, getApplicationContext());
                String responseBody = response.body();
                System.out.println(">>>>>>>>>++++++++"+responseBody);

                try {
                    // The dismiss runs in a try because the activity may have gone away while the
                    // request was in flight.
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                try {
                    // A body that is not JSON, including a null one, goes to the catch below. Then
                    // no toast, sync or print happens.
                    JSONObject obj = new JSONObject(responseBody);
                    if (obj.has("ResponseMessage")) {
                        if (obj.getString("ResponseCode").equals("0")) {
                            setResult(RESULT_OK);

                        }
                        if (obj.getString("ResponseCode").equals("1")) {
                            setResult(RESULT_OK);
                        }
                    }

                    // The server's ResponseMessage is shown whatever the ResponseCode. If the key
                    // is missing, this throws into the catch and the rest is skipped.
                    Toast.makeText(MenuActivity.this, obj.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                    showPrintingSpinner = false;

                    syncTicketDetail(true);

                    Timber.d("==========about to send tips after receipt intent with " + orderId + " but actual " + tipPaymentId);

                    MenuActivity.this.showPrintingSpinner();
                    Thread thread = new Thread(new Runnable() {
                        @Override
                        public void run() {
                            Timber.d(">>>>>>>>>in final tips after thread...");
                            Timber.d("PRINT CALLS printing 12");
                            // The receipt prints on its own thread. Only a successful print hides
                            // the spinner and goes back to MainActivity, and on a print error the
                            // spinner stays up.
                            ReceiptFormat.printSaleReceipt(tipPaymentId,mWebViewPrint,true,false, new PrinterListener() {
                                @Override
                                public void onSuccess(String printerMessage) {
                                    hidePrintingSpinner();
                                    Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                                    startActivity(intent);
                                }

                                @Override
                                public void onError(int code, String printerMessage) {

                                }

                                @Override
                                public void onReceiptPrintComplete(String printerMessage) {

                                }
                            });
                        }
                    });
                    thread.start();
                    Timber.tag("PAX BroadPOS Payment").d("Paymentcheck*********about to send intent to receipt activity");

                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                System.out.println(t.getMessage());
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }
        });
    }

    public void showPrintingSpinner(){
        Timber.d(">>>>>>>>>>>called show spinner for printing, isFinishing = "+isFinishing());
        // Each print run clears the completion flag before the spinner shows.
        isMultiPrintComplete = false;
        if (!isFinishing()) {
            Timber.d(">>>>>>>>>>>called show spinner for printing, isFinishing = "+isFinishing() + " made it into block");
            // Print methods may be called off the UI thread, so showing the dialog is posted to
            // it.
            runOnUiThread(() -> showProgressDialogFragment("Printing"));
        }
    }

    public void printCashReceipt2() {
        // The multi-print listener is created lazily and reused by every receipt method below.
        if (multiPrintListener == null) {
            createPrintListener();
        }

        showPrintingSpinner();
        // Cash receipts print only when the session's cash-print setting is "yes". The spinner is
        // shown even when nothing prints.
        if (sm.getCashPrint().equalsIgnoreCase("yes")) {
            Timber.d("PRINT CALLS printing 13");
            ReceiptFormat.printReceipt(mUniqueId, mWebViewPrint, selectedPaymentClientID, multiPrintListener);
        }
    }

    public void printCashReceipt() {
        if (multiPrintListener == null) {
            createPrintListener();
        }

        showPrintingSpinner();

        if (sm.getCashPrint().equalsIgnoreCase("yes")) {
            Timber.d("PRINT CALLS printing 14");
            ReceiptFormat.printReceipt(mUniqueId, mWebViewPrint, multiPrintListener);
        }
    }

    public void printSplitAllReceipt(ArrayList<String> seatNumbers) {
        if (multiPrintListener == null) {
            createPrintListener();
        }
        showPrintingSpinner();
        Timber.d("PRINT CALLS printing 15");
        // When printing all splits, the seat count is passed as the split argument, with an empty
        // split label.
        ReceiptFormat.printReceipt(mUniqueId, mWebViewPrint, seatNumbers, "", String.valueOf(seatNumbers.size()), multiPrintListener,selectedPaymentClientID);
    }

    public void printSplitReceiptsNotSeatView(ArrayList<String> seatNumbers) {
        if (multiPrintListener == null) {
            createPrintListener();
        }
        showPrintingSpinner();
        Timber.d("PRINT CALLS printing 16");
        ReceiptFormat.printReceipt(mUniqueId, mWebViewPrint, seatNumbers, "", "", multiPrintListener,selectedPaymentClientID);
    }

    public void printSplitReceiptsSeatView(String seat, ArrayList<String> seatNumbers) {
        if (multiPrintListener == null) {
            createPrintListener();
        }
        showPrintingSpinner();
        Timber.d("PRINT CALLS printing 17");
        ReceiptFormat.printReceipt(mUniqueId, mWebViewPrint, seatNumbers, split, seat, multiPrintListener,selectedPaymentClientID);
    }

    boolean isTip;
    public PrinterListener multiPrintListener;

    public void hidePrintingSpinner(){
        Timber.d(">>>>>>>>>>>called hide spinner for printing");
        if (!isFinishing()) {
            // Closing the dialog is posted to the UI thread because printer callbacks arrive on
            // worker threads.
            runOnUiThread(this::closeProgressDialog);
        }
    }
    private void loadTicketList() {
        Call<String> call = datapointService.getPosTickets("",
                sm.getAPIToken(), sm.getLocationId(), sm.getpin(),
                "", "", "1", "", "", sm.getTermialID());

        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Utils.getResponseTime(response, getApplicationContext());

                try {
                    String responseBody = response.body();
                    // Anything up to and including the first ">" is dropped before parsing, so the
                    // JSON must follow that prefix.
                    String lastTrail = responseBody.substring(responseBody.indexOf(">") + 1);
                    JSONObject obj = new JSONObject(lastTrail);
                    ArrayList<NewEmployeePojo> ticketListPojos;

                    Gson gson = new Gson();
                    // A body holding ResponseCode is treated as "no tickets", and this employee's
                    // cached tickets are cleared. Otherwise the "elements" array fills the list.
                    if (responseBody.contains("ResponseCode")) {
                        SoftPointDatabase.getDatabase().ticketsDao().deleteAll(sm.getpin());
                    } else {
                        Type listType = new TypeToken<List<NewEmployeePojo>>() {
                        }.getType();
                        ticketListPojos = gson.fromJson(obj.getJSONArray("elements").toString(), listType);
                        ticketListAdapter = new TabletTicketListAdapter(MenuActivity.this, ticketListPojos, mUniqueId, sm);
                        recyclerTicketList.setAdapter(ticketListAdapter);

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }

    /**
     * This throws on a null argument.
     */
    public static boolean isCollection(Object o) {
        return o.getClass().isArray() || o instanceof Collection;
    }

    public static List<?> convertObjectToList(Object obj) {
        List<?> list = new ArrayList<>();
        // The Object[] cast fails for primitive arrays such as int[]. A value that is neither
        // array nor Collection gives an empty list.
        if (obj.getClass().isArray()) {
            list = Arrays.asList((Object[]) obj);
        } else if (obj instanceof Collection) {
            list = new ArrayList<>((Collection<?>) obj);
        }
        return list;
    }
    /**
     * The value is rounded half up by adding 0.5 and truncating toward zero, so 2.4 gives 2 and
     * 2.6 gives 3. It returns (int) x instead only when the fraction left after truncating is an
     * exact multiple of 2, which in practice means a fraction of 0.
     */
    public int math(float x) {

        float tempFloat = x + 0.5f;
        int tempInt = (int) tempFloat;
        float result = tempFloat - tempInt;
        int n = 2;
        if (result % n == 0.0f) {
            return (int) x;
        } else {
            return tempInt;
        }
    }

    public interface UpsellingListener {
        void removeItem(ItemsPojo itemsPojo);

        boolean checkIfModRequired(ItemsPojo itemsPojo);

    }
    /**
     * Specials are ordered by their position in modifierSpecials, matched in upper case. A special
     * not in the list has index -1 and sorts first, and a pair where either side is empty compares
     * equal.
     */
    class ModifierSpecialComparator implements Comparator<ModifierDetailPojo> {

        @Override
        public int compare(ModifierDetailPojo modifierDetailPojo, ModifierDetailPojo t1) {
            int flag = 0;
            if (!TextUtils.isEmpty(modifierDetailPojo.getSpecial()) && !TextUtils.isEmpty(t1.getSpecial())) {

                flag = Integer.compare(modifierSpecials.indexOf(modifierDetailPojo.getSpecial().toUpperCase()), modifierSpecials.indexOf(t1.getSpecial().toUpperCase()));
            }
            return flag;
        }
    }

    interface ApiCallback {
        public void onFinished();
        boolean wasSuccess(boolean b);
    }
    final void startCashPoint() {
    }

    private void setMealPlanBalance(String obj) {
    }

    private void showSurchargeRow(double dblTemp) {
        if (dblTemp > 0) {
            Timber.e("PAYMENT: should be showing surchage");
            this.layout_surcharge.setVisibility(View.VISIBLE);
            layout_balance.setBackgroundColor(getResources().getColor(R.color.darker_row));
            if (dblTemp > 0) {
                Timber.e("PAYMENT: should be showing surchage 2");
                String surcharge = String.format(Locale.US, "%.2f", dblTemp);
                // The text from %.2f is never 3 characters for a value above 0, so this always
                // appends "0.00" after the formatted amount.
                if (surcharge.length() == 3) {
                    this.txtSurcharge.setText(surcharge + "0");
                } else {
                    this.txtSurcharge.setText(surcharge + "0.00");
                }

            } else {
                Timber.e("PAYMENT: hiding surcharge 1");
                this.txtSurcharge.setVisibility(View.GONE);
                this.labelSurcharge.setVisibility(View.GONE);
            }
        } else {
            Timber.e("PAYMENT: hiding surcharge 2");
            // While NABEdgeFlag is set, the surcharge row stays visible even when there is no
            // surcharge.
            if(!NABEdgeFlag) {
                this.layout_surcharge.setVisibility(View.GONE);
                layout_balance.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
            }

        }
    }

    public void localOpenDrawer() {
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

    @Override
    public void onProviderEnabled(String s) {
    }

    @Override
    public void onProviderDisabled(String s) {
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {
    }

    @Override
    public void callBackDialog() {

    }

    DatapointService datapointService;
    SessionManager sm;
    public WebView mWebViewPrint;
    Thread t;
}
