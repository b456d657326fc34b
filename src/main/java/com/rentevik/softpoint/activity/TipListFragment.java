/*
 * Shows a non-cancelable dialog listing one ticket's payments that can still take a tip, loaded
 * from a remote API through Retrofit and drawn by TipPaymentAdapter. When a row is tapped, the
 * terminal's add-tip activity opens. When that activity returns with request code 2, the fragment
 * asks the server whether the tip was recorded, submits it on "Yes" and otherwise reloads the
 * list. Each request picks one of four endpoints from two session values: IsClover ("Yes" sends
 * the merchant id, anything else the location id) and the SoftPoint type ("Retail" or
 * "Restaurant"). Flags set by the row buttons and by a failed launch decide which MyDialogListener
 * callback onDismiss fires. Each network step is bracketed by start and end timing markers, whose
 * start responses are kept in log1 to log3.
 */
package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.MyDialogListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.TipPaymentAdapter;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.TipPayment;

import java.net.URLEncoder;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TipListFragment extends DialogFragment implements View.OnClickListener{
    private static final String TICKET_ID = "tickedId";
    private static final String OPENED_AT = "openedAt";
    /**
     * Passed to startActivityForResult; onActivityResult tests the literal 2, so the two values
     * must stay equal.
     */
    private static final int SECURE_PAY_REQUEST_CODE = 2;
    private String ticketId;
    private String openedAt;
    private ImageView btnBack;
    private ProgressBar mProgressBar;
    private RecyclerView tipPaymentRecyclerView;
    private SessionManager sessionManager;
    private TipPaymentAdapter tipPaymentAdapter;
    /**
     * Created once in the constructor and handed to the adapter; later loads only clear and refill
     * it in place, so the adapter keeps seeing the same list.
     */
    private ArrayList<TipPayment> tipPayments;
    /**
     * Row last acted on, set by a row tap, the print button or the tip button; the check and
     * submit calls and onDismiss all read its ids.
     */
    private TipPayment currentTip;
    private String paxTip;
    private MyDialogListener closeListener;
    private DatapointService datapointService;
    /**
     * These three flags steer onDismiss, checked in the order noTipApp, sendPressed, printPressed;
     * sendPressed also stops the submit callback from closing or reloading the dialog.
     */
    private Boolean sendPressed = false;
    private Boolean printPressed = false;
    private Boolean noTipApp = false;
    /**
     * Last arguments given to timeMarker; the async callback reads these fields when it runs, so
     * it sees the most recent call's values.
     */
    String whenAmI;
    String whereAmI;
    /**
     * Start-marker responses for Submit_Tip, Check_Tip and Get_Tips (slot codes "1", "2", "3"),
     * sent back as the payload of the matching end marker; they stay "" until a start response
     * arrives.
     */
    private String log1      ="";
    private String log2 = "";
    private String log3 = "";
    /**
     * Slot code of the latest start marker, used by the timeMarker callback to pick which log
     * field receives the response.
     */
    String logCatch;


    /**
     * Payload of the latest end marker, taken from the log field passed in.
     */
    String exact;
    /**
     * The list must exist before onCreateDialog builds the adapter around it.
     */
    public TipListFragment() {
        tipPayments = new ArrayList<>();
    }
    /**
     * Keeps the ticket id and opened time in the arguments bundle, which onCreate reads back, so
     * they survive fragment recreation.
     */
    public static TipListFragment newInstance(String ticketId, String openedAt) {
        TipListFragment fragment = new TipListFragment();
        Bundle args = new Bundle();
        args.putString(TICKET_ID, ticketId);
        args.putString(OPENED_AT, openedAt);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Without a registered listener, onDismiss still sends its timing markers but reports no
     * outcome.
     */
    public void DismissListner(MyDialogListener eventListener) {
        this.closeListener = eventListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // All three end markers go out on every dismiss, whether or not their steps started; each
        // carries whatever its log field holds at that moment, possibly "".
        timeMarker("End", "Submit_Tip", log1);
        timeMarker("End", "Check_Tip", log2);
        timeMarker("End", "Get_Tips", log3);

        // Exactly one callback fires. Example: a tip was added, no button was pressed and
        // AutoPrintTipAdjust is "Yes", so printReceipt receives that row's order id.
        if (closeListener != null) {
            if(noTipApp){
                closeListener.noApp();
            }else{
                if(currentTip != null){
                    if(sendPressed){
                        closeListener.noTip(currentTip.getUniquePaymentId(), currentTip.getCloverOrderId());
                    }else{
                        if(printPressed){
                            closeListener.printAuthoReceipt(currentTip.getCloverOrderId());
                        }else{
                            // sessionManager is assigned in loadTipPayments during onCreateDialog,
                            // so it is set before any dismissal of a built dialog reaches this
                            // check.
                            if(sessionManager.getAutoPrintTipAdjust().equals("Yes")){
                                closeListener.printReceipt(currentTip.getCloverOrderId());
                            }else{
                                closeListener.handleDialogClose(null);
                            }
                        }
                    }
                }else{
                    closeListener.handleDialogClose(null);
                }
            }
        }
    }
    /**
     * Reads the arguments and builds the Retrofit service before onCreateDialog, whose first load
     * needs both.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            ticketId = getArguments().getString(TICKET_ID);
            openedAt = getArguments().getString(OPENED_AT);
        }
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
    }

    @Override
    public Dialog onCreateDialog(  Bundle savedInstanceState) {
        // A plain Dialog with no title and a transparent window background, so the layout draws
        // its own frame; being non-cancelable, it closes only through dismiss calls in this class.
        Dialog builder = new Dialog(getActivity());
        builder.requestWindowFeature(Window.FEATURE_NO_TITLE);
        builder.getWindow().setBackgroundDrawable(
                new ColorDrawable(Color.TRANSPARENT));
        builder.setCancelable(false);
        builder.setContentView(R.layout.layout_tiplist_dialog);
        btnBack = builder.findViewById(R.id.btnBack);
        btnBack.setColorFilter(getResources().getColor(R.color.white));
        btnBack.setOnClickListener(this);
        tipPaymentRecyclerView = builder.findViewById(R.id.tipPaymentRecyclerView);
        mProgressBar = builder.findViewById(R.id.progress_bar);
        tipPaymentRecyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));
        // The adapter receives the shared list and the ticket id; row taps and buttons come back
        // through the listener below.
        tipPaymentAdapter = new TipPaymentAdapter(tipPayments,getContext(),ticketId);
        tipPaymentRecyclerView.setAdapter(tipPaymentAdapter);
        tipPaymentAdapter.setOnTipSelectionListener(new TipPaymentAdapter.OnTipSelectionListener() {
            @Override
            public void onTipSelected(TipPayment tipPayment) {
                // A tap does nothing unless the session manufacturer matches this literal. The
                // host activity, not the fragment, starts the intent, so the result is delivered
                // to the activity's onActivityResult.
                if (sessionManager.getManufacturer().equals("Clover")){
                    currentTip = tipPayment;
                    Intent intent = new Intent("clover.intent.action.ADD_TIP");
                    intent.putExtra("clover.intent.extra.PAYMENT_ID", tipPayment.getCloverPaymentId());
                    intent.putExtra("com.clover.intent.extra.TITLE","Tip Adjustment");
                    try {
                        getActivity().startActivityForResult(intent, SECURE_PAY_REQUEST_CODE);
                    }catch(Exception e){
                        noTipApp = true;
                        dismiss();
                    }
                }
            }

            @Override
            public void onPrintButtonSelected(TipPayment tipPayment) {
                // Records the row and closes the dialog so onDismiss calls printAuthoReceipt with
                // its order id; any exception from dismiss is ignored.
                currentTip = tipPayment;
                printPressed = true;
                try {
                    dismiss();
                }catch(Exception e){

                }
            }

            @Override
            public void onTipButtonSelected(TipPayment tipPayment) {
                // Records the row and closes the dialog so onDismiss calls noTip with its unique
                // payment id and order id.
                currentTip = tipPayment;
                sendPressed = true;
                try {
                    dismiss();
                }catch(Exception e){

                }

            }

            @Override
            public void dismiss() {
                TipListFragment.this.dismiss();
            }
        });
        // Loading starts as soon as the dialog is built; it also assigns sessionManager, which the
        // tap listener and onDismiss rely on.
        loadTipPayments();
        return builder;
    }


    @Override
    public void onClick(View v) {
        // With no flag set, closing here leads onDismiss to the auto-print check if a row was
        // tapped, or to handleDialogClose(null) if not.
        if (v.getId() == R.id.btnBack) {
            try {
                dismiss();
            }catch(Exception e){

            }
        }
    }

    /**
     * Assigns sessionManager before the sync, because every request builder reads it.
     */
    public void loadTipPayments(){
        sessionManager = SessionManager.getInstance(getActivity());
        tipPaymentSync();
    }

    /**
     * Opens the Get_Tips marker in slot "3" and shows the spinner in place of the list until
     * tipPaymentPostExecute runs. Example: IsClover "No" with type "Restaurant" calls
     * getDPPOSPaymentTip with the location id. All parameters are URL-encoded; the string built
     * alongside is only printed, with the token masked.
     */
    private void tipPaymentSync(){
        timeMarker("Start", "Get_Tips", "3");
        mProgressBar.setVisibility(View.VISIBLE);
        tipPaymentRecyclerView.setVisibility(View.GONE);
        String insertTicketUrlstr = "";
        Call<String> call = null;
        if(sessionManager.getIsClover().equals("Yes")){
            switch(sessionManager.getSoftPointType()){
                case "Retail":
                    insertTicketUrlstr = "https://lb.tips-api.example:2351//API/CloverApps/v061/dp_rp_get_payments_for_tip.php?merchant_id=" + URLEncoder.encode(sessionManager.getMerchantId())+"&ticket_id="+URLEncoder.encode(ticketId)+"&opened_at=" +URLEncoder.encode(openedAt)+"&token=***";
                    call = datapointService.getDPRPCloverPaymentTip(URLEncoder.encode(sessionManager.getMerchantId()),URLEncoder.encode(ticketId),URLEncoder.encode(openedAt),URLEncoder.encode(sessionManager.getAPIToken()));
                    break;
                case "Restaurant":
                    insertTicketUrlstr = "https://lb.tips-api.example:2351//API/CloverApps/v061/dp_pos_get_payments_for_tip.php?merchant_id=" + URLEncoder.encode(sessionManager.getMerchantId())+"&ticket_id="+URLEncoder.encode(ticketId)+"&opened_at=" +URLEncoder.encode(openedAt)+"&token=***";
                    call = datapointService.getDPPOSCloverPaymentTip(URLEncoder.encode(sessionManager.getMerchantId()),URLEncoder.encode(ticketId),URLEncoder.encode(openedAt),URLEncoder.encode(sessionManager.getAPIToken()));
                    break;
            }
        }else{
            switch(sessionManager.getSoftPointType()){
                case "Retail":
                    insertTicketUrlstr = "https://lb.tips-api.example:2351//API/CloverApps/v061/dp_rp_get_payments_for_tip.php?location_id="  + URLEncoder.encode(sessionManager.getLocationId())+"&ticket_id="+URLEncoder.encode(ticketId)+"&opened_at=" +URLEncoder.encode(openedAt)+"&token=***";
                    call = datapointService.getDPRPPaymentTip(URLEncoder.encode(sessionManager.getLocationId()),URLEncoder.encode(ticketId),URLEncoder.encode(openedAt),URLEncoder.encode(sessionManager.getAPIToken()));
                    break;
                case "Restaurant":
                    insertTicketUrlstr = "https://lb.tips-api.example:2351//API/CloverApps/v061/dp_pos_get_payments_for_tip.php?location_id="  + URLEncoder.encode(sessionManager.getLocationId())+"&ticket_id="+URLEncoder.encode(ticketId)+"&opened_at=" +URLEncoder.encode(openedAt)+"&token=***";
                    call = datapointService.getDPPOSPaymentTip(URLEncoder.encode(sessionManager.getLocationId()),URLEncoder.encode(ticketId),URLEncoder.encode(openedAt),URLEncoder.encode(sessionManager.getAPIToken()));
                    break;
            }
        }
        System.out.println("insertPaymentUrlstr>> "+ insertTicketUrlstr);
        // A fresh list for each load, captured by the callback; every path below hands it to
        // tipPaymentPostExecute, so the spinner is always hidden.
        ArrayList<TipPayment> ordersInfo = new ArrayList<TipPayment>();
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getContext());
                try {
                    JSONObject jsonResp = new JSONObject(response.body());
                    // Any body containing "ResponseMessage" counts as no payments, which closes
                    // the dialog.
                    if(response.body().contains("ResponseMessage")){
                        tipPaymentPostExecute(ordersInfo);
                        return;
                    }else{
                        // Each field except pax_ref_num is read with getString, which throws if
                        // the key is missing; pax_ref_num uses optString and becomes "" when
                        // absent.
                        JSONArray  response1 = jsonResp.getJSONArray("Payments");
                        for (int index = 0; index < response1.length(); index++) {
                            TipPayment tipPayment = new TipPayment();
                            JSONObject temp = new JSONObject(response1.get(index).toString());
                            tipPayment.setTransactionNo(temp.getString("transactionNo"));
                            tipPayment.setLast4(temp.getString("last4"));
                            tipPayment.setUniquePaymentId(temp.getString("unique_payment_id"));
                            tipPayment.setCloverPaymentId(temp.getString("clover_payment_id"));
                            tipPayment.setTenderName(temp.getString("tender_name"));
                            tipPayment.setAmount(temp.getString("amount"));
                            tipPayment.setEmployeeName(temp.getString("employee_name"));
                            tipPayment.setTicket(temp.getString("ticket"));
                            tipPayment.setDatetime(temp.getString("datetime"));
                            tipPayment.setCloverOrderId(temp.getString("clover_order_id"));
                            tipPayment.setPax_ref_num(temp.optString("pax_ref_num"));
                            // If a later row throws, the rows already added stay in ordersInfo and
                            // are still shown below.
                            ordersInfo.add(tipPayment);
                        }
                    }
                }
                catch (Exception e) {

                }
                tipPaymentPostExecute(ordersInfo);
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A network failure yields the empty list, which closes the dialog.
                System.out.println(t.getMessage());
                tipPaymentPostExecute(ordersInfo);
            }
        });

    }

    /**
     * An empty result closes the dialog rather than show an empty list; otherwise the shared list
     * is replaced in place and the adapter is told to redraw.
     */
    private void tipPaymentPostExecute( ArrayList<TipPayment> name) {
        mProgressBar.setVisibility(View.GONE);
        if(name.size() == 0){
            try {
                dismiss();
            }catch(Exception e){

            }
        }else{
            tipPayments.clear();
            tipPayments.addAll(name);
            tipPaymentAdapter.notifyDataSetChanged();
        }
        tipPaymentRecyclerView.setVisibility(View.VISIBLE);
        // log3 holds the Get_Tips start response only if that marker's callback has already run;
        // otherwise it holds an earlier value or "".
        timeMarker("End", "Get_Tips", log3);
    }

    /**
     * resultCode is not checked, so a cancelled add-tip still triggers the server check for
     * currentTip.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode == 2){
            mProgressBar.setVisibility(View.VISIBLE);
            tipPaymentRecyclerView.setVisibility(View.GONE);
            checkPaymentTip();
        }
    }

    /**
     * Opens the Check_Tip marker in slot "2" and queries by the unique payment id of currentTip,
     * which a row tap must have set. When IsClover is not "Yes", paxTip is also sent, without
     * URL-encoding.
     */
    private void checkPaymentTip(){
        timeMarker("Start", "Check_Tip", "2");
        String insertTicketUrlstr = "";
        Call<String> call = null;
        if(sessionManager.getIsClover().equals("Yes")){
            switch(sessionManager.getSoftPointType()){
                case "Retail":
                    insertTicketUrlstr = "https://lb.tips-api.example:2351//API/CloverApps/v061/dp_rp_check_tip_payment.php?unique_id=" + URLEncoder.encode(currentTip.getUniquePaymentId())+"&token=***";
                    call = datapointService.checkDPRPCloverTipPayment(URLEncoder.encode(currentTip.getUniquePaymentId()),URLEncoder.encode(sessionManager.getAPIToken()));
                    break;
                case "Restaurant":
                    insertTicketUrlstr = "https://lb.tips-api.example:2351//API/CloverApps/v061/dp_pos_check_tip_payment.php?unique_id=" + URLEncoder.encode(currentTip.getUniquePaymentId())+"&token=***";
                    call = datapointService.checkDPPOSCloverTipPayment(URLEncoder.encode(currentTip.getUniquePaymentId()),URLEncoder.encode(sessionManager.getAPIToken()));
                    break;
            }
        }else{
            switch(sessionManager.getSoftPointType()){
                case "Retail":
                    insertTicketUrlstr = "https://lb.tips-api.example:2351//API/CloverApps/v061/dp_rp_check_tip_payment.php?unique_id=" + URLEncoder.encode(currentTip.getUniquePaymentId())+"&token=***"+ "&tip=" + paxTip;
                    call = datapointService.checkDPRPTipPayment(URLEncoder.encode(currentTip.getUniquePaymentId()),URLEncoder.encode(sessionManager.getAPIToken()),paxTip);
                    break;
                case "Restaurant":
                    insertTicketUrlstr = "https://lb.tips-api.example:2351//API/CloverApps/v061/dp_pos_check_tip_payment.php?unique_id=" + URLEncoder.encode(currentTip.getUniquePaymentId())+"&token=***"+ "&tip=" + paxTip;
                    call = datapointService.checkDPPOSTipPayment(URLEncoder.encode(currentTip.getUniquePaymentId()),URLEncoder.encode(sessionManager.getAPIToken()),paxTip);
                    break;
            }
        }
        System.out.println("insertPaymentUrlstr>> "+ insertTicketUrlstr);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getContext());
                if (response.isSuccessful()){
                    try {
                        JSONObject jsonResp = new JSONObject(response.body());
                        timeMarker("End", "Check_Tip", log2);
                        // A "Yes" answer submits the tip. Any other answer reloads the payment
                        // list so the row shows the server's current state. A response that is not
                        // successful, or that fails to parse, also reloads the payment list.
                        if(jsonResp.getString("ResponseMessage").equals("Yes")){
                            sendInsertAPI();
                        }else{
                            tipPaymentSync();
                        }
                    }
                    catch (Exception e) {
                        tipPaymentSync();
                    }
                }else{
                    // Both failure paths close the Check_Tip marker and reload the list, as the
                    // parse-failure path does.
                    timeMarker("End", "Check_Tip", log2);
                    tipPaymentSync();
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                timeMarker("End", "Check_Tip", log2);
                tipPaymentSync();
            }
        });

    }

    /**
     * Opens the Submit_Tip marker in slot "1" and submits currentTip with an empty tip string,
     * choosing among four endpoints as the other requests do.
     */
    private void sendInsertAPI(){
        timeMarker("Start", "Submit_Tip", "1");
        Call<String> call = null;
        String insertTicketUrlstr = "";
        if(sessionManager.getIsClover().equals("Yes")){
            switch(sessionManager.getSoftPointType()){
                case "Retail":
                    insertTicketUrlstr = "https://lb.tips-api.example:2351//API/CloverApps/v061/dp_rp_submit_tip_payment.php?unique_id=" + URLEncoder.encode(currentTip.getUniquePaymentId()) +"&tip="+ "" +"&token=***";
                    call = datapointService.submitDPRPCloverTipPayment(URLEncoder.encode(currentTip.getUniquePaymentId()),"",URLEncoder.encode(sessionManager.getAPIToken()));
                    break;
                case "Restaurant":
                    insertTicketUrlstr = "https://lb.tips-api.example:2351//API/CloverApps/v061/dp_pos_submit_tip_payment.php?unique_id=" + URLEncoder.encode(currentTip.getUniquePaymentId()) +"&tip="+ "" +"&token=***";
                    call = datapointService.submitDPPOSCloverTipPayment(URLEncoder.encode(currentTip.getUniquePaymentId()),"",URLEncoder.encode(sessionManager.getAPIToken()));
                    break;
            }
        }else{
            switch(sessionManager.getSoftPointType()){
                case "Retail":
                    insertTicketUrlstr = "https://lb.tips-api.example:2351//API/CloverApps/v061/dp_rp_submit_tip_payment.php?unique_id=" + URLEncoder.encode(currentTip.getUniquePaymentId()) +"&tip="+ "" +"&token=***";
                    call = datapointService.submitDPRPTipPayment(URLEncoder.encode(currentTip.getUniquePaymentId()),"",URLEncoder.encode(sessionManager.getAPIToken()));
                    break;
                case "Restaurant":
                    insertTicketUrlstr = "https://lb.tips-api.example:2351//API/CloverApps/v061/dp_pos_submit_tip_payment.php?unique_id=" + URLEncoder.encode(currentTip.getUniquePaymentId()) +"&tip="+ "" +"&token=***";
                    call = datapointService.submitDPPOSTipPayment(URLEncoder.encode(currentTip.getUniquePaymentId()),"",URLEncoder.encode(sessionManager.getAPIToken()));
                    break;
            }
        }
        System.out.println("insertPaymentUrlstr>> "+ insertTicketUrlstr);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getContext());
                System.out.println(response.body());
                timeMarker("End", "Submit_Tip", log1);
                // Success and failure are handled alike. Unless the tip button was pressed, auto
                // print "Yes" closes the dialog so onDismiss prints. A list of exactly one payment
                // closes it too, while a longer list reloads so the tipped row shows its new
                // state.
                if(!sendPressed){
                    if(sessionManager.getAutoPrintTipAdjust().equals("Yes")){
                        try {
                            dismiss();
                        }catch(Exception e){

                        }
                    }

                    if(tipPayments.size() == 1){
                        try {
                            dismiss();
                        }catch(Exception e){

                        }
                    }else{
                        tipPaymentSync();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // A failed submission follows the same close-or-reload rules as a successful one.
                System.out.println(t.getMessage());
                timeMarker("End", "Submit_Tip", log1);
                if(!sendPressed){
                    if(sessionManager.getAutoPrintTipAdjust().equals("Yes")){
                        try {
                            dismiss();
                        }catch(Exception e){

                        }
                    }

                    if(tipPayments.size() == 1){
                        try {
                            dismiss();
                        }catch(Exception e){

                        }
                    }else{
                        tipPaymentSync();
                    }
                }
            }

        });



    }
    // Sends a start or end timing marker for the given step; start responses are stored per step in log1..log3.
    private void timeMarker(String when, String where, String which ) {
        whenAmI = when;
        whereAmI = where;
        // An end marker sends the given log value as its payload; a start marker remembers its
        // slot code so its response can be stored.
        if(whenAmI.equals("End")){
            exact = which;
        }else if(whenAmI.equals("Start")){
            logCatch = which;
        }

        Call<String> call = null;
        // Both markers always send the location id, whatever IsClover holds; only the start call
        // includes the device id, and the end call sends exact in its place.
        if(whenAmI.equals("Start")){
          call = datapointService.updateTimeMakerStart(URLEncoder.encode(sessionManager.getLocationId()),URLEncoder.encode(whenAmI),URLEncoder.encode(whereAmI),URLEncoder.encode(sessionManager.getAPIToken()), sessionManager.getDeviceId(),sessionManager.getTermialID());
        }else{
           call = datapointService.updateTimeMakerEnd(URLEncoder.encode(sessionManager.getLocationId()),URLEncoder.encode(whenAmI),URLEncoder.encode(whereAmI),URLEncoder.encode(sessionManager.getAPIToken()), URLEncoder.encode(exact),sessionManager.getTermialID());
        }

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getContext());
                Utils.getResponseTime(response, getContext());
                System.out.println(response.body());
                if (response.isSuccessful()) {
                    // Only start responses are stored. Because whenAmI and logCatch are fields
                    // read at callback time, a marker sent in between changes them; for example,
                    // onDismiss's three end markers all leave whenAmI as "End".
                    if(!whenAmI.equals("End")){
                        switch (logCatch){
                            case "1":
                                log1  = response.body();
                                break;
                            case "2":
                                log2 = response.body();
                                break;
                            case "3":
                                log3 = response.body();
                                break;
                        }
                    }
                }

            }
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                call.request().url().toString();
                // A failed marker is only logged, so the matching log field keeps its earlier
                // value.
                Log.d("SplashActivity",t.getMessage());
            }
        });
    }
}
