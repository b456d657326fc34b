package com.rentevik.softpoint.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.google.gson.Gson;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.common.sql.room.entities.Employees;
import com.rentevik.softpoint.fragment.TapPointFragment;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.pojo.network.BasicResponse;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import org.json.JSONObject;
import org.threeten.bp.LocalTime;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    static final String TAG;

    @BindView(R.id.category)
    RecyclerView mCategoryView;

    @BindView(R.id.menu_list)
    RecyclerView mMenuListView;

    @BindView(R.id.btnTapPoint)
    public Button btnTapPoint;

    public ImageView quickPointImg;
    public TextView quickPointText;

    private boolean successPayment;
    public Button quickPointBtnOk;

    private LinearLayout quickPointDialogLayoutProgress;
    private ProgressBar quickPointDialogprogressBar;
    private LinearLayout quickPointDialoglayoutPaymentSuccess, quickPointDialoglayoutPaymentFailed;
    public Button quickPointBtnCancel;

    boolean isTapPoint;
    SessionManager sm;
    DatapointService datapointService;

    public ItemAdapter mItemAdapter;

    private CategoryAdapter mCategoryAdapter;
    private MenuListAdapter mMenuListAdapter;
    public MenuItemAdapter mMenuAdapter;

    private List<GroupsPojo> mDisplayCategoryList;

    private HashMap<String, List<GroupsPojo>> mGroups;
    private HashMap<String, List<ItemsPojo>> mItems;

    private List<MenusPojo> mMenuList;

    private String date;
    public String mUniqueId;
    public int mSelectedMenuRow;
    public int mSelectedRow;

    public String order_type;

    public String guestCount;
    public boolean showNewOrder;
    public String softpointType;
    public ArrayList<QuickShow> mOrderTypeList;

    public String estimateTime, newOrderClient, newOrderPhone, newOrderAddress, newOrderAddress2, newOrderCity, newOrderZip, embeddedTableId;
    public String type_of_order;
    public String original_order_type;

    public EditText tempEdit;
    public boolean tempIsQuick;
    private Employees mDatabaseEmployees;
    private boolean isMenuReset;
    private int buttonId;
    public TextView tempView;
    Thread t;
    public double maxTipAdjust;
    private Dialog quickPointDialog;

    Handler mDialogInteractionHandler;
    public String sourceOfBusiness;
    private String currentFilter;

    public boolean loyaltyFlag;
    //Tap Point Loyalty
    int loyaltyTPtotalReward;
    String response;


    private void sendQuickPointPayment(String ticket_id, String omnivoreTiketID, boolean isvoid) {

        String quickPointID = sm.getQuickPointId2();
        // Amount goes out as whole cents with no decimal point, so a tip adjust of 12.5 becomes
        // "1250".
        String tampAmount = String.format("%.0f", (maxTipAdjust * 100));

        // Outside TapPoint mode, the first terminal's QuickPoint id is used only when that
        // terminal's button started the payment. Every other case keeps the second id.
        if (!isTapPoint && buttonId == R.id.btnTerminal1) {
            quickPointID = sm.getQuickPointId1();
        }

        Call<String> call = null;
        double counter = 0;
        double eachSeatsValue;
        // Only rows that are both selected and seat headers count toward the charge. Two such
        // seats owing "10.25" and "5.00" give a counter of 15.25 and send "1525". Rows with a null
        // or empty amount are skipped.
        for (int i = 0; i < mItemAdapter.dataAry.size(); i++) {
            TicketItem item = mItemAdapter.dataAry.get(i);
            if (item.isSelected() && item.isSeatHeader()) {
                if (item.getAmount_due() != null && !item.getAmount_due().equalsIgnoreCase("")) {
                    eachSeatsValue = Double.valueOf(item.getAmount_due());
                    counter = counter + eachSeatsValue;
                    if (item.getSeatNum() != null && !item.getSeatNum().equalsIgnoreCase("") && item.getSeatNum().contains("Seat ")) {
                        item.getSeatNum().replace("Seat ", "");
                    }
                }
            }
        }

        // selected seat totals take precedence over the tip-adjust amount
        if (counter > 0) {
            tampAmount = String.format("%.0f", (counter * 100));
        }

        // TapPoint mode identifies the device by terminal id and tags a normal payment with
        // "tappoint". In both modes a void goes to the cancel endpoint with the flag "yes".
        if (!isTapPoint) {
            if (!isvoid) {
                call = getDatapointService().sendSoftpointWebhook(getSessionManager().getAPIToken(),
                        getSessionManager().getLocationId(), quickPointID, tampAmount,
                        ticket_id, omnivoreTiketID);
            }else{
                call = getDatapointService().sendSoftpointWebhookCancel(getSessionManager().getAPIToken(),
                        getSessionManager().getLocationId(), quickPointID, tampAmount,
                        ticket_id, omnivoreTiketID, "yes" );
            }

        } else {
            if (!isvoid) {
                call = getDatapointService().sendSoftpointWebhook(getSessionManager().getAPIToken(),
                        getSessionManager().getLocationId(), sm.getTermialID(), tampAmount,
                        ticket_id, omnivoreTiketID, "tappoint");
            }else{
                call = getDatapointService().sendSoftpointWebhookCancel(getSessionManager().getAPIToken(),
                        getSessionManager().getLocationId(), sm.getTermialID(), tampAmount,
                        ticket_id, omnivoreTiketID, "yes");
            }
        }

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Utils.getResponseTime(response, getApplicationContext());

                if (response.isSuccessful()) {

                    Timber.tag("WEBHOOKSS : ").d(response.toString());
                    Gson gson = new Gson();
                    try {
                        BasicResponse mResponse = gson.fromJson(response.body(), BasicResponse.class);
                        Timber.tag("WEBHOOKSSO : ").d("" + mResponse.getResponseCode());
                        Timber.tag("WEBHOOKSSA : ").d(mResponse.getResponseMessageWeb());
                        int responseCode = mResponse.getResponseCode();

                        // A response code of 1 is the only one treated as an approved payment. Any
                        // other code, even with HTTP success, goes down the failure path.
                        if (responseCode != 1) {
                            quickPointImg.setVisibility(View.VISIBLE);
                            quickPointImg.setImageResource(R.drawable.ic_cancel);
                            quickPointText.setText(mResponse.getResponseMessageWeb());

                            quickPointImg.setVisibility(View.GONE);
                            // The failed layout is shown only if the success layout is not already
                            // visible. This keeps a later failure from covering a payment already
                            // shown as approved.
                            if (quickPointDialoglayoutPaymentSuccess != null) {
                                if (quickPointDialoglayoutPaymentSuccess.getVisibility() != View.VISIBLE) {
                                    quickPointDialoglayoutPaymentFailed.setVisibility(View.VISIBLE);
                                    quickPointBtnCancel.setVisibility(View.GONE);
                                }
                            }
                            successPayment = false;

                            quickPointDialogLayoutProgress.setVisibility(View.GONE);
                            quickPointDialogprogressBar.setVisibility(View.GONE);
                            quickPointText.setVisibility(View.GONE);
                            quickPointDialog.setCanceledOnTouchOutside(true);
                            paymentResponse();
                        } else {
                            quickPointImg.setVisibility(View.VISIBLE);
                            quickPointImg.setImageResource(R.drawable.checked);
                            quickPointText.setText(mResponse.getResponseMessageWeb());
                            quickPointImg.setVisibility(View.GONE);

                            // This is the mirror of the failure check: success is not shown over a
                            // failure that is already displayed.
                            if (quickPointDialoglayoutPaymentFailed != null) {
                                if (quickPointDialoglayoutPaymentFailed.getVisibility() != View.VISIBLE) {
                                    quickPointDialoglayoutPaymentSuccess.setVisibility(View.VISIBLE);
                                }
                            }

                            successPayment = true;
                            quickPointDialogLayoutProgress.setVisibility(View.GONE);
                            quickPointDialogprogressBar.setVisibility(View.GONE);
                            quickPointText.setVisibility(View.GONE);
                            quickPointDialog.setCanceledOnTouchOutside(true);
                            if (successPayment) {
                                quickPointBtnCancel.setText(getString(R.string.label_close));
                            }
                            paymentResponse();
                            // OK is wired only after an approval. It brings the existing
                            // MainActivity forward instead of stacking a new one, then closes this
                            // screen.
                            quickPointBtnOk.setOnClickListener(view -> {
                                quickPointDialog.dismiss();
                                MenuActivity.hideKeyboard(MenuActivity.this);
                                Intent intent = new Intent(MenuActivity.this, MainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                startActivity(intent);
                                Timber.i("Finish 17");
                                finish();
                            });

                        }
                    } catch (Exception e) {
                        Timber.tag(TAG).d(e.toString());
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                Timber.tag("WEBHOOKSF : ").d(t.toString());
                quickPointImg.setVisibility(View.VISIBLE);
                quickPointImg.setImageResource(R.drawable.ic_cancel);
                quickPointText.setText(t.getMessage());
                quickPointImg.setVisibility(View.GONE);

                if (quickPointDialoglayoutPaymentSuccess != null) {
                    if (quickPointDialoglayoutPaymentSuccess.getVisibility() != View.VISIBLE) {
                        quickPointDialoglayoutPaymentFailed.setVisibility(View.VISIBLE);
                        quickPointBtnCancel.setVisibility(View.GONE);
                    }
                }
                successPayment = false;

                quickPointDialogLayoutProgress.setVisibility(View.GONE);
                quickPointDialogprogressBar.setVisibility(View.GONE);
                quickPointText.setVisibility(View.GONE);
                quickPointDialog.setCanceledOnTouchOutside(true);
                paymentResponse();
            }
        });
    }


    /**
     * Redemption is offered only when loyalty is not "no", the flag is set and the reward total
     * reaches the redeem quantity. Otherwise the flag is cleared and the plain TapPoint dialog
     * opens. The redeem quantity must parse as an integer.
     */
    final void startTapPoint() {
        if (!sm.getLoyalty().equalsIgnoreCase("no")) {
            if (loyaltyTPtotalReward >= Integer.valueOf(sm.getLoyaltyRedeemQty()).intValue() && loyaltyFlag) {
                openLoyalty(btnTapPoint);
            } else {
                loyaltyFlag = false;
                // open TP window normal
                TapPointFragment tapPointFragment = new TapPointFragment(mDialogInteractionHandler);

                FragmentManager manager = getSupportFragmentManager();
                // Any dialog still attached under the same tag is removed first, so two TapPoint
                // dialogs never stack. Committing while allowing state loss lets this run after
                // the activity state has been saved.
                Fragment frag = manager.findFragmentByTag("tap_point_dialog");
                if (frag != null) {
                    manager.beginTransaction().remove(frag).commitAllowingStateLoss();
                }
                tapPointFragment.show(manager, "tap_point_dialog");
            }
        } else {
            loyaltyFlag = false;
            // open TP window normal
            TapPointFragment tapPointFragment = new TapPointFragment(mDialogInteractionHandler);

            FragmentManager manager = getSupportFragmentManager();
            Fragment frag = manager.findFragmentByTag("tap_point_dialog");
            if (frag != null) {
                manager.beginTransaction().remove(frag).commitAllowingStateLoss();
            }
            tapPointFragment.show(manager, "tap_point_dialog");
        }
    }

    public void showNewOrderDialog(final TextView edtOrderType, final EditText edtCover, boolean isQuick) {
        debug("CHECK", "SHOW NEW ORDER");
        tempView = edtOrderType;
        tempEdit = edtCover;
        tempIsQuick = isQuick;
        Timber.tag("CHOOSETABLEPATH").v("11");

        // Retail locations never open the new order dialog from here.
        if (!softpointType.equalsIgnoreCase("Retail")) {
            if (showNewOrder) {
                Timber.tag("CHOOSETABLEPATH").v("22");
                List<Employees> employees = SoftPointDatabase.getDatabase().employeesDao().loadEmployees();
                // With exactly one stored employee, the ticket dialog opens directly with that
                // employee. The employee list is requested in every case.
                if (employees.size() == 1) {
                    mDatabaseEmployees = employees.get(0);
                    prepareEmployees(mDatabaseEmployees.getEmployee_detail());
                    Timber.tag(TAG).d("showNewOrderDialog: openNewTicketDialog()");
                    openNewTicketDialog();
                }
                getEmployees(1);
            }
        }
    }

    public void resetItems() {
        isMenuReset = true;
        Timber.tag("TAG").e("TYPE " + type_of_order);
        // The order type chooses the menu set. "to go" and "togo" both select the to-go menus, and
        // anything else, including null, selects the default menus.
        if (type_of_order != null && type_of_order.equalsIgnoreCase("Delivery")) {
            mMenuList.clear();
            mMenuList.addAll(checkIfDefaultMenu(Utils.mDeliveryMenuList));

            mGroups.clear();
            mGroups.putAll(Utils.mDeliveryGroupMap);

            mItems.clear();
            mItems.putAll(Utils.mDeliveryItemMap);
        } else if (type_of_order != null && (type_of_order.equalsIgnoreCase("to go") || type_of_order.equalsIgnoreCase("togo"))) {
            mMenuList.clear();
            mMenuList.addAll(checkIfDefaultMenu(Utils.mTogoMenuList));

            mGroups.clear();
            mGroups.putAll(Utils.mTogoGroupMap);

            mItems.clear();
            mItems.putAll(Utils.mTogoItemMap);

        } else {
            mMenuList.clear();
            mMenuList.addAll(checkIfDefaultMenu(Utils.mMenuList));

            mGroups.clear();
            mGroups.putAll(Utils.mGroupMap);

            mItems.clear();
            mItems.putAll(Utils.mItemMap);
        }

        try {
            // Clearing the filter here means the menu shows unfiltered after a reset.
            currentFilter = "";

            Timber.tag("TimeDebug").d("Starting menu filtering for initial menu load");

            // Location date time must have a date part and a time part split by a space, for
            // example "2020-01-31 14:05:00". The time part must be parseable by LocalTime.
            String dateTime = sm.getLocationDateTime();
            String date = dateTime.split(" ")[0];
            String time = dateTime.split(" ")[1];

            LocalTime localTime = LocalTime.parse(time);

            // If the date does not parse, the day stays empty and is logged.
            String dow = "";
            try {
                SimpleDateFormat dayFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.US);
                Date dowDate = dayFormat.parse(date);

                SimpleDateFormat simpledateformat = new SimpleDateFormat("EEEE", Locale.US);
                dow = simpledateformat.format(dowDate);
            } catch (Exception e) {
                Timber.tag("TimeDebug").d(e.fillInStackTrace(), e.getMessage());
            }

            Timber.tag("TimeDebug").d("Location time is " + dow + ", " + localTime.toString());

            if (softpointType.equalsIgnoreCase("Retail")) {

                for (MenusPojo menu : Utils.mMenuList) {
                    List<MenusPojo> menuList = new ArrayList<>();
                    for (MenusPojo lMenu : mMenuList) {
                        if (lMenu.getId().equals(menu.getId())) {
                            menuList.add(lMenu);
                        }
                    }

                }

            } else {

                // drop menus that are not available on the location's current day and time
                for (MenusPojo menu : Utils.mMenuList) {

                    String availableDow = menu.getAvailable_dow();
                    LocalTime startTime = LocalTime.parse(menu.getStarttime());
                    LocalTime endTime = LocalTime.parse(menu.getEndtime());
                    Timber.tag("TimeDebug").d("Menu '" + menu.getName() + "' is available " + availableDow + " from " + startTime.toString() + " - " + endTime.toString());

                    boolean isInTimeFrame = Utils.isInTimeFrame(time, menu.getStarttime(), menu.getEndtime());

                    // The day matched against the menu comes from Utils.decrementDowAfterMidnight,
                    // which is given the current time and the menu window.
                    String checkDow = Utils.decrementDowAfterMidnight(dow, time, menu.getStarttime(), menu.getEndtime());

                    // The day match is a case-insensitive substring test on the menu's available
                    // days. A menu is dropped when the day does not match or the time is outside
                    // its window.
                    if (!availableDow.toLowerCase().contains(checkDow.toLowerCase()) || !isInTimeFrame) {
                        // Matches are gathered first and removed afterwards, so mMenuList is not
                        // changed while it is being iterated.
                        List<MenusPojo> menuList = new ArrayList<>();
                        for (MenusPojo lMenu : mMenuList) {
                            if (lMenu.getId().equals(menu.getId())) {
                                menuList.add(lMenu);
                            }
                        }

                        for (MenusPojo lMenu : menuList) {
                            Timber.tag("TimeDebug").d("Removing unavailable menu: " + lMenu.getName());
                            mMenuList.remove(lMenu);
                            // Groups are keyed by menu id, so an unavailable menu's categories go
                            // with it.
                            mGroups.remove(lMenu.getId());
                        }
                    }
                }


            }

        } catch (NullPointerException e) {
            e.printStackTrace();
        }

        // List and adapter updates run on the UI thread, and the selection returns to the first
        // menu and first row.
        runOnUiThread(() -> {
            LinearLayout ll = findViewById(R.id.pos_menu);
            ll.setVisibility(View.VISIBLE);
            mSelectedMenuRow = 0;
            mSelectedRow = 0;

            mMenuListView.setVisibility(View.VISIBLE);
            mMenuListView.getRecycledViewPool().clear();
            mMenuListAdapter.notifyDataSetChanged();

            if (softpointType.equalsIgnoreCase("Retail")) {
                mCategoryView.getRecycledViewPool().clear();
                mCategoryAdapter.notifyDataSetChanged();
            }

            try {
                mDisplayCategoryList.clear();
                // Categories shown are those of the first remaining menu. An empty menu list or a
                // menu without groups is caught, leaving the category list empty.
                mDisplayCategoryList.addAll(mGroups.get(mMenuList.get(0).getId()));
            } catch (NullPointerException | IndexOutOfBoundsException e) {
                e.printStackTrace();
            }

            mCategoryView.getRecycledViewPool().clear();
            mCategoryAdapter.notifyDataSetChanged();
            // The item adapter is filtered with "0" after every reset.
            mMenuAdapter.getFilter().filter("0");
            closeProgressDialog();

        });

    }

    public void updateTicketInfo() {
        Timber.d("clientdebug: about to update ticket");
        String table = "&table=";
        // The table parameter carries an id only for Table orders with an embedded table.
        // Otherwise it is sent empty as "&table=".
        if (!TextUtils.isEmpty(type_of_order) && type_of_order.equalsIgnoreCase("Table")) {
            if (!TextUtils.isEmpty(embeddedTableId)) {
                table = "&table=" + embeddedTableId;
            }
            Timber.d("clientdebug: table = " + table);
        }

        Timber.d("clientdebug: about to update ticket table = " + table);
        String orderParams;
        // When the order type changed, its id is looked up by name, case-insensitively. The first
        // match wins, and order_type keeps its old value if nothing matches.
        if (!type_of_order.equals(original_order_type)) {
            for (int i = 0; i < mOrderTypeList.size(); i++) {
                if (mOrderTypeList.get(i).getName().equalsIgnoreCase(type_of_order)) {
                    order_type = mOrderTypeList.get(i).getId();
                    break;
                }
            }

            orderParams = "&order_type=" + order_type;

            if (type_of_order.equalsIgnoreCase("Delivery"))
                orderParams += "&delivery_time=" + estimateTime
                        + "&client=" + "&phone=" + newOrderPhone
                        + "&address=" + newOrderAddress
                        + "&address2=" + newOrderAddress2 + "&city=" + newOrderCity + "&state=" + sm.getStateID()
                        + "&zipcode=" + newOrderZip;
            else if (type_of_order.equalsIgnoreCase("To go"))
                orderParams += "&togo_time=" + estimateTime + "&client=" + newOrderClient + "&phone=" + newOrderPhone;
        } else {
            for (int i = 0; i < mOrderTypeList.size(); i++) {
                String originalOrderType = type_of_order;
                // An unchanged "TOGO" type is matched against the list name "TO GO".
                if (type_of_order.equals("TOGO")) originalOrderType = "TO GO";

                if (mOrderTypeList.get(i).getName().equalsIgnoreCase(originalOrderType)) {
                    order_type = mOrderTypeList.get(i).getId();
                    break;
                }
            }
            orderParams = "&order_type=" + order_type;

            Timber.d("clientdebug: order = " + orderParams);
        }

        // This URL is only logged. The request itself is built by the service call below.
        String endpoint = "https://lb.pos-cloud.example:2351/APIAPPS/PosApp/v061/update_pos_ticket_details.php?"
                + "token=" + sm.getAPIToken()
                + "&location_id=" + sm.getLocationId()
                + "&order_id=" + mUniqueId
                + "&emp_id=" + sm.getEmployeeId()
                + "&covers=" + guestCount
                + "&last_on=PosApp+Android"
                + "&last_by=" + sm.getEmployeeId()
                + "&terminal_id=" + sm.getTermialID()
                + "&source_of_business=" + sourceOfBusiness
                + orderParams + table;

        Call<String> call = null;

        // A changed Delivery order sends address fields, and a changed "To go" order sends time,
        // client and phone. An unchanged type sends only the base details with the order type and
        // table.
        if (!type_of_order.equals(original_order_type)) {
            if (type_of_order.equalsIgnoreCase("Delivery"))
                call = datapointService.updatePosDeliveryTicketDetails(sm.getAPIToken(), sm.getLocationId(),
                        mUniqueId, sm.getEmployeeId(), guestCount, "PosApp+Android",
                        sm.getEmployeeId(), sm.getTermialID(),
                        sourceOfBusiness, estimateTime, newOrderClient,
                        newOrderPhone, newOrderAddress, newOrderAddress2, newOrderCity, sm.getStateID(),
                        newOrderZip, order_type, table);
            else if (type_of_order.equalsIgnoreCase("To go"))
                call = datapointService.updatePosDeliveryTicketDetails(sm.getAPIToken(), sm.getLocationId(),
                        mUniqueId, sm.getEmployeeId(), guestCount, "PosApp+Android",
                        sm.getEmployeeId(), sm.getTermialID(),
                        sourceOfBusiness, estimateTime, newOrderClient,
                        newOrderPhone, order_type, table);
        } else {
            call = datapointService.updatePosDeliveryTicketDetails(sm.getAPIToken(), sm.getLocationId(),
                    mUniqueId, sm.getEmployeeId(), guestCount, "PosApp+Android",
                    sm.getEmployeeId(), sm.getTermialID(),
                    sourceOfBusiness, order_type, table);
        }

        Timber.tag(TAG).v(endpoint);

        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {

                Utils.getResponseTime(response, getApplicationContext());

                if (response.isSuccessful()) {

                    try {
                        JSONObject jsonObject = new JSONObject(response.body());
                        // On HTTP success the server's ResponseMessage is shown to the user. A
                        // body that is not JSON or lacks that key is only logged.
                        Toast.makeText(MenuActivity.this, jsonObject.getString("ResponseMessage"), Toast.LENGTH_LONG).show();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {

            }
        });
    }


}
