/*
 * Shows card payments that can still take a tip adjustment and lets staff add a tip, record a zero
 * tip, or move a payment to another ticket. LoadTickets fetches the payment list from the remote
 * service, replaces mTipAdjusts and installs a fresh SimpleStringRecyclerViewAdapter. The search
 * box drives that adapter's FeedFilter, which narrows filteredTips, the list that rows and click
 * handlers read by position. Tapping an enabled row opens AddTipFragment, and the row's no-tip
 * button posts a 0.00 tip and reloads. The transfer path fetches candidate tickets into
 * ticketList, shows a picker and posts the change. Drawer menu titles are routed through
 * showLayout to other screens, several of which finish this one.
 */
package com.rentevik.softpoint.activity;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.Debug;
import com.rentevik.softpoint.common.ExpandableListDataSource;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.databinding.ActivityCreateOrderPayBinding;
import com.rentevik.softpoint.fragment.AddTipFragment;
import com.rentevik.softpoint.pojo.NewEmployeePojo;
import com.rentevik.softpoint.pojo.OrderPojo;
import com.rentevik.softpoint.pojo.TipPayment;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * Drawer-based activity that also handles its own header clicks (back to main, reload, search
 * icon, drawer button) through onClick.
 */
public class AddTipActivity extends SoftPointDrawerActivity implements View.OnClickListener {

    /**
     * Injected by ButterKnife.bind in onCreate, so it is null before that call and no bound field
     * may be used earlier.
     */
    @BindView(R.id.listTips)
    RecyclerView mRecyclerView;
    /**
     * Empty-state label toggled by FeedFilter.publishResults and getTips. It is separate from
     * label_no_tickets, which LoadTickets toggles.
     */
    @BindView(R.id.ticketInfo)
    TextView ticketInfo;
    /**
     * Search box; each text change is passed to the filter of whichever adapter adapter1 holds at
     * that moment.
     */
    @BindView(R.id.search_tab)
    EditText search_tab;

    /**
     * Retrofit client for every server call on this screen; it is created in onCreate before
     * LoadTickets first uses it.
     */
    private DatapointService datapointService;
    /**
     * Last payment list parsed by LoadTickets. The adapter copies it, so replacing this field
     * changes nothing on screen until a new adapter is set.
     */
    private ArrayList<TipPayment> mTipAdjusts = new ArrayList<>();

    /**
     * Session values (pin, token, location, merchant, device) sent with each request; assigned in
     * onCreate before the first LoadTickets.
     */
    SessionManager sm;
    LinearLayout action_layout;

    private MenuItem mItems;
    private ImageButton imgDrawer;
    private ImageButton imgReload;
    /**
     * Current adapter, replaced on each successful non-empty load. The TextWatcher reads this
     * field on every keystroke, so it always filters the adapter currently shown.
     */
    private SimpleStringRecyclerViewAdapter adapter1;
    private WebView wvB, wv;
    /**
     * Payment chosen through a ViewHolder click handler, read later by the no-tip confirmation
     * callback when it builds its request.
     */
    private TipPayment mTipPayment;
    /**
     * Candidate tickets for a payment transfer, rebuilt by the adapter's loadTickets and read by
     * openTransferDialog by spinner position, so both use the same indices.
     */
    private ArrayList<OrderPojo> ticketList = new ArrayList<>();

    private ActivityCreateOrderPayBinding binding;

    /**
     * Order matters here: the layout must be set before binding and findViewById, and
     * datapointService and sm must exist before LoadTickets sends its request. The adapter is
     * first built over the still-empty mTipAdjusts, so the list has an adapter until the response
     * installs a new one.
     */
    @SuppressLint("WrongViewCast")
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_tip);


        if (datapointService == null) {
            datapointService = RetrofitFactory.getInstance().create(DatapointService.class);
        }
        // Must follow setContentView, because it looks up the @BindView fields in the inflated
        // layout.
        ButterKnife.bind(this);

        action_layout = findViewById(R.id.action_layout);
        action_layout.setOnClickListener(this);

        imgDrawer = findViewById(R.id.imgDrawer);
        imgReload = findViewById(R.id.imgReload);
        imgDrawer.setOnClickListener(this);
        imgReload.setOnClickListener(this);
        findViewById(R.id.search_icon).setOnClickListener(this);

        wv = findViewById(R.id.webView1);
        sm = getSessionManager();


        // Starts the asynchronous fetch. The empty adapter set just below stays in place until the
        // response replaces it.
        LoadTickets();
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter1 = new SimpleStringRecyclerViewAdapter(this, mTipAdjusts);
        mRecyclerView.setAdapter(adapter1);
        search_tab.setHint("Search");
        search_tab.setBackgroundColor(getResources().getColor(R.color.colorPrimary));
        // Hides the keyboard on entry; the soft input mode set at the end of onCreate keeps it
        // hidden when the window opens.
        InputMethodManager keyboard = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        keyboard.hideSoftInputFromWindow(search_tab.getWindowToken(), 0);

        // Tapping the box brings the keyboard back, since onCreate hid it.
        search_tab.setOnClickListener(view -> {
            try {

                keyboard.showSoftInput(search_tab, 0);

            } catch (Exception e) {
                e.printStackTrace();
            }
        });

        search_tab.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                try {
                    // Hands the text to the adapter's FeedFilter; empty text restores the full
                    // list (see performFiltering).
                    adapter1.getFilter().filter(s.toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }


        });

        // onCreate already runs on the main thread, so runOnUiThread calls onCreateFlow right
        // away, before the soft input mode is set below.
        runOnUiThread(this::onCreateFlow);


        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);

    }


    @SuppressWarnings("UnusedAssignment")
    @Override
    protected void showLayout(final String pView) {
        super.showLayout(pView);

        Debug.debug("ITEM", pView);

        if (pView.equals(getString(R.string.menu_title_ticket))) {
            Intent intent = new Intent(AddTipActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("quick_ticket", "");
            intent.putExtra("stopQSR", true);
            // Ticket and history both open MainActivity with the same extras and differ only in
            // extra_option: 100 here, 101 for history.
            intent.putExtra("extra_option", 100);
            startActivity(intent);
            finish();
        } else if (pView.equals(getString(R.string.menu_title_new_ticket))) {
            moveToNext = true;
            Intent intent = new Intent(AddTipActivity.this, MenuActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("ticketNum", "");
            intent.putExtra("ticketID", "");
            intent.putExtra("openedAt", "");
            intent.putExtra("employee", sm.getLoginEmployee());
            // Here finish comes before startActivity, unlike the other branches. The new screen
            // still starts, because finish only schedules the close and execution continues.
            finish();
            startActivity(intent);
        } else if (pView.equals(getString(R.string.menu_title_adjust_tips))) {
            // Starts a new instance of this same screen, so the payment list is reloaded from
            // scratch.
            startActivity(new Intent(AddTipActivity.this, AddTipActivity.class));
            finish();
        } else if (pView.equals(getString(R.string.menu_title_history))) {
            moveToNext = true;
            Intent intent = new Intent(AddTipActivity.this, MainActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
            intent.putExtra("quick_ticket", "");
            intent.putExtra("stopQSR", true);
            intent.putExtra("extra_option", 101);
            startActivity(intent);
            finish();
        } else if (pView.equals(getString(R.string.menu_title_payment_matcher))) {
            moveToNext = true;
            startActivity(new Intent(this, MatchPaymentActivity.class));
            finish();
        } else if (pView.equals(getString(R.string.menu_title_service_orders))) {
            Timber.tag("ServiceOrder").d("showing order dialog from showLayout()");
            startActivity(new Intent(AddTipActivity.this, ServiceOrderDlgActivity.class));
        } else if (pView.equals(getString(R.string.menu_title_offline_mode))) {
            // Stores the offline flag and closes without starting another screen, leaving
            // whichever activity is below.
            sm.saveFromDP("Yes");
            moveToNext = true;
            finish();
        } else if (pView.equals(getString(R.string.menu_title_config))) {

        } else if (pView.equals(getString(R.string.menu_title_report))) {
            moveToNext = true;
            startActivity(new Intent(AddTipActivity.this, ReportActivity.class));
            finish();
        } else if (pView.equals(getString(R.string.menu_title_open_drawer))) {
            openDrawer();
        } else if (pView.equals(getString(R.string.menu_title_test_network_printers))) {
            testPrinters();
        } else if (pView.equals(getString(R.string.menu_title_punch))) {
            getPunchStatus();
        } else if (pView.equals(getString(R.string.menu_title_sync))) {
            doSync(null);
        } else if (pView.equals(getString(R.string.menu_title_sync_employee))) {
            doEmployeeSync();
        } else if (pView.equals(getString(R.string.menu_item_help))) {
            showHelp();
        } else if (pView.equals(getString(R.string.menu_title_log_out))) {
            moveToNext = true;
            startActivity(new Intent(AddTipActivity.this, PinPadPageActivity.class));
            finish();
        } else if(pView.equals(getString(R.string.menu_title_flash))) {
            // The flash screen receives the login employee plus the merchant, location and
            // terminal ids from the session.
            Intent intent = new Intent(AddTipActivity.this, FlashActivity.class);
            intent.putExtra("ID", sm.getLoginEmployee());
            intent.putExtra("MER_ID", sm.getMerchantId());
            intent.putExtra("LOCATION_ID", sm.getLocationId());
            intent.putExtra("TERMINAL_ID", sm.getTermialID());
            startActivity(intent);
            finish();
        }

    }

    /**
     * Handler passed to setUpDrawer. It ignores every message, so finishing the drawer setup
     * triggers nothing on this screen.
     */
    private final Handler mCallbackSetupDrawer = new Handler() {
        @Override
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Loads the drawer data, starts setUpDrawer on a background thread, and sets the drawer list's
     * bottom margin for the device. mExpandableListData and mExpandableListTitle are assigned
     * before the thread starts, so they are in place when setUpDrawer runs.
     */
    private void onCreateFlow() {

        mExpandableListData = ExpandableListDataSource.getData(this);
        mExpandableListTitle = new LinkedList<String>(Arrays.asList(getResources().getStringArray(R.array.navGroups)));

        // The cast assumes the drawer list sits in a FrameLayout. The same params object is edited
        // below and set back at the end.
        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mExpandableListView.getLayoutParams();
        new Thread(() -> setUpDrawer(mCallbackSetupDrawer)).start();


        if (!getResources().getBoolean(R.bool.isTablet)) {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            // Phones get a pixel margin by density bucket; for example, a 480 dpi (xxhigh) screen
            // gets 200 and a 640 dpi screen gets 250. Densities not listed, such as medium, keep
            // the margin from the layout.
            switch (displayMetrics.densityDpi) {
                case DisplayMetrics.DENSITY_560:
                case DisplayMetrics.DENSITY_XXXHIGH:
                    params.bottomMargin = 250;
                    break;
                case DisplayMetrics.DENSITY_HIGH:
                case DisplayMetrics.DENSITY_XHIGH:
                    params.bottomMargin = 140;
                    break;
                case DisplayMetrics.DENSITY_420:
                case DisplayMetrics.DENSITY_XXHIGH:
                    params.bottomMargin = 200;
                    break;
            }
        } else {
            //for tablets
            params.bottomMargin = 80;
        }
        // setLayoutParams makes the view lay out again with the changed margin.
        mExpandableListView.setLayoutParams(params);

    }

    @Override
    protected void parseMenuItems() {

        new Thread(() -> {

            // shouldParse is set true just before the test, so (size == 0 || true) is always true
            // and the condition reduces to "no parse already running".
            Utils.shouldParse = true;
            if (!Utils.isParseRunning && (Utils.mMenuList.size() == 0 || Utils.shouldParse)) {
                Utils.insertMenuItems(AddTipActivity.this);
                Utils.parseMenus(AddTipActivity.this);
            }

            runOnUiThread(() -> {
                // dialog is a base-class field and must be non-null at this point, or these
                // lookups throw.
                ProgressBar progressBar = dialog.findViewById(R.id.progressMenu);
                ImageView imageView = dialog.findViewById(R.id.imgMenuStatus);
                progressBar.setVisibility(View.GONE);
                imageView.setVisibility(View.VISIBLE);
                dialog.dismiss();
                moveToNext = true;
                Timber.tag("ServiceOrder").d("Going to PinPadPage -- 5304");
                Intent intent = new Intent(AddTipActivity.this, PinPadPageActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(intent);
                finish();
            });
        }).start();
    }

    @Override
    public void onClick(View pView) {
        switch (pView.getId()) {

            case R.id.action_layout:
                startActivity(new Intent(AddTipActivity.this, MainActivity.class));
                finish();
                break;

            case R.id.search_icon:
                LoadTickets();
                break;

            case R.id.imgDrawer:
                Debug.debug("Drawer", "Click");
                drawer.openDrawer(Gravity.END);
                break;

            case R.id.imgReload:
                LoadTickets();
                break;
        }
    }

    /**
     * Fetches the payments still open for a tip and rebuilds the list. A progress dialog is shown
     * first and is closed on both response and failure. On a non-empty Payments array a new
     * adapter replaces the old one, and it starts unfiltered even if the search box still holds
     * text.
     */
    public void LoadTickets() {
        showProgressDialogFragment(getString(R.string.msg_loading_tickets));
        // The session pin, token, location, merchant and device id identify the caller. The body
        // comes back as a string, so it is parsed by hand below.
        datapointService.DPPOSGetAllPaymentForTip(sm.getpin(), sm.getAPIToken(), sm.getLocationId(), sm.getMerchantId(), "", sm.getDeviceId(), "SPPOS Android", "6.1.01")
                .enqueue(new Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, getApplicationContext());
                        Utils.getResponseTime(response, getApplicationContext());

                        // Closed before parsing, so a parse error in the catch below does not
                        // leave the dialog up.
                        if (isProgressShowing())
                            closeProgressDialog();
                        // A non-2xx response leaves the previous list and labels on screen
                        // unchanged.
                        if (response.isSuccessful()) {

                            try {
                                // Strip a leading markup prefix before parsing the JSON body
                                String str = response.body();
                                // For example, "<pre>{...}" is cut after its first '>' to leave
                                // "{...}", and a body starting with ">" loses just that character.
                                // The index comes from the untrimmed body, which is what str still
                                // holds, so leading spaces before <pre> are cut as well.
                                if (str.startsWith(">") || response.body().trim().startsWith("<pre>"))
                                    str = str.substring(response.body().indexOf(">") + 1);
                                JSONObject jsonObject = new JSONObject(str);
                                Type listType = new TypeToken<List<TipPayment>>() {
                                }.getType();

                                // Gson maps each element of the Payments array to a TipPayment. A
                                // missing Payments key throws JSONException, and the catch then
                                // shows the no-tickets label.
                                mTipAdjusts = new Gson().fromJson(jsonObject.getJSONArray("Payments").toString(), listType);
                                if (mTipAdjusts.size() > 0) {
                                    mRecyclerView.setVisibility(View.VISIBLE);
                                    // The new adapter copies the list and builds its FeedFilter
                                    // from that copy, so the search box now filters the fresh
                                    // data.
                                    adapter1 = new SimpleStringRecyclerViewAdapter(AddTipActivity.this, mTipAdjusts);
                                    mRecyclerView.setAdapter(adapter1);
                                    findViewById(R.id.label_no_tickets).setVisibility(View.GONE);
                                } else {
                                    mRecyclerView.setVisibility(View.GONE);
                                    findViewById(R.id.label_no_tickets).setVisibility(View.VISIBLE);
                                }
                                closeProgressDialog();
                            } catch (Exception e) {
                                mRecyclerView.setVisibility(View.GONE);
                                ((TextView) findViewById(R.id.label_no_tickets)).setVisibility(View.VISIBLE);
                                e.printStackTrace();
                            }

                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                        if (isProgressShowing())
                            closeProgressDialog();
                    }
                });

    }

    /**
     * Holds two copies of the loaded payments: mTipAdjusts2, the source the filter is built from,
     * and filteredTips, the rows shown. Positions used by onBindViewHolder, click handlers and
     * loadTickets index filteredTips, so they refer to the filtered view, not to the full list.
     */
    public class SimpleStringRecyclerViewAdapter
            extends RecyclerView.Adapter<SimpleStringRecyclerViewAdapter.ViewHolder> implements Filterable {

        /**
         * Resolved once in the constructor into mBackground, the theme's selectable-item
         * background applied to each row view.
         */
        private final TypedValue mTypedValue = new TypedValue();
        private int mBackground;
        /**
         * Created lazily by getFilter from mTipAdjusts2 as it stands at that moment. It keeps its
         * own copy, so later changes to mTipAdjusts2 do not reach it.
         */
        private FeedFilter feedFilter;
        private List<TipPayment> mTipAdjusts2;
        private List<TipPayment> filteredTips;


        /**
         * Both lists are separate LinkedList copies of tips, so the caller's list can later be
         * cleared or replaced without touching these rows.
         */
        SimpleStringRecyclerViewAdapter(Context context, ArrayList<TipPayment> tips) {
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
            mBackground = mTypedValue.resourceId;
            this.mTipAdjusts2 = new LinkedList<>(tips);
            this.filteredTips = new LinkedList<>(tips);

        }

        /**
         * Fetches tickets that a payment could be moved to. When any remain after excluding
         * ticketId, it fills ticketList and opens the transfer dialog for the same position. A
         * request is chosen only for the DPPOS app type, and a session flag picks between the
         * plain client-sales call and the pending-tip call.
         */
        private void loadTickets(final int position, final String ticketId) {
            TipPayment tipPayment = filteredTips.get(position);
            showProgressDialogFragment("Getting Tickets...");
            Map<String, String> queryMap = new HashMap<>();

            queryMap.put("min_due", tipPayment.getBase_amount());
            queryMap.put("exclude_unique_id", tipPayment.getUnique_ticket_id());

            Call<String> call = null;
            if (getSessionManager().getIsClover().equals("Yes")) {
                switch (sm.getAppType()) {
                    case "DPPOS":
                        call = datapointService.DPPOSClientSales(sm.getpin(), sm.getLocationId(), sm.getLocationId(), sm.getAPIToken());
                        break;
                }
            } else {
                switch (sm.getAppType()) {
                    case "DPPOS":
                        call = datapointService.DPPOSClientSalesPendingTip(sm.getpin(), sm.getLocationId(), sm.getLocationId(), sm.getAPIToken());
                        break;

                }
            }
            call.enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    Utils.getResponseTime(response, getApplicationContext());

                    if (response.isSuccessful()) {
                        try {
                            String str = response.body();
                            if (str.startsWith(">") || response.body().trim().startsWith("<pre>"))
                                str = str.substring(response.body().indexOf(">") + 1);
                            JSONObject jsonObject = new JSONObject(str);
                            // ResponseCode 0 means nothing came back. The user is told no ticket
                            // is available, and no dialog opens.
                            if (jsonObject.getInt("ResponseCode") == 0) {
                                closeProgressDialog();
                                Toast.makeText(AddTipActivity.this, "No tickets available for transfer.", Toast.LENGTH_SHORT).show();
                                return;
                            } else {
                                Type listType = new TypeToken<List<NewEmployeePojo>>() {
                                }.getType();
                                // Each element becomes a NewEmployeePojo, which the loop below
                                // copies field by field into an OrderPojo.
                                ArrayList<NewEmployeePojo> list = (ArrayList<NewEmployeePojo>) new Gson().fromJson(jsonObject.getJSONArray("elements").toString(), listType);
                                if (list == null || list.size() == 0) {
                                    closeProgressDialog();
                                    Toast.makeText(AddTipActivity.this, "No tickets available for transfer.", Toast.LENGTH_SHORT).show();
                                    return;
                                }
                                // Cleared only after a non-empty answer, so an empty or failed
                                // fetch leaves the previous candidates in place.
                                ticketList.clear();
                                for (int j = 0; j < list.size(); j++) {
                                    // Skips the ticket whose number equals ticketId, so a payment
                                    // is not offered its own ticket. For example, with tickets 12
                                    // and 15 and ticketId "15", only 12 is listed.
                                    if (!ticketId.equals(list.get(j).getTicket_number())) {
                                        OrderPojo orderPojo = new OrderPojo();
                                        orderPojo.setOrderState(list.get(j).getStatus());
                                        orderPojo.setOrderUniqueId(list.get(j).getOmnivore_tickets_id());
                                        orderPojo.setOrderAmount(list.get(j).getDue());
                                        orderPojo.setOpened_at(list.get(j).getOpened_at());
                                        orderPojo.setOrderTable(list.get(j).getEmbedded_table_name());
                                        orderPojo.setOrderTax(list.get(j).getTax());
                                        orderPojo.setOrderSubtotal(list.get(j).getSub_total());
                                        orderPojo.setOrderTime(list.get(j).getOpened_at());
                                        orderPojo.setOrderTicket(list.get(j).getTicket_id());
                                        orderPojo.setOrderEmployee(list.get(j).getEnbedded_employee_first_name());
                                        orderPojo.setOrderTicketNumber(list.get(j).getTicket_number());
                                        orderPojo.setTransactionNos(list.get(j).getTransactionNos());
                                        ticketList.add(orderPojo);
                                    }
                                }
                                closeProgressDialog();
                                // Passes the same filtered position on; openTransferDialog uses it
                                // to pick the payment again.
                                openTransferDialog(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    // On failure only the progress dialog closes; ticketList and the screen are
                    // unchanged.
                    closeProgressDialog();

                }
            });
        }

        /**
         * Lists ticketList in a spinner as "number table" labels and, after a yes/no confirmation,
         * transfers the payment at position to the chosen ticket. The spinner index matches the
         * ticketList index because the labels are built from ticketList in order.
         */
        private void openTransferDialog(final int position) {

            final Dialog dialog = new Dialog(AddTipActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.layout_transfer_tip);
            dialog.setCancelable(true);
            final Spinner spinner = (Spinner) dialog.findViewById(R.id.spinnerTicket);
            Button btnSubmit = (Button) dialog.findViewById(R.id.btnSubmit);
            ArrayList<String> stringList = new ArrayList<>();
            for (OrderPojo order : ticketList) {
                stringList.add(order.getOrderTicketNumber() + " " + order.getOrderTable());
            }

            ArrayAdapter<String> ticketAdapter = new ArrayAdapter<>(AddTipActivity.this, R.layout.spinner_item_splash, stringList);
            ticketAdapter.setDropDownViewResource(R.layout.spinner_item_menu_splash);
            spinner.setAdapter(ticketAdapter);
            spinner.setSelection(0);
            btnSubmit.setOnClickListener(v -> {
                // Both the message and the transfer read the spinner position at the moment of
                // confirming.
                new AlertDialog.Builder(AddTipActivity.this).setMessage("Are you sure you wish to transfer this payment to Ticket #" + stringList.get(spinner.getSelectedItemPosition()) + "?")
                        .setPositiveButton("YES", (arg0, arg1) -> {
                            dialog.dismiss();
                            arg0.dismiss();
                            // transfer is asynchronous, so the LoadTickets below runs before the
                            // transfer answer arrives. transfer reloads again when its response or
                            // failure comes back.
                            transfer(filteredTips.get(position).getUniquePaymentId(), ticketList.get(spinner.getSelectedItemPosition()).getOrderUniqueId());
                            LoadTickets();
                        }).setNegativeButton("NO", (arg0, arg1) -> {
                            arg0.dismiss();
                            // Declining closes only the confirmation; the transfer dialog stays
                            // open and the list is still reloaded.
                            LoadTickets();
                        }).show();
            });
            dialog.show();
        }

        /**
         * Posts the payment-to-ticket change behind a blocking ProgressDialog, then reloads the
         * list whatever the outcome. When the body parses, the server's ResponseMessage is
         * toasted, and ResponseCode 1 also runs getTips.
         */
        private void transfer(String paymentId, String ticketId) {
            final ProgressDialog progressDialog = ProgressDialog.show(AddTipActivity.this, "", "Transferring...");
            datapointService.changePaymentTipAdjust(getSessionManager().getLocationId(), paymentId, ticketId, getSessionManager().getAPIToken()).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    Utils.getResponseTime(response, getApplicationContext());
                    progressDialog.dismiss();
                    if (response.isSuccessful()) {
                        try {
                            JSONObject jsonObject = new JSONObject(response.body());
                            if (jsonObject.getInt("ResponseCode") == 1)
                                getTips();
                            Toast.makeText(AddTipActivity.this, jsonObject.getString("ResponseMessage"), Toast.LENGTH_LONG).show();

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    // Reloads after every response, including non-2xx or unparsable ones.
                    LoadTickets();
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    progressDialog.dismiss();
                    LoadTickets();
                }
            });
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.item_adjust_tip, parent, false);
            // Gives each new row the themed selectable background resolved in the constructor.
            view.setBackgroundResource(mBackground);
            return new ViewHolder(view);
        }

        @SuppressLint("SetTextI18n")
        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            TipPayment tipPayment = filteredTips.get(position);

            holder.txtTransNum.setText(tipPayment.getTransactionNo());
            holder.txtTicketNum.setText(tipPayment.getTicket());
            holder.txtEmployee.setText(tipPayment.getEmployeeName());
            // Removes a fixed word from the tender name before display.
            holder.txtTender.setText(tipPayment.getTenderName().replace("Aloha", ""));
            holder.txtAmount.setText("$" + tipPayment.getAmount());
            holder.txtCreditCard.setText("**** " + tipPayment.getLast4());
            if (tipPayment.getTip() != null)
                holder.txtTip.setText(tipPayment.getTip());
            else
                holder.txtTip.setText("$0.00");
            // Odd positions get the darker shade and even ones the lighter: rows 0 and 2 are
            // light, 1 and 3 dark. Because positions index filteredTips, the stripes restart after
            // each filter.
            if (position % 2 != 0) {
                holder.mLienarLayout.setBackgroundColor(Color.parseColor("#BBDEEF"));
            } else {
                holder.mLienarLayout.setBackgroundColor(Color.parseColor("#D2E8F5"));
            }
            // An adjusted payment greys out and disables both the no-tip button and the row. The
            // click listener below is still attached, but a disabled view does not deliver clicks.
            if (tipPayment.isAdjusted()) {
                holder.btnNoTip.setTextColor(Color.parseColor("#808080"));
                holder.btnNoTip.setBackgroundColor(Color.parseColor("#e0e0e0"));
                holder.btnNoTip.setEnabled(false);
                holder.itemView.setEnabled(false);
                // Not yet adjusted: enable the no-tip button so a 0.00 tip can be submitted
            } else {
                holder.btnNoTip.setTextColor(Color.parseColor("WHITE"));
                holder.btnNoTip.setBackgroundColor(Color.parseColor("#FD6618"));
                holder.btnNoTip.setEnabled(true);
                holder.itemView.setEnabled(true);
            }

            // Replaces the row listener set in the ViewHolder constructor, since a view holds a
            // single click listener, so a row tap opens the tip dialog. The position is captured
            // at bind time, and notifyDataSetChanged rebinds rows after each filter.
            holder.itemView.setOnClickListener(view -> {
                AddTipDialog(filteredTips.get(position));
            });
        }

        @Override
        public int getItemCount() {
            // Counts filteredTips, so the list shows only rows that passed the current search.
            return filteredTips.size();
        }

        @Override
        public Filter getFilter() {
            if (feedFilter == null) {
                feedFilter = new FeedFilter(this, mTipAdjusts2);
            }

            return feedFilter;
        }

        /**
         * Empties the outer list and the visible rows. getTips also clears mTipAdjusts2 before
         * calling this.
         */
        void clear() {
            mTipAdjusts.clear();
            filteredTips.clear();
            notifyDataSetChanged();
        }

        /**
         * Refetches payments through a URL built from the server base and the app type, with
         * different endpoints for DPPOS and DPOV. A ResponseCode of "0" toasts the message and
         * clears the lists; otherwise a new adapter is installed. When the device reports no
         * connection, a non-cancelable alert offers only a return to the PIN pad.
         */
        private void getTips() {
            showProgressDialogFragment("Getting Tips...", false);
            String URL = "";
            String appType = getSessionManager().getAppType();
            switch (appType) {
                case "DPPOS":
                    URL = RetrofitFactory.getServer() + "v061/dp_pos_get_all_payments_for_tip.php?pin=" + getSessionManager().getpin();
                    break;
                case "DPOV":
                    URL = RetrofitFactory.getServer() + "v061/dp_ov_get_all_payments_for_tip.php?pin=" + getSessionManager().getpin();
                    break;
            }

            datapointService.callDPAPI(URL).enqueue(new Callback<String>() {
                @Override
                public void onResponse(Call<String> call, Response<String> response) {
                    Utils.getResponseTime(response, getApplicationContext());
                    Utils.getResponseTime(response, getApplicationContext());
                    closeProgressDialog();
                    // Connectivity is checked even after a response has arrived. Without a
                    // connection the alert is shown and the list is not touched.
                    if (haveNetworkConnection()) {
                        if (response.isSuccessful()) {
                            Type listType = new TypeToken<List<TipPayment>>() {
                            }.getType();
                            try {
                                JSONObject jsonObject = new JSONObject(response.body());
                                // getString turns any JSON value into text, so a numeric 0 and the
                                // string "0" both match.
                                if (jsonObject.has("ResponseCode") && jsonObject.getString("ResponseCode").equals("0")) {
                                    Toast.makeText(AddTipActivity.this, jsonObject.getString("ResponseMessage"), Toast.LENGTH_SHORT).show();
                                    if (adapter1 != null) {
                                        mTipAdjusts2.clear();
                                        adapter1.clear();
                                    }

                                } else {
                                    mTipAdjusts2 = new Gson().fromJson(jsonObject.getJSONArray("Payments").toString(), listType);
                                    System.out.println("Data TIPADJUST " + new Gson().toJson(mTipAdjusts2));
                                    adapter1 = new SimpleStringRecyclerViewAdapter(AddTipActivity.this, mTipAdjusts);
                                    mRecyclerView.setAdapter(adapter1);
                                    // Hides the empty label when the new adapter has rows; an
                                    // empty result leaves the label as it was.
                                    if (adapter1.filteredTips.size() > 0) {
                                        ticketInfo.setVisibility(View.GONE);
                                    }
                                    adapter1.notifyDataSetChanged();
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    } else {
                        final Dialog dialog = new Dialog(AddTipActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom_alert_dialog);
                        // Not cancelable, so the button is the only way out; it goes to the PIN
                        // pad and finishes this screen.
                        dialog.setCancelable(false);
                        TextView alert_text = (TextView) dialog.findViewById(R.id.alert_text);
                        alert_text.setText(String.format(getString(R.string.msg_err_code), 101) + getString(R.string.msg_softpoint_unable_connect_your_network));
                        Button alert_button = (Button) dialog.findViewById(R.id.alert_button);
                        alert_button.setOnClickListener(v -> {
                            try {
                                dialog.dismiss();
                                startActivity(new Intent(AddTipActivity.this, PinPadPageActivity.class));
                                finish();
                            } catch (Exception e) {

                            }
                        });
                        try {
                            // Skips showing the dialog on an activity that is already closing; any
                            // exception from show is swallowed.
                            if (!isFinishing()) {
                                dialog.show();
                            }
                        } catch (Exception e) {
                        }
                    }
                }

                @Override
                public void onFailure(Call<String> call, Throwable t) {
                    closeProgressDialog();
                    if (!haveNetworkConnection()) {
                        final Dialog dialog = new Dialog(AddTipActivity.this);
                        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                        dialog.setContentView(R.layout.custom_alert_dialog);
                        dialog.setCancelable(false);
                        TextView alert_text = (TextView) dialog.findViewById(R.id.alert_text);
                        alert_text.setText(String.format(getString(R.string.msg_err_code), 101) + getString(R.string.msg_softpoint_unable_connect_your_network));
                        Button alert_button = (Button) dialog.findViewById(R.id.alert_button);
                        alert_button.setOnClickListener(v -> {
                            try {
                                dialog.dismiss();
                                startActivity(new Intent(AddTipActivity.this, PinPadPageActivity.class));
                                finish();
                            } catch (Exception e) {

                            }
                        });
                        try {
                            if (!isFinishing()) {
                                dialog.show();
                            }
                        } catch (Exception e) {
                        }
                    }
                }
            });
        }

        /**
         * Caches a row's views and wires two listeners. The row listener is overwritten in
         * onBindViewHolder, so the no-tip button handler is the one that stays.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {

            private TextView txtTransNum;
            private TextView txtTicketNum;
            private TextView txtTender;
            private TextView txtAmount;
            private TextView txtCreditCard;
            private TextView txtEmployee;
            private TextView txtTip;
            private Button btnNoTip;
            final LinearLayout mLienarLayout;

            ViewHolder(final View view) {
                super(view);

                txtTransNum = view.findViewById(R.id.txtTransNum);
                txtTicketNum = view.findViewById(R.id.txtTicketNum);
                txtTender = view.findViewById(R.id.txtTender);
                txtAmount = view.findViewById(R.id.txtAmount);
                txtCreditCard = view.findViewById(R.id.txtCreditCard);
                txtEmployee = view.findViewById(R.id.txtEmployee);
                txtTip = view.findViewById(R.id.txtTip);
                btnNoTip = view.findViewById(R.id.btnNoTip);
                mLienarLayout = view.findViewById(R.id.linear_layout_back);


                view.setOnClickListener(v -> {
                    // Records the tapped payment; onBindViewHolder replaces this listener when the
                    // row is bound.
                    mTipPayment = filteredTips.get(getAdapterPosition());


                });

                // Reads the payment by getAdapterPosition at tap time, so it follows the row's
                // current place in filteredTips. After a yes, it submits a tip of 0.00 for that
                // payment.
                btnNoTip.setOnClickListener(arg0 -> {
                    mTipPayment = filteredTips.get(getAdapterPosition());
                    wvB = new WebView(AddTipActivity.this);
                    AlertDialog.Builder byBuilder = new AlertDialog.Builder(AddTipActivity.this);
                    byBuilder.setMessage(getString(R.string.label_payment_no_tip));
                    byBuilder.setPositiveButton(getString(R.string.label_yes), (dialog, id) -> {
                        showProgressDialogFragment(getString(R.string.label_proceed_payment));
                        // The tip amount "0.00" records no tip; the other string arguments are
                        // constants sent with every no-tip request.
                        datapointService.submitPosTipPayment(mTipPayment.getUniquePaymentId(), "0.00", "", "SP", "adjust_tip", "ip").enqueue(new Callback<String>() {
                            @Override
                            public void onResponse(Call<String> call, Response<String> response) {
                                Utils.getResponseTime(response, getApplicationContext());
                                Utils.getResponseTime(response, getApplicationContext());
                                if (response.isSuccessful()) {
                                    try {
                                        if (isProgressShowing())
                                            closeProgressDialog();

                                        // Carriage returns and newlines are removed before parsing
                                        // the body.
                                        String strJson = response.body().replace("\r", "").replace("\n", "");

                                        JSONObject jsonObject = new JSONObject(strJson);
                                        // Without a ResponseMessage nothing is shown and the list
                                        // is not reloaded.
                                        if (jsonObject.has("ResponseMessage")) {
                                            Toast.makeText(AddTipActivity.this, jsonObject.getString("ResponseMessage"), Toast.LENGTH_LONG).show();
                                            LoadTickets();
                                        }

                                    } catch (JSONException e) {
                                        if (isProgressShowing())
                                            closeProgressDialog();
                                    }
                                } else {
                                    if (isProgressShowing())
                                        closeProgressDialog();
                                }

                            }

                            @Override
                            public void onFailure(Call<String> call, Throwable t) {
                                if (isProgressShowing())
                                    closeProgressDialog();
                            }
                        });
                        // Closes the confirmation right away; the result arrives later through the
                        // callback.
                        dialog.dismiss();


                    });
                    byBuilder.setNegativeButton(getString(R.string.label_no), (dialog, id) -> dialog.dismiss());
                    byBuilder.show();


                });
            }

            @Override
            public String toString() {
                return super.toString() + " '";
            }
        }

        /**
         * Matches payments against the search text on the Filter's worker thread. publishResults
         * then runs on the main thread and rewrites the adapter's filteredTips in place.
         */
        private class FeedFilter extends Filter {
            private final SimpleStringRecyclerViewAdapter adapter;
            private final List<TipPayment> originalList;
            /**
             * Reused for every query. publishResults copies it into filteredTips, so the rows
             * shown never alias this list.
             */
            private final List<TipPayment> filteredList;

            private FeedFilter(SimpleStringRecyclerViewAdapter mAdapter, List<TipPayment> originalList) {
                this.adapter = mAdapter;
                this.originalList = new LinkedList<>(originalList);
                this.filteredList = new ArrayList<>();
            }

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                filteredList.clear();
                final FilterResults results = new FilterResults();

                // Empty text restores every payment from the copy taken when the filter was built.
                if (charSequence.length() == 0) {
                    filteredList.addAll(originalList);
                } else {
                    // The pattern is lower-cased and trimmed, but only the tender name is
                    // lower-cased before comparing; transaction number, ticket and amount are
                    // matched as they are. For example, " Cash" becomes "cash" and matches a
                    // tender named "CASH", and "12.5" matches an amount of "112.50".
                    final String filterPattern = charSequence.toString().toLowerCase().trim();
                    for (final TipPayment tipPayment : originalList) {
                        if (tipPayment.getTransactionNo().contains(filterPattern) || tipPayment.getTicket().contains(filterPattern) || tipPayment.getTenderName().toLowerCase().contains(filterPattern) || tipPayment.getAmount().contains(filterPattern)) {
                            filteredList.add(tipPayment);
                        }
                    }
                }

                results.values = filteredList;
                results.count = filteredList.size();
                return results;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                adapter.filteredTips.clear();
                // The cast relies on performFiltering returning filteredList, which is an
                // ArrayList.
                adapter.filteredTips.addAll((ArrayList<TipPayment>) filterResults.values);
                // Shows ticketInfo when nothing matches and hides it otherwise.
                if (adapter.filteredTips.size() == 0) {
                    ticketInfo.setVisibility(View.VISIBLE);
                } else {
                    ticketInfo.setVisibility(View.GONE);
                }
                adapter.notifyDataSetChanged();
            }
        }

        /**
         * Opens AddTipFragment for the payment. Any earlier instance under the same tag is removed
         * first, so a second tap does not stack another copy; commitAllowingStateLoss lets the
         * removal go through even after state has been saved.
         */
        private void AddTipDialog(TipPayment tipPayment) {
            AddTipFragment addTipFragment = new AddTipFragment(sm, datapointService, tipPayment, AddTipActivity.this);
            FragmentManager fm = getSupportFragmentManager();
            Fragment fragment = fm.findFragmentByTag("add_tip_fragment");
            if (fragment != null)
                fm.beginTransaction().remove(fragment).commitAllowingStateLoss();
            addTipFragment.show(fm, "add_tip_fragment");
        }
    }
}
