package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG = MenuActivity.class.getSimpleName();
    SessionManager sm;
    public ArrayList<TicketItem> mTicketList = new ArrayList<>();
    public ItemAdapter mItemAdapter;
    public MenuItemAdapter mMenuAdapter;
    public String mUniqueId, mTicketId;
    public ArrayList<TicketPayments> mItemPaymentList = new ArrayList<>();
    public ArrayList<TicketPayments> selectedPayments = new ArrayList<>();
    public String softpointType;
    public boolean gc_available = false;
    public String gcMealPlanBalance = "";
    public String gcMealPlanNumber = "";
    public String mealplan = "";
    @BindView(R.id.progressDetail)
    ProgressBar progressDetail;
    boolean sendQuickPoint = false;
    boolean isTapPoint = false;
    boolean isCashPoint = false;
    boolean isLoadingTicketDetail;
    String response;
    private JSONObject order;

    DatapointService datapointService;

    public String last_name, clientLastName;
    public String first_name, clientFirstName;
    public String client;
    PaxSecondaryDisplay secondaryDisplay;
    private String customerNameForSecondScreen;
    int loyaltyTPtotalReward;


    private void syncOrderDetailBySeat(boolean isSPlitListItem) {
        if (!isSPlitListItem) {
            progressDetail.setVisibility(View.VISIBLE);
            Timber.tag("PriceDebug").d("getOrderDetailsBySeat()");
        }
        if (mTicketId == null) {
            return;
        }
        if (haveNetworkConnection()) {
            Timber.tag("CALLS GET DETAILS").v("1");
            Timber.tag("CALLS GET DETAILS").v("1");
            Call<String> ticketDetailPostCall = null;
            switch (softpointType) {
                case "Retail":
                    break;
                case "Restaurant":

                    // The unique id takes precedence over the ticket id when both are set.
                    if (!TextUtils.isEmpty(mUniqueId)) {
                        ticketDetailPostCall = datapointService.getPosTicketDetail(sm.getAPIToken(), sm.getLocationId(), sm.getMerchantId(), mUniqueId, "seat", sm.getTermialID(), sm.getpin());
                    } else {
                        ticketDetailPostCall = datapointService.getPosTicketDetail(sm.getAPIToken(), sm.getLocationId(), sm.getMerchantId(), mTicketId, "seat", sm.getTermialID(), sm.getpin());
                    }
                    break;
            }
            String urlStr = "";
            Timber.tag(TAG).v("getOrderurlstr>> " + urlStr);
            ticketDetailPostCall.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    String omn_ticket_id = "";
                    if (response.isSuccessful()) {
                        Timber.d("8888888888888888888888 api call is success: its body returned is::\n " + response.body());
                        String orderOrSale = response.body();
                        // The list is rebuilt from the body before the header fields below are
                        // read, so adapters notified later already hold the new rows.
                        prepareOrderDetailBySeat(orderOrSale, null);
                        saveOrderDetail(response.body());
                        JSONObject responseBodyObject = null;
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.has("Order")) {
                                responseBodyObject = jsonObject.getJSONObject("Order");
                            } else {
                                responseBodyObject = jsonObject.getJSONObject("Sale");
                            }
                            client = responseBodyObject.optString("client");
                            // Client names are replaced only when both first and last are present.
                            // Otherwise the values from an earlier load are kept and copied below.
                            if (!TextUtils.isEmpty(responseBodyObject.optString("client_first_name")) && !TextUtils.isEmpty(responseBodyObject.optString("client_last_name"))) {
                                clientFirstName = responseBodyObject.optString("client_first_name");
                                clientLastName = responseBodyObject.optString("client_last_name");
                            }
                            first_name = clientFirstName;
                            last_name = clientLastName;
                            if (first_name != null && !first_name.isEmpty()) {
                                customerNameForSecondScreen = customerNameForSecondScreen + ""
                                        + first_name + " ";

                            }
                            if (last_name != null && !last_name.isEmpty()) {
                                customerNameForSecondScreen = customerNameForSecondScreen + last_name;

                            }

                            if (customerNameForSecondScreen != null && !customerNameForSecondScreen.isEmpty() &&
                                    secondaryDisplay != null) {

                                secondaryDisplay.setCustomerName(customerNameForSecondScreen);
                            }
                            String clientAllergens = "";
                            // The literal text "null" counts as no allergen, so earlier allergens
                            // stay set. The button colour is refreshed either way.
                            if (!TextUtils.isEmpty(responseBodyObject.optString("allergen")) && !responseBodyObject.optString("allergen").equalsIgnoreCase("null")) {
                                Timber.tag(TAG).d("onResponse: " + responseBodyObject.optString("allergen"));
                                clientAllergens = responseBodyObject.optString("allergen");
                                setClientAllergens(clientAllergens);
                            }
                            setAllergensButtonColor();
                            gcMealPlanBalance = responseBodyObject.optString("gc_balance");
                            gcMealPlanNumber = responseBodyObject.optString("gc_number");


                            if (responseBodyObject.has("loyalty_tabpoint_total_reward")) {
                                // The reward is parsed only when the value is neither empty nor
                                // the text "null". In those cases the previous total is kept.
                                if (responseBodyObject.get("loyalty_tabpoint_total_reward") != null && !responseBodyObject.get("loyalty_tabpoint_total_reward").toString().equalsIgnoreCase("") && !responseBodyObject.get("loyalty_tabpoint_total_reward").toString().equalsIgnoreCase("null")) {
                                    loyaltyTPtotalReward = Integer.valueOf(responseBodyObject.optString("loyalty_tabpoint_total_reward"));
                                }
                            }

                            // Missing fields fall back to false and "No".
                            gc_available = responseBodyObject.optBoolean("gc_available", false);
                            mealplan = responseBodyObject.optString("mealplan", "No");
                            mMenuAdapter.notifyDataSetChanged();


                            // This stays empty when the call fails or the body cannot be parsed,
                            // and the quick-point payment below is then sent with an empty id.
                            omn_ticket_id = responseBodyObject.optString("omnivore_tickets_id");
                            Timber.d("SPLITLISTDEBUG --> parsed ticket id 4");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }


                    }

                    // This runs after success and after an unsuccessful response alike, so the
                    // loading flag is always cleared once a response arrives.
                    getOrderPostExecute();
                    isLoadingTicketDetail = false;
                    // At most one pending action runs per load, in this priority. Each flag is
                    // cleared before its action starts so that a later reload does not repeat it.
                    if (sendQuickPoint) {
                        try {
                            terminalProgress();
                        } catch (Exception e) {
                            Timber.tag(TAG).d(e.toString());
                        }
                        sendQuickPoint = false;
                        sendQuickPointPayment(mUniqueId, omn_ticket_id);
                    } else if (isTapPoint) {
                        isTapPoint = false;
                        startTapPoint();
                    } else if (isCashPoint) {
                        isCashPoint = false;
                        startCashPoint();
                    }

                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On a transport failure the pending action flags are kept, so they fire on
                    // the next successful load.
                    getOrderPostExecute();
                    isLoadingTicketDetail = false;
                }
            });
        } else {
            // Without a network the loading state is ended at once and no call is made.
            getOrderPostExecute();
            isLoadingTicketDetail = false;
        }
    }

    private void prepareOrderDetailBySeat(String orderOrSale, final Dialog optionDialog) {
        try {
            // The body may carry a prefix before the JSON; everything after the first '>' is
            // parsed. With no '>' at all, indexOf gives -1 and the whole string is used. Any
            // non-empty ResponseCode is treated as an error: its ResponseMessage is shown and the
            // ticket list is left untouched.
            if (orderOrSale.contains("ResponseCode") && !TextUtils.isEmpty(new JSONObject(orderOrSale.substring(orderOrSale.indexOf(">") + 1)).optString("ResponseCode"))) {
                Toast.makeText(this, new JSONObject(orderOrSale.substring(orderOrSale.indexOf(">") + 1)).getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                return;
            }
            if (optionDialog != null) {
                optionDialog.dismiss();
            }
            JSONArray oi, modifiers;
            JSONObject o;
            // This takes the same slice as the ResponseCode check, so both parse identical text.
            String xml_str = orderOrSale.substring(orderOrSale.indexOf(">") + 1);
            JSONObject doc = new JSONObject(xml_str);
            Gson gson = new Gson();
            JSONObject oi_item = new JSONObject();
            JSONArray attributeArray = new JSONArray();

            // the items are only read when the response has an Order header
            try {
                // This only confirms the Order header exists; if it is missing, it throws and the
                // item list falls back to empty. A Sale-only response therefore yields no server
                // rows, only the kept "new" items.
                doc.getJSONObject("Order");
                oi = doc.getJSONArray("Order_Item");
            } catch (Exception e) {
                e.printStackTrace();
                oi = new JSONArray();
            }
            ArrayList<TicketItem> mSectionList = new ArrayList<>();
            List<TicketItem> newsectionArray = new ArrayList<>();
            // Items still marked "new" are collected before the clear so that lines the server
            // does not know about yet survive the refresh. They are appended after all server
            // rows.
            for (TicketItem item : mTicketList) {
                if (item.getNew_item() != null) {
                    if (item.getNew_item().equals("new")) {
                        Timber.tag(TAG).v("New Item");
                        newsectionArray.add(item);

                    }
                }

            }
            mTicketList.clear();
            for (int i = 0; i < oi.length(); i++) {
                JSONObject individualOrders = oi.getJSONObject(i);
                // Each Order_Item entry is keyed by an arbitrary name, so all of its values are
                // gathered regardless of key. Values that are not objects are skipped below.
                Iterator<String> keys = individualOrders.keys();
                JSONArray individualOrdersArray = new JSONArray();
                while (keys.hasNext()) {
                    String keyValue = keys.next();
                    if (individualOrders.get(keyValue) != null) {
                        individualOrdersArray.put(individualOrders.get(keyValue));
                    }
                }
                for (int o1 = 0; o1 < individualOrdersArray.length(); o1++) {
                    JSONObject orderArray = null;
                    try {
                        orderArray = individualOrdersArray.getJSONObject(o1);
                    } catch (JSONException error) {
                    }
                    if (orderArray != null) {
                        JSONObject details = orderArray.getJSONObject("detail");
                        TicketItem seatItem = new TicketItem();
                        // Each seat opens with a header row holding the seat totals, followed by
                        // its item rows and then its payment rows.
                        seatItem.setSeatNum("Seat " + orderArray.getString("name"));
                        seatItem.setSeatHeader(true);
                        seatItem.setAmount_due(details.optString("amount_due"));
                        seatItem.setSubtotal(details.optString("subtotal"));
                        seatItem.setOrderTax(details.optString("order_tax"));
                        JSONArray itemsArray = details.getJSONArray("items");
                        mSectionList.add(seatItem);
                        for (int k = 0; k < itemsArray.length(); k++) {
                            JSONObject m;

                            o = itemsArray.getJSONObject(k);
                            final TicketItem item = gson.fromJson(o.toString(), TicketItem.class);
                            // Only restaurant tickets take the display quantity from "quantity";
                            // retail items keep whatever Gson mapped.
                            if (softpointType.equalsIgnoreCase("Restaurant")) {
                                item.setDisplay_Qty(o.getString("quantity"));
                            }
                            try {
                                if (o.optJSONArray("item_modified") != null) {
                                    item.setItem_modified(o.optJSONArray("item_modified").toString());
                                    modifiers = o.getJSONArray("item_modified");
                                    StringBuilder modlist = new StringBuilder();
                                    StringBuilder modqty = new StringBuilder();
                                    StringBuilder modprice = new StringBuilder();
                                    StringBuilder modspecial = new StringBuilder();
                                    StringBuilder modsection = new StringBuilder();
                                    for (int mod = 0; mod < modifiers.length(); mod++) {
                                        m = modifiers.getJSONObject(mod);
                                        Timber.d("GLOBALMOD66 - " + m);
                                        // Modifiers with an empty quantity are left out of all
                                        // three lists, so index n in the id, quantity and price
                                        // lists refers to the same modifier.
                                        if (!TextUtils.isEmpty(m.getString("quantity"))) {
                                            if (modlist.toString().equals("")) {
                                                modlist = new StringBuilder(m.getString("mod_id"));

                                            } else {
                                                modlist.append(",").append(m.getString("mod_id"));
                                            }
                                            if (modqty.toString().equals("")) {
                                                modqty = new StringBuilder(m.getString("quantity"));
                                            } else {
                                                modqty.append(",").append(m.getString("quantity"));

                                            }
                                            if (modprice.toString().equals("")) {
                                                // The server price is the line total, and this turns
                                                // it into a per-unit price. For example, price
                                                // "6.00" with quantity "3" gives "2.00". Locale.US
                                                // keeps the decimal point a dot, so the comma-joined
                                                // list can be split again.
                                                Double price = Utils.parseDouble(m.getString("price")) / Utils.parseDouble(m.getString("quantity"));
                                                modprice = new StringBuilder(String.format(Locale.US, "%.2f", price));
                                            } else {
                                                Double price = Utils.parseDouble(m.getString("price")) / Utils.parseDouble(m.getString("quantity"));
                                                modprice.append(",").append(String.format(Locale.US, "%.2f", price));
                                            }
                                        }
                                    }
                                    Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 6");
                                    item.setModifier_list(modlist.toString());
                                    item.setModifier_qty(modqty.toString());
                                    item.setMod_price(modprice.toString());
                                    // Special and section lists are never filled here, so both are
                                    // stored as empty strings.
                                    item.setMod_special(modspecial.toString());
                                    item.setMod_section(modsection.toString());
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                            item.setSeat(o.optString("seat"));
                            // Rows loaded from the server are marked "old" so the next refresh
                            // does not carry them over as unsent items.
                            item.setNew_item("old");
                            mSectionList.add(item);
                        }
                        JSONArray paymentArray = details.getJSONArray("payment");
                        for (int p = 0; p < paymentArray.length(); p++) {
                            JSONObject jsonObject = paymentArray.getJSONObject(p);
                            TicketPayments payments = gson.fromJson(jsonObject.toString(), TicketPayments.class);
                            TicketItem paymentItem = new TicketItem();
                            paymentItem.setTicketPayments(payments);
                            mSectionList.add(paymentItem);
                        }
                    }
                }
            }
            for (int i = 0; i < mSectionList.size(); i++) {
                Timber.tag("DDD4769").v("HERE");
                Timber.e("ADDITEMDEBUG here 28");
                mTicketList.add(mSectionList.get(i));
            }
            Timber.tag("DDD4775").v("HERE");
            mTicketList.addAll(newsectionArray);
            // Payment selections refer to the rows just replaced, so they are reset along with the
            // list.
            mItemPaymentList.clear();
            selectedPayments.clear();
            mItemAdapter.notifyDataSetChanged();
            if (secondaryDisplay != null) {
                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
            }
            try {
                switch (softpointType) {
                    case "Retail":
                        orderOrSale = doc.getString("Sale");
                        break;
                    case "Restaurant":
                        orderOrSale = doc.getString("Order");
                        break;
                    default:
                        orderOrSale = "";
                        break;
                }
                // Only a header that parses as an object reaches hideTheLayout. A type other than
                // Retail or Restaurant gives an empty string, which fails to parse.
                order = new JSONObject(orderOrSale);

                Timber.d("clientdebug: calling hide the layout 1");
                hideTheLayout(order);
            } catch (Exception e) {
                // an order header that cannot be read leaves the layout unchanged
            }


        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
