package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.os.Handler;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.adapters.FireAdapter;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.fragment.SeatFragment;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import com.rentevik.softpoint.widget.InteractiveDialog;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    static final String TAG;
    public String mUniqueId;
    public ItemAdapter mItemAdapter;
    public MenuItemAdapter mMenuAdapter;
    public ArrayList<TicketItem> mTicketList;
    public ArrayList<TicketPayments> mItemPaymentList;// payment item list.
    public ArrayList<TicketPayments> selectedPayments;
    @BindView(R.id.btnOptions)
    public Button btnOption;
    @BindView(R.id.btnDiscounts)
    public Button btnDiscount;
    public String softpointType;
    public String comboFlag;
    /**
     * Handler passed to the dialogs to report user interaction.
     */
    Handler mDialogInteractionHandler;

    SessionManager sm;
    DatapointService datapointService;
    private JSONObject order;
    String response;
    PaxSecondaryDisplay secondaryDisplay;

    private void prepareOrderDetailBySplit(final String response, final Dialog payDialog) {
        try {
            // An error reply is detected by a non-empty ResponseCode after the first '>'; its
            // message is toasted and the ticket, payments and dialog are left untouched.
            if (response.contains("ResponseCode")) {
                if (!TextUtils.isEmpty(new JSONObject(response.substring(response.indexOf(">") + 1)).optString("ResponseCode"))) {
                    String json = response.substring(response.indexOf(">") + 1);
                    JSONObject responeObject = new JSONObject(json);
                    Toast.makeText(this, responeObject.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                    return;
                }
            }

            if (payDialog != null)
                payDialog.dismiss();

            // A body wrapped in a <pre> block is cut to the text after the tag; otherwise the
            // whole string is parsed as JSON.
            String json = response.contains("<pre>") ? response.substring(response.indexOf("<pre>") + 5) : response;

            JSONObject orderObj = new JSONObject(json);
            Gson gson = new Gson();
            JSONArray orderDetailAry = new JSONArray();

            JSONObject saleObj = null;
            try {
                saleObj = orderObj.getJSONObject("Order");
                orderDetailAry = orderObj.getJSONArray("Order_Item");
            } catch (Exception e) {
                e.printStackTrace();
                orderDetailAry = new JSONArray();
                saleObj = new JSONObject();
            }

            // Items still flagged "new" have not been sent yet, so they are kept aside before the
            // list is cleared and appended after the server's split items.
            ArrayList<TicketItem> extra_itemsList = new ArrayList<>();

            for (TicketItem ticketItem : mTicketList) {
                if (ticketItem.getNew_item() != null && ticketItem.getNew_item().equals("new")) {
                    Timber.tag(TAG).v("New Item");
                    extra_itemsList.add(ticketItem);
                }
            }

            mTicketList.clear();

            ArrayList<TicketItem> ticket_list = new ArrayList<>();
            for (int i = 0; i < orderDetailAry.length(); i++) {
                JSONObject tempObject = orderDetailAry.getJSONObject(i);
                Iterator<String> itr = tempObject.keys();

                // Each Order_Item entry is a map keyed by seat; its values are collected so
                // non-object values can be dropped below.
                JSONArray newOrderDetailAry = new JSONArray();
                while (itr.hasNext()) {
                    String key = itr.next();

                    if (tempObject.get(key) != null)
                        newOrderDetailAry.put(tempObject.get(key));
                }

                List<JSONObject> temp_ary = new ArrayList<>();

                for (int j = 0; j < newOrderDetailAry.length(); j++) {
                    JSONObject obj = null;
                    try {
                        obj = newOrderDetailAry.getJSONObject(j);
                    } catch (JSONException e) {
                        //Object is not a JSON.
                    }
                    if (obj != null)
                        temp_ary.add(obj);

                }

                for (int k = 0; k < temp_ary.size(); k++) {
                    JSONObject seatObj = temp_ary.get(k);
                    JSONObject detailObj = seatObj.getJSONObject("detail");

                    // Every seat starts with a header row carrying that seat's totals and tax,
                    // followed by its items and then its payments.
                    TicketItem ticketItem = new TicketItem();
                    ticketItem.setSeatHeader(true);
                    ticketItem.setAmount_due(detailObj.optString("amount_due"));
                    ticketItem.setSubtotal(detailObj.optString("subtotal"));
                    ticketItem.setSeatNum(getString(R.string.label_split_space) + seatObj.getInt("name"));
                    ticketItem.setOrderTax(detailObj.optString("order_tax"));
                    Timber.tag(TAG).v("*** TAX*** " + ticketItem.getOrderTax());
                    ticket_list.add(ticketItem);

                    JSONArray itemAry = detailObj.optJSONArray("items");
                    if (itemAry != null) {
                        for (int j = 0; j < itemAry.length(); j++) {
                            String item = itemAry.get(j).toString();
                            JSONObject obj = new JSONObject(item);
                            TicketItem item_item = gson.fromJson(obj.toString(), TicketItem.class);
                            if (softpointType.equalsIgnoreCase("Restaurant"))
                                item_item.setDisplay_Qty(obj.getString("quantity"));

                            //Modifier for Split order
                            try {
                                if (obj.optJSONArray("item_modified") != null) {
                                    item_item.setItem_modified(obj.optJSONArray("item_modified").toString());
                                    JSONArray item_modified_ary = obj.getJSONArray("item_modified");
                                    StringBuilder mod_id = new StringBuilder();
                                    StringBuilder mod_qty = new StringBuilder();
                                    StringBuilder mod_price = new StringBuilder();
                                    StringBuilder mod_special = new StringBuilder();
                                    StringBuilder mod_section = new StringBuilder();

                                    for (int mdf = 0; mdf < item_modified_ary.length(); mdf++) {
                                        JSONObject modifierObj = item_modified_ary.getJSONObject(mdf);
                                        if (!TextUtils.isEmpty(modifierObj.getString("quantity"))) {
                                            // The five modifier lists are comma-joined in
                                            // parallel, one entry per modifier with a non-empty
                                            // quantity, so index n in each refers to the same
                                            // modifier.
                                            if (mod_id.toString().equals("")) {
                                                mod_id = new StringBuilder(modifierObj.getString("mod_id"));
                                            } else {
                                                mod_id.append(",");
                                                mod_id.append(modifierObj.getString("mod_id"));
                                            }

                                            if (mod_qty.toString().equals("")) {
                                                mod_qty = new StringBuilder(modifierObj.getString("quantity"));
                                            } else {
                                                mod_qty.append(",");
                                                mod_qty.append(modifierObj.getString("quantity"));
                                            }

                                            if (mod_price.toString().equals("")) {
                                                // Unit price is the line price divided by quantity
                                                // and kept to two decimals, e.g. price 3.00 with
                                                // quantity 2 gives "1.50".
                                                mod_price = new StringBuilder(String.format(Locale.US, "%.2f", (Utils.parseDouble(modifierObj.getString("price")) / Utils.parseDouble(modifierObj.getString("quantity")))));
                                            } else {
                                                mod_price.append(",");
                                                mod_price.append(String.format(Locale.US, "%.2f", (Utils.parseDouble(modifierObj.getString("price")) / Utils.parseInt(modifierObj.getString("quantity")))));
                                            }

                                            // When the seat has no special instruction the list
                                            // starts as a lone "," placeholder, which the next
                                            // entry appends to directly instead of adding another
                                            // separator.
                                            if (mod_special.toString().equals("")) {
                                                if (!TextUtils.isEmpty(seatObj.getString("special_instruction")))
                                                    mod_special = new StringBuilder(seatObj.getString("special_instruction"));
                                                else
                                                    mod_special = new StringBuilder(",");
                                            } else {
                                                if (mod_special.toString().equals(",")) {
                                                    mod_special.append(seatObj.getString("special_instruction"));
                                                } else {
                                                    mod_special.append(",");
                                                    mod_special.append(seatObj.getString("special_instruction"));
                                                }
                                            }

                                            // Only separators are added here, so the section list
                                            // holds one comma per counted modifier and no values.
                                            mod_section.append(",");
                                        }
                                    }

                                    Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 9");
                                    item_item.setModifier_list(mod_id.toString());
                                    item_item.setModifier_qty(mod_qty.toString());
                                    item_item.setMod_price(mod_price.toString());
                                    item_item.setMod_special(mod_special.toString());
                                    item_item.setMod_section(mod_section.toString());
                                }

                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                            //End of modifier setting
                            item_item.setSeat(obj.optString("seat"));
                            // Items rebuilt from the server count as already sent, which keeps
                            // them out of the kept-aside "new" group on the next rebuild.
                            item_item.setNew_item("old");
                            ticket_list.add(item_item);
                        }
                    }

                    if (detailObj.optJSONArray("payment") != null) {
                        JSONArray paymentAry = detailObj.optJSONArray("payment");
                        for (int pa = 0; pa < paymentAry.length(); pa++) {
                            TicketPayments ticketPayments = gson.fromJson(paymentAry.getJSONObject(pa).toString(), TicketPayments.class);
                            TicketItem paymentTicketItem = new TicketItem();
                            paymentTicketItem.setTicketPayments(ticketPayments);
                            ticket_list.add(paymentTicketItem);
                        }
                    }
                }
            }

            for (int i = 0; i < ticket_list.size(); i++) {
                Timber.tag("DDD5009").v("HERE");
                Timber.e("ADDITEMDEBUG here 30");
                mTicketList.add(ticket_list.get(i));
            }

            Timber.tag("DDD5014").v("HERE");

            mTicketList.addAll(extra_itemsList);
            // The ticket has been rebuilt from the split, so any earlier payment selection no
            // longer applies.
            mItemPaymentList.clear();
            selectedPayments.clear();
            mItemAdapter.notifyDataSetChanged();
            if (secondaryDisplay != null)
                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);

            try {
                String tempOrderJson = "";
                // The order header sits under "Sale" for Retail and "Order" for Restaurant; any
                // other type parses an empty string, which throws and is ignored, skipping
                // hideTheLayout.
                switch (softpointType) {
                    case "Retail":
                        tempOrderJson = orderObj.getString("Sale");
                        break;
                    case "Restaurant":
                        tempOrderJson = orderObj.getString("Order");
                        break;
                }
                order = new JSONObject(tempOrderJson);
                Timber.d("clientdebug: calling hide the layout 2");
                hideTheLayout(order);
            } catch (Exception e) {
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Method to assign seat to the items.
     * @param orderItems Array of items.
     * @param seatArray Array of seats.
     */
    private void setItemSeat(final List<TicketItem> orderItems, final String[] seatArray) {
        StringBuilder seatBuilder = new StringBuilder();
        String seprator = "";
        for (String seat : seatArray) {
            // Seat "99" replaces all other seats, both those already gathered and those after it,
            // since the separator stays as it was.
            if (!TextUtils.isEmpty(seat) && seat.equalsIgnoreCase("99")) {
                seatBuilder.delete(0, seatBuilder.length());
                seatBuilder.append("99");
            } else {
                seatBuilder.append(seprator);
                seatBuilder.append(seat);
                seprator = ",";
            }
        }
        seprator = "";
        StringBuilder itemBuilder = new StringBuilder();

        for (final TicketItem item : orderItems) {
            // Rows without a menu item id, such as seat headers and payments, are left out of the
            // item list.
            if (!TextUtils.isEmpty(item.getMenu_item_id())) {
                itemBuilder.append(seprator);
                itemBuilder.append(item.getOmnivore_tickets_items_id());
                seprator = ",";
            }
        }

        Timber.d("$$$ seats: " + seatBuilder.toString());
        Timber.d("$$$ items: " + itemBuilder.toString());

        // The reply is only logged; a failure shows a toast and nothing is retried.
        Call<String> call = datapointService.updateItemSeat(sm.getAPIToken(),
                seatBuilder.toString(), mUniqueId, itemBuilder.toString(),
                sm.getLocationId(), sm.getTermialID());
        call.enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, final Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                System.out.println("$$$ response: " + response.body());
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Toast.makeText(MenuActivity.this, "Failed to set item seat", Toast.LENGTH_LONG).show();
            }
        });
    }

    public void openSeatDialog(final boolean newItemAdded_CallSeat) {
        FragmentManager fm = getSupportFragmentManager();
        // Any seat dialog already shown is removed first so only one stays open under the
        // "fragment_seat" tag.
        SeatFragment seatFragment = new SeatFragment(newItemAdded_CallSeat, mDialogInteractionHandler);
        Fragment prev = fm.findFragmentByTag("fragment_seat");
        if (prev != null)
            fm.beginTransaction().remove(prev).commit();
        mMenuAdapter.isItemClickcable = true;
        seatFragment.show(fm, "fragment_seat");
    }

    /**
     * Method to show fire order Dialog.
     * @param newItemAdded_CallSeat true if adding a new item to cart else false.
     * @param proccedPayment when non-empty, the selection is submitted without showing the dialog.
     */
    public void showFireOrderDialog(final boolean newItemAdded_CallSeat, String proccedPayment) {
        final Dialog dialog = new InteractiveDialog(this, mDialogInteractionHandler);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.dialog_fire);
        dialog.setCancelable(true);

        RecyclerView listItems = dialog.findViewById(R.id.listItems);
        listItems.setLayoutManager(new LinearLayoutManager(this));
        final ArrayList<TicketItem> dataItems = new ArrayList<>();
        // Maps each position in the dialog list to the item's position in the ticket; here it is
        // only read for its size.
        final Map<Integer, Integer> map = new HashMap<>();
        int index = 0;
        for (int i = 0; i < mItemAdapter.dataAry.size(); i++) {
            TicketItem item = mItemAdapter.dataAry.get(i);
            if (item.isSelected()) {
                map.put(index, i);
                // Selected items get a radio choice from their stored priority: First is 0, Second
                // is 1, Last is 2; other values keep their current checked id.
                if (!TextUtils.isEmpty(item.getFire_item_priority()) && item.getFire_item_priority().equalsIgnoreCase("First")){
                    item.setCheckedId(0);
                }
                else if (!TextUtils.isEmpty(item.getFire_item_priority()) && item.getFire_item_priority().equalsIgnoreCase("Second")){
                    item.setCheckedId(1);
                }
                else if (!TextUtils.isEmpty(item.getFire_item_priority()) && item.getFire_item_priority().equalsIgnoreCase("Last")){
                    item.setCheckedId(2);
                }

                dataItems.add(item);
                index++;
            }
        }

        final FireAdapter fireAdapter = new FireAdapter(dataItems,this);
        // Changing a row's choice writes both the checked id and the matching priority text onto
        // the shared ticket item.
        fireAdapter.setOnFireCountChangeListener((selectedPosition, checkedId) -> {
            dataItems.get(selectedPosition).setCheckedId(checkedId);
            switch (checkedId) {
                case 0: // first
                    dataItems.get(selectedPosition).setFire_item_priority("First");
                    break;
                case 1: // second
                    dataItems.get(selectedPosition).setFire_item_priority("Second");
                    break;
                case 2: // last
                    dataItems.get(selectedPosition).setFire_item_priority("Last");
                    break;
            }
        });
        listItems.setAdapter(fireAdapter);

        Button btnSubmit = dialog.findViewById(R.id.btnSubmit);
        btnSubmit.setOnClickListener(v -> {
            Timber.tag("TAG").e("map size>>>" + map.size());

            // The whole ticket is reordered by checked id so items group by fire priority: First,
            // then Second, then Last.
            Collections.sort(mItemAdapter.dataAry, (o1, o2) -> Integer.compare(o1.getCheckedId(), o2.getCheckedId()));

            mItemAdapter.notifyDataSetChanged();

            if (secondaryDisplay != null)
                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);

            int lastId = 0;
            for (int i = 0; i < mItemAdapter.dataAry.size(); i++) {
                TicketItem item = mItemAdapter.dataAry.get(i);

                // Selection is kept only when a new item was added and seats are required, so
                // those items stay selected for the seat dialog opened below.
                if (!newItemAdded_CallSeat || (newItemAdded_CallSeat && !sm.getSeatRequired().equalsIgnoreCase("Yes"))) {
                    item.setSelected(false);
                }

                // Among new items, a change in checked id from the previous new item marks the row
                // before it as the end of a section.
                if (!TextUtils.isEmpty(item.getNew_item()) && item.getNew_item().equalsIgnoreCase("New")) {
                    int id = item.getCheckedId();
                    if (lastId != id) {
                        if (i > 0) {
                            mItemAdapter.dataAry.get(i - 1).setShowSection(true);
                            mItemAdapter.dataAry.get(i).setShowSection(false);
                        }

                    } else {
                        mItemAdapter.dataAry.get(i).setShowSection(false);
                    }
                    lastId = id;
                }
            }

            // Discount and options are turned off and greyed after firing; the options icon
            // depends on whether this is a Restaurant.
            btnDiscount.setEnabled(false);
            btnDiscount.setTextColor(getResources().getColor(R.color.light_gray));
            btnDiscount.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
            btnDiscount.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_discount_disabled, 0, 0);

            btnOption.setEnabled(false);
            btnOption.setTextColor(getResources().getColor(R.color.light_gray));
            btnOption.setBackgroundColor(getResources().getColor(R.color.gray_pressed));

            if (softpointType.equalsIgnoreCase("Restaurant"))
                btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_options_disabled, 0, 0);
            else
                btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.ic_cancel_disabled, 0, 0);
            mItemAdapter.notifyDataSetChanged();

            if (secondaryDisplay != null)
                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);

            dialog.dismiss();

            // The seat dialog follows only for a new main or non-combo item when seats are
            // required; the item list stays unclickable until then.
            if (newItemAdded_CallSeat && sm.getSeatRequired().equalsIgnoreCase("Yes") && (comboFlag.equalsIgnoreCase("main") || comboFlag.equalsIgnoreCase("None"))) {
                Timber.tag("5782 TEST").v("=================");
                mMenuAdapter.isItemClickcable = false;
                openSeatDialog(true);
            }
        });

        // A non-empty proccedPayment submits the current choices straight away without showing the
        // dialog.
        if (proccedPayment != null && !proccedPayment.equalsIgnoreCase("")) {
            btnSubmit.callOnClick();
        } else {
            dialog.show();
            dialog.setOnCancelListener(dialog1 -> {
                // Cancelling after adding a new item with fire order on removes the last ticket
                // row, taken to be the item just added.
                if (newItemAdded_CallSeat && sm.getFireOrder().equalsIgnoreCase("Yes")) {
                    mItemAdapter.dataAry.remove(mItemAdapter.dataAry.size() - 1);
                    mItemAdapter.notifyDataSetChanged();

                    if (secondaryDisplay != null)
                        secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
                }
            });
        }

        // The dialog is sized to 70% of the screen width on portrait screens and on landscape
        // screens at least 600dp on the shortest side; other screens keep the default size.
        DisplayMetrics displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);

        int width = displayMetrics.widthPixels;
        int height = displayMetrics.heightPixels;

        float yDpi, xDpi;
        float smallestWidth;

        //dpi
        yDpi = height / displayMetrics.density;
        xDpi = width / displayMetrics.density;

        //resize device landscape
        if (width > height) {
            smallestWidth = Math.min(xDpi, yDpi);
            if (smallestWidth >= 720) {
                //At 720dp or above
                dialog.getWindow().setLayout((int) (MenuActivity.getScreenWidth() / 10 * 7), WindowManager.LayoutParams.WRAP_CONTENT);
            } else if (smallestWidth >= 600) {
                //At 600dp or above
                dialog.getWindow().setLayout((int) (MenuActivity.getScreenWidth() / 10 * 7), WindowManager.LayoutParams.WRAP_CONTENT);
            }
        } else if (height > width) {
            //resize device portrait
            dialog.getWindow().setLayout((int) (MenuActivity.getScreenWidth() / 10 * 7), WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    private void printChits() {
        printChits(null);
    }

}
