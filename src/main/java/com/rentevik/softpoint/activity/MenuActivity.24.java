package com.rentevik.softpoint.activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.common.sql.room.entities.TicketDetail;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import com.rentevik.softpoint.pojo.network.PriceCheck;
import java.lang.reflect.Type;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import timber.log.Timber;

/**
 * Ticket screen that rebuilds its item and payment lists from an order-detail response and
 * refreshes the fire-order controls.
 */
public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG;

    TicketDetail mTicketDetail;
    SessionManager sm;
    private ArrayList<PriceCheck> priceCheckList;

    @BindView(R.id.txtStatus)
    TextView txtStatus;

    @BindView(R.id.recyclerview2)
    protected RecyclerView mRecyclerViewTicketPayment;

    public String softpointType;
    public ArrayList<TicketItem> mTicketList;

    @BindView(R.id.btnFireOrder)
    ImageButton btnFireOrder;

    PaxSecondaryDisplay secondaryDisplay;

    public String orderType;
    public ArrayList<TicketPayments> mItemPaymentList;
    public ArrayList<TicketPayments> selectedPayments;

    public ItemAdapter mItemAdapter;
    private JSONObject order;

    @BindView(R.id.tv_total)
    public TextView txtTotal;

    @BindView(R.id.tv_subtotal)
    public TextView txtSubTotal;
    
    public boolean globalTranferItemFlag;
    private ArrayList<TicketPayments> refundTicketPayments;

    /**
     * Parses an order-detail response into mTicketList and the payment list. Items marked "new" on
     * the current list are kept and re-added after the server items. When refreshed is false and
     * the stored TicketDetail holds saved items, those saved items are used in place of the
     * response items. Synchronized so two responses cannot rebuild mTicketList at the same time.
     * Any parse failure is caught and printed, leaving whatever state was reached.
     */
    private synchronized void prepareOrderDetail(String responce, boolean refreshed) {


        SystemClock.elapsedRealtime();

        try {

            JSONObject jsonArrayTicketDetails;
            JSONArray jArrayTicketDetailsItems;


            // The JSON body starts after the first '>', so any prefix up to and including it is
            // dropped before parsing.
            if (responce.contains("ResponseCode")) {
                String j1 = responce.substring(responce.indexOf(">") + 1);

                JSONObject jsonError = new JSONObject(j1);
                if (!TextUtils.isEmpty(jsonError.optString("ResponseCode"))) {


                    // An error response zeroes the totals and shows ResponseMessage without
                    // touching the ticket list.
                    runOnUiThread(() -> {
                        txtTotal.setText("0.00");
                        txtSubTotal.setText("0.00");
                    });

                    String s = responce.substring(responce
                            .indexOf(">") + 1);

                    jsonArrayTicketDetails = new JSONObject(s);
                    String mesasge = jsonArrayTicketDetails.getString("ResponseMessage");
                    Toast.makeText(this, mesasge, Toast.LENGTH_SHORT).show();
                    return;
                }

            }

            String s = responce.substring(responce
                    .indexOf(">") + 1);

            jsonArrayTicketDetails = new JSONObject(s);

            Gson gson = new Gson();

            // A response with no Order_Item array is treated as having no items rather than
            // aborting the whole parse.
            try {
                jArrayTicketDetailsItems = jsonArrayTicketDetails
                        .getJSONArray("Order_Item");
            } catch (Exception e) {
                e.printStackTrace();
                jArrayTicketDetailsItems = new JSONArray();
            }

             // Unsent local items ("new") are saved before the clear so they survive the rebuild
             // and end up after the server items.
             ArrayList<TicketItem> new_tick_list = new ArrayList<>();
             for(TicketItem ti : mTicketList){
                 if(ti.getNew_item()!=null && ti.getNew_item().equals("new")){
                     new_tick_list.add(ti);
                 }
             }

             mTicketList.clear();


            ArrayList<TicketItem> dataAryDetails = new ArrayList<>();

            // BEGIN TICKET ITEMS FROM API RESPONCE

            if (mTicketDetail != null && !TextUtils.isEmpty(mTicketDetail.getTicket_items()) && !refreshed) {
                Type listType = new TypeToken<List<TicketItem>>() {
                }.getType();
                mTicketList.addAll((Collection<TicketItem>) gson.fromJson(
                        mTicketDetail.getTicket_items(), listType));
            }
            else {

                // The server signals an empty order by putting the text "no order items found." at
                // index 1 of Order_Item. The close-ticket dialog is offered only while a transfer
                // is in progress; any other value at index 1 ends the transfer state.
                if (jArrayTicketDetailsItems != null && jArrayTicketDetailsItems.length() > 1) {

                    if ( jArrayTicketDetailsItems.getString(1).equalsIgnoreCase("no order items found.")) {

                        if ( globalTranferItemFlag) {

                            showCloseTicketDialog(new Handler() {
                                @Override
                                public void handleMessage(Message msg) {

                                    hideKeyboard(MenuActivity.this);
                                    Intent mDashBoardIntent = new Intent(MenuActivity.this, MainActivity.class);
                                    mDashBoardIntent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                    startActivity(mDashBoardIntent);
                                    Timber.i("Finish 14");
                                    finish();
                                }
                            });

                        }

                    } else {
                        globalTranferItemFlag = false;
                    }

                }


                // Placeholder entries "0" and "No Order Items Found." are skipped; every other
                // element must be a JSON object.
                for (int i = 0; i < jArrayTicketDetailsItems.length(); i++) {
                    if (!jArrayTicketDetailsItems.get(i).toString()
                            .equalsIgnoreCase("0")
                            && !jArrayTicketDetailsItems.get(i).toString()
                            .equalsIgnoreCase("No Order Items Found.")) {
                        JSONObject json = new JSONObject(jArrayTicketDetailsItems.get(i).toString());
                        TicketItem item = gson.fromJson(
                                json.toString(),
                                TicketItem.class);
                        
                        // Restaurant items show the server quantity, or 1 when none is sent.
                        if(softpointType.equalsIgnoreCase("Restaurant")) {
                            if (json.has("quantity"))
                                item.setDisplay_Qty(json.getString("quantity"));
                            else
                                item.setDisplay_Qty("1");
                        }
                        item.setItemList(json.optString("item_list", ""));

                        String mod_Section= "";
                        // A malformed modifier list is logged and the item is still added
                        try {
                            if (json.optJSONArray("item_modified") != null) {
                                item.setItem_modified(json.optJSONArray("item_modified").toString());
                                JSONArray item_modified = json.getJSONArray("item_modified");
                                StringBuilder mod_id = new StringBuilder();
                                StringBuilder quantity = new StringBuilder();

                                StringBuilder specialInstruction = new StringBuilder();
                                StringBuilder price = new StringBuilder();


                                // Modifier fields are flattened into parallel comma-separated
                                // strings with one position per modifier. For two modifiers the
                                // result is mod_id "12,15", quantity "1,2" and price "0.50,1.00".
                                for(int mods_index = 0; mods_index < item_modified.length();mods_index++){
                                    JSONObject modifier = item_modified.getJSONObject(mods_index);
                                    Timber.d("GLOBALMOD989 - "+modifier);
                                    // An empty quantity is defaulted to 1, so the check below
                                    // always passes for modifiers that have a quantity key.
                                    if(TextUtils.isEmpty(modifier.getString("quantity")))
                                        modifier.put("quantity","1");

                                    if(!TextUtils.isEmpty(modifier.getString("quantity"))) {
                                        Timber.tag("Testing1234").i("start");
                                        if (mod_id.toString().equals("")) {
                                            mod_id
                                                    = new StringBuilder(modifier.getString("mod_id"));
                                        } else {
                                            mod_id.append(",");
                                            mod_id.append(modifier.getString("mod_id"));
                                        }

                                        if (quantity.toString().equals("")) {
                                            quantity = new StringBuilder(modifier.getString("quantity"));
                                        } else {
                                            quantity.append(",");
                                            quantity.append(modifier.getString("quantity"));
                                        }
                                        if (price.toString().equals("")) {
                                            Double find = Utils.parseDouble(modifier.getString("price"));
                                            // Prices are formatted with Locale.US so the separator
                                            // is always '.', which keeps them apart from the ','
                                            // used between entries. For example, 0.5 becomes
                                            // "0.50".
                                            price = new StringBuilder(String.format(Locale.US,"%.2f",find));
                                        } else {
                                            Double find = Utils.parseDouble(modifier.getString("price"));
                                            price.append(",");
                                            price.append(String.format(Locale.US,"%.2f",find));
                                        }

                                        // When the first modifier has no instruction, the builder
                                        // is seeded with "," and the next instruction is appended
                                        // without a further comma. That keeps the instruction list
                                        // lined up with the other lists.
                                        if (specialInstruction.toString().equals("")) {
                                            if (!TextUtils.isEmpty(modifier.optString("special_instruction"))) {
                                                specialInstruction = new StringBuilder(modifier.optString("special_instruction"));
                                            } else {
                                                specialInstruction
                                                        = new StringBuilder(",");
                                            }
                                        } else {
                                            if (specialInstruction.toString().equals(",")) {
                                                specialInstruction.append(modifier.optString("special_instruction"));
                                            } else {
                                                specialInstruction.append(",");
                                                specialInstruction.append(modifier.optString("special_instruction"));
                                            }
                                        }
                                        // mod_Section gains one comma per modifier, so its length
                                        // equals the modifier count.
                                        mod_Section=mod_Section+",";

                                        Timber.tag("Testing1234").i("end");
                                    }

                                }

                                Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 10");
                                item.setModifier_list(mod_id.toString());
                                item.setModifier_qty(quantity.toString());
                                Timber.tag("PPRICE2").v(price.toString());
                                item.setMod_price(price.toString());
                                item.setMod_special(specialInstruction.toString());
                                item.setMod_section(mod_Section);

                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // Items built from the response are marked "old". Only "old" items are
                        // persisted to TicketDetail below.
                        item.setNew_item("old");
                        dataAryDetails.add(item);
                    }
                }

                if(softpointType.equalsIgnoreCase("Restaurant")) {
                    // Restaurant items are grouped by seat. Any seat comparison that throws, such
                    // as a null seat, counts as equal.
                    Collections.sort(dataAryDetails, (lhs, rhs) -> {
                        try {
                            return lhs.getSeat().compareTo(rhs.getSeat());
                        } catch (Exception e) {
                            return 0;
                        }
                    });
                }

                for (int i = 0; i < dataAryDetails.size(); i++){

                    boolean mDublicatItemptiion = false;

                    for (int ti_i = 0; ti_i < mTicketList.size();ti_i++) {
                        // A response item with no modifiers that matches an existing entry on
                        // name, unit price, omnivore item id and item total is merged by summing
                        // quantities. Matching items are not added twice. The index bounds checks
                        // guard against reading past either list.
                        if (i < dataAryDetails.size() && (ti_i < dataAryDetails.size()
                                && (i < mTicketList.size() && (ti_i < mTicketList.size()
                                && ((dataAryDetails.get(i).getItem_name().equals(mTicketList.get(ti_i).getItem_name()))
                                && (TextUtils.isEmpty(dataAryDetails.get(i).getItem_modified()))
                                && (dataAryDetails.get(i).getPrice_per_unit().equals(mTicketList.get(ti_i).getPrice_per_unit()))
                                && (dataAryDetails.get(i).getOmnivore_tickets_items_id().equals(mTicketList.get(ti_i).getOmnivore_tickets_items_id()))
                                && dataAryDetails.get(i).getItem_total().equals(mTicketList.get(ti_i).getItem_total())))))) {

                            Double itemQty = 0.0;
                            Double newItemQty = 0.0;
                            Double totalQty = 0.0;

                            itemQty = Utils.parseDouble(dataAryDetails.get(i).getQuantity());
                            newItemQty = Utils.parseDouble(mTicketList.get(ti_i).getQuantity());
                            totalQty = newItemQty + itemQty;
                            // Merged quantities are rounded to whole numbers. For example, 1 + 2.5
                            // gives "4" under the half-even rounding of the "0" pattern.
                            DecimalFormat formatter = new DecimalFormat("0");

                            mTicketList.get(ti_i).setQuantity(formatter.format(totalQty));
                            mDublicatItemptiion = true;

                        }

                    }

                    if (!mDublicatItemptiion) {
                        Timber.tag("DDD12569").v("HERE");
                        Timber.e("ADDITEMDEBUG here 31");
                        mTicketList.add(dataAryDetails.get(i));
                    }

                }

                Timber.tag("DDD12574").v("HERE");
                mTicketList.addAll(new_tick_list);

                // Price-check overrides replace the price and taxes of every item whose item_list
                // equals the override's items_id, compared without regard to case.
                if (priceCheckList != null && priceCheckList.size() > 0) {

                    for (PriceCheck priceCheck : priceCheckList) {

                        for (TicketItem ticketItem : mTicketList) {

                            if (priceCheck.getItems_id().equalsIgnoreCase(ticketItem.getItemList())) {

                                ticketItem.setPrice(priceCheck.getPrice_per_unit());
                                ticketItem.setTax1_amount(priceCheck.getTax1_amount());
                                ticketItem.setTax2_amount(priceCheck.getTax2_amount());

                            }

                        }

                    }

                }

                // Only server-confirmed ("old") items are written back. Unsent "new" items are
                // never stored in TicketDetail.
                if (mTicketDetail != null) {

                    ArrayList<TicketItem> saveItems = new ArrayList<>();

                    for (int x_i = 0; x_i < mTicketList.size(); x_i++) {
                        TicketItem recentItem = mTicketList.get(x_i);

                        Timber.d("ticketPaymentsResponce --> ticket item "+recentItem+" \nand payments: " +
                                ""+recentItem.getTicketPayments());

                        if(!TextUtils.isEmpty(recentItem.getNew_item())) {
                            if (recentItem.getNew_item().equalsIgnoreCase("old")) {
                                saveItems.add(recentItem);
                            }
                        }
                    }

                    mTicketDetail.setTicket_items(gson.toJson(saveItems));
                    SoftPointDatabase.getDatabase().ticketDetailDao().update(mTicketDetail);

                }

            }

            //END TICKET ITEMS FROM API RESPONCE


            ArrayList<TicketPayments> mTicketPayList = null;

            try {

                JSONArray jArrayTicketPayment = jsonArrayTicketDetails.getJSONArray("Order_Payments");

                String ticketPaymentsResponce = "";
                if (jsonArrayTicketDetails.has("Order_Payments")) {
                    ticketPaymentsResponce = jsonArrayTicketDetails.getJSONArray("Order_Payments").toString();
                }

                String full = jsonArrayTicketDetails.toString();

                Timber.tag(TAG).v("ticketPaymentsResponce>> " + ticketPaymentsResponce + " New Response:  "+ full);

                Type listType = new TypeToken<List<TicketPayments>>() {
                }.getType();

                Timber.d(">>>>>>tickepaymentsarray size is "+jArrayTicketPayment.length());

                // refundTicketPayments keeps the first payment seen for each tender type name.
                // Later payments with the same name are dropped.
                refundTicketPayments.clear();
                for (int x = 0; x < jArrayTicketPayment.length(); x++) {
                    Boolean contains = false;
                    Object o = jArrayTicketPayment.get(x);

                    Timber.d("++++++++++getting a payment: %s", o);

                    TicketPayments instruction = gson.fromJson(String.valueOf(o), TicketPayments.class);

                    Timber.d("++++++++payment converted = "+instruction);

                    for (int y = 0; y < refundTicketPayments.size(); y++) {
                        if (refundTicketPayments.get(y).getTender_type_name().equals(instruction.getTender_type_name())) {
                            contains = true;
                        }
                    }

                    if (!contains) {
                        Timber.d("+++++found a ticket that doesn't exist");
                        refundTicketPayments.add(instruction);
                    }

                }

                mTicketPayList = gson.fromJson(ticketPaymentsResponce,
                        listType);

                // Percentage-off tenders ("% Off") with an amount of "0.00" are removed from the
                // displayed payments.
                ArrayList<Integer> uselessPayments = new ArrayList<>();

                for (int x = 0; x < mTicketPayList.size(); x++) {
                    if (mTicketPayList.get(x).getTender_type_name().contains("% Off")) {
                        if (mTicketPayList.get(x).getAmount().equalsIgnoreCase("0.00")) {
                            uselessPayments.add(x);
                        }
                    }
                }
                // Remove from the end so the stored indices stay valid
                for (int x = uselessPayments.size() - 1; x >= 0; x--) {
                    try {
                        int index = uselessPayments.get(x);
                        if (index < mTicketPayList.size()) {
                            mTicketPayList.remove(index);
                        }
                    } catch (IndexOutOfBoundsException e) {
                        Timber.d("index out of bounds removing useless payment items %s", e.getMessage());
                        break;
                    }
                }

                Timber.tag(TAG).v(">>>>>>>>>>>>>ticketpaymentslist = " + mTicketPayList+" size is "+mTicketPayList.size());
                // Throws when no payments remain. The catch below then hides the payment list and
                // clears the current and selected payments.
                mTicketPayList.get(0).getResponse_ref_num();
                ArrayList<String> no_list = new ArrayList<>();

                for (int i = 0; i < mTicketPayList.size(); i++) {
                    TicketPayments pp = mTicketPayList.get(i);
                    // no_list is never filled here, so this gratuity removal never runs.
                    if (no_list.contains(pp.getPayment_id())) {
                        if (pp.getOmnivore_tender_type().equalsIgnoreCase("Gratuity")) {
                            mTicketPayList.remove(pp);
                        }
                    }
                }


                if (mTicketPayList != null) {
                    setRecyclerItems(mTicketPayList);
                }

            } catch (Exception e) {

                // Any failure in payment parsing, including a missing Order_Payments array, hides
                // the payment list on the UI thread.
                runOnUiThread(() -> {

                    mItemPaymentList.clear();
                    selectedPayments.clear();
                    mRecyclerViewTicketPayment.setVisibility(View.GONE);

                });
                Timber.tag("MenuError").d(e, "Find out what this is ");
            }

            try {

                String order_detail = jsonArrayTicketDetails.getString("Order");
                order = new JSONObject(order_detail);
                Timber.d("clientdebug: calling hide the layout 3 with order " + order);
                // Fast orders carry no table, so the embedded table fields are blanked before the
                // layout is updated.
                if (order.getString("type_of_order").equalsIgnoreCase("fast")) {
                    order.put("embedded_table_name", "");
                    order.put("embedded_table_id", "");
                }

                hideTheLayout(order);

            } catch (Exception e) {
                e.fillInStackTrace();
            }

            try {

                // Fire-order grouping applies only when the session enables it and the order is a
                // Table order, taken from orderType or else from the parsed order.
                if (sm.getFireOrder().equalsIgnoreCase("Yes")) {

                    if (TextUtils.isEmpty(orderType) || !orderType.equalsIgnoreCase("Table")) {
                        if (order == null) {
                            return;
                        } else if (!order.optString("type_of_order", "").equalsIgnoreCase("Table")) {
                            return;
                        }
                    }

                    for (int x = 0; x < mTicketList.size(); x++) {

                        TicketItem item = mTicketList.get(x);

                        // Items are put into fire groups 0, 1 or 2 (First, Second, Last). The
                        // item's own priority is used first, then the server fire_order for "old"
                        // items. Items that match none keep their previous checkedId.
                        if (safeString(item.getFire_item_priority()).equalsIgnoreCase("First") ||
                                (safeString(item.getNew_item()).equalsIgnoreCase("old") &&
                                        safeString(item.getFire_order()).equalsIgnoreCase("First"))) {
                            item.setCheckedId(0);
                        } else if (safeString(item.getFire_item_priority()).equalsIgnoreCase("Second") ||
                                (safeString(item.getNew_item()).equalsIgnoreCase("old") &&
                                        safeString(item.getFire_order()).equalsIgnoreCase("Second"))) {
                            item.setCheckedId(1);
                        } else if (safeString(item.getFire_item_priority()).equalsIgnoreCase("Last") ||
                                (safeString(item.getNew_item()).equalsIgnoreCase("old") &&
                                        safeString(item.getFire_order()).equalsIgnoreCase("Last"))) {
                            item.setCheckedId(2);
                        }

                    }

                    // Sorting by checkedId keeps each fire group contiguous, which the
                    // section-marker pass below relies on. Collections.sort is stable, so order
                    // within a group, such as seat order, is preserved.
                    Collections.sort(mTicketList, (lhs, rhs) -> Integer.compare(lhs.getCheckedId(), rhs.getCheckedId()));

                    ArrayList<String> fire_list = new ArrayList<>();

                    // Collects the distinct fire groups present among non-void server items.
                    for (int y = 0; y < mTicketList.size(); y++) {
                        TicketItem ticketItem = mTicketList.get(y);
                        if (safeString(ticketItem.getNew_item()).equalsIgnoreCase("old") &&
                                (safeString(ticketItem.getFire_order()).equalsIgnoreCase("First") && !safeString(ticketItem.getIs_void()).equalsIgnoreCase("Yes"))) {
                            if (!fire_list.contains("First")) {
                                fire_list.add("First");
                            }
                        } else if (safeString(ticketItem.getNew_item()).equalsIgnoreCase("old") &&
                                (safeString(ticketItem.getFire_order()).equalsIgnoreCase("Second") && !safeString(ticketItem.getIs_void()).equalsIgnoreCase("Yes"))) {
                            if (!fire_list.contains("Second")) {
                                fire_list.add("Second");
                            }
                        } else if (safeString(ticketItem.getNew_item()).equalsIgnoreCase("old") &&
                                (safeString(ticketItem.getFire_order()).equalsIgnoreCase("Last") && !safeString(ticketItem.getIs_void()).equalsIgnoreCase("Yes"))) {
                            if (!fire_list.contains("Last")) {
                                fire_list.add("Last");
                            }
                        }

                    }

                    // Closed, reopened and partial tickets cannot be fired. Otherwise the fire
                    // button appears only when at least two fire groups exist.
                    if (txtStatus.getText().toString().equalsIgnoreCase("closed")
                            || txtStatus.getText().toString().equalsIgnoreCase("reopen")
                            || txtStatus.getText().toString().equalsIgnoreCase("partial")) {

                        btnFireOrder.setVisibility(View.GONE);
                        fire_list.clear();

                    } else if (fire_list.size() > 1) {
                        btnFireOrder.setVisibility(View.VISIBLE);
                    } else {
                        btnFireOrder.setVisibility(View.GONE);
                    }

                    int curr = 0;
                    int prev = 0;
                    // Marks the last item of each group as a section boundary. For checkedIds
                    // 0,0,1 only the second item gets showSection true. The final item is never
                    // marked here.
                    for (int c = 0; c < mTicketList.size(); c++) {
                        curr = mTicketList.get(c).getCheckedId();
                        if (prev != curr) {
                            if (c > 0) {
                                mTicketList.get(c - 1).setShowSection(true);
                                mTicketList.get(c).setShowSection(false);
                            }
                        } else {
                            mTicketList.get(c).setShowSection(false);
                        }
                        prev = curr;
                    }

                    // Adapter and secondary-display updates must run on the UI thread because this
                    // method may run off it.
                    runOnUiThread(() -> {
                        if (mItemAdapter != null) {
                            mItemAdapter.notifyDataSetChanged();

                            if (secondaryDisplay != null) {
                                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                            }
                        }
                    });

                }

            } catch (Exception e) {

                e.printStackTrace();

            }


        } catch (Exception e) {
            e.printStackTrace();

        }

    }
}
