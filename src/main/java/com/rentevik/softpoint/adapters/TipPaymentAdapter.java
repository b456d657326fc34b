/*
 * Binds tip payments to rows showing the amount, the tender name with its last four digits, a
 * shortened transaction number and, except on exadigm devices, the payment id. Row taps and the
 * print and send buttons are forwarded to an OnTipSelectionListener set by the host, each with the
 * TipPayment at the holder's current adapter position. The transfer icon opens a "Getting
 * Tickets..." progress dialog whose counter ticks once per second through a Handler and Runnable
 * that share the mshowDialog and i fields. A transfer dialog fills a spinner from ticketList, asks
 * for confirmation and calls the change-payment endpoint, dismissing the host on success.
 */
package com.rentevik.softpoint.adapters;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.OrderPojo;
import com.rentevik.softpoint.pojo.TipPayment;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class TipPaymentAdapter extends RecyclerView.Adapter<TipPaymentAdapter.ViewHolder> {
    private ArrayList<TipPayment> mItemList;
    private OnTipSelectionListener mListener;
    private Context mContext;
    private SessionManager sm;
    private  String deviceId;
    /**
     * Must be set through setManufacturer before the first bind, because onBindViewHolder calls
     * equalsIgnoreCase on it.
     */
    private String manufacturer;
    public TipPaymentAdapter(ArrayList<TipPayment> items, Context context, String currentTicketNum, String deviceId) {
        mItemList = items;
        sm = SessionManager.getInstance(context);
        mContext = context;
        // currentId holds the ticket number passed in by the caller.
        currentId = currentTicketNum;
        this.deviceId = deviceId;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.tip_payment_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {
        final TipPayment payment = mItemList.get(position);
        holder.amount.setText("$"+payment.getAmount());
        String mPaymentType = payment.getTenderName();
        holder.cardInfo.setText(mPaymentType);
        // A "Visa" tender with last4 "4242" shows "Visa 4242"; without last4 only the tender name
        // is shown.
        if(payment.getLast4() != null) {
            mPaymentType = mPaymentType + " "+payment.getLast4();
            holder.cardInfo.setText(mPaymentType);
        }
        String transactionNum = "";
        if(payment.getTransactionNo() != null){
            transactionNum = payment.getTransactionNo();
        }
        // The comparison ignores case, so "Exadigm" also hides the payment id row.
        if(manufacturer.equalsIgnoreCase("exadigm")){
            holder.paymentId.setVisibility(View.GONE);
        }else{
            holder.paymentId.setVisibility(View.VISIBLE);
            holder.paymentId.setText("Payment ID: "+payment.getCloverPaymentId());
        }
        // The number is cut to at most 10 characters and "..." is always appended: "1234567890123"
        // shows "1234567890...", and a missing number shows "Transaction #: ...".
        int lastIndex = transactionNum.length();
        lastIndex = Math.min(lastIndex, 10);
        holder.transactionNum.setText("Transaction #: " + transactionNum.substring(0, lastIndex) + "...");
    }

    public void setManufacturer(String manufacturer) {
        this.manufacturer = manufacturer;
    }


    @Override
    public int getItemCount() {
        return mItemList.size();
    }

    /**
     * Row, print and send taps are ignored while no listener is set, but transfer's success path
     * calls mListener.dismiss() without a check, so the listener needs to be set before a transfer
     * completes.
     */
    public void setOnTipSelectionListener(OnTipSelectionListener listener) {
        mListener = listener;
    }

    /**
     * Implemented by the host; dismiss is called after a successful transfer.
     */
    public interface OnTipSelectionListener {
        void onTipSelected(TipPayment item);
        void onPrintButtonSelected(TipPayment item);
        void onTipButtonSelected(TipPayment item);
        public  void dismiss();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        final TextView cardInfo;
        final TextView amount;
        final TextView transactionNum;
        final TextView paymentId;
        final ImageView printBtn;
        final Button sendBtn;
        final ImageView  imgTransfer;
        public String mBoundString;

        ViewHolder(View view) {
            super(view);
            cardInfo = (TextView) view.findViewById(R.id.cardInfo);
            amount = (TextView) view.findViewById(R.id.amount);
            transactionNum = (TextView) view.findViewById(R.id.transactionNum);
            paymentId = (TextView) view.findViewById(R.id.paymentId);
            printBtn = (ImageView) view.findViewById(R.id.print);
            sendBtn = (Button) view.findViewById(R.id.send);
            imgTransfer= (ImageView) view.findViewById(R.id.transfer);
            // Each listener is attached once per holder and reads the position at click time, so
            // it follows whatever item the holder is bound to after recycling.
            view.setOnClickListener(v -> {
                if(mListener != null) {
                    mListener.onTipSelected(mItemList.get(getAdapterPosition()));
                }
            });
            printBtn.setOnClickListener(v -> {
                if(mListener != null) {
                    mListener.onPrintButtonSelected(mItemList.get(getAdapterPosition()));
                }
            });
            sendBtn.setOnClickListener(v -> {
                if(mListener != null) {
                    mListener.onTipButtonSelected(mItemList.get(getAdapterPosition()));
                }
            });
            imgTransfer.setOnClickListener(v -> {
                loadTickets(getAdapterPosition());
            });
        }
    }

    /**
     * mshowDialog gates the timer loop; i is the elapsed-seconds count written into mStatusTimer.
     */
    private boolean mshowDialog = false;
    private int i = 0;
    private TextView mStatus,mStatusTimer;

    private Handler handler = new Handler();
    // Updates the elapsed-seconds counter once per second while the progress dialog is shown
    private Runnable runnable = new Runnable()
    {
        @Override
        public void run()
        {
            // The runnable reschedules itself only while mshowDialog is true, so the cancel paths
            // stop the loop by clearing the flag and removing pending callbacks.
            if(mshowDialog){
                if(mStatusTimer!=null)
                    mStatusTimer.setText(""+i);
                i++;
                handler.postDelayed(runnable,1000);
            }
        }
    };
    private Dialog dialog;
    /**
     * A new cancelable progress dialog is built on each call, replacing the dialog, mStatus and
     * mStatusTimer fields.
     */
    private void loadTickets(final int position){
        TipPayment item = mItemList.get(position);
        dialog = new Dialog(mContext);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.custom_progress_dialog);
        dialog.setCancelable(true);
        // Back-press cancellation and the cancel button both stop the timer and reset the count,
        // so the next dialog starts from 0.
        dialog.setOnCancelListener(d -> {
            handler.removeCallbacks(runnable);
            mshowDialog = false;
            i=0;
        });
        mStatus = (TextView) dialog.findViewById(R.id.status_text);
        mStatusTimer = dialog.findViewById(R.id.progress_text);
        Button btnCancel = (Button) dialog.findViewById(R.id.cancel_btn);
        btnCancel.setOnClickListener(v -> {
            handler.removeCallbacks(runnable);
            mshowDialog = false;
            i=0;
            // Exceptions from dismiss are swallowed.
            try{
                dialog.dismiss();
            }catch (Exception e){

            }
        });
        mStatus.setText("Getting Tickets...");
        // A dialog built just above is not yet showing, so this branch runs on every call.
        if (!dialog.isShowing()) {
            i=0;
            mshowDialog = true;
            try{
                dialog.show();
            }catch (Exception e){

            }
            // The first run shows 0 at once and posts itself; later runs follow at one-second
            // intervals.
            runnable.run();
        }
    }
    /**
     * ticketList supplies both the spinner labels and the ticket unique ids in openTransferDialog,
     * so their indexes must line up.
     */
    private String currentId="";
    private ArrayList<OrderPojo> ticketList = new ArrayList<>();

    private void openTransferDialog(final int pos) {

        final Dialog transferDialog = new Dialog(mContext, R.style.Cust_Dialog);
        transferDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        transferDialog.setContentView(R.layout.layout_transfer_tip);
        transferDialog.setCancelable(true);
        Spinner spnTicket = (Spinner) transferDialog.findViewById(R.id.spinnerTicket);
        Button btnTransfer = (Button) transferDialog.findViewById(R.id.btnSubmit);
        List<String> ticketNum = new ArrayList<String>();
        // Each label is "<ticket number> <table>", and spinner position n maps to ticketList entry
        // n.
        for (OrderPojo ticket : ticketList) {
            ticketNum.add(ticket.getOrderTicketNumber() + " " + ticket.getOrderTable());
        }
        ArrayAdapter dataAdapter = new ArrayAdapter(mContext, R.layout.spinner_item_blue, ticketNum);
        dataAdapter.setDropDownViewResource(R.layout.spinner_item_menu);
        spnTicket.setAdapter(dataAdapter);
        spnTicket.setSelection(0);

        btnTransfer.setOnClickListener(view -> {
            // The confirmation quotes the selected spinner label; YES closes both the transfer
            // dialog and the alert before the request starts.
            new AlertDialog.Builder(mContext)
                    .setMessage("Are you sure you wish to transfer this payment to Ticket #" + ticketNum.get(spnTicket.getSelectedItemPosition()) + "?")
                    .setPositiveButton("YES", (dialog, whichButton) -> {
                        transferDialog.dismiss();
                        dialog.dismiss();
                        transfer(mItemList.get(pos).getUniquePaymentId(), ticketList.get(spnTicket.getSelectedItemPosition()).getOrderUniqueId());
                    })
                    .setNegativeButton("NO", (dialog, whichButton) -> dialog.dismiss()).show();
        });
        transferDialog.show();

    }
    private void transfer(String paymentUniqueId, String ticketUniqueId) {
        DatapointService service = RetrofitFactory.getInstance().create(DatapointService.class);
        // Both ids are appended to the query string as given, with no encoding.
        String url = RetrofitFactory.getServer()+"v061/dp_change_payment.php?&unique_payment_id=" + paymentUniqueId + "&unique_ticket_id=" + ticketUniqueId;
        final android.app.ProgressDialog mProgressDialog;
        mProgressDialog = android.app.ProgressDialog.show(mContext, "", "Transferring...");
        Call<String> mCall = service.callDPAPI(url);
        mCall.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response,mContext);
                mProgressDialog.dismiss();
                // A response that is not successful only closes the progress dialog; no message is
                // shown.
                if(response.isSuccessful()) {
                    Toast.makeText(mContext, "Transfer completed successfully.", Toast.LENGTH_LONG).show();
                    mListener.dismiss();
                }
            }
            // On network failure the progress dialog is dismissed and an error is shown.
            @Override
            public void onFailure(Call<String> call, Throwable t) {
                mProgressDialog.dismiss();
                Toast.makeText(mContext, "Transfer failed. Please try again.", Toast.LENGTH_LONG).show();
            }
        });
    }

}
