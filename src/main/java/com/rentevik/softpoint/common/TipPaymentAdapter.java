/*
 * Lists tip payments and lets a manager move one payment to another ticket. Tapping a row or the
 * send button hands that payment to OnTipSelectionListener. The transfer icon is shown only for
 * managers and calls loadTickets, which sends a start time marker and shows a progress dialog with
 * a per-second counter. It then fetches the location's tickets and keeps those whose number
 * differs from currentId. On success, openTransferDialog lets the user pick and confirm a ticket,
 * and transfer posts the change and calls the listener's dismiss. The counter state (i,
 * mshowDialog, dialog and status views) lives in shared fields.
 */
package com.rentevik.softpoint.common;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.NewEmployeePojo;
import com.rentevik.softpoint.pojo.OrderPojo;
import com.rentevik.softpoint.pojo.TipPayment;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TipPaymentAdapter extends RecyclerView.Adapter<TipPaymentAdapter.ViewHolder> {

    /**
     * Filled by loadTickets and read by openTransferDialog. The spinner list is built from it in
     * the same order, so spinner position n maps to ticketList index n.
     */
    private ArrayList<OrderPojo> ticketList = new ArrayList<>();
    private ArrayList<TipPayment> mItemList;
    /**
     * Row taps, the send button and a finished transfer call this listener directly, so it must be
     * set before the list can be used.
     */
    OnTipSelectionListener mListener;
    private SessionManager sm;
    private Context mContext;
    /**
     * Ticket number of the current ticket; loadTickets leaves the ticket with this number out of
     * the choices.
     */
    private String currentId;
    /**
     * Seconds shown in the progress dialog; it is reset to 0 whenever the counter starts or stops.
     */
    int i = 0;
    private Dialog dialog;
    private TextView mStatus;
    private TextView mStatusTimer;
    /**
     * Gates the runnable: while it is true the runnable reposts itself every second, and setting
     * it false ends the loop at the next run.
     */
    private boolean mshowDialog;
    /**
     * Hold the response bodies of Start markers in slots "1", "2" and "3"; loadTickets sends log3
     * back with its End marker.
     */
    private String log1 = "", log2 = "", log3 = "";
    /**
     * The no-argument Handler binds to the looper of the thread that creates the adapter, so the
     * runnable runs on that thread.
     */
    Handler handler= new Handler();
    /**
     * Each run shows i, increments it and posts itself again one second later, e.g. started at 0
     * it shows 0, 1, 2 at about 0 s, 1 s and 2 s. Stopping needs removeCallbacks plus mshowDialog
     * set to false.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            if(mshowDialog) {
                if(mStatusTimer != null)
                    mStatusTimer.setText("" + i);

                i++;
                handler.postDelayed(this, 1000);
            }
        }
    };

    /**
     * Shared by all timeMarker calls; whenAmI is read when a response arrives, not when the
     * request was sent.
     */
    String whenAmI, whereAmI, exact, logCatch;

    public TipPaymentAdapter(ArrayList<TipPayment> itemList, Context context, String currentId) {
        mItemList = itemList;
        // Session values such as the manager flag, Clover flag, type, pin, ids and token are read
        // from sm on each use rather than kept here.
        sm = SessionManager.getInstance(context);
        mContext = context;
        this.currentId = currentId;
    }

    @Override
    public TipPaymentAdapter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.tip_payment_item, parent, false);
        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        TipPayment item = mItemList.get(position);
        holder.amount.setText(item.getAmount());
        holder.cardInfo.setText(item.getTenderName());
        // With last4 present, the card text becomes the tender name, a space and last4, e.g. "Card
        // 1234"; otherwise it is the tender name alone.
        if(item.getLast4() != null)
            holder.cardInfo.setText(item.getTenderName() + " " + item.getLast4());

        // A null transaction number is shown as empty text rather than "null".
        String transactionNO = "";
        if(item.getTransactionNo() != null)
            transactionNO = item.getTransactionNo();

        holder.paymentId.setText("Payment ID: " + item.getCloverPaymentId());
        holder.transactionNum.setText("Transaction #: " + transactionNO);

        // Only the session value "Yes" shows the transfer icon; any other value hides it.
        if(sm.getManager().equals("Yes")) {
            holder.imgTransfer.setVisibility(View.VISIBLE);
        }else{
            holder.imgTransfer.setVisibility(View.GONE);
        }

    }

    /**
     * Builds a spinner of ticket numbers from ticketList and, after a yes/no confirmation, moves
     * the payment at idx to the chosen ticket. The confirmation text is the transfer label
     * followed by the ticket number and "?".
     */
    private void openTransferDialog(final int idx){
        final Dialog dialog = new Dialog(mContext, R.style.Cust_Dialog);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.layout_transfer_tip);
        dialog.setCancelable(true);

        Spinner spinner = dialog.findViewById(R.id.spinnerTicket);
        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        ArrayList<String> temp = new ArrayList<>();
        for(OrderPojo p:ticketList){
            temp.add(p.getOrderTicketNumber());
        }
        final ArrayAdapter<String> adapter = new ArrayAdapter<String>(mContext, R.layout.spinner_item, temp);
        adapter.setDropDownViewResource(R.layout.spinner_item);
        spinner.setAdapter(adapter);
        // Selects the first ticket. With no tickets the selection stays at -1, and the submit
        // check below then does nothing.
        spinner.setSelection(0);

        btnSubmit.setOnClickListener(v->{
            if(spinner.getSelectedItemPosition() < 0) return;
            new AlertDialog.Builder(mContext, R.style.AlertStyle)
                    .setMessage(mContext.getString(R.string.label_transfer_message) + temp.get(spinner.getSelectedItemPosition()) + "?")
                    .setPositiveButton(
                            mContext.getString(R.string.label_yes),
                            (paramAnonymousDialogInterface, paramAnonymousInt) -> {
                                // Closes both the picker and the confirmation, then sends the
                                // payment's unique id and the chosen ticket's unique order id,
                                // indexing ticketList by spinner position.
                                dialog.dismiss();
                                paramAnonymousDialogInterface.dismiss();
                                transfer(mItemList.get(idx).getUniquePaymentId(), ticketList.get(spinner.getSelectedItemPosition()).getOrderUniqueId());
                            })
                    .setNegativeButton(
                            mContext.getString(R.string.label_no),
                            (paramAnonymousDialogInterface, paramAnonymousInt) -> paramAnonymousDialogInterface.dismiss())
                    .show();
        });
        dialog.show();
    }

    /**
     * Posts the payment move for the session location and token while a progress dialog blocks the
     * screen. The from parameter receives the target order's unique id from openTransferDialog.
     * Only a successful response shows the toast and calls the listener's dismiss; otherwise the
     * progress dialog just closes.
     */
    private void transfer(String id, String from) {
        DatapointService service = RetrofitFactory.getInstance().create(DatapointService.class);

        final ProgressDialog progressDialog = ProgressDialog.show(mContext, "",
                mContext.getString(R.string.label_tranferring));
        service.changePayment(sm.getLocationId(), id, from, sm.getAPIToken())
                .enqueue(new Callback<String>() {
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, mContext);

                        System.out.println(response.body());
                        progressDialog.dismiss();
                        if(response.isSuccessful()){
                            Toast.makeText(mContext, "Transfer completed successfully.", Toast.LENGTH_LONG).show();
                            mListener.dismiss();
                        }
                    }
                    public void onFailure(Call<String> call, Throwable t) {
                        try {
                            System.out.println(t.getMessage());
                        } catch (Exception e) {
                        }
                        progressDialog.dismiss();
                    }
                });
    }

    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    public void setOnTipSelectionListener(OnTipSelectionListener listener) {
        mListener = listener;
    }

    /**
     * Sends a Start marker into slot "3", shows the progress dialog with its running counter, then
     * requests the sales list. Two session strings pick the endpoint: the Clover flag ("Yes" or
     * not) and the SoftPoint type ("Retail" or "Restaurant").
     */
    private void loadTickets(final int idx){
        timeMarker("Start", "Orders", "3");

        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.setCancelable(true);
        // Cancelling by back press or an outside touch stops the counter and resets it to 0.
        dialog.setOnCancelListener(d -> {
            handler.removeCallbacks(runnable);
            mshowDialog = false;
            i = 0;
        });
        mStatus = dialog.findViewById(R.id.status_text);
        mStatusTimer = dialog.findViewById(R.id.progress_text);
        Button mPositive = dialog.findViewById(R.id.cancel_btn);
        mPositive.setOnClickListener(view -> {
            try {
                dialog.dismiss();
            } catch (Exception e) {
            }
        });
        mStatus.setText("Getting Tickets...");
        // The dialog was just created, so this branch runs on every call: it resets the counter
        // and starts the first tick at once.
        if(!dialog.isShowing()) {
            i = 0;
            mshowDialog = true;
            try {
                dialog.show();
            } catch (Exception e) {
            }

            // Calling run directly shows 0 right away and schedules the next tick one second
            // later.
            runnable.run();
        }

        DatapointService service = RetrofitFactory.getInstance().create(DatapointService.class);
        Call<String> call = null;
        // Clover requests pass the merchant id as the second argument; the other requests pass the
        // location id in both places.
        if(sm.getIsClover().equals("Yes")){
            switch (sm.getSoftPointType()){
                case "Retail":
                    call = service.DPRPCloverClientSales(URLEncoder.encode(sm.getpin()), URLEncoder.encode(sm.getMerchantId()), URLEncoder.encode(sm.getLocationId()), URLEncoder.encode(sm.getAPIToken()));
                    break;
                case "Restaurant":
                    call = service.DPPOSCloverClientSales(URLEncoder.encode(sm.getpin()), URLEncoder.encode(sm.getMerchantId()), URLEncoder.encode(sm.getLocationId()), URLEncoder.encode(sm.getAPIToken()));
                    break;
            }
        }else {
            switch (sm.getSoftPointType()) {
                case "Retail":
                    call = service.DPRPClientSales(URLEncoder.encode(sm.getpin()), URLEncoder.encode(sm.getLocationId()), URLEncoder.encode(sm.getLocationId()), URLEncoder.encode(sm.getAPIToken()));
                    break;
                case "Restaurant":
                    call = service.DPPOSClientSales(URLEncoder.encode(sm.getpin()), URLEncoder.encode(sm.getLocationId()), URLEncoder.encode(sm.getLocationId()), URLEncoder.encode(sm.getAPIToken()));
                    break;
            }
        }

        // Retrofit on Android delivers these callbacks on the main thread, so they can update
        // views.
        call.enqueue(new Callback<String>() {
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, mContext);
                // Sends the End marker with log3, the body returned for the Start marker, if that
                // response has already arrived.
                timeMarker("End", "Orders", log3);

                // Only a successful status is handled here; any other status leaves the progress
                // dialog up until the user cancels it.
                if (response.isSuccessful()) {
                    try {
                        String res = response.body();
                        // Drops everything up to and including the first '>' before parsing, e.g.
                        // "x>{...}" parses "{...}". With no '>', indexOf gives -1 and the whole
                        // body is kept.
                        String jsonData = res.substring(res.indexOf(">") + 1);
                        JSONObject jObject = new JSONObject(jsonData);
                        ArrayList<NewEmployeePojo> mtemp = new Gson().fromJson(jObject.getJSONArray("elements").toString(), new TypeToken<List<NewEmployeePojo>>(){}.getType());
                        // Cleared first so that repeated loads do not pile up tickets.
                        ticketList.clear();
                        for(int i = 0; i < mtemp.size();i++){
                            // Skips the ticket whose number equals currentId; a null ticket number
                            // does not match and is kept.
                            if(!currentId.equals(mtemp.get(i).getTicket_number())){
                                OrderPojo newpojo = new OrderPojo();

                                newpojo.setOrderState(mtemp.get(i).getStatus());
                                newpojo.setOrderUniqueId(mtemp.get(i).getOmnivore_tickets_id());
                                // The order amount takes the due value; the grand total goes into
                                // its own field.
                                newpojo.setOrderAmount(mtemp.get(i).getDue());
                                newpojo.setOpened_at(mtemp.get(i).getOpened_at());
                                newpojo.setOrderTable(mtemp.get(i).getEmbedded_table_name());
                                newpojo.setOrderTax(mtemp.get(i).getTax());
                                newpojo.setOrderSubtotal(mtemp.get(i).getSub_total());
                                newpojo.setGrandTotal(mtemp.get(i).getGrand_total());
                                newpojo.setOrderTime(mtemp.get(i).getOpened_at());
                                newpojo.setOrderTicket(mtemp.get(i).getTicket_id());
                                newpojo.setOrderEmployee(mtemp.get(i).getEnbedded_employee_first_name());
                                newpojo.setOrderTicketNumber(mtemp.get(i).getTicket_number());
                                newpojo.setTransactionNos(mtemp.get(i).getTransactionNos());

                                ticketList.add(newpojo);
                            }
                        }


                        // Stops the timer before closing the dialog; on a parse error the
                        // dialog stays open and counting.
                        handler.removeCallbacks(runnable);
                        mshowDialog = false;
                        i = 0;

                        try {
                            dialog.dismiss();
                        } catch (Exception e) {
                        }

                        // Opens the picker only after a successful parse, using the adapter
                        // position captured when the icon was tapped.
                        openTransferDialog(idx);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // A network failure closes the marker and stops the counter the same way as success,
            // but opens no picker.
            public void onFailure(Call<String> call, Throwable t) {
                timeMarker("End", "Orders", log3);
                handler.removeCallbacks(runnable);
                mshowDialog = false;
                i = 0;
                try {
                    dialog.dismiss();
                } catch (Exception e) {
                }
            }
        });
    }

    /**
     * Sends a Start or End time marker for the area where. For "End", which is stored in exact and
     * sent with the marker. For "Start", which is stored in logCatch and names the slot (log1 to
     * log3) that receives the response body. Any other when value goes to the End endpoint with
     * the previous exact.
     */
    private void timeMarker(String when, String where, String which){
        DatapointService service = RetrofitFactory.getInstance().create(DatapointService.class);
        whenAmI = when;
        whereAmI = where;
        if (when.equals("End")) {
            exact = which;
        } else if (whenAmI.equals("Start")) {
            logCatch = which;
        }
        Call call;
        if (whenAmI.equals("Start")) {
            // Start markers send the device id in the position where End markers send exact.
            call = service.updateTimeMakerStart(URLEncoder.encode(sm.getLocationId()), URLEncoder.encode(whenAmI), URLEncoder.encode(where), URLEncoder.encode(sm.getAPIToken()), sm.getDeviceId(), sm.getTermialID());
        } else {
            call = service.updateTimeMakerEnd(URLEncoder.encode(sm.getLocationId()), URLEncoder.encode(whenAmI), URLEncoder.encode(where), URLEncoder.encode(sm.getAPIToken()), URLEncoder.encode(exact), sm.getTermialID());
        }
        System.out.println("time_marker>> "+call);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, mContext);

                System.out.println(response.body());
                if (response.isSuccessful()) {
                    // Only responses to non-End markers are stored, e.g. Start with which "3"
                    // stores the body in log3. A slot other than 1 to 3 stores nothing.
                    if (!whenAmI.equals("End")) {
                        switch (logCatch) {
                            case "1":
                                log1 = response.body();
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
                String call1 = call.request().url().toString();
                // Failures are only logged, under the tag SplashActivity.
                Log.d("SplashActivity", t.getMessage());
            }
        });
    }


    /**
     * Finds the row views and wires their clicks; each handler reads the row's position at click
     * time through getAdapterPosition.
     */
    public class ViewHolder extends RecyclerView.ViewHolder{
        public final TextView cardInfo;
        public final TextView amount;
        public final TextView transactionNum;
        public final TextView paymentId;
        public final ImageView printBtn;
        public final Button sendBtn;
        public final ImageView imgTransfer;
        public final LinearLayout layoutTip;

        public ViewHolder(View v) {
            super(v);

            cardInfo = (TextView) v.findViewById(R.id.cardInfo);
            amount = (TextView) v.findViewById(R.id.amount);
            transactionNum = (TextView) v.findViewById(R.id.transactionNum);
            paymentId = (TextView) v.findViewById(R.id.paymentId);
            printBtn = (ImageView) v.findViewById(R.id.print);
            sendBtn = (Button) v.findViewById(R.id.send);
            imgTransfer = v.findViewById(R.id.transfer);
            layoutTip = v.findViewById(R.id.layoutTip);

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onTipSelected(mItemList.get(getAdapterPosition()));
                }
            });

            printBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
            sendBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mListener.onTipButtonSelected(mItemList.get(getAdapterPosition()));
                }
            });

            // The transfer icon first loads the tickets; the picker opens from the loadTickets
            // response.
            imgTransfer.setOnClickListener(v1 -> {
                loadTickets(getAdapterPosition());
            });

        }

    }



    /**
     * Callbacks to the adapter's owner; dismiss is called after a transfer succeeds.
     */
    public interface OnTipSelectionListener {
        public void onTipSelected(TipPayment item);
        public void onPrintButtonSelected(TipPayment item);
        public void onTipButtonSelected(TipPayment item);
        public void dismiss();
    }
}
