/*
 * Loads the ticket from the server into summary text views and a single row list, where item rows
 * and payment rows share one adapter. Every pay button and the add-item button leave for
 * MenuActivity with the session's ticket details, and activity results are forwarded to the tip
 * list fragment. Printing chains WebView receipts through a listener that clears the printing
 * flags on success or error. Sending a zero tip reloads the ticket.
 */
package com.rentevik.softpoint.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.databinding.ActivityReceiptBinding;
import com.rentevik.softpoint.databinding.ItemTicketBinding;
import com.rentevik.softpoint.pojo.NewEmployeePojo;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import com.rentevik.softpoint.printers.PrinterListener;
import com.rentevik.softpoint.printers.format.receipt.ReceiptFormat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The current ticket after a payment: its items, payments and totals, the tip adjustment of its
 * card payments (TipListFragment, answered through ReceiptTipDialogListener) and the way back to the
 * ticket to add items or pay.
 */
public class ReceiptActivity extends SoftPointDrawerActivity {
    // Set while the tip list is open and while a tip or authorization receipt prints
    boolean tippers;
    boolean printingTip;
    boolean printingAutho;
    /**
     * wvB prints the tip receipt, while wvC and wvD print the merchant and customer sale copies in
     * turn.
     */
    WebView wvB, wvC, wvD;

    private ActivityReceiptBinding binding;
    private SessionManager sm;
    private TipListFragment tipList;
    /**
     * Each entry is {name, quantity, price}. Item rows come first, then payment rows with an empty
     * quantity, and the adapter reads this list directly.
     */
    private final ArrayList<String[]> rows = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sm = getSessionManager();
        setContentView(R.layout.activity_receipt);
        // The binding is attached to the already inflated drawer view rather than inflating its
        // own layout.
        binding = ActivityReceiptBinding.bind(findViewById(R.id.drawer));
        ButterKnife.bind(this);
        MainActivity.setUpDrawerList(this);
        binding.txtVersion.setText(getString(R.string.msg_version_space) + "6.1.01");
        binding.backText.setText("#" + sm.getTicketNumber());
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(new RowAdapter());
        binding.recyclerview2.setVisibility(View.GONE);
        binding.actionLayout.setOnClickListener(v -> backToTicket(false));
        binding.addItem.setOnClickListener(v -> backToTicket(false));
        // All five payment buttons return to the ticket with showPayment true, while actionLayout
        // and addItem pass false.
        for (View pay : new View[]{binding.buttonPay, binding.payCash, binding.splitPay, binding.splitEqually, binding.adjsurBtn}) {
            pay.setOnClickListener(v -> backToTicket(true));
        }
        binding.tipAdjust.setOnClickListener(v -> showTips());
        binding.getItems.setOnClickListener(v -> orderAsyncTask());
        if (getIntent().getBooleanExtra("failed", false)) {
            showSnackBar(getString(R.string.payment_status_failed));
        }
        // The ticket is requested before the tip list may open below.
        orderAsyncTask();
        // Tips taken after the payment are adjusted straight away
        if (getIntent().getStringExtra("orderId") != null) {
            showTips();
        }
    }

    @Override
    protected void showLayout(String pView) {
        super.showLayout(pView);
        MainActivity.showDrawerItem(this, pView);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The tip list starts the tip app from this activity
        if (tipList != null) {
            tipList.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * moveToNext is set before leaving. finish removes this screen, so going back from
     * MenuActivity does not return here.
     */
    private void backToTicket(boolean showPayment) {
        moveToNext = true;
        Intent menu = new Intent(this, MenuActivity.class);
        menu.putExtra("ticketNum", sm.getTicketNumber());
        menu.putExtra("ticketID", sm.getTicket());
        menu.putExtra("openedAt", sm.getOrderDate());
        menu.putExtra("employee", sm.getLoginEmployee());
        menu.putExtra("showPayment", showPayment);
        startActivity(menu);
        finish();
    }

    private void showTips() {
        // tippers is set here and not cleared in this class, so a second showTips call does
        // nothing while it stays true.
        if (tippers) return;
        tippers = true;
        // A new fragment replaces tipList each time, and onActivityResult forwards results to
        // whichever one is current.
        tipList = TipListFragment.newInstance(sm.getTicket(), sm.getOrderDate());
        tipList.DismissListner(new ReceiptTipDialogListener(this));
        tipList.show(getSupportFragmentManager(), "tip_list");
    }

    /**
     * Reloads the ticket: {Order, Order_Item[], Order_Payments[]}.
     */
    void orderAsyncTask() {
        // The sixth argument is an empty string; all the other values come from the session.
        getDatapointService().getPosTicketDetail(sm.getAPIToken(), sm.getLocationId(), sm.getMerchantId(), sm.getTicket(), "", sm.getTermialID(), sm.getpin())
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, getApplicationContext());
                        try {
                            // A null body or bad JSON throws here and is caught below, which
                            // leaves the text views and rows as they were. The list is still
                            // refreshed afterwards.
                            JSONObject object = new JSONObject(response.body());
                            NewEmployeePojo order = new Gson().fromJson(object.getJSONObject("Order").toString(), NewEmployeePojo.class);
                            binding.tvTable.setText(safeString(order.getEmbedded_table_name()));
                            binding.tvEmployeeName.setText(safeString(order.getEnbedded_employee_first_name()));
                            binding.tvDateTime.setText(safeString(order.getOpened_at()));
                            binding.tvStatus.setText(safeString(order.getStatus()));
                            binding.tvSubtotal.setText(safeString(order.getSub_total()));
                            binding.tvTax.setText(safeString(order.getTax()));
                            binding.tvPayment.setText(safeString(order.getTotal_payment()));
                            binding.tvTotal.setText(safeString(order.getGrand_total()));
                            // rows is cleared only after the Order object has parsed, so a failed
                            // reply keeps the previous rows on screen.
                            rows.clear();
                            // A missing or unreadable Order_Item array leaves only payment rows. A
                            // missing Order_Payments array instead reaches the outer catch, after
                            // the items have been added.
                            try {
                                List<TicketItem> items = new Gson().fromJson(object.getJSONArray("Order_Item").toString(), new TypeToken<List<TicketItem>>() {}.getType());
                                for (TicketItem item : items) rows.add(new String[]{item.getItem_name(), item.getQuantity(), item.getPrice_per_unit()});
                            } catch (Exception noItems) {
                                Timber.d("No items");
                            }
                            List<TicketPayments> payments = new Gson().fromJson(object.getJSONArray("Order_Payments").toString(), new TypeToken<List<TicketPayments>>() {}.getType());
                            for (TicketPayments payment : payments) rows.add(new String[]{payment.getTender_type_name(), "", payment.getAmount()});
                        } catch (Exception e) {
                            Timber.w(e, "Ticket not read");
                        }
                        // Runs whether parsing succeeded or failed. Retrofit delivers this
                        // callback on the main thread on Android, so the adapter is updated there.
                        binding.recyclerview.getAdapter().notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // A network failure is only logged, and the screen keeps its last data.
                        Timber.w(t);
                    }
                });
    }

    void printTipReceipt(String orderId) {
        // printingTip is cleared once the print succeeds, or by the shared error path.
        ReceiptFormat.printReceipt(orderId, wvB, printed(() -> printingTip = false));
    }

    /**
     * The merchant copy, then the customer copy.
     */
    void printAuthoReceipt(String orderId) {
        // The customer copy starts only after the merchant copy succeeds. An error on either copy
        // clears both flags and stops the chain.
        ReceiptFormat.printSaleReceipt(orderId, wvC, true, true, printed(() ->
                ReceiptFormat.printSaleReceipt(orderId, wvD, false, true, printed(() -> printingAutho = false))));
    }

    /**
     * No tip: the payment gets a tip of 0.00.
     */
    void sendTipInsertAPI(String uniquePaymentId, String cloverOrderId) {
        getDatapointService().submitPosTipPayment(uniquePaymentId, "0.00", "", "SP", "adjust_tip", "ip").enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                try {
                    showSnackBar(new JSONObject(response.body()).getString("ResponseMessage"));
                } catch (Exception e) {
                    Timber.w(e);
                }
                // The ticket reloads after any HTTP response, even one whose message could not be
                // read, so the tip state on screen is refreshed.
                orderAsyncTask();
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // On a network failure nothing is reloaded.
                showSnackBar(getString(R.string.msg_network_lost));
            }
        });
    }

    /**
     * onSuccess always hands next to the UI thread. onError clears both flags and shows the
     * message on the thread that calls it. onReceiptPrintComplete does nothing.
     */
    private PrinterListener printed(Runnable next) {
        return new PrinterListener() {
            @Override
            public void onSuccess(String message) {
                runOnUiThread(next);
            }

            @Override
            public void onError(int errorCode, String message) {
                printingTip = false;
                printingAutho = false;
                showSnackBar(message);
            }

            @Override
            public void onReceiptPrintComplete(String message) {
            }
        };
    }

    private class RowAdapter extends RecyclerView.Adapter<RowAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ItemTicketBinding row;

            Holder(ItemTicketBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ItemTicketBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            // Index 0 is the name, 1 the quantity (empty for payments), and 2 the price or amount.
            String[] row = rows.get(position);
            holder.row.name.setText(safeString(row[0]));
            holder.row.quantityItem.setText(safeString(row[1]));
            holder.row.priceItem.setText(safeString(row[2]));
        }

        @Override
        public int getItemCount() {
            return rows.size();
        }
    }
}
