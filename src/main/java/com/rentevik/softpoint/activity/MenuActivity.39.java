package com.rentevik.softpoint.activity;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.pojo.PaymentDetails;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenuResponsePojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.ModifiersPojo;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    public int modifierCountGroup;
    public String mUniqueId;
    public String mTicketId;
    public String gcMealPlanNumber;
    public String gcMealPlanBalance;
    public boolean gc_available;
    public String mealplan;
    public String clientFirstName;
    public String clientLastName;
    public String seat;
    public MenuItemAdapter mMenuAdapter;
    static final String TAG;
    public HashMap<String, String> map;
    List<ModifierDetailPojo> tempModList;
    boolean isLoadingTicketDetail;
    String response;
    String tax;
    public String mTicket;
    public String client;
    boolean wasSplitPressed;
    boolean isTapPoint;
    boolean isCashPoint;
    DatapointService datapointService;
    SessionManager sm;
    boolean sendQuickPoint;

    protected void insertPaymentRequestResponse(String pay_request, String pay_response, String exception, String tag,
                                                String ignorable, String pending_id, String ticket_id, String clover_payment_id,
                                                String transactionId, String datapoint_ticket_id) {
        // Null request and response become empty text before use.
        if (pay_request == null) pay_request = "";
        if (pay_response == null) pay_response = "";

        Map<String, String> map = new HashMap<>();
        map.put("pending_id", safeString(pending_id));
        map.put("pay_request", safeString(pay_request));
        map.put("pay_response", safeString(pay_response));
        map.put("exception", safeString(exception));
        map.put("tag", safeString(tag));
        map.put("ignorable", safeString(ignorable));
        // merchant_id is sent as an empty value, and only when the session has a merchant id.
        if (!TextUtils.isEmpty(getSessionManager().getMerchantId())) {
            map.put("merchant_id", "");
        }
        map.put("datapoint_ticket_id", safeString(datapoint_ticket_id));
        map.put("clover_payment_id", safeString(clover_payment_id));
        map.put("clover_order_id", safeString(ticket_id));
        map.put("transactionNo", safeString(transactionId));
        String token = sm.getAPIToken();
        String location_id = sm.getLocationId();
        String device_id = SoftPointApplication.getDeviceID();
        Timber.tag("deviceId").d(SoftPointApplication.getDeviceID());
        getDatapointService()
                .insertPaymentRequestResponse(token, location_id, device_id, map)
                .enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, getApplicationContext());

                        if (response.isSuccessful()) {
                            Timber.tag("Response").d(response.body());
                            Timber.tag("PendingRequest").d(response.body());
                            if (!TextUtils.isEmpty(response.body())) {
                                try {
                                    JSONObject jsonObject = new JSONObject(response.body());
                                    // A non-empty pending_id in the reply becomes the shared
                                    // pending id, which sendInsertAPI then adds to the payment it
                                    // sends.
                                    String pendingID = jsonObject.optString("pending_id", "");
                                    Timber.tag("pending").d(pendingID);
                                    if (!TextUtils.isEmpty(pendingID))
                                        SoftPointBaseActivity.setPendingId(pendingID);
                                } catch (JSONException e) {
                                }
                            }
                        }

                        // The end marker is logged on every outcome, success, error status or
                        // failure, so each start marker gets a matching end.
                        timeMarker("End", "Payment", logID);
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        System.out.print(t.getMessage());
                        timeMarker("End", "Payment", logID);
                    }
                });
    }

    protected void sendInsertAPICaller(final PaymentDetails paymentDetails) {
        sendInsertAPI(paymentDetails);
    }

    protected void sendInsertAPI(final PaymentDetails paymentDetails) {
        // Starts the payment timing that the callbacks below close with an end marker.
        timeMarker("Start", "Payment", "4");

        Map<String, String> ps = new HashMap<>();
        ps.put("employee_id", "00");
        ps.put("server", safeString(getSessionManager().getpin()));
        ps.put("tip", safeString(paymentDetails.getTipAmount()));//tip
        ps.put("tax", safeString(tax)); // tax
        ps.put("subtotal", safeString(paymentDetails.getAmount()));
        ps.put("payment", safeString(paymentDetails.getAmount()));
        ps.put("amount", safeString(paymentDetails.getAmount()));
        ps.put("folio", "");
        ps.put("room", "");
        ps.put("cashier", "");
        ps.put("pin", safeString(getSessionManager().getpin()));
        ps.put("version", safeString("6.1.01"));

        ps.put("transactionNo", safeString(paymentDetails.getTransactionNo()));
        ps.put("split", safeString(getIntent().getStringExtra("isSplitPayment")));
        ps.put("opened_at", safeString(getIntent().getStringExtra("date")));
        ps.put("clover_order_id", safeString(mTicketId));
        // These card fields are not passed through safeString, unlike the fields above.
        ps.put("card_type", paymentDetails.getCardType());
        ps.put("HRef", paymentDetails.getHref());
        ps.put("bogus_account_num", paymentDetails.getLast4());
        ps.put("entryType", paymentDetails.getEntryType());
        ps.put("auth_code", paymentDetails.getAuth_code());
        ps.put("ref_num", paymentDetails.getRef_num());
        ps.put("status", paymentDetails.getStatus());

        // pending_id is sent only when an earlier insert reply set one.
        if (getPendingId() != null && !getPendingId().isEmpty()) {
            ps.put("pending_id", getPendingId());
        }

        String token = sm.getAPIToken();
        String location_id = sm.getLocationId();
        String device_id = SoftPointApplication.getDeviceID();
        String appType = getSessionManager().getAppType();
        // Only DPPOS posts the payment; any other app type builds the map and sends nothing, and a
        // null app type makes the switch throw.
        switch (appType) {
            case "DPPOS":
                ps.put("client_order_id", safeString(mTicket));

                ps.put("type", "DPPOS"); // DPPOS
                ps.put("seat", seat); // seat
                ps.put("seat_payment_details", "99"); // static seat payment details #99
                ps.put("created_on", "DPPOS"); // static created_on DPPOS
                getDatapointService()
                        .updatePosPayment(token, location_id, device_id, ps)
                        .enqueue(new retrofit2.Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Utils.getResponseTime(response, getApplicationContext());
                                timeMarker("End", "Payment", logID);
                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                System.out.print(t.getMessage());
                                timeMarker("End", "Payment", logID);
                            }
                        });
                break;
            default:
                break;
        }


    }

    private Handler mCallbackSetupDrawer;

    /**
     * Disables the view for millisInSec milliseconds to absorb repeated taps, then re-enables it
     * on the UI thread.
     */
    private void ColdDownLayout(final View view, final int millisInSec) {
        view.setEnabled(false);
        Timer buttonTimer = new Timer();
        buttonTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> view.setEnabled(true));

            }
        }, millisInSec);
    }

    protected String logID;

    public void ColdDownButtonPrint(final Button button, int kitchenPrintersSize) {
        button.setEnabled(false);
        button.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        button.setTextColor(Color.BLACK);
        // Lockout grows with the printer count: 3 printers give 3000 ms, 6 give 4800 ms, since
        // above five each printer counts 800 ms instead of 1000 ms.
        int timernum = kitchenPrintersSize > 5 ? kitchenPrintersSize * 800 : kitchenPrintersSize * 1000;
        new Timer().schedule(new TimerTask() {
            @Override
            public void run() {
                // Timer callbacks run on a background thread, so view changes go through
                // runOnUiThread.
                runOnUiThread(() -> {
                    button.setEnabled(true);
                    button.setBackgroundColor(getResources().getColor(R.color.orange));
                    button.setTextColor(Color.WHITE);
                });
            }
        }, timernum);
    }

    /**
     * Blocks adapter clicks for millisInSec milliseconds; a new Timer thread is made on each call.
     */
    private void ColdDownRecycler(final MenuItemAdapter adapter, final int millisInSec) {
        adapter.isClickable = false;
        Timer buttonTimer = new Timer();
        buttonTimer.schedule(new TimerTask() {
            @Override
            public void run() {
                runOnUiThread(() -> adapter.isClickable = true);

            }
        }, millisInSec);
    }

    Thread t;

    public void CallSplitTicket(final boolean shouldFillBySeats) {

        final String[] confirmationVerses = {""};
        Call call = null;
        Timber.d("+++++++calling split ticket with byseat = " + shouldFillBySeats);
        // Without a ticket id there is nothing to split, so no dialog or request is started.
        if (mTicketId == null) return;
        try {
            showProgressDialogFragment("Loading split dialog...");
        } catch (Exception e) {

        }

        // Without a connection the loading state is reset but the progress dialog opened above is
        // not closed here.
        if (haveNetworkConnection()) {
            Timber.tag("CALLS GET DETAILS").v("1");

            Timber.tag("CALLS GET DETAILS").v("1");
            // Only "Restaurant" assigns a request; for any other type call stays null and enqueue
            // below throws a NullPointerException.
            switch (softpointType) {

                case "Restaurant":
                    // Both branches send the same request with "Yes"; shouldFillBySeats only
                    // changes how the dialog is shown. The unique id is preferred over the ticket
                    // id when present.
                    if (shouldFillBySeats) {


                        if (!TextUtils.isEmpty(mUniqueId)) {
                            call = datapointService.getPosTicketDetailSplit(sm.getAPIToken(), sm.getLocationId(), sm.getMerchantId(), mUniqueId, "", "Yes");
                        } else {
                            call = datapointService.getPosTicketDetailSplit(sm.getAPIToken(), sm.getLocationId(), sm.getMerchantId(), mTicketId, "", "Yes");
                        }


                    } else {
                        if (!TextUtils.isEmpty(mUniqueId)) {
                            call = datapointService.getPosTicketDetailSplit(sm.getAPIToken(), sm.getLocationId(), sm.getMerchantId(), mUniqueId, "", "Yes");
                        } else {
                            call = datapointService.getPosTicketDetailSplit(sm.getAPIToken(), sm.getLocationId(), sm.getMerchantId(), mTicketId, "", "Yes");
                        }


                    }
                    break;

                default:

                    break;


            }
            Timber.tag(TAG).v("getOrderurlstr>> " + confirmationVerses[0]);
            call.enqueue(new retrofit2.Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {

                    Utils.getResponseTime(response, getApplicationContext());
                    String ornum = "";
                    String[] confirmationVerses = new String[]{""};
                    // Only a successful response is parsed; on an unsuccessful response the shared
                    // tail below still runs, so post-execute, the flag reset, any queued
                    // QuickPoint/TapPoint/CashPoint start and dialog close happen either way.
                    if (response.isSuccessful()) {
                        String body = response.body();

                        Timber.d("++++++response from split is " + body);
                        // The body is handed to the seat-split parser before the JSON parse below,
                        // so it runs even when the parse below throws and skips the split dialog.
                        prepareOrderDetailBySeatSplit(body, null);


                        try {
                            JSONObject data = new JSONObject(response.body());
                            Timber.d("SPLITLISTDEBUG data is " + data.toString());
                            JSONObject saleOrderData;


                            // A ticket body carries either an "Order" or a "Sale" object; with
                            // neither present getJSONObject throws and the whole block, including
                            // the split dialog, is skipped.
                            if (data.has("Order")) {
                                saleOrderData = data.getJSONObject("Order");
                            } else {
                                saleOrderData = data.getJSONObject("Sale");
                            }
                            if (!wasSplitPressed) {


                            } else {
                                JSONArray oi = null;

                                if (data.has("Order_Item")) {
                                    Timber.d("SPLITLISTDEBUG have order item");
                                    oi = data.getJSONArray("Order_Item");
                                    Timber.d("MENUSPLITCHECK orderItem size " + oi.length());

                                    confirmationVerses = new String[oi.length()];
                                } else {
                                    Timber.d("SPLITLISTDEBUG do not have order item");
                                    confirmationVerses = new String[0];
                                }
                                if (oi != null) {
                                    // optString(1) reads the second array element as text; an
                                    // array whose second entry is that message is treated as
                                    // holding no items.
                                    if (!oi.optString(1).equals("No Order Items Found.")) {
                                        for (int i = 0; i < oi.length(); i++) {
                                            JSONObject dupgtt = (JSONObject) oi.get(i);
                                            // All item_list values are joined with ";" into slot 0
                                            // only, e.g. "12,13" and "14" give "12,13;14"; the
                                            // other slots of the array stay null.
                                            if (i == 0) {

                                                confirmationVerses[0] = dupgtt.getString("item_list");
                                            } else {
                                                confirmationVerses[0] += ";" + dupgtt.getString("item_list");
                                            }
                                        }
                                        Timber.d("SPLITLISTDEBUG got item id list object container it is " + (JSONObject) oi.get(0));
                                        Timber.d("SPLITLISTDEBUG got item id list string it is " + confirmationVerses[0]);

                                    }
                                }

                            }

                            client = saleOrderData.optString("client");
                            if (!TextUtils.isEmpty(saleOrderData.optString("client_first_name")) && !TextUtils.isEmpty(saleOrderData.optString("client_last_name"))) {
                                clientFirstName = saleOrderData.optString("client_first_name");
                                clientLastName = saleOrderData.optString("client_last_name");
                            }


                            if (!(TextUtils.isEmpty(saleOrderData.optString("allergen")) || saleOrderData.optString("allergen").equalsIgnoreCase("null"))) {
                                Timber.tag(TAG).d("onResponse: " + saleOrderData.optString("allergen"));
                                setClientAllergens(saleOrderData.optString("allergen"));
                            }
                            setAllergensButtonColor();
                            gcMealPlanBalance = saleOrderData.optString("gc_balance");
                            gcMealPlanNumber = saleOrderData.optString("gc_number");
                            gc_available = saleOrderData.optBoolean("gc_available", false);
                            mealplan = saleOrderData.optString("mealplan", "No");

                            mMenuAdapter.notifyDataSetChanged();


                            String tid = saleOrderData.optString("ticket_id");
                            String ticket_list = saleOrderData.optString("item_list");
                            ornum = saleOrderData.optString("omnivore_tickets_id");

                            Timber.d("SPLITLISTDEBUG --> parsed ticket id 5 ids is " + ticket_list);

                            final String[] selectedIds;

                            // Only slot 0 is passed on, so an empty array (no Order_Item, or the
                            // split button not pressed) gives the dialog an empty selection.
                            if (confirmationVerses == null) {
                                selectedIds = new String[0];
                            } else {
                                selectedIds = confirmationVerses;
                            }
                            // Calling Split Dialog here

                            showSplitDialog(shouldFillBySeats, selectedIds.length > 0 ? selectedIds[0] : "");


                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // This tail runs after every response, successful or not, and each queued
                    // action flag is cleared before its action starts so a later response does not
                    // repeat it.
                    getOrderPostExecute();
                    isLoadingTicketDetail = false;
                    // At most one queued action runs per response, in the order QuickPoint,
                    // TapPoint, CashPoint.
                    if (sendQuickPoint) {
                        try {
                            terminalProgress();
                        } catch (Exception w) {
                            Timber.tag(TAG).d(w.toString());
                        }
                        sendQuickPoint = false;
                        sendQuickPointPayment(mUniqueId, ornum);
                    } else if (isTapPoint) {
                        isTapPoint = false;
                        startTapPoint();
                    } else if (isCashPoint) {
                        isCashPoint = false;
                        startCashPoint();
                    }
                    closeProgressDialog();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On a network failure the queued action flags are left set, so they still
                    // fire on the next successful load.
                    getOrderPostExecute();
                    isLoadingTicketDetail = false;
                    closeProgressDialog();
                }
            });
        } else {
            getOrderPostExecute();
            isLoadingTicketDetail = false;

        }

    }


    public String softpointType;

    private ArrayList<MenusPojo> filterMenusByDay(List<MenusPojo> list) {

        ArrayList<MenusPojo> filtered = new ArrayList<>();

        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat dayFormat = new SimpleDateFormat("EEEE", Locale.US);
        String currentDay = dayFormat.format(calendar.getTime());


        for (MenusPojo menusPojo : list) {
            if (menusPojo.getAvailable_dow().toLowerCase().contains(currentDay.toLowerCase())) {
                filtered.add(menusPojo);
            }
        }
        return filtered;
    }

    private void setDefaultModifiersCount(List<ModifierDetailPojo> list) {
        // -1 marks "nothing matched yet"; it stays -1 when no entry of tempModList matches an id
        // in list.
        modifierCountGroup = -1;
        // Sums the quantities of entries in tempModList whose id occurs in list; a null, empty or
        // "0" quantity counts as 1, e.g. quantities "2", "", "1" give 4.
        for (ModifierDetailPojo modifierDetailPojo : tempModList) {
            for (ModifierDetailPojo detail : list) {
                if (modifierDetailPojo.getId().equals(detail.getId())) {
                    if (modifierCountGroup < 0) {
                        if (modifierDetailPojo.getQuantity() != null && modifierDetailPojo.getQuantity().equalsIgnoreCase("1")) {
                            modifierCountGroup = 1;

                        } else if (modifierDetailPojo.getQuantity() != null && !modifierDetailPojo.getQuantity().equalsIgnoreCase("") && !modifierDetailPojo.getQuantity().equalsIgnoreCase("0")) {
                            // A non-numeric quantity makes Integer.valueOf throw
                            // NumberFormatException.
                            modifierCountGroup = Integer.valueOf(modifierDetailPojo.getQuantity());
                        } else {
                            modifierCountGroup = 1;
                        }
                    } else {
                        if (modifierDetailPojo.getQuantity() != null && modifierDetailPojo.getQuantity().equalsIgnoreCase("1")) {
                            modifierCountGroup = modifierCountGroup + 1;
                        } else if (modifierDetailPojo.getQuantity() != null && !modifierDetailPojo.getQuantity().equalsIgnoreCase("") && !modifierDetailPojo.getQuantity().equalsIgnoreCase("0")) {
                            modifierCountGroup = modifierCountGroup + Integer.valueOf(modifierDetailPojo.getQuantity());
                        } else {
                            modifierCountGroup = modifierCountGroup + 1;
                        }
                    }
                    // Only the first match in list is counted for each tempModList entry, so
                    // duplicate ids in list do not add twice.
                    break;
                }
            }
        }
    }

    /**
     * Looks up the modifier whose default id equals detailPojo's id across every menu, group and
     * item; the last match wins, and detailPojo itself is returned when the menu is missing or
     * nothing matches.
     */
    private ModifierDetailPojo readModifiersFromFile(ModifierDetailPojo detailPojo) {
        ModifierDetailPojo modifierDetailPojo = null;
        MenuResponsePojo menuResponsePojo = Utils.getMenu();
        if (menuResponsePojo != null) {
            for (MenusPojo menusPojo : menuResponsePojo.getMenus()) {
                for (GroupsPojo groupsPojo : menusPojo.getGroups()) {
                    if (groupsPojo != null) {
                        for (ItemsPojo item : groupsPojo.getItems()) {
                            if (item != null) {
                                List<ModifiersPojo> modifiers = item.getModifiers();
                                if (modifiers != null) {
                                    for (ModifiersPojo pojo : modifiers) {
                                        if (pojo.getDetail() != null) {
                                            List<ModifierDetailPojo> detail = pojo.getDetail();
                                            if (detail != null) {
                                                for (ModifierDetailPojo modifierDetail : detail) {
                                                    // The match is case-insensitive; detailPojo's id
                                                    // must not be null.
                                                    if (modifierDetail.getLocation_menu_article_modifiers_default_id() != null && detailPojo.getId().equalsIgnoreCase(modifierDetail.getLocation_menu_article_modifiers_default_id()) && modifierDetail.getModifier() != null) {
                                                        // A modifier text of "null" or "" falls back to the
                                                        // description for display; the original name is only
                                                        // filled when it is still blank.
                                                        if (!(modifierDetail.getModifier() == null || modifierDetail.getModifier().equalsIgnoreCase("null") || modifierDetail.getModifier().length() == 0)) {
                                                            // This mutates the cached menu object, so the
                                                            // display and original names persist for later
                                                            // lookups.
                                                            modifierDetail.setDisplay_name(modifierDetail.getModifier());
                                                            if (modifierDetail.getOriginal_name() == null || modifierDetail.getOriginal_name().equalsIgnoreCase(""))
                                                                modifierDetail.setOriginal_name(modifierDetail.getModifier());

                                                        } else {
                                                            modifierDetail.setDisplay_name(modifierDetail.getDescription());
                                                            if (modifierDetail.getOriginal_name() == null || modifierDetail.getOriginal_name().equalsIgnoreCase(""))
                                                                modifierDetail.setOriginal_name(modifierDetail.getDescription());
                                                        }
                                                        modifierDetailPojo = modifierDetail;
                                                    }

                                                }
                                            }

                                        }
                                    }
                                }

                            }

                        }
                    }

                }
            }
        }

        if (modifierDetailPojo != null) {
            return modifierDetailPojo;
        }
        return detailPojo;
    }

    private String getMealPlanBalance(String clientId) {
        // The request is asynchronous; the field is updated later in onResponse.
        datapointService.getLocationClient(sm.getToken(), sm.getLocationId(), "", "", "", "", clientId, sm.getTermialID(), "").enqueue(new retrofit2.Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());

                if (response.isSuccessful()) {
                    String withoutEscape = "";
                    try {
                        JSONArray jsonArray = new JSONArray(response.body());
                        // Only the first client in the returned array is read; an empty array or
                        // missing gc_balance throws and leaves the field unchanged.
                        JSONObject jsonObject = jsonArray.getJSONObject(0);
                        withoutEscape = jsonObject.getString("gc_balance");
                        gcMealPlanBalance = withoutEscape;
                    } catch (JSONException e) {


                    }


                }


            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });

        // Returns the balance held before this request, not the one being fetched.
        return gcMealPlanBalance;
    }

    /**
     * The drawer is rebuilt on a new background thread; this method returns before it finishes.
     */
    public void refreshMenu() {
        new Thread(() -> {
            setUpDrawer(mCallbackSetupDrawer);
        }).start();
    }


}
