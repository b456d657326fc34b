package com.rentevik.softpoint.activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.common.sql.room.entities.TicketDetail;
import com.rentevik.softpoint.pojo.TicketItem;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Screen that loads a ticket's items and order header for split payment, showing the local cached
 * copy first and then refreshing from the server.
 */
public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG = MenuActivity.class.getSimpleName();

    SessionManager sm;
    TicketDetail mTicketDetail;
    public String clientFirstName, clientLastName, percentageCover;
    private JSONObject order;
    public ArrayList<TicketItem> mTicketList = new ArrayList<>();
    public String mTicketId;
    public String mUniqueId;
    DatapointService datapointService;
    public boolean gc_available;
    public String gcMealPlanBalance, gcMealPlanNumber, mealplan;

    public MenuItemAdapter mMenuAdapter;
    PaxSecondaryDisplay secondaryDisplay;

    @BindView(R.id.progressDetail)
    ProgressBar progressDetail;
    public int splitBy;

    String response;

    public String client;
    private String customerNameForSecondScreen;

    boolean isLoadingTicketDetail;
    boolean sendQuickPoint;
    boolean isTapPoint;
    boolean isCashPoint;

    public String softpointType;

    // Parses a ticket detail body into items (with their modifiers), merges them into mTicketList
    // and keeps the order/sale header in "order".
    private void prepareOrderDetailBySeatSplit(String response, Dialog d) {
        try {

            boolean status = false;
            // An error body is recognised by a non-empty ResponseCode. Its ResponseMessage is
            // toasted and the method returns before mTicketList is touched, so the list shown
            // stays as it was.
            if (response.contains("ResponseCode")) {
                // The JSON starts after the first '>', so any prefix up to it is dropped. With no
                // '>' at all, indexOf gives -1 and the whole string is parsed.
                String myRes = response.substring(response.indexOf(">") + 1);
                JSONObject jObject = new JSONObject(myRes);
                if (!TextUtils.isEmpty(jObject.optString("ResponseCode"))) {
                    status = true;
                }
            }
            if (status) {
                String myRes = response.substring(response.indexOf(">") + 1);
                JSONObject jObject = new JSONObject(myRes);
                Toast.makeText(this, jObject.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                return;
            }

            String myRes = response.substring(response.indexOf(">") + 1);
            JSONObject jObject = new JSONObject(myRes);
            JSONArray dineItems = null;
            try {
                // Restaurant tickets list items under Order_Item, Retail sales under Sale_Item.
                switch (softpointType) {
                    case "Restaurant":
                        dineItems = jObject.getJSONArray("Order_Item");
                        break;
                    case "Retail":
                        dineItems = jObject.getJSONArray("Sale_Item");
                        break;
                }
            } catch (Exception e) {
                e.printStackTrace();
                dineItems = new JSONArray();
            }

            // Cleared before merging, so the merge below only combines items from this one
            // response.
            mTicketList.clear();
            ArrayList<TicketItem> params = new ArrayList<TicketItem>();

            for (int j = 0; j < dineItems.length(); j++) {
                TicketItem menuItem = new TicketItem();
                String itemData = dineItems.get(j).toString();

                JSONObject json = new JSONObject(itemData);
                menuItem.setOmnivore_tickets_items_id(json.getString("omnivore_tickets_items_id"));
                menuItem.setLocation_id(json.getString("location_id"));
                menuItem.setOmnivore_location_id(json.getString("omnivore_location_id"));
                menuItem.setTicket_id(json.getString("ticket_id"));

                menuItem.setOpened_at(json.getString("opened_at"));

                menuItem.setCategory_id(json.getString("category_id"));
                menuItem.setMenu_item_id(json.getString("menu_item_id"));

                menuItem.setSp_internal_promotion(json.getString("sp_internal_promotion"));
                menuItem.setItem_id(json.getString("item_id"));

                menuItem.setItem_name(json.getString("item_name"));
                if (softpointType
                        .equalsIgnoreCase("Retail")) {
                    menuItem.setItem_Number(json.optString("item_number"));
                }
                menuItem.setItem_comment(json.getString("item_comment"));
                menuItem.setPrice_level(json.getString("price_level"));
                menuItem.setOriginal_amount(json.getString("original_amount"));
                Timber.tag("MODDEBUG").v("setting price per unit 9");

                menuItem.setPrice_per_unit(json.getString("price_per_unit"));
                // Retail carries a separate display quantity. Restaurant shows the raw quantity.
                if (softpointType
                        .equalsIgnoreCase("Retail")) {
                    menuItem.setDisplay_Qty(json.getString("display_qty"));
                    menuItem.setQuantity(json.getString("quantity"));
                } else {
                    menuItem.setQuantity(json.getString("quantity"));
                    menuItem.setDisplay_Qty(json.getString("quantity"));
                }
                Timber.tag("SET ITEM TOTAL").v("SET ITEM TOTAL");
                Timber.tag("SET ITEM TOTAL").v("SET ITEM TOTAL");
                Timber.tag("SET ITEM TOTAL").v(json.getString("item_total"));
                Timber.tag("SET ITEM TOTAL").v(String.valueOf(json.getString("item_total").length()));
                Timber.tag("SET ITEM TOTAL").v("SET ITEM TOTAL");
                Timber.tag("SET ITEM TOTAL").v("4");
                menuItem.setItem_total(json.getString("item_total"));

                menuItem.setIs_void(json.getString("is_void"));
                menuItem.setSent(json.getString("sent"));
                menuItem.setClover_item_id(json.getString("clover_item_id"));
                menuItem.setOmnivore_tickets_id(json.getString("omnivore_tickets_id"));
                Timber.d("SPLITLISTDEBUG --> parsed ticket id 3");

                menuItem.setCreated_on(json.getString("created_on"));
                menuItem.setCreated_by(json.getString("created_by"));
                menuItem.setCreated_datetime(json.getString("created_datetime"));
                menuItem.setLast_on(json.getString("last_on"));
                menuItem.setLast_by(json.getString("last_by"));
                menuItem.setLast_datetime(json.getString("last_datetime"));
                menuItem.setTechnicianId(json.optString("technician_id"));
                menuItem.setTechnicianName(json.optString("technician_name"));
                menuItem.setSeat(json.optString("seat"));

                menuItem.setTax1_amount(json.optString("tax1_amount"));
                menuItem.setTax2_amount(json.optString("tax2_amount"));
                menuItem.setIs_taxexempt(json.optString("is_taxexempt"));
                menuItem.setTicket(json.optString("ticket"));
                menuItem.setMenu_id(json.optString("menu_id"));

                Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 7");
                // This server value is kept only when item_modified is absent. Otherwise it is
                // replaced by the list rebuilt from item_modified.
                menuItem.setModifier_list(json.getString("modifier_list"));
                try {
                    if (json.optJSONArray("item_modified") != null) {
                        menuItem.setItem_modified(json.optJSONArray("item_modified").toString());

                        JSONArray jsonArray = json.getJSONArray("item_modified");
                        StringBuilder sb2 = new StringBuilder();
                        StringBuilder sb3 = new StringBuilder();
                        StringBuilder sb4 = new StringBuilder();
                        StringBuilder sb5 = new StringBuilder();
                        StringBuilder sb6 = new StringBuilder();
                        for (int k = 0; k < jsonArray.length(); k++) {
                            JSONObject jsonObject = jsonArray.getJSONObject(k);
                            Timber.d("GLOBALMOD99 - " + jsonObject);

                            // Modifiers with an empty quantity are left out of all five lists, so
                            // position k means the same modifier in each list.
                            if (!TextUtils.isEmpty(jsonObject.getString("quantity"))) {
                                if (sb2.toString().equals("")) {
                                    sb2 = new StringBuilder(jsonObject.getString("mod_id"));
                                } else {
                                    sb2.append(",").append(jsonObject.getString("mod_id"));
                                }
                                if (sb3.toString().equals("")) {
                                    sb3 = new StringBuilder(jsonObject.getString("quantity"));
                                } else {
                                    sb3.append(",").append(jsonObject.getString("quantity"));
                                }
                                if (sb4.toString().equals("")) {
                                    Double price = Utils.parseDouble(jsonObject.getString("price"));
                                    // Locale.US keeps a dot as the decimal mark. A locale comma
                                    // would split one price into two entries of the comma-joined
                                    // list. For example, prices "1.5" and "0" become "1.50,0.00".
                                    sb4 = new StringBuilder(String.format(Locale.US, "%.2f", price));
                                } else {
                                    Double price = Utils.parseDouble(jsonObject.getString("price"));
                                    sb4.append(",").append(String.format(Locale.US, "%.2f", price));
                                }
                                // A lone "," stands in for an empty first instruction so later
                                // entries keep their positions. For example, "" then "no salt"
                                // gives ",no salt", and "a" then "" gives "a,".
                                if (sb5.toString().equals("")) {
                                    if (!TextUtils.isEmpty(jsonObject.getString("special_instruction"))) {
                                        sb5 = new StringBuilder(jsonObject.getString("special_instruction"));
                                    } else {
                                        sb5 = new StringBuilder(",");
                                    }
                                } else if (sb5.toString().equals(",")) {
                                    sb5.append(jsonObject.getString("special_instruction"));
                                } else {
                                    sb5.append(",").append(jsonObject.getString("special_instruction"));
                                }


                                // One comma per kept modifier, so three kept modifiers give ",,,".
                                sb6.append(",");
                            }
                        }

                        Timber.tag("ORDERDEBUG").v("SETTING MOD LIST 8");
                        menuItem.setModifier_list(sb2.toString());
                        menuItem.setModifier_qty(sb3.toString());
                        menuItem.setMod_price(sb4.toString());
                        menuItem.setMod_special(sb5.toString());
                        menuItem.setMod_section(sb6.toString());
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // "old" marks items that came from the server, as opposed to ones added on this
                // screen.
                menuItem.setNew_item("old");
                params.add(menuItem);
            }

            //sort by seat #
            if (softpointType
                    .equalsIgnoreCase("Restaurant")) {
                // Seats compare as strings, so "10" sorts before "2". A null seat makes the pair
                // compare equal instead of failing the sort.
                Collections.sort(params, (o1, o2) -> {
                    try {
                        return o1.getSeat().compareTo(o2.getSeat());
                    } catch (Exception e) {
                        return 0;
                    }
                });
            }

            //region :::::: See If Ticket with same item exist or not, If exist then Do
            // 1- Increase Qty . 2- Add other item in List
            for (int i = 0; i < params.size(); i++) {
                boolean newTicket = false;
                for (int nw = 0; nw < mTicketList.size(); nw++) {

                    // A line is merged only when name, unit price and omnivore_tickets_items_id
                    // all match and the incoming item has no modifiers. Only the quantity is
                    // summed. Display quantity and item total keep the earlier line's values.
                    if (params.get(i).getItem_name().equals(mTicketList.get(nw).getItem_name()) &&
                            TextUtils.isEmpty(params.get(i).getItem_modified()) && params.get(i).getPrice_per_unit()
                                    .equals(mTicketList.get(nw).getPrice_per_unit()) &&
                            params.get(i).getOmnivore_tickets_items_id().equals(mTicketList.get(nw).getOmnivore_tickets_items_id())
                    ) {

                        Double Qty = Utils.parseDouble(params.get(i).getQuantity());
                        Double Qty2 = Utils.parseDouble(mTicketList.get(nw).getQuantity());
                        Double z = Qty + Qty2;
                        // The "0" pattern rounds to a whole number with half-even rounding. For
                        // example, 1.5 + 1 = 2.5 is stored as "2".
                        DecimalFormat df = new DecimalFormat("0");

                        mTicketList.get(nw).setQuantity(df.format(z));
                        newTicket = true;

                    }
                }
                // If no existing line matched, the item is appended as its own line.
                if (!newTicket) {
                    Timber.e("ADDITEMDEBUG here 29");
                    mTicketList.add(params.get(i));
                }
            }
            // The header comes from Order or Sale to match the item array. If that lookup fails,
            // the previous order object is kept.
            try {
                switch (softpointType) {
                    case "Restaurant":
                        order = new JSONObject(jObject.getString("Order"));
                        break;
                    case "Retail":
                        order = new JSONObject(jObject.getString("Sale"));
                        break;
                }
            } catch (Exception e) {
                e.fillInStackTrace();
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The cached ticket, keyed by mUniqueId, is rendered right away when present. The server sync
     * then runs either way.
     */
    private void getOrderDetailBySplit(Dialog d) {
        TicketDetail o;
        boolean ticketExist = false;

        o = SoftPointDatabase.getDatabase().ticketDetailDao().loadTickets(mUniqueId);
        mTicketDetail = o;
        if (o != null) {
            ticketExist = true;
            prepareOrderDetailBySplit(o.getTicket_detail(), null);
            getOrderPostExecute();

        }
        // ticketExist tells the sync not to show the progress bar, since cached data is already on
        // screen.
        syncOrderDetailBySplit(ticketExist);
    }

    private void syncOrderDetailBySplit(boolean ticketExist) {
        Timber.tag("PriceDebug").d("getOrderDetailBySplit()");
        String percentage = null;
        // With a cover percentage and no split, the share is the whole ticket, "1.000". Otherwise
        // it is 1/splitBy, e.g. splitBy 3 gives "0.333".
        if (!TextUtils.isEmpty(percentageCover) && splitBy == 0) {
            percentage = String.format(Locale.US, "%.3f", (float) 1.0 / 1);
        } else {
            percentage = String.format(Locale.US, "%.3f", (float) 1.0 / splitBy);
        }
        if (!ticketExist) {
            progressDetail.setVisibility(View.VISIBLE);
        }

        // Without a ticket id nothing is requested and the pending-action flags stay set.
        if (mTicketId != null) {
            if (haveNetworkConnection()) {
                Timber.tag("CALLS GET DETAILS").v("2");
                Timber.tag("CALLS GET DETAILS").v("2");
                Call<String> observable = null;
                switch (softpointType) {
                    case "Restaurant":
                        // The unique id is preferred as the ticket key, and mTicketId is the
                        // fallback.
                        if (!TextUtils.isEmpty(mUniqueId)) {
                            observable = datapointService.getPosTicketDetail(sm.getAPIToken(), sm.getLocationId(),
                                    sm.getMerchantId(), mUniqueId, "percentage", splitBy + "", sm.getTermialID(), sm.getpin());
                        } else {
                            observable = datapointService.getPosTicketDetail(sm.getAPIToken(), sm.getLocationId(),
                                    sm.getMerchantId(), mTicketId, "percentage", splitBy + "", sm.getTermialID(), sm.getpin());
                        }
                        break;
                }
                Timber.tag(TAG).v("getOrderurlstr>> " + "");

                observable.enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, getApplicationContext());
                        boolean onCallSuccess = response.isSuccessful();
                        String orderTicketId = "";
                        if (onCallSuccess) {
                            String data = response.body();
                            // The fresh body replaces the list and is cached, so the next open can
                            // render it from the database first.
                            prepareOrderDetailBySplit(data, null);
                            saveOrderDetail(data);
                            JSONObject mjson = null;
                            try {
                                mjson = new JSONObject(response.body());
                                if (mjson.has("Order")) {
                                    mjson = mjson.getJSONObject("Order");
                                } else {
                                    mjson = mjson.getJSONObject("Sale");
                                }

                                client = mjson.optString("client");

                                // Names are replaced only when both are present, so a body with
                                // one name keeps the earlier pair.
                                if (!TextUtils.isEmpty(mjson.optString("client_first_name"))
                                        && !TextUtils.isEmpty(mjson.optString("client_last_name"))) {
                                    clientFirstName = mjson.optString("client_first_name");
                                    clientLastName = mjson.optString("client_last_name");
                                }
                                if (clientFirstName != null && !clientFirstName.isEmpty()) {
                                    customerNameForSecondScreen += clientFirstName + " ";
                                }
                                if (clientLastName != null && !clientLastName.isEmpty()) {
                                    customerNameForSecondScreen += clientLastName;
                                }

                                if (customerNameForSecondScreen != null && customerNameForSecondScreen.isEmpty() &&
                                        secondaryDisplay != null) {
                                    secondaryDisplay.setCustomerName(customerNameForSecondScreen);
                                }

                                if (!TextUtils.isEmpty(mjson.optString("allergen"))
                                        && !mjson.optString("allergen").equalsIgnoreCase("null")) {
                                    Timber.tag(TAG).d("onResponse: " + mjson.optString("allergen"));
                                    setClientAllergens(mjson.optString("allergen"));
                                }
                                setAllergensButtonColor();
                                gcMealPlanBalance = mjson.optString("gc_balance");
                                gcMealPlanNumber = mjson.optString("gc_number");
                                gc_available = mjson.optBoolean("gc_available", false);
                                // Absent meal plan information reads as "No".
                                mealplan = mjson.optString("mealplan", "No");
                                mMenuAdapter.notifyDataSetChanged();
                                String ticketID = mjson.optString("ticket_id");
                                orderTicketId = mjson.optString("omnivore_tickets_id");
                                Timber.d("SPLITLISTDEBUG --> parsed ticket id 2");
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }
                        // Runs for any HTTP result, including error codes, so the loading state
                        // always ends.
                        getOrderPostExecute();
                        isLoadingTicketDetail = false;
                        // Quick point payment takes precedence over tap and cash point. Each flag
                        // is cleared before its action starts, so it runs once per load.
                        if (sendQuickPoint) {
                            try {
                                terminalProgress();
                            } catch (Exception e) {
                                Timber.tag(TAG).d(e.toString());
                            }
                            sendQuickPoint = false;
                            // orderTicketId stays "" when the body could not be read as an Order
                            // or Sale.
                            sendQuickPointPayment(mUniqueId, orderTicketId);
                        } else {
                            if (isTapPoint) {
                                isTapPoint = false;
                                startTapPoint();
                            } else if (isCashPoint) {
                                isCashPoint = false;
                                startCashPoint();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        // On a failed call the pending payment flags are left set and no payment
                        // step starts.
                        getOrderPostExecute();
                        isLoadingTicketDetail = false;
                    }
                });
            } else {
                // Offline, nothing is refetched. Whatever the cached ticket put on screen stays as
                // it is.
                Timber.d("===============no network connection, got ticket from database: 2" + SoftPointDatabase.getDatabase().ticketsDao().getTicket(mTicketId));
                getOrderPostExecute();
                isLoadingTicketDetail = false;
            }
        }
    }
}
