package com.rentevik.softpoint.activity;
import android.view.View;
import android.widget.LinearLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.common.sql.room.entities.TicketDetail;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.menu.AvailableTimePojo;
import com.rentevik.softpoint.pojo.menu.GlobalModifiersCategoryPojo;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {

    static final String TAG;

    DatapointService datapointService;
    SessionManager sm;
    String response;

    private MenuListAdapter mMenuListAdapter;
    private CategoryAdapter mCategoryAdapter;
    public MenuItemAdapter mMenuAdapter;

    private List<MenusPojo> mMenuList;
    private List<GroupsPojo> mCategoryList;
    private List<GroupsPojo> mDisplayCategoryList;
    private List<ItemsPojo> mMenuItemList;
    private List<ItemsPojo> mDisplayMenuItemList;
    private HashMap<String, List<GroupsPojo>> mGroups;
    private HashMap<String, List<ItemsPojo>> mItems;

    Map<String, GlobalModifiersCategoryPojo> global_modifiers;

    public int mSelectedMenuRow;
    public int mSelectedRow;

    public String mUniqueId;
    public String mTicketId;

    public ArrayList<QuickShow> mTableList;
    public ArrayList<QuickShow> mOrderTypeList;
    public ArrayList<QuickShow> mRPMenu;

    private boolean forceRefresh;

    @BindView(R.id.category)
    RecyclerView mCategoryView;
    @BindView(R.id.menu_list)
    RecyclerView mMenuListView;

    TicketDetail mTicketDetail;

    public String softpointType;
    private String date;

    Long set2;
    Long set3;
    Long set;

    private void prepareMenus() {
        mMenuList.clear();
        mCategoryList.clear();
        mDisplayCategoryList.clear();
        mMenuItemList.clear();
        mDisplayMenuItemList.clear();
        mGroups.clear();
        mItems.clear();

        mSelectedMenuRow = 0;
        mSelectedRow = 0;

        set2 = System.currentTimeMillis();
        Timber.tag("TIMEC table 1").v("--------------------- prepare started---------------------");


        new Thread(() -> {
            try {

                // Wait until the shared menu data has finished parsing
                while (Utils.isParseRunning) {
                    Timber.tag("MenuActivity").d("Still Parsing");
                    Thread.sleep(100);
                }
                // The worker may only read the shared Utils collections once Utils.isParseRunning
                // has cleared; reading them earlier would copy a partly built menu.
                mMenuList.addAll(checkIfDefaultMenu(Utils.mMenuList));
                mCategoryList.addAll(Utils.mCategoryList);
                mGroups.putAll(Utils.mGroupMap);
                mItems.putAll(Utils.mItemMap);
                global_modifiers.clear();
                global_modifiers = Utils.global_modifiers;


                // getLocalDateTime() must be "date time" separated by a single space, with the
                // date in yyyy-MM-dd form; otherwise the parse below throws and the rest of the
                // filtering is skipped.
                String MenuDate = sm.getLocalDateTime().split(" ")[0];
                String MenuTime = sm.getLocalDateTime().split(" ")[1];

                // Drop restaurant menus that are not available at the current day and time
                for (MenusPojo menu : Utils.getMenu().getMenus()) {
                    if (softpointType.equalsIgnoreCase("Restaurant")) {

                        int menustatus = 1;
                        Date menu_date = (new SimpleDateFormat("yyyy-MM-dd", Locale.US)).parse(MenuDate);
                        String menu_day =
                                (new SimpleDateFormat("EEEE", Locale.US)).format(menu_date);
                        boolean cantinue = false;
                        // A menu with no available_time list counts as always available and is
                        // kept.
                        if (menu.getAvailable_time() != null) {
                            for (AvailableTimePojo time1 : menu.getAvailable_time()) {
                                if (menu.getAvailable_time() != null) {
                                    // The weekday is adjusted before comparing, so a time frame
                                    // that runs past midnight can still match the day on which it
                                    // started.
                                    String available_day = Utils.decrementDowAfterMidnight(menu_day, MenuTime, time1.getStarttime(), time1.getEndtime());
                                    if (time1.getDay().equalsIgnoreCase(available_day) && Utils.isInTimeFrame(MenuTime, time1.getStarttime(), time1.getEndtime())) {
                                        cantinue = true;
                                        break;
                                    }
                                }
                            }
                        } else {
                            cantinue = true;
                        }
                        if (!cantinue) {
                            menustatus = 0;
                        }

                        if (menustatus == 0) {

                            // Each menu's id may match more than one entry, so every match is
                            // removed together with its groups in mGroups. After a removal the
                            // next element shifts into index i and is not checked in this pass.
                            for (int i = 0; i < mMenuList.size(); i++) {
                                MenusPojo menu1 = mMenuList.get(i);

                                if (menu1.getId().equals(menu.getId())) {
                                    mMenuList.remove(menu1);
                                    mGroups.remove(menu1.getId());
                                }
                            }
                        }
                    }
                }

                Timber.tag("MENULISTSIZE").v(String.valueOf(mMenuList.size()));

            } catch (Exception e) {
                e.printStackTrace();
            }

            Timber.tag("TIMEC prepare 2").v("--------------- prepare took " + (System.currentTimeMillis() - set2) + " Milliseconds" + " ------- prepare cursor --------");

            // Adapters and views may only be touched on the main thread, so all display work is
            // posted there after the background filtering is done.
            runOnUiThread(() -> {
                set3 = System.currentTimeMillis();
                Timber.tag("TIMEC prepare2 1").v("--------------------- prepare2 started---------------------");
                LinearLayout pos_menu = (LinearLayout) findViewById(R.id.pos_menu);
                mMenuListView.setVisibility(View.VISIBLE);
                pos_menu.setVisibility(View.VISIBLE);
                mMenuListView.getRecycledViewPool().clear();
                mMenuListAdapter.notifyDataSetChanged();

                if (softpointType.equalsIgnoreCase("Retail")) {

                    // Keep only the retail menus available on the current weekday
                    for (int m = 0; m < mMenuList.size(); m++) {
                        Calendar calendar = Calendar.getInstance();
                        String crntDay = (new SimpleDateFormat("EEEE", Locale.US))
                                .format(calendar.getTime());


                        System.out.print(mMenuList.get(m));

                        mMenuList.get(m).getAvailable_dow();

                        crntDay.toLowerCase();
                        if (mMenuList.get(m).getAvailable_dow().toLowerCase().contains(crntDay.toLowerCase())) {
                            System.out.print("Conains");

                        } else {
                            System.out.print("no Conains");


                            // Stepping m back after a removal makes sure the element that shifts
                            // into this slot is still checked.
                            mMenuList.remove(mMenuList.get(m));
                            m--;
                        }

                    }


                    mCategoryView.getRecycledViewPool().clear();
                    mCategoryAdapter.notifyDataSetChanged();
                }
                try {

                    mDisplayCategoryList.clear();

                    // The first remaining menu decides which categories are shown. If no menu is
                    // left, or it has no groups, the exception is caught and the category list
                    // stays empty.
                    mDisplayCategoryList.addAll(
                            mGroups.get(mMenuList.get(0).getId())
                    );
                } catch (NullPointerException | IndexOutOfBoundsException npefc) {
                    npefc.printStackTrace();
                }

                mCategoryView.getRecycledViewPool().clear();
                mCategoryAdapter.notifyDataSetChanged();

                // Filtering with "0" fills the item list shown for the initial selection.
                mMenuAdapter.getFilter().filter("0");

                Timber.tag("TIMEC prepare2 2").v("--------------- prepare2 took " + (System.currentTimeMillis() - set3) + " Milliseconds" + " ------- prepare2 cursor --------");
                // Tables and order types are fetched only after the menu display is ready, which
                // starts the load chain: order types, then menu groups, then the order.
                getTablesAndOrderTypes();
            });
        }).start();
    }

    /**
     * Only restaurants fetch tables and order types; every path, success or failure, goes on to
     * getMenuGroups() so the chain always continues.
     */
    private void getTablesAndOrderTypes() {

        if (softpointType.equalsIgnoreCase("Restaurant")) {
            Call<String> requestCall;
            // The progress dialog appears only for a new order. It is closed again in
            // getMenuGroups().
            if (mTicketId == null) {
                showProgressDialogFragment("Getting Tables and Order Types...");
            }
            // Only Clover devices send a merchant id; all others send an empty one.
            if (sm.getIsClover().equals("Yes")) {
                requestCall = datapointService.getPOSOrderType(
                        sm.getAPIToken(),
                        sm.getMerchantId(),
                        sm.getLocationId(),
                        sm.getTermialID()
                );
            } else {
                requestCall = datapointService.getPOSOrderType(
                        sm.getAPIToken(),
                        "",
                        sm.getLocationId(),
                        sm.getTermialID()
                );
            }


            set = System.currentTimeMillis();
            Timber.tag("TIMEC table 1").v("--------------------- ordetype started---------------------");
            requestCall.enqueue(new retrofit2.Callback<String>() {            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                Timber.tag("TIMEC ordetype 2").v("--------------- ordetype took " + (System.currentTimeMillis() - set) + " Milliseconds" + " ------- get_pos_order_type --------");
                if (response.isSuccessful()) {
                    // Both lists are cleared only on a successful response, so a failed call keeps
                    // the previous tables and order types.
                    mOrderTypeList.clear();
                    mTableList.clear();
                    try {
                        JSONObject reader = new JSONObject(response.body());
                        JSONArray order_type_arr = reader.getJSONArray("order_types");
                        JSONArray table_arr = reader.getJSONArray("tables");
                        for (int i = 0; i < order_type_arr.length(); i++) {
                            QuickShow order_type = new QuickShow();
                            JSONObject order_type_object = new JSONObject(order_type_arr.get(i).toString());
                            order_type.setId(order_type_object.getString("id"));
                            order_type.setName(order_type_object.getString("name"));
                            Timber.tag("OrderTypePATH").v(order_type_arr.get(i).toString());
                            mOrderTypeList.add(order_type);
                        }
                        for (int i = 0; i < table_arr.length(); i++) {
                            QuickShow table = new QuickShow();
                            JSONObject table_object = new JSONObject(table_arr.get(i).toString());
                            table.setId(table_object.getString("id"));
                            table.setName(table_object.getString("name"));
                            table.setUrl(table_object.getString("image"));
                            table.setOverwrite_printer_to(table_object.getString("overwrite_printer"));
                            table.setOverwrite_printer_from(table_object.getString("overwrite_printer_from"));
                            mTableList.add(table);
                        }

                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                }
                Timber.tag(TAG).d("Completed getTablesAndOrderTypes()");
                getMenuGroups();
            }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    getMenuGroups();
                }
            });
        } else
            getMenuGroups();
    }

    /**
     * Groups are fetched from the server only when the session holds none or forceRefresh is set;
     * otherwise the cached session copy is parsed.
     */
    private void getMenuGroups() {


        Call<String> call = null;
        if (sm.getMenuGroups().equals("") || forceRefresh) {
            if (sm.getIsClover().equals("Yes")) {
                // A softpointType other than "Restaurant" or "Retail" leaves call null.
                switch (softpointType) {
                    case "Restaurant":
                        call = datapointService.getPOSGroups(
                                sm.getMerchantId(),
                                sm.getAPIToken(),
                                sm.getLocationId(),
                                sm.getTermialID()
                        );
                        break;
                    case "Retail":
                        call = datapointService.getRPGroups(
                                sm.getMerchantId(),
                                sm.getAPIToken(),
                                sm.getLocationId(),
                                sm.getTermialID()
                        );
                        break;
                }
            } else {
                switch (softpointType) {
                    case "Restaurant":
                        call = datapointService.getPOSGroups(
                                "",
                                sm.getAPIToken(),
                                sm.getLocationId(),
                                sm.getTermialID()
                        );
                        break;
                    case "Retail":
                        call = datapointService.getRPGroups(
                                "",
                                sm.getAPIToken(),
                                sm.getLocationId(),
                                sm.getTermialID()
                        );
                        break;
                }
            }
            call.enqueue(new retrofit2.Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    closeProgressDialog();
                    if (response.isSuccessful()) {

                        try {

                            JSONObject reader = new JSONObject(response.body());
                            JSONArray menu_arr = reader.getJSONArray("menu");
                            mRPMenu.clear();


                            // A blank entry with an empty id is always first in mRPMenu, so the
                            // menu picker opens on "Select a Menu".
                            QuickShow blank = new QuickShow();
                            blank.setId("");
                            blank.setName("Select a Menu");
                            mRPMenu.add(blank);

                            for (int i = 0; i < menu_arr.length(); i++) {
                                QuickShow menu = new QuickShow();
                                JSONObject menu_object = new JSONObject(menu_arr.get(i).toString());
                                menu.setId(menu_object.getString("id"));
                                menu.setName(menu_object.getString("name"));
                                // The menu's groups array is kept as JSON text in the amount
                                // field.
                                menu.setAmount(menu_object.getJSONArray("groups").toString());
                                mRPMenu.add(menu);
                            }

                        } catch (Exception ex) {
                            ex.printStackTrace();
                        }


                    }

                    Timber.tag(TAG).d("Completed getGroups()");

                    Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                    // The order post step runs only for a new ticket, whether the request
                    // succeeded or failed.
                    if (mTicketId == null) {
                        getOrderPostExecute();
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
                    closeProgressDialog();
                    if (mTicketId == null) {
                        getOrderPostExecute();
                    }
                }
            });

        } else {
            // Use the menu groups cached in the session
            closeProgressDialog();
            try {
                String str_menu = sm.getMenuGroups();
                JSONObject reader = new JSONObject(str_menu);
                JSONArray menu_arr = reader.getJSONArray("menu");
                mRPMenu.clear();
                QuickShow blank = new QuickShow();
                blank.setId("");
                blank.setName("Select a Menu");
                mRPMenu.add(blank);

                for (int i = 0; i < menu_arr.length(); i++) {
                    QuickShow menu = new QuickShow();
                    JSONObject menu_object = new JSONObject(menu_arr.get(i).toString());
                    Timber.tag("STRING TEEEST").v(menu_arr.get(i).toString());
                    // The cached copy is parsed leniently: a missing field gives an empty string,
                    // and missing groups give null instead of throwing.
                    menu.setId(menu_object.optString("id"));
                    menu.setName(menu_object.optString("name"));
                    menu.setAmount(
                            menu_object.optJSONArray("groups") != null ? menu_object.optJSONArray("groups").toString() : null
                    );
                    mRPMenu.add(menu);

                }

            } catch (Exception ex) {
                ex.printStackTrace();
            }
            if (mTicketId == null) {
                Timber.tag(TAG).d("getMenuGroups: getOrderPostExecute()");
                getOrderPostExecute();
            }
        }
    }

    private void reloadOrderDetails() {
        Timber.tag("OrderDetails----").v(String.valueOf(Thread.currentThread().getStackTrace()[2].getLineNumber()));
        loadTicketDetail();
    }

    /**
     * When there is no network, the ticket is read from the local database. A ticket found there
     * is shown at once, and it is synced with the server either way, with hasSqlite telling the
     * sync whether local data was already shown.
     */
    private void getOrderDetails() {
        boolean hasSqlite = false;
        if (!haveNetworkConnection()) {
            mTicketDetail = SoftPointDatabase.getDatabase().ticketDetailDao().loadTickets(mUniqueId);
        }
        if (mTicketDetail != null) {
            hasSqlite = true;
            prepareOrderDetail(mTicketDetail.getTicket_detail(), false);
            getOrderPostExecute();
        }
        Timber.tag("PriceDebug").d("getOrderDetails()");
        syncOrderDetails(hasSqlite);
        Timber.tag("PriceDebug").d("syncOrderDetails()");
    }
}
