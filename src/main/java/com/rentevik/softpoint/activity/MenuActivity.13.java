package com.rentevik.softpoint.activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.CountOnHand;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.common.sql.room.entities.TicketDetail;
import com.rentevik.softpoint.fragment.OptionsFragment;
import com.rentevik.softpoint.fragment.TicketOptionsFragment;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.printers.PrinterListener;
import com.rentevik.softpoint.printers.format.receipt.ReceiptFormat;
import java.util.ArrayList;
import java.util.Locale;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    final static String TAG;
    @BindView(R.id.btnDiscounts)
    public Button btnDiscount;

    String response;
    @BindView(R.id.btnOptions)
    public Button btnOption;
    @BindView(R.id.tv_subtotal)
    public TextView txtSubTotal;
    @BindView(R.id.tv_tax)
    public TextView txtTax;
    @BindView(R.id.tv_total)
    public TextView txtTotal;
    @BindView(R.id.tv_balance)
    public TextView tv_balance;

    boolean sMode;
    Handler mDialogInteractionHandler;
    SessionManager sm;
    public CountOnHand countingOnHand;
    PaxSecondaryDisplay secondaryDisplay;
    public String scaleMacAddress;
    private boolean isHistory;

    public String softpointType;
    TicketDetail mTicketDetail;
    public String mUniqueId;
    public boolean isTableView;
    public boolean isSeatView;
    public String order_type;
    public String guestCount;
    public String type_of_order;
    public int splitBy;
    public String percentageCover, embeddedTableId;
    public ArrayList<QuickShow> mOrderTypeList;
    public String sourceOfBusiness;
    public MenuItemAdapter mMenuAdapter;
    public ItemAdapter mItemAdapter;
    @BindView(R.id.WebViewPrintMenu)
    public WebView wv;
    public Boolean isTipsAfterCompleteReceipt;
    public WebView mWebViewPrint;
    public PrinterListener multiPrintListener;
    private String orderId;
    public boolean showPrintingSpinner;
    public String selectedPaymentClientID;
    public ArrayList<String> seatOrSplitPrints;
    public boolean shouldCloseAfterPrint;

    /**
     * Returns to MainActivity, reusing an existing instance through REORDER_TO_FRONT. History mode
     * adds its extras so MainActivity reopens on history.
     */
    private void goBack() {
        Timber.tag(TAG).d( "goBack: ");
        // Set before leaving so the activity's own lifecycle handling knows this finish is a
        // deliberate navigation.
        moveToNext = true;
        Intent intent = new Intent(MenuActivity.this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
        intent.putExtra("quick_ticket", "");
        intent.putExtra("stopQSR", true);
        if (isHistory) {
            intent.putExtra("isHistory", true);
            intent.putExtra("extra_option", 101);
        }

        // Refreshes scaleMacAddress before it is put into the intent; calling this after putExtra
        // would send the old value.
        getScaleInfo();

        intent.putExtra("scaleMacAddressMenu", scaleMacAddress);
        startActivity(intent);
        Timber.i("Finish 2");
        finish();
    }

    /**
     * Any options fragment already registered under the same tag is removed first, so only one
     * instance is shown.
     */
    private void openOptionsDialog() {
        OptionsFragment fragment = new OptionsFragment(mDialogInteractionHandler, sMode);
        FragmentManager parentFragmentManager = getSupportFragmentManager();
        Fragment ticketOptionsFragment = parentFragmentManager.findFragmentByTag("fragment_options");

        if (ticketOptionsFragment != null) {
            parentFragmentManager.beginTransaction().remove(ticketOptionsFragment).commit();
        }

        fragment.show(parentFragmentManager, "fragment_options");
    }

    private void voidItems(final Dialog optionDialog) {

        new AlertDialog.Builder(this, R.style.AlertStyle)

                .setMessage(getString(R.string.label_void_message))

                .setPositiveButton(getString(R.string.label_yes), (dialogInterface, i) -> {

                    // The list is only read and changed after the user confirms, so cancelling
                    // leaves the ticket untouched.
                    dialogInterface.dismiss();

                    ArrayList<TicketItem> removeTickets = new ArrayList<>();


                    //Adding to secondary display..
                    if (secondaryDisplay != null) {
                        secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                    }

                    // First pass: only selected items flagged "New" (not yet sent) are taken off
                    // locally. They are collected and removed after the loop, because removing
                    // from dataAry while iterating it would throw a
                    // ConcurrentModificationException.
                    for (TicketItem ticketItem : mItemAdapter.dataAry) {
                        Log.d("MOD_DEBUG", "iterating mItemAdapter.dataAry");
                        if (!TextUtils.isEmpty(ticketItem.getNew_item())) {
                            if (ticketItem.isSelected()) {
                                Log.d("MOD_DEBUG", "ticketItem.getNew_item() not empty");
                                if (ticketItem.getNew_item().equalsIgnoreCase("New")) {
                                    Log.d("MOD_DEBUG", "ticketItem.getNew_item() is NEW");
                                    Timber.d("@@@@@@@@@@@@@@@@@@ setting balance 4");
                                    Timber.d("CALCPRICE ---> 1");
                                    // The totals labels double as the running state. They are
                                    // parsed back as floats, so they must always hold plain
                                    // numbers written with Locale.US. For example, "12.50" minus
                                    // an item worth 3.25 gives 9.25, which is written back as
                                    // "9.25".
                                    float subTotal = Float.valueOf(txtSubTotal.getText().toString()) - calculateTotals(ticketItem,ticketItem.getQuantity());
                                    Log.d("MOD_DEBUG", "calculatedTotals... not bad");
                                    txtTotal.setText(String.format(Locale.US, "%.2f", subTotal));

                                    tv_balance.setText("" + String.format(Locale.US, "%.2f", subTotal));

                                    removeTickets.add(ticketItem);

                                    if (secondaryDisplay != null) {
                                        secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                                    }
                                }
                            }
                        }
                    }

                    // Gives local stock back for each voided new item. One unit is returned per
                    // removed row.
                    for (TicketItem ticketItem : removeTickets) {

                        countingOnHand.AddLocalCountOnHand(ticketItem.getMenu_item_id(), 1, mMenuAdapter);

                    }

                    if (removeTickets.size() > 0) {
                        mItemAdapter.dataAry.removeAll(removeTickets);
                        if (secondaryDisplay != null) {
                            secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                        }

                        // Discount and Options stay enabled only while at least one remaining row
                        // is still selected.
                        boolean isSelected = false;

                        for (int count = 0; count < mItemAdapter.dataAry.size(); count++) {

                            if (mItemAdapter.dataAry.get(count).isSelected()) {
                                isSelected = true;
                            }
                        }

                        if (isSelected) {

                            btnDiscount.setEnabled(true);
                            btnDiscount.setTextColor(getResources().getColor(R.color.white));
                            btnDiscount.setBackgroundColor(getResources().getColor(R.color.orange));
                            btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount, 0, 0);

                            btnOption.setEnabled(true);
                            btnOption.setTextColor(getResources().getColor(R.color.white));
                            btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                            // Restaurant mode shows the options icon on this button; other modes
                            // show the cancel icon.
                            if (softpointType.equalsIgnoreCase("Restaurant")) {
                                btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                            } else {

                                btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);
                            }

                        } else {
                            btnDiscount.setEnabled(false);
                            btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                            btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);

                            btnOption.setEnabled(false);
                            btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                            btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            if (softpointType.equalsIgnoreCase("Restaurant")) {
                                btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                            } else {

                                btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                            }

                        }
                        // When exactly two rows remain and one of them has no menu item id, the
                        // whole list is cleared and the secondary display is updated.
                        if (mItemAdapter.dataAry.size() == 2) {
                            boolean isDefaultItem = false;
                            for (int count = 0; count < mItemAdapter.dataAry.size(); count++) {
                                if (TextUtils.isEmpty(mItemAdapter.dataAry.get(count).getMenu_item_id())) {
                                    isDefaultItem = true;
                                }
                            }

                            if (isDefaultItem) {
                                mItemAdapter.dataAry.clear();
                                mItemAdapter.notifyDataSetChanged();
                                if (secondaryDisplay != null) {
                                    secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                                }
                            }
                        }


                    }

                    // Second pass: selected items flagged "old" already exist on the ticket, so
                    // they are voided through subItem. Subtotal, total, balance and tax are then
                    // reduced by hand.
                    removeTickets.clear();
                    int position = -1;
                    for (TicketItem ticketItem : mItemAdapter.dataAry) {

                        // position counts rows in dataAry as it stands during this pass. Removal
                        // waits until after the loop, so the index passed to subItem matches the
                        // list being iterated.
                        position = position + 1;
                        if (!TextUtils.isEmpty(ticketItem.getNew_item())) {
                            if (ticketItem.isSelected()) {
                                if (ticketItem.getNew_item().equalsIgnoreCase("old")) {

                                    subItem(ticketItem.getOmnivore_tickets_items_id(), ticketItem.getQuantity(), ticketItem.getOmnivore_tickets_items_id(), position);
                                    removeTickets.add(ticketItem);
                                    Timber.d("CALCPRICE ---> 2");
                                    // The price is taken for a quantity of "1" here, unlike the
                                    // first pass, which uses the item's own quantity.
                                    float calculatedTotals = calculateTotals(ticketItem,"1");
                                    float subTotal = Float.valueOf(txtSubTotal.getText().toString()) - calculatedTotals;
                                    txtSubTotal.setText(String.format(Locale.US, "%.2f", subTotal));
                                    // Item tax is the sum of both tax amounts; an empty amount
                                    // counts as 0. For example, tax1 "0.80" plus tax2 "0.20" gives
                                    // 1.00, so 1.00 is added to the price removed from total.
                                    float itemTax = 0;
                                    if (!TextUtils.isEmpty(ticketItem.getTax1_amount())) {
                                        itemTax = (float) (itemTax + Utils.parseDouble(ticketItem.getTax1_amount()));
                                    }

                                    if (!TextUtils.isEmpty(ticketItem.getTax2_amount())) {
                                        itemTax = (float) (itemTax + Utils.parseDouble(ticketItem.getTax2_amount()));
                                    }


                                    float calculatedTotalWithTax = calculatedTotals + itemTax;
                                    Timber.d("@@@@@@@@@@@@setting tv_balance 5");
                                    float totalWithTax = Float.valueOf(txtTotal.getText().toString()) - calculatedTotalWithTax;
                                    txtTotal.setText(String.format(Locale.US, "%.2f", totalWithTax));

                                    tv_balance.setText("" + String.format(Locale.US, "%.2f", totalWithTax));

                                    float tax = itemTax;
                                    // Only a non-empty tax label is parsed; otherwise the item tax
                                    // itself is written.
                                    if (!TextUtils.isEmpty(txtTax.getText().toString())) {
                                        tax = Float.valueOf(txtTax.getText().toString()) - itemTax;
                                    }
                                    Timber.d("789789 setting tax 5");
                                    txtTax.setText(String.format(Locale.US, "%.2f", tax));
                                    Timber.d("+++++++setting tax 555");
                                }
                            }
                        }
                    }
                    if (removeTickets.size() > 0) {

                        mItemAdapter.dataAry.removeAll(removeTickets);
                        mItemAdapter.notifyDataSetChanged();

                        if (secondaryDisplay != null) {
                            secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                        }

                        boolean isSelected = false;

                        for (int count = 0; count < mItemAdapter.dataAry.size(); count++) {

                            if (mItemAdapter.dataAry.get(count).isSelected()) {
                                isSelected = true;
                            }
                        }

                        if (isSelected) {

                            btnDiscount.setEnabled(true);
                            btnDiscount.setTextColor(getResources().getColor(R.color.white));
                            btnDiscount.setBackgroundColor(getResources().getColor(R.color.orange));
                            btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount, 0, 0);

                            btnOption.setEnabled(true);
                            btnOption.setTextColor(getResources().getColor(R.color.white));
                            btnOption.setBackgroundColor(getResources().getColor(R.color.orange));
                            if (softpointType.equalsIgnoreCase("Restaurant")) {
                                btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options, 0, 0);
                            } else {

                                btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel, 0, 0);
                            }

                        } else {
                            btnDiscount.setEnabled(false);
                            btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
                            btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);

                            btnOption.setEnabled(false);
                            btnOption.setTextColor(getResources().getColor(R.color.light_gray));
                            btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                            if (softpointType.equalsIgnoreCase("Restaurant")) {
                                btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
                            } else {
                                btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
                            }

                        }

                    }

                    // The options dialog that triggered the void is closed only after both passes
                    // have finished.
                    if (null != optionDialog) {
                        optionDialog.dismiss();
                    }
                    mItemAdapter.notifyDataSetChanged();
                    if (secondaryDisplay != null) {
                        secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                    }
                })

                .setNegativeButton(getString(R.string.label_no), (dialogInterface, i) -> dialogInterface.dismiss())
                .show();
    }

    /**
     * Printing needs a created order (mUniqueId); otherwise the user gets a toast instead.
     */
    public void print() {
        if (mUniqueId != null) {
            if (softpointType.equalsIgnoreCase("Restaurant")) {
                Timber.e("TIPSCHECK --> " + sm.getTips());
                // Table view prints the whole receipt on a background thread. Seat view builds a
                // list of seat header rows and lets the user pick through a dialog.
                if (isTableView) {
                    new Thread(() -> {
                        Timber.d("PRINT CALLS printing 1");
                        showPrintingSpinner();
                        ReceiptFormat.printReceipt(mUniqueId, mWebViewPrint,selectedPaymentClientID,multiPrintListener);
                    }).start();

                } else {
                    seatOrSplitPrints.clear();
                    ArrayList<TicketItem> seatPrints = new ArrayList<>();
                    for (int i = 0; i < mItemAdapter.dataAry.size(); i++) {
                        TicketItem ticketItem = mItemAdapter.dataAry.get(i);
                        if (ticketItem.isSeatHeader()) {
                            try {
                                // Seat headers are cloned so the dialog works on copies rather
                                // than the rows the adapter shows. A header that fails to clone is
                                // skipped.
                                seatPrints.add((TicketItem) ticketItem.clone());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }

                    showSeatPrintDialog(seatPrints);
                }
            } else {
                new Thread(() -> {
                    showPrintingSpinner();
                    // isTipsAfterCompleteReceipt is a one-shot flag. It is reset after one sale
                    // receipt print, so later prints fall back to the ticket receipt.
                    if (isTipsAfterCompleteReceipt) {
                        Timber.d("PRINT CALLS printing 2");
                        ReceiptFormat.printSaleReceipt(orderId, mWebViewPrint, true, false,multiPrintListener);
                        isTipsAfterCompleteReceipt = false;
                    } else {
                        Timber.d("PRINT CALLS printing 3");
                        ReceiptFormat.printReceipt(mUniqueId, mWebViewPrint,"",multiPrintListener);
                    }
                }).start();

            }
        } else {
            Toast.makeText(this, getString(R.string.msg_please_create_order_first), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Prints the sale receipt(s) for a payment. With tips taken "after", two copies are printed in
     * sequence; otherwise one.
     */
    public void printSalesReceipts(final String paymentsId) {


        // The listener is created lazily because t1 passes multiPrintListener to the printer.
        if(multiPrintListener == null){
            createPrintListener();
        }

        // Read once, before the threads start, so both prints use the same tips setting.
        boolean areTipsAfter = sm.getTips().equalsIgnoreCase("after");
        Thread t1 = new Thread(new Runnable() {
            public void run() {
                Timber.d("PRINT CALLS printing 4");
                ReceiptFormat.printSaleReceipt(paymentsId, wv, false, areTipsAfter,multiPrintListener);
            }
        });
        Thread t2 = new Thread(new Runnable() {
            public void run() {
                showPrintingSpinner();

                // Set before the first copy so that code watching this flag closes the screen once
                // printing ends.
                shouldCloseAfterPrint = true;
                Timber.d("PRINT CALLS printing 5");
                // The second copy (t1) is started only from onSuccess of this print. If this print
                // fails, the second copy is never printed.
                ReceiptFormat.printSaleReceipt(paymentsId, wv, true, areTipsAfter,
                        new PrinterListener() {
                    @Override
                    public void onSuccess(String action) {
                        t1.start();
                    }

                    @Override
                    public void onError(int error, String message) {

                    }

                    @Override
                    public void onReceiptPrintComplete(String message) {

                    }
                });
            }
        });


        // Tips after: t2 prints first and chains t1. Otherwise t1 is the only print.
        if (areTipsAfter) {
            t2.start();
        } else {
            t1.start();
        }
    }

    /**
     * Same single-instance rule as openOptionsDialog, but under the "fragment_ticket_options" tag.
     */
    private void openTicketOptionDialog() {
        TicketOptionsFragment fragment = new TicketOptionsFragment(mDialogInteractionHandler);
        FragmentManager parentFragmentManager = getSupportFragmentManager();
        Fragment ticketOptionsFragment = parentFragmentManager.findFragmentByTag("fragment_ticket_options");

        if (ticketOptionsFragment != null) {
            parentFragmentManager.beginTransaction().remove(ticketOptionsFragment).commit();
        }

        fragment.show(parentFragmentManager, "fragment_ticket_options");
    }

    public void updateDisplayType() {

        if (null != dialog) {
            if (dialog.isShowing()) {
                dialog.dismiss();
            }
        }
        showProgressDialogFragment(getString(R.string.msg_updating));
        String displayType = "";
        String percentage = "";
        String order = "";

        // Display type precedence is table, then seat, then percentage. percentage is only filled
        // in percentage mode.
        if (isTableView) {
            displayType = "table";
        } else if (isSeatView) {
            displayType = "seat";
        } else {

            displayType = "percentage";
            if (!TextUtils.isEmpty(percentageCover)) {
                percentage = percentageCover;
                Timber.tag("PERCENTAGE 1").v(percentage);
            } else {
                // With no percentageCover, the split count is sent as text; for example, splitBy 3
                // sends "3".
                percentage = splitBy + "";
                Timber.tag("PERCENTAGE 2").v(percentage);


            }
        }
        // order_type is set to the id of the first order type whose name matches type_of_order,
        // ignoring case. If none matches, order_type keeps whatever value it held before.
        for (int i = 0; i < mOrderTypeList.size(); i++) {

            Timber.tag("COMPARISON").v(mOrderTypeList.get(i).getName() + " : " + type_of_order);

            if (mOrderTypeList.get(i).getName().equalsIgnoreCase(type_of_order)) {
                order_type = mOrderTypeList.get(i).getId();
                break;
            }
        }

        // The embedded table id is sent only for "Table" orders; for any other type, order stays
        // empty.
        if (!TextUtils.isEmpty(type_of_order) && type_of_order.equalsIgnoreCase("Table")) {
            if(!TextUtils.isEmpty(embeddedTableId)){
                order = order + embeddedTableId;
            }
        }
        if (order_type != null) {
            Timber.tag("order").v(order_type);
            Timber.tag("orderLength").v(String.valueOf(order_type.length()));
        } else {
            Timber.tag("ORDDER NULL").v("NULL");
        }

        // The employee id is sent in two argument positions.
        Call<String> call = getDatapointService().updatePosTicketDetails(sm.getAPIToken(),
                mUniqueId,
                sm.getEmployeeId(),
                sm.getLocationId(),
                guestCount,
                "SoftPoint+Android",
                sm.getEmployeeId(),
                sm.getTermialID(),
                sourceOfBusiness
                , displayType, order_type, percentage, order);
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, MenuActivity.this.getApplicationContext());
                closeProgressDialog();
                // On success, the ticket detail is reloaded so the screen reflects the server's
                // values. Errors in parsing the body are only logged, and the toast is then
                // skipped.
                if (response.isSuccessful()) {
                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        Timber.d( ">>>>>>>>>>>>>>>>>>>>>>>response for updating ticket details is : " + jsonObject);

                        Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                        loadTicketDetail();

                        Toast.makeText(MenuActivity.this, jsonObject.getString("ResponseMessage"), Toast.LENGTH_LONG).show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                closeProgressDialog();
            }
        });


    }

    /**
     * A locally stored ticket detail, if present, is shown at once. A sync then always follows,
     * told whether local data existed.
     */
    private void getOrderDetailBySeat(final Dialog optionDialog) {
        mTicketDetail = SoftPointDatabase.getDatabase().ticketDetailDao().loadTickets(mUniqueId);
        boolean hasTicketDetail = false;

        if (null != mTicketDetail) {
            hasTicketDetail = true;

            prepareOrderDetailBySeat(mTicketDetail.getTicket_detail(), null);
            getOrderPostExecute();
        }

        syncOrderDetailBySeat(hasTicketDetail);
    }
}
