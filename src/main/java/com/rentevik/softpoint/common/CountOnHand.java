/*
 * Keeps each item's count on hand and status in the cached menu from Utils.getMenu() in step with
 * the server and with local order changes. SaveCountOnHand posts a count and, on success, calls
 * LoadCountOnHand, which parses the server's Items array into ManualCounting rows and copies their
 * quantities onto matching cached items. The local methods edit the same cached items in place and
 * then refresh the adapter. Items are matched by menu item id across every menu and group. The
 * count methods do nothing unless isCountDownAvailable was true at construction, and each network
 * reply sends an "End" time marker through timeMarker.
 */
package com.rentevik.softpoint.common;

import android.text.TextUtils;

import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenuResponsePojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Iterator;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class CountOnHand extends SoftPointBaseActivity {

    /**
     * Set once in the constructor; every count method checks it before touching the network or the
     * cache, so false turns them into no-ops. GetItemStatus and SetItemStatus ignore it.
     */
    boolean isCountDownAvailable;
    private SessionManager sessionManager;
    private DatapointService datapointService;
    /**
     * Passed as the third argument of every "End" time marker this class sends; it stays empty
     * unless a subclass or caller changes it.
     */
    protected String logID = "";
    /**
     * The log fields receive the body of a successful "Start" time-marker response, chosen by the
     * value held in logCatch.
     */
    protected String log2 = "";
    protected String log3 = "";
    protected String log9 = "";
    protected String log10 = "";
    protected String log12 = "";
    protected String log13 = "";
    /**
     * Hold the arguments of the latest timeMarker call. The response callback reads them later, so
     * they reflect whichever call ran most recently when the reply arrives.
     */
    private String whenAmI;
    private String logCatch;
    private String exact;

    /**
     * One row parsed from the count-on-hand response. A null qty_in_hand means the server sent
     * JSON null, which is later copied to the cached item as null.
     */
    public class ManualCounting {
        String menuId;
        String itemId;

        public String getMenuId() {
            return menuId;
        }

        public void setMenuId(String menuId) {
            this.menuId = menuId;
        }

        public String getItemId() {
            return itemId;
        }

        public void setItemId(String itemId) {
            this.itemId = itemId;
        }

        public Integer getQty_in_hand() {
            return qty_in_hand;
        }

        public void setQty_in_hand(Integer qty_in_hand) {
            this.qty_in_hand = qty_in_hand;
        }

        Integer qty_in_hand;
    }

    /**
     * The adapter argument is not stored; each method that refreshes the list takes its own
     * adapter.
     */
    public CountOnHand(boolean isCountDownAvailable, MenuActivity.MenuItemAdapter mMenuAdapter) {
        this.isCountDownAvailable = isCountDownAvailable;
        sessionManager = getSessionManager();
        datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
    }

    public void SaveCountOnHand(String menu_group_id, String item_id, String qty_in_hand, String menu_id, MenuActivity.MenuItemAdapter mMenuAdapter) {
        if (isCountDownAvailable) {
            Call<String> call;
            // A null quantity is forwarded as null, so the server receives no count for the item.
            if (qty_in_hand == null)
                call = getDatapointService().updateCountOnHand(getSessionManager().getAPIToken(), sessionManager.getLocationId(), menu_group_id, item_id, null);
            else
                call = getDatapointService().updateCountOnHand(getSessionManager().getAPIToken(), sessionManager.getLocationId(), menu_group_id, item_id, qty_in_hand);
            // Asynchronous: the reload runs only after a successful reply, so the cache changes
            // later than this method returns.
            call.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, SoftPointApplication.getStaticContext());
                    if (response.isSuccessful()) {
                        // The arguments go in as (menu_id, menu_group_id), which matches how
                        // LoadCountOnHand actually sends its parameters.
                        LoadCountOnHand(menu_id, menu_group_id, mMenuAdapter);
                    }
                    timeMarker("End", "Payment", logID);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    System.out.print(t.getMessage());
                    timeMarker("End", "Payment", logID);
                }
            });
        }
    }

    /**
     * The parameter names are swapped: the first is sent as menu_id and the second as
     * menu_group_id, so every caller, SaveCountOnHand included, passes (menu_id,
     * menu_group_id, ...).
     */
    public void LoadCountOnHand(String menu_group_id, String menu_id, MenuActivity.MenuItemAdapter mMenuAdapter) {
        if (isCountDownAvailable) {
            Call<String> call = getDatapointService().getCountOnHand(getSessionManager().getAPIToken(), sessionManager.getLocationId(), menu_group_id, menu_id);
            call.enqueue(new Callback<String>() {

                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, SoftPointApplication.getStaticContext());
                    if (response.isSuccessful()) {
                        ArrayList<ManualCounting> manualCountings = new ArrayList<>();
                        // An empty body leaves the list empty. The list is then skipped, but the
                        // adapter is still refreshed below.
                        if (!TextUtils.isEmpty(response.body())) {
                            try {
                                JSONObject obj = new JSONObject(response.body());
                                // Items is read as a string and parsed again as an array. A
                                // missing key gives "" and skips the loop.
                                String Items = obj.optString("Items", "");
                                if (!TextUtils.isEmpty(Items)) {
                                    JSONArray array = new JSONArray(Items);
                                    for (int index = 0; index < array.length(); index++) {
                                        ManualCounting manualCounting = new ManualCounting();
                                        JSONObject childJSONObject = new JSONObject(array.get(index).toString());
                                        // getString throws JSONException if a key is missing. The
                                        // catch below then stops parsing, and the rows added
                                        // before the bad element are kept.
                                        manualCounting.setItemId(childJSONObject.getString("item_id"));
                                        manualCounting.setMenuId(childJSONObject.getString("id"));
                                        // org.json's getString turns a JSON null into the text
                                        // "null", so this test detects an explicit null. getInt
                                        // then accepts numbers or numeric strings, for example 5
                                        // or "5".
                                        if (childJSONObject.getString("qty_in_hand") != null && childJSONObject.getString("qty_in_hand").equalsIgnoreCase("null")) {
                                            manualCounting.setQty_in_hand(null);
                                        } else {
                                            manualCounting.setQty_in_hand(childJSONObject.getInt("qty_in_hand"));
                                        }
                                        manualCountings.add(manualCounting);
                                    }
                                }
                            } catch (JSONException e) {
                            }
                        }
                        // Every cached item whose menu item id equals a row's item_id gets that
                        // row's quantity as text. For example, qty 7 becomes "7" and a null qty
                        // becomes null. Cached items with no matching row are left as they are.
                        if (manualCountings.size() > 0) {
                            MenuResponsePojo menuResponse = Utils.getMenu();
                            if (menuResponse != null) {
                                for (MenusPojo menu : menuResponse.getMenus()) {
                                    for (GroupsPojo group : menu.getGroups())
                                        for (ItemsPojo item : group.getItems()) {
                                            for (ManualCounting manualCounting : manualCountings) {
                                                if (item.getMenu_item_id() != null && item.getMenu_item_id().equals(manualCounting.getItemId())) {
                                                    if (manualCounting.getQty_in_hand() == null)
                                                        item.setQty_in_hand(null);
                                                    else
                                                        item.setQty_in_hand("" + manualCounting.getQty_in_hand());
                                                }

                                            }
                                        }
                                }
                            }
                        }
                    }
                    // Runs on any response, successful or not, so the list always redraws from the
                    // cache.
                    mMenuAdapter.notifyDataSetChanged();
                    timeMarker("End", "Payment", logID);
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // A failed call leaves the cache untouched and still sends the End time
                    // marker.
                    System.out.print(t.getMessage());
                    timeMarker("End", "Payment", logID);
                }
            });
        }
    }

    /**
     * Scans the cached menu and returns the quantity of the last matching item. A null quantity
     * gives 1000, an empty string gives 0, and "12" gives 12. It also returns 0 when the feature
     * is off, when there is no cache, or when no item matches.
     */
    public int GetCountOnHand(String itemId) {
        int counting = 0;
        if (!isCountDownAvailable)
            return counting;
        if (isCountDownAvailable) {
            MenuResponsePojo menuResponse = Utils.getMenu();
            if (menuResponse != null) {
                for (MenusPojo menu : menuResponse.getMenus()) {
                    for (GroupsPojo group : menu.getGroups())
                        for (ItemsPojo item : group.getItems()) {
                            // An item with no menu item id never matches the comparison.
                            if (itemId != null && itemId.equals(item.getMenu_item_id())) {
                                if (item.getQty_in_hand() == null || item.getQty_in_hand().equals("")) {
                                    if (item.getQty_in_hand() == null)
                                        counting = 1000;
                                } else {
                                    // The text "null" is skipped and counting stays 0. Any other
                                    // text that is not a number makes Integer.valueOf throw
                                    // NumberFormatException.
                                    if (item.getQty_in_hand() != null && !TextUtils.isEmpty(item.getQty_in_hand()) && !item.getQty_in_hand().equalsIgnoreCase("null"))
                                        counting = Integer.valueOf(item.getQty_in_hand());
                                }
                            }
                        }
                }
            }
        }
        return counting;
    }

    /**
     * Writes the status on every matching cached item, whether or not counting is enabled, and
     * does not refresh any adapter.
     */
    public void SetItemStatus(String itemId, String itemStatus) {
        MenuResponsePojo menuResponse = Utils.getMenu();
        if (menuResponse != null) {
            for (MenusPojo menu : menuResponse.getMenus()) {
                for (GroupsPojo group : menu.getGroups())
                    for (ItemsPojo item : group.getItems()) {
                        if (itemId != null && itemId.equals(item.getMenu_item_id())) {
                            item.setStatus(itemStatus);
                        }
                    }
            }
        }
    }

    /**
     * True only if the last matching item's status equals "active", ignoring case. With no cache
     * or no match it returns false.
     */
    public boolean GetItemStatus(String itemId) {
        MenuResponsePojo menuResponse = Utils.getMenu();
        boolean status = false;
        if (menuResponse != null) {
            for (MenusPojo menu : menuResponse.getMenus()) {
                for (GroupsPojo group : menu.getGroups())
                    for (ItemsPojo item : group.getItems()) {
                        if (itemId != null && itemId.equals(item.getMenu_item_id())) {
                            status = item.getStatus().equalsIgnoreCase("active") ? true : false;
                        }
                    }
            }
        }
        return status;
    }

    /**
     * Adjusts a cached count by one. With fromAdd true, "3" becomes "2", and "0" stays "0" because
     * the count never goes below zero. With fromAdd false, "3" becomes "4". With infiniteCount
     * set, or with a null or empty quantity, the count becomes null.
     */
    public void DiscountLocalCountOnHand(String itemId, boolean fromAdd, boolean infiniteCount, MenuActivity.MenuItemAdapter mMenuAdapter) {
        if (isCountDownAvailable) {
            MenuResponsePojo menuResponse = Utils.getMenu();
            if (menuResponse != null) {
                for (MenusPojo menu : menuResponse.getMenus()) {
                    for (GroupsPojo group : menu.getGroups())
                        for (ItemsPojo item : group.getItems()) {
                            if (itemId != null && itemId.equals(item.getMenu_item_id())) {
                                if (infiniteCount) {
                                    item.setQty_in_hand(null);
                                } else {
                                    if (item.getQty_in_hand() == null || item.getQty_in_hand().equals("")) {
                                        item.setQty_in_hand(null);
                                    } else {
                                        int add = 0;
                                        // The text "null" parses as 0, so with fromAdd true it
                                        // stays unchanged, and with fromAdd false it becomes "1".
                                        if (item.getQty_in_hand() != null && !TextUtils.isEmpty(item.getQty_in_hand()) && !item.getQty_in_hand().equalsIgnoreCase("null"))
                                            add = Integer.parseInt(item.getQty_in_hand());
                                        if (fromAdd) {
                                            if (add > 0) {
                                                Timber.d("++++++decreasing count on hand supposedly by 1");
                                                add--;
                                                item.setQty_in_hand("" + add);
                                            }
                                        } else {
                                            Timber.d("++++++decreasing count on hand supposedly by 1");
                                            add++;
                                            item.setQty_in_hand("" + add);
                                        }
                                    }
                                }
                            }
                        }
                }
            }
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Adds count to a stored numeric quantity. For example, "5" plus 3 becomes "8", and "null"
     * plus 3 becomes "3". Non-numeric text, or a null count, raises an exception inside the try,
     * which is caught and leaves the item unchanged.
     */
    public void AddLocalCountOnHand(String itemId, Integer count, MenuActivity.MenuItemAdapter mMenuAdapter) {
        if (isCountDownAvailable) {
            MenuResponsePojo menuResponse = Utils.getMenu();
            if (menuResponse != null) {
                for (MenusPojo menu : menuResponse.getMenus()) {
                    for (GroupsPojo group : menu.getGroups())
                        for (ItemsPojo item : group.getItems()) {
                            if (itemId != null && itemId.equals(item.getMenu_item_id())) {
                                if (item.getQty_in_hand() != null && !item.getQty_in_hand().equals("")) {
                                    int add = 0;
                                    try {
                                        if (item.getQty_in_hand() != null && !TextUtils.isEmpty(item.getQty_in_hand()) && !item.getQty_in_hand().equalsIgnoreCase("null"))
                                            add = Integer.parseInt(item.getQty_in_hand());
                                        int set = add + count;
                                        item.setQty_in_hand("" + set);
                                    } catch (Exception ex) {
                                    }
                                } else if (count == null) {
                                    item.setQty_in_hand(null);
                                }
                            }
                        }
                }
            }
            mMenuAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Sets the status text "86" on every matching cached item when counting is enabled. The
     * adapter is refreshed even when counting is disabled.
     */
    public void LocalInactiveItem(String itemId, MenuActivity.MenuItemAdapter mMenuAdapter) {
        if (isCountDownAvailable) {
            MenuResponsePojo menuResponse = Utils.getMenu();
            if (menuResponse != null) {
                for (MenusPojo menu : menuResponse.getMenus()) {
                    for (GroupsPojo group : menu.getGroups())
                        for (ItemsPojo item : group.getItems()) {
                            if (itemId != null && itemId.equals(item.getMenu_item_id())) {
                                item.setStatus("86");
                            }
                        }
                }
            }
        }
        mMenuAdapter.notifyDataSetChanged();
    }

    /**
     * Runs SaveCountOnHand on a new thread with a null quantity. The request itself is enqueued
     * asynchronously, so the 2500 ms sleep only delays the end of that thread.
     */
    public void ReactivateItemWithoutCountOnHand(String menu_group_id, String item_id, String qty_in_hand, String menu_id, MenuActivity.MenuItemAdapter mMenuAdapter) {
        Thread thread = new Thread() {
            @Override
            public void run() {
                try {
                    SaveCountOnHand(menu_group_id, item_id, null, menu_id, mMenuAdapter);
                    sleep(2500);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }

    // Store time details
    @Override
    public void timeMarker(String val1, String val2, String val3) {
        if (!shouldCallTimeMarker(val1, val2, val3))
            return;
        whenAmI = val1;
        if (whenAmI.equals("End")) {
            exact = val3;
        } else if (whenAmI.equals("Start")) {
            logCatch = val3;
        }
        Call<String> call;
        if (whenAmI.equals("Start")) {
            call = datapointService.updateTimeMakerStart(URLEncoder.encode(sessionManager.getLocationId()),
                    URLEncoder.encode(val1), URLEncoder.encode(val2), URLEncoder.encode(sessionManager.getAPIToken()),
                    sessionManager.getDeviceId(), sessionManager.getTermialID());
        } else {
            // Any val1 other than "Start" takes this branch, so exact is only set when val1 is
            // "End". URLEncoder.encode is the single-argument form, which uses the platform's
            // default charset.
            call = datapointService.updateTimeMakerEnd(URLEncoder.encode(sessionManager.getLocationId()),
                    URLEncoder.encode(val1), URLEncoder.encode(val2),
                    URLEncoder.encode(sessionManager.getAPIToken()), URLEncoder.encode(exact),
                    sessionManager.getTermialID());
        }
        call.enqueue(new Callback<String>() {

            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, SoftPointApplication.getStaticContext());
                // Only replies to non-End markers are stored, in the log field named by logCatch.
                // For example, a Start with val3 "2" stores the body in log2, and values not
                // listed in the switch are dropped.
                if (response.isSuccessful() && !whenAmI.equals("End")) {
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
                        case "9":
                            log9 = response.body();
                            break;
                        case "10":
                            log10 = response.body();
                            break;
                        case "12":
                            log12 = response.body();
                            break;
                        case "13":
                            log13 = response.body();
                            break;
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // Failures are only logged, so the log fields keep their earlier values.
                String url = call.request().url().toString();
                Timber.tag("SplashActivity").d(t, "Failed");
            }
        });
    }
}
