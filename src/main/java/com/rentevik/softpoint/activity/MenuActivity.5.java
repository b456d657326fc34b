package com.rentevik.softpoint.activity;

import POSAPI.POSInterfaceAPI;
import POSAPI.POSUSBAPI;

import POSSDK.POSSDK_2;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.hardware.display.DisplayManager;
import android.hardware.usb.UsbManager;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.TouchDelegate;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import com.dravalor.port.android.USBPort;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.ConnectionInfo;
import com.rentevik.softpoint.common.ExpandableListDataSource;
import com.rentevik.softpoint.common.InAppTranslationHelper;
import com.rentevik.softpoint.common.PrinterHelper;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.DatapointService;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.common.sql.DataBaseHandler;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.common.sql.room.entities.Ticket;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.PrintersPojo;
import com.rentevik.softpoint.pojo.menu.TaxesPojo;
import com.rentevik.softpoint.widget.NpaLinearLayoutManager;
import com.rentevik.softpoint.widget.SpacesItemDecoration;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import timber.log.Timber;

import static android.util.TypedValue.COMPLEX_UNIT_SP;

public class MenuActivity extends SoftPointDrawerActivity
        implements LocationListenerExtendo {

    static final String TAG;
    private static long DISCONNECT_TIMEOUT;
    static boolean wasJustMenuStart;

    public ItemAdapter mItemAdapter;
    @BindView(R.id.progress_bar)
    ProgressBar mProgressBar;
    @BindView(R.id.progress_bar_container)
    RelativeLayout mProgressLayout;
    @BindView(R.id.txtStatus)
    TextView txtStatus;
    @BindView(R.id.tv_payment)
    public TextView txtPayments;
    @BindView(R.id.tv_subtotal)
    public TextView txtSubTotal;
    @BindView(R.id.tv_tax)
    public TextView txtTax;
    @BindView(R.id.tv_total)
    public TextView txtTotal;
    @BindView(R.id.btnTicketView)
    ImageButton btnTicketView;
    @BindView(R.id.btnPrint)
    ImageButton btnPrint;
    @BindView(R.id.btnEdge)
    ImageButton btnEdge;
    @BindView(R.id.btnList)
    ImageButton btnList;
    @BindView(R.id.txtVersion)
    TextView txtVersion;
    @BindView(R.id.back_text)
    public TextView backText;
    @BindView(R.id.add)
    ImageView addSome;
    public TicketPaymentsRecyclerViewAdapter paymentsRecyclerViewAdapter;
    public boolean isSeatView;
    public boolean isTableView;
    public MenuItemAdapter mMenuAdapter;
    public String mUniqueId;
    public String mTicketId;
    public int printerType;
    public String tableName;
    public String softpointType;
    DatapointService datapointService;
    public ArrayList<TicketItem> mTicketList;

    @BindView(R.id.tv_balance)
    public TextView tv_balance;
    @BindView(R.id.txtTicketNum)
    TextView txtTicketNum;
    public String mTicket;
    @BindView(R.id.menu_employee_name)
    TextView empName;

    @BindView(R.id.tv_discount)
    public TextView tv_discount;
    @BindView(R.id.labelSubTotal)
    TextView labelSubTotal;
    @BindView(R.id.labelDiscount)
    TextView labelDiscount;
    @BindView(R.id.labelTax)
    TextView labelTax;
    @BindView(R.id.labelPayment)
    TextView labelPayment;
    @BindView(R.id.labelTotal)
    TextView labelTotal;
    @BindView(R.id.labelBalance)
    TextView labelBalance;
    @BindView(R.id.txtTableNum)
    TextView txtTableNum;

    @BindView(R.id.bottomLayout)
    RelativeLayout bottomLayout;
    @BindView(R.id.btnAllergens)
    ImageButton btnAllergens;

    @BindView(R.id.copyrightText)
    TextView mTvCopyright;

    @BindView(R.id.btnOptions)
    public Button btnOption;
    @BindView(R.id.btnTerminal1)
    public Button btnQuickPoint1;
    @BindView(R.id.btnTerminal2)
    public Button btnQuickPoint2;
    @BindView(R.id.btnSendAndNew)
    public Button btnSendAndNew;
    @BindView(R.id.btnTapPoint)
    public Button btnTapPoint;
    @BindView(R.id.edtSearch)
    EditText edtSearch;
    @BindView(R.id.cartButton)
    ImageButton imgCart;
    @BindView(R.id.pos_menu)
    LinearLayout layoutPosMenu;
    @BindView(R.id.category)
    RecyclerView mCategoryView;
    @BindView(R.id.items)
    public RecyclerView mItemView;
    @BindView(R.id.menu_list)
    RecyclerView mMenuListView;
    @BindView(R.id.menu)
    RecyclerView mMenuView;
    @BindView(R.id.recyclerview2)
    protected RecyclerView mRecyclerViewTicketPayment;
    @BindView(R.id.linear_layout)
    LinearLayout topLayout;
    @BindView(R.id.txtEmployee)
    public TextView txtEmployeeName;
    @BindView(R.id.txtTicket)
    public TextView txtTicket;

    SessionManager sm;
    public String empForTicket;
    private String customerNameForSecondScreen;
    private DataBaseHandler dataBaseHandler;
    private CategoryAdapter mCategoryAdapter;
    private MenuListAdapter mMenuListAdapter;
    private String orderId;
    private POSSDK_2 pos_usb;
    private String ticketNum;
    private POSInterfaceAPI usb;
    public boolean NABEdgeFlag;
    double existingDiscountForEdge;
    public boolean payClickable;

    public static ArrayList<TaxesPojo> taxes;
    public boolean canSplitToNewTickets;
    public DisplayManager displayManager;
    public Display[] presentationDisplays;
    private List<GroupsPojo> mCategoryList;

    private List<GroupsPojo> mDisplayCategoryList;
    private String mOpenedAt;
    public String mEmployee;
    public SharedPreferences displayTypePrefs;
    private boolean isHistory;
    private int columnPrefs;
    private String edgeDiscount;
    private boolean isOlOTicket;
    private Ticket currentOfflineTicket;
    PaxSecondaryDisplay secondaryDisplay;


    private void onCreateFlow() {

        Timber.d("PRICE<><>34234 ---> is this bad boy even getting called?");


        if (currentOfflineTicket == null) {
            if (!haveNetworkConnection()) {
                currentOfflineTicket = getTicketFromDatabase();
            }

        }


        mTvCopyright.setText(String.format(getResources().getString(R.string.copyright_info), Calendar.getInstance().get(Calendar.YEAR)));

        long startTime = SystemClock.elapsedRealtime();

        columnPrefs = sm.getColumnsPerGroup();

        Timber.tag("TestingColumns").i("#" + columnPrefs);

        displayTypePrefs = getSharedPreferences("displayTypePrefs", Context.MODE_PRIVATE);
        // The display type preference is seeded with "Table" only when the key is absent, so a
        // value already chosen on an earlier run is never overwritten here.
        if (!displayTypePrefs.contains(displayTypeKey)) {
            SharedPreferences.Editor editor = displayTypePrefs.edit();
            editor.putString(displayTypeKey, "Table");
            // commit() writes synchronously, so the default is on disk before any later read of
            // the same preferences in this start.
            editor.commit();
        }


        Timber.tag("Time: onCreate Start: ").d(Calendar.getInstance().getTime().toString());

        softpointType = sm.getSoftPointType();

        empForTicket = sm.getEmployeeId();


        // displayTypeKey is overwritten with the order id only after the preference check above,
        // so that check ran against whatever key was set before this method.
        displayTypeKey = sm.getOrderId();
        Timber.e("RECEIPTFLOW setting display key from session manager? --> " + displayTypeKey);

        // connect to the legacy USB port printer
        UsbManager mUsbManager = (UsbManager) getSystemService(Context.USB_SERVICE);
        USBPort port = new USBPort(mUsbManager, this);


        printerType = 0;

        // Up to 10 attempts are made to open the USB port printer with type 0. The loop stops at
        // the first non-null connection, and if a connection already exists from an earlier start,
        // no attempt is made at all.
        for (int i = 0; i < 10; i++) {
            if (connection != null) break;
            connection = port.connect_device(printerType);

        }

        // The shared ConnectionInfo instance is only updated on success, so a failed attempt
        // leaves any connection it already held untouched.
        if (connection != null) {

            ConnectionInfo connectionInfo = ConnectionInfo.getInstance();
            connectionInfo.setConnection(connection);
        }


        dataBaseHandler = new DataBaseHandler(this);
        dataBaseHandler.openDatabase();
        // Without a network the ticket is loaded from the local Room database, using the offline
        // id passed in the intent. isLoadingTicketDetail is cleared so the screen does not wait
        // for a server load that will not come.
        if (!haveNetworkConnection()) {
            if (currentOfflineTicket != null) setTicketValuesOffline(currentOfflineTicket);
            else
                Timber.tag("SAF").d("=========oncreate no network found getting ticket from database can use values : mOrderId " + orderId + " unique: " + mUniqueId + " ticketnumber: " + ticketNum);

            Ticket ticket = SoftPointDatabase.getDatabase().ticketsDao().getTicket(getIntent().getStringExtra("offlineIdForRoom"));

            Timber.tag("SAF").d("===============no network connection, got ticket from database: 2" + ticket);
            isLoadingTicketDetail = false;
            setTicketValuesOffline(ticket);
        }

        if (datapointService == null) {
            datapointService = RetrofitFactory.getInstance()
                    .create(DatapointService.class);
        }


        // The USB POS device is only opened on terminals that are not Clover. moveToNext ends up
        // false whether or not OpenDevice succeeds, and pos_usb is only created when it does.
        if (sm.getIsClover().equalsIgnoreCase("no")) {
            moveToNext = true;
            usb = new POSUSBAPI(this);
            if (usb.OpenDevice() != PrinterHelper.POS_SUCCESS) {
                Timber.tag(TAG).d("flow setting moveToNext to false-2");
                moveToNext = false;
            } else {
                pos_usb = new POSSDK_2(usb);
                Timber.tag(TAG).d("flow setting moveToNext to false-3");
                moveToNext = false;


            }
        }

        if (getSessionManager().getCashPoint().equalsIgnoreCase("yes")) {
            getLocCashPoint(sm.getLocationId());
        }
        empName.setText(sm.getLoginEmployee());

        // The timeout is only set when the session holds a real value, meaning neither empty nor
        // the text "null". The value itself is fixed at 4 * 60 * 1000 = 240000 ms, four minutes,
        // whatever the session value says.
        if (!TextUtils.isEmpty(sm.getTimeOut()) && !sm.getTimeOut().equalsIgnoreCase("null")){
            DISCONNECT_TIMEOUT = 4 * 60 * 1000;
        }

        mRecyclerViewTicketPayment.setLayoutManager(new LinearLayoutManager(mRecyclerViewTicketPayment.getContext()));
        paymentsRecyclerViewAdapter = new TicketPaymentsRecyclerViewAdapter(MenuActivity.this, mItemPaymentList);
        mRecyclerViewTicketPayment.setAdapter(paymentsRecyclerViewAdapter);
        mRecyclerViewTicketPayment.setNestedScrollingEnabled(false);
        // The display type from the intent picks the split mode. "Table" and "Seat" clear any
        // split (splitBy = -1), "Percentage" and "Percent" derive a split count, and a missing
        // extra falls back to table view.
        if (getIntent().getStringExtra("order_display_type") != null) {
            Timber.tag("RECEIPTFLOW").e(getIntent().getStringExtra("order_display_type"));
            if (getIntent().getStringExtra("order_display_type").equalsIgnoreCase("Table")) {
                Timber.e("RECEIPTFLOW, got table view");
                isTableView = true;
                isSeatView = false;
                splitBy = -1;
            } else if (getIntent().getStringExtra("order_display_type").equalsIgnoreCase("Seat")) {
                Timber.e("RECEIPTFLOW, got seat view");
                isSeatView = true;
                isTableView = false;
                splitBy = -1;
            } else if (getIntent().getStringExtra("order_display_type").equalsIgnoreCase("Percentage") || getIntent().getStringExtra("order_display_type").equalsIgnoreCase("Percent")) {
                Timber.e("RECEIPTFLOW, got my percentage issue...");
                isTableView = false;
                isSeatView = false;
                percentageCover = getIntent().getStringExtra("percentage_covers");
                if (percentageCover != null) {
                    Timber.e("RECEIPTFLOW --> got a percentage cover from intent 1");
                    // The split count is the reciprocal of the cover fraction, truncated to an
                    // int. For example, 0.25 gives 1 / 0.25 = 4 parts, and 0.3 gives 3.33, which
                    // becomes 3.
                    splitBy = (int) (1.0 / Utils.parseDouble(percentageCover));
                } else if (getIntent().getDoubleExtra("percentage_covers", 0.0) != 0.0) {
                    splitBy = (int) (1.0 / getIntent().getDoubleExtra("percentage_covers", 0.0));
                    Timber.e("RECEIPTFLOW --> did not got a percentage cover from intent as string, but as a double...");

                }
                Timber.e("RECEIPTFLOW, got my percentage issue...split by became " + splitBy + " from " + percentageCover);

            }
        } else {
            Timber.e("RECEIPTFLOW, got table view as else condition");
            isTableView = true;
        }

        if (getIntent().getStringExtra("tableId") != null && !getIntent().getStringExtra("tableId").equalsIgnoreCase("")) {
            tableId = getIntent().getStringExtra("tableId");
        }
        if (getIntent().getStringExtra("tableName") != null && !getIntent().getStringExtra("tableName").equalsIgnoreCase("")) {
            tableName = getIntent().getStringExtra("tableName");
        }

        mProgressLayout.setVisibility(View.GONE);
        mProgressBar.getIndeterminateDrawable().setColorFilter(Color.LTGRAY,
                android.graphics.PorterDuff.Mode.MULTIPLY);

        txtTicket.setVisibility(View.GONE);
        isHistory = getIntent().getBooleanExtra("isHistory", false);
        isOlOTicket = getIntent().getBooleanExtra("isOlo", false);
        showPayment = getIntent().getBooleanExtra("showPayment", false);
        Boolean wasOfflineSuccess = getIntent().getBooleanExtra("wasOfflineTransactionSuccess", false);

        // Each intent value is only copied when it is non-empty, so an empty extra keeps whatever
        // the field already held.
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ticketID"))) {
            mTicketId = getIntent().getStringExtra("ticketID");
            Timber.e("RECEIPTFLOW, got non empty ticketID " + mTicketId);

        }

        if (!TextUtils.isEmpty(getIntent().getStringExtra("openedAt"))) {
            mOpenedAt = getIntent().getStringExtra("openedAt");
            Timber.e("RECEIPTFLOW, got non empty openedAt " + mOpenedAt);

        }
        if (!TextUtils.isEmpty(getIntent().getStringExtra("ticketNum"))) {
            mTicket = getIntent().getStringExtra("ticketNum");
            backText.append(mTicket);
            Timber.e("RECEIPTFLOW, got non empty ticketNum " + mTicket);
            txtTicketNum.setText("#" + mTicket);
        } else {
            // With no ticket number this is a new ticket, and the heading depends on the business
            // type. Restaurant adds the table name with any "+" removed, Retail uses the sale
            // wording, and any other type leaves the texts as they were.
            switch (softpointType) {
                case "Restaurant":
                    Timber.e("RECEIPTFLOW, got restaurant case");
                    if (tableName != null && !tableId.equalsIgnoreCase("")) {
                        backText.setText(getString(R.string.msg_new_contains) + " " +
                                getString(R.string.msg_ticket_contains) + " | " + tableName.replace("+", ""));
                    } else {
                        backText.setText(getString(R.string.msg_new_contains) + " " +
                                getString(R.string.msg_ticket_contains));
                    }
                    Timber.tag("txtTicketNum").v("2.");
                    txtTicketNum.setText(getString(R.string.msg_new_contains) + " " +
                            getString(R.string.msg_ticket_contains));
                    break;
                case "Retail":
                    backText.setText(getString(R.string.msg_new_sale_contains) + " " + getString(R.string.msg_new_sale_contains2));
                    Timber.tag("txtTicketNum").v("3.");
                    txtTicketNum.setText(getString(R.string.msg_new_sale_contains) + " " + getString(R.string.msg_new_sale_contains2));

                    break;
            }
        }
        mEmployee = getIntent().getStringExtra("employee");
        // The employee name is only shown for an existing ticket. It falls back to the session's
        // employee when the intent carries none.
        if (!TextUtils.isEmpty(mTicketId)) {
            Timber.d("*****************setting employee name as " + mEmployee);
            if (!TextUtils.isEmpty(mEmployee)) {
                txtEmployeeName.setText(mEmployee);
            } else {
                txtEmployeeName.setText(sm.getEmployeeName());
            }
        }


        mUniqueId = getIntent().getStringExtra("mUniqueId");
        Timber.e("RECEIPTFLOW, got uniqueId " + mUniqueId);


        status = getIntent().getStringExtra("status");


        if(TextUtils.isEmpty(status)){
            Timber.tag(TAG).v("*** Vis Gone 1 ***");
            btnTicketView.setVisibility(View.GONE);

            txtStatus.setText(getString(R.string.msg_new));

        }else{

            // A known status is swapped for its translated string resource. An unknown status,
            // where the resource id is 0, is shown as received.
            int statusResourceId = InAppTranslationHelper.getStatusResourceId(status);
            if (statusResourceId != 0) {
                status = getResources().getString(statusResourceId);
            }

            Timber.d("*******************SETTING TXT STATUS TO STATUS " + status);
            txtStatus.setText(status);
        }

        if (!softpointType.equalsIgnoreCase("Restaurant")) {
            Timber.tag(TAG).v("*** Vis Gone 2 ***");
            btnTicketView.setVisibility(View.GONE);

        }
        if (sm.getSoftPointType().equalsIgnoreCase("Retail")){
            btnTicketView.setVisibility(View.GONE);
        }
        // The print button turns into a receipt icon only when the shown status matches the
        // translated "closed" string, so this comparison depends on the status translation above.
        if (txtStatus.getText().toString().equalsIgnoreCase(getString(R.string.status_closed))) {
            btnPrint.setImageResource(R.drawable.ic_receipt);
        } else {
            btnPrint.setImageResource(R.mipmap.ic_print);
        }

        btnList.setColorFilter(getResources().getColor(R.color.orange));

        txtPayments.setText("0.00");
        tv_balance.setText("0.00");
        Timber.d("&&&&&&&&&&&&& setting tv_discount 1");
        tv_discount.setText("0.00");
        Timber.d("789789 setting tax 11");
        txtTax.setText("0.00");

        if (!softpointType.equalsIgnoreCase("Restaurant")) {
            txtTableNum.setVisibility(View.GONE);
        }

        // Large landscape screens get bigger totals text. Width and height are converted to dp,
        // and the smaller side must be at least 950 dp. For example, a 1920x1200 screen at density
        // 1.0 gives min(1920, 1200) = 1200 dp, which qualifies. The same screen at density 2.0
        // gives 600 dp, which does not.
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        int width = dm.widthPixels;
        int height = dm.heightPixels;
        float dens = dm.density;
        float wi = (float) width / (float) dens;
        float hi = (float) height / (float) dens;
        if (width > height && Math.min(wi, hi) >= 950) {
            txtSubTotal.setTextSize(COMPLEX_UNIT_SP, 20f);
            txtTax.setTextSize(COMPLEX_UNIT_SP, 20f);
            txtPayments.setTextSize(COMPLEX_UNIT_SP, 20f);
            txtTotal.setTextSize(COMPLEX_UNIT_SP, 20f);
            tv_balance.setTextSize(COMPLEX_UNIT_SP, 20f);
            tv_discount.setTextSize(COMPLEX_UNIT_SP, 20f);

            labelSubTotal.setTextSize(COMPLEX_UNIT_SP, 20f);
            labelTax.setTextSize(COMPLEX_UNIT_SP, 20f);
            labelPayment.setTextSize(COMPLEX_UNIT_SP, 20f);
            labelTotal.setTextSize(COMPLEX_UNIT_SP, 20f);
            labelBalance.setTextSize(COMPLEX_UNIT_SP, 20f);
            labelDiscount.setTextSize(COMPLEX_UNIT_SP, 20f);
        }

        String subtotal = getIntent().getStringExtra("subtotal");
        if (TextUtils.isEmpty(subtotal)) {
            txtSubTotal.setText("0.00");
        } else {

            // The "#.##" pattern shows at most two decimals and drops trailing zeros, so 12.5
            // shows as "12.5" and 10 shows as "10". Locale.US keeps the decimal separator a dot on
            // any device locale.
            DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols
                    .getInstance(Locale.US));
            df2.setMaximumFractionDigits(2);

            txtSubTotal.setText(df2.format(Utils.parseDouble((subtotal))));
            Timber.tag("788 subtotal test").v(df2.format(Utils.parseDouble((subtotal))));
        }

        if (getIntent().hasExtra("tax")) {
            String tax = getIntent().getStringExtra("tax");
            if (TextUtils.isEmpty(tax)) {
                Timber.d("789789 setting tax 7");


                txtTax.setText("0.00");

            } else {
                Log.d("MOD_DEBUG", "setting tax text view");
                DecimalFormat df = new DecimalFormat("#.##", DecimalFormatSymbols.getInstance(Locale.US));
                df.setMaximumFractionDigits(2);
                Timber.d("789789 setting tax 6");


                // Tax is shown with %.2f, which always gives two decimals, unlike subtotal and
                // total. For example, 12.5 shows as "12.50".
                txtTax.setText("" + String.format(Locale.US, "%.2f", (Utils.parseDouble((tax)))));

                Timber.d("+++++++setting tax 444");
            }
        }
        String total = getIntent().getStringExtra("total");
        if (TextUtils.isEmpty(total)) {
            txtTotal.setText("0.00");
        } else {
            DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols
                    .getInstance(Locale.US));
            df2.setMaximumFractionDigits(2);

            txtTotal.setText(df2.format(Utils.parseDouble((total))));
        }


        debug("CHECK", "MENU LIST 1");

        if (softpointType.equalsIgnoreCase("Restaurant")
                || softpointType.equalsIgnoreCase("Retail")) {
            mMenuListView.setLayoutManager(new NpaLinearLayoutManager(mMenuListView.getContext()));
            mMenuListAdapter = new MenuListAdapter(mMenuList);
            mMenuListView.setAdapter(mMenuListAdapter);
        } else {
            mMenuListView.setVisibility(View.GONE);
            layoutPosMenu.setVisibility(View.GONE);
        }
        mCategoryView.setLayoutManager(new NpaLinearLayoutManager(mCategoryView.getContext()));
        if (softpointType.equalsIgnoreCase("Restaurant")
                || softpointType.equalsIgnoreCase("Retail")) {
            Timber.i("++++++++++++++++++categorylist\n" + mDisplayCategoryList);
            // The loop runs over mMenuList's size but reads from mDisplayCategoryList, so it
            // relies on the display list being at least as long as the menu list.
            for (int i = 0; i < mMenuList.size(); i++) {
                Timber.i("++++++++++++++++++\n" + mDisplayCategoryList.get(i).toString());
            }
            mCategoryAdapter = new CategoryAdapter(mDisplayCategoryList);
        } else {
            mCategoryAdapter = new CategoryAdapter(mCategoryList);
        }

        mCategoryView.setAdapter(mCategoryAdapter);
        // The menu grid has 3 columns with 10 dp spacing between cells. The cache of 30 views
        // keeps scrolling back through items from rebinding each time.
        mMenuView.setLayoutManager(new GridLayoutManager(this, 3));

        mMenuView.addItemDecoration(new SpacesItemDecoration(Utils.dpToPx(this, 10)));


        mMenuAdapter = new MenuItemAdapter(mDisplayMenuItemList, this);

        mMenuView.setAdapter(mMenuAdapter);
        mMenuView.setHasFixedSize(true);
        mMenuView.setItemViewCacheSize(30);


        mItemView.setLayoutManager(new LinearLayoutManager(mItemView.getContext()));
        mItemAdapter = new ItemAdapter(mTicketList);

        mItemView.setAdapter(mItemAdapter);

        // Only real item lines count toward the ticket total. Seat headers, lines with no quantity
        // and lines whose quantity is "-" are skipped, and a line counts only when its ticket flag
        // is "Yes".
        int tk = 0;
        for (int i = 0; i < mTicketList.size(); i++) {
            if (!mTicketList.get(i).isSeatHeader() && !TextUtils.isEmpty(mTicketList.get(i).getQuantity())
                    && !mTicketList.get(i).getQuantity().equals("-")) {
                if (!TextUtils.isEmpty(mTicketList.get(i).getTicket())
                        && mTicketList.get(i).getTicket().equalsIgnoreCase("Yes")) {
                    tk += 1;
                }
            }
        }
        txtTicket.setText(getString(R.string.msg_ticket_space) + tk);

        edtSearch.setOnTouchListener((v, event) -> {
            // Index 2 of getCompoundDrawables() is the right-hand drawable, which acts as the
            // clear icon. A touch that lifts within its width from the field's right edge clears
            // the search and removes the icon.
            final int DRAWABLE_RIGHT = 2;
            if (event.getAction() == MotionEvent.ACTION_UP) {
                if (edtSearch.getCompoundDrawables()[DRAWABLE_RIGHT] != null) {
                    if (event.getRawX() >= (edtSearch.getRight() - edtSearch.getCompoundDrawables()[DRAWABLE_RIGHT]
                            .getBounds().width())) {
                        edtSearch.setText("");
                        isMenuReset = false;
                        resetItems();
                        edtSearch.setCompoundDrawablesWithIntrinsicBounds(0, 0,
                                0, 0);
                        return true;
                    }
                }
            }
            return false;
        });
        edtSearch.setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                View view = getCurrentFocus();
                if (view != null) {
                    hideKeyboard(view.getWindowToken());
                }
                searchItems();
                return true;
            }
            return false;
        });
        edtSearch.setOnFocusChangeListener((view, b) -> {
            if (!b) {
                hideKeyboard(view.getWindowToken());
            }
        });

        if (!getResources().getBoolean(R.bool.isTablet)) {
            if (imgCart != null) {
                imgCart.setOnClickListener(v -> {
                    // On phones the cart button toggles between the menu and the ticket panel.
                    // Showing the ticket is blocked while it is empty, but going back to the menu
                    // is always allowed.
                    if (mTicketList.size() > 0 || !flagPreview) {
                        if (flagPreview) {
                            imgCart.setImageResource(R.mipmap.ic_cart_selected);
                            topLayout.setVisibility(View.GONE);
                            bottomLayout.setVisibility(View.VISIBLE);
                        } else {
                            imgCart.setImageResource(R.mipmap.ic_cart);
                            topLayout.setVisibility(View.VISIBLE);
                            bottomLayout.setVisibility(View.GONE);
                        }
                        flagPreview = !flagPreview;
                    }
                });
            }
        }

        if (softpointType.equalsIgnoreCase("Retail")) {
            btnOption.setText(getString(R.string.label_void));
            btnOption.setCompoundDrawablesRelativeWithIntrinsicBounds(0,
                    R.drawable.ic_cancel_disabled, 0, 0);

            btnSendAndNew.setText(getString(R.string.btn_send_new));
        } else {
            if (sm.getSoftPointType().equalsIgnoreCase("Retail")) {
                btnOption.setText(getString(R.string.label_void));
                btnSendAndNew.setText(getString(R.string.btn_send_new));

            } else {
                btnSendAndNew.setText(getString(R.string.msg_send_and_close));
            }

            // With QuickPoint sending on, the send button is replaced by one button for each
            // configured terminal id. When only the first id is set, that single button gets the
            // card insert icon. With neither id set, the send button stays.
            if (sm.getSendToQuickPoint().equalsIgnoreCase("Yes")
                    && !TextUtils.isEmpty(sm.getQuickPointId1().trim())
                    && !TextUtils.isEmpty(sm.getQuickPointId2().trim())) {
                btnSendAndNew.setVisibility(View.GONE);
                btnQuickPoint1.setVisibility(View.VISIBLE);
                btnQuickPoint2.setVisibility(View.VISIBLE);
            } else if (sm.getSendToQuickPoint().equalsIgnoreCase("Yes")
                    && TextUtils.isEmpty(sm.getQuickPointId1().trim())
                    && !TextUtils.isEmpty(sm.getQuickPointId2().trim())) {
                btnSendAndNew.setVisibility(View.GONE);
                btnQuickPoint2.setVisibility(View.VISIBLE);

            } else if (sm.getSendToQuickPoint().equalsIgnoreCase("Yes")
                    && !TextUtils.isEmpty(sm.getQuickPointId1().trim())
                    && TextUtils.isEmpty(sm.getQuickPointId2().trim())) {
                btnSendAndNew.setVisibility(View.GONE);
                btnQuickPoint1.setVisibility(View.VISIBLE);
                btnQuickPoint1.setCompoundDrawablesRelativeWithIntrinsicBounds(0, R.drawable.q20_card_insert, 0, 0);

            }

            if (sm.getTapPoint().equalsIgnoreCase("Yes")) {
                btnTapPoint.setVisibility(View.VISIBLE);
            } else {
                btnTapPoint.setVisibility(View.GONE);
            }
        }

        // Printers, article types and taxes are filled on a background thread, each with a
        // placeholder prompt inserted at index 0. Because this runs in parallel, the taxes size
        // read right after may not include these entries yet.
        if (!wasJustMenuStart) {
            new Thread(() -> {
                Timber.tag("Time: onCreate Values: ").d(Calendar.getInstance().getTime().toString());
                if (Utils.getMenu() != null) {
                    if (softpointType.equalsIgnoreCase("Restaurant")) {
                        if (Utils.getMenu().getPrinters() != null && Utils.getMenu().getPrinters().size() > 0) {
                            printers.addAll(Utils.getMenu().getPrinters());
                        }
                        printers.add(0, new PrintersPojo("Select Printer"));

                        if (Utils.getMenu().getArticle_types() != null && Utils.getMenu().getArticle_types().size() > 0) {
                            articleTypes.addAll(Utils.getMenu().getArticle_types());
                        }
                        articleTypes.add(0, "Select Article Type");

                        if (Utils.getMenu().getTaxes() != null && Utils.getMenu().getTaxes().size() > 0) {
                            Timber.d("PRICE<><>34234 ---> adding all these swell taxes " + Utils.getMenu().getTaxes().size());
                            taxes.addAll(Utils.getMenu().getTaxes());
                        }
                        taxes.add(0, new TaxesPojo("Please Select Tax Code"));
                    }
                }
                Timber.tag("Time: onCreate Values: ").d(Calendar.getInstance().getTime().toString());
            }).start();
        }
        Timber.d("7897897 ---> after a thread call taxes are.... " + taxes.size());
        // wasJustMenuStart skips the lists fill above exactly once, then is cleared so the next
        // start fills them again.
        if (wasJustMenuStart) {
            wasJustMenuStart = !wasJustMenuStart;
        }
        payClickable = softpointType.equalsIgnoreCase("Restaurant") ? true : true;

        final View parent = (View) addSome.getParent();  // button: the view you want to enlarge hit area
        // The hit rect is read inside post() because it is only valid after layout. Enlarging it
        // by 20 px on each side gives the add button a larger touch target through its parent.
        parent.post(new Runnable() {
            @Override
            public void run() {
                final Rect rect = new Rect();
                addSome.getHitRect(rect);
                rect.top -= 20;    // increase top hit area
                rect.bottom += 20; // increase bottom hit area
                rect.left -= 20;   // increase left hit area
                rect.right += 20;  // increase right hit area
                parent.setTouchDelegate(new TouchDelegate(rect, addSome));
            }
        });

        // The view type stored for this screen takes priority over the session's menu view.
        // "Gallery" selects changeView(false), and anything else selects the list form.
        if (!TextUtils.isEmpty(getViewType())) {
            if (getViewType().equalsIgnoreCase("Gallery")) {
                changeView(false);
            } else changeView(true);
        } else if (sm.getMenuView().equalsIgnoreCase("Gallery")) {
            changeView(false);
        } else {
            changeView(true);
        }


        txtVersion.setText(getString(R.string.msg_version_space) + "6.1.01");
        mExpandableListData = ExpandableListDataSource.getData(this);
        mExpandableListTitle = new LinkedList<>(Arrays.asList(getResources()
                .getStringArray(R.array.navGroups)));

        FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) mExpandableListView.getLayoutParams();
        // The drawer is set up on its own thread so it does not hold up the rest of this method.
        Thread t = new Thread(() -> {
            setUpDrawer(mCallbackSetupDrawer);

        });
        t.start();

        // On phones the drawer list's bottom margin grows with screen density: 140 px for hdpi and
        // xhdpi, 200 px for 420 dpi and xxhdpi, and 250 px for 560 dpi and xxxhdpi. Any other
        // density keeps the margin from the layout. Tablets always use 80 px.
        if (!getResources().getBoolean(R.bool.isTablet)) {

            DisplayMetrics metrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(metrics);
            int deviceDensity = metrics.densityDpi;
            switch (deviceDensity) {
                case DisplayMetrics.DENSITY_HIGH:
                case DisplayMetrics.DENSITY_XHIGH:
                    params.bottomMargin = 140;//Bottom margin
                    break;
                case DisplayMetrics.DENSITY_420:
                case DisplayMetrics.DENSITY_XXHIGH:
                    params.bottomMargin = 200;//Bottom margin
                    break;
                case DisplayMetrics.DENSITY_560:
                case DisplayMetrics.DENSITY_XXXHIGH:
                    params.bottomMargin = 250;//Bottom margin
                    break;
            }
        } else {
            params.bottomMargin = 80;//Bottom margin
        }
        mExpandableListView.setLayoutParams(params);
        Timber.tag("SENDBTN").v("1638");
        Timber.d("989898 enable buttons 2");
        // enableButtons() is followed by disableButtons(), so the button state left at the end of
        // this method is the one set by disableButtons().
        enableButtons();
        disableButtons();
        if (Utils.mAllMenuAllergens != null && Utils.mAllMenuAllergens.size() > 0) {
            btnAllergens.setVisibility(View.VISIBLE);
            btnAllergens.setColorFilter(getResources().getColor(R.color.white));

            btnAllergens.setOnClickListener(v -> showTicketAllergensDialog());
        }

        Timber.tag("Time: onCreate End: ").d(Calendar.getInstance().getTime().toString());

        long endTime = SystemClock.elapsedRealtime();

        Timber.tag(TAG).d("oncreate finished in " + (endTime - startTime));


        //EDGE STUFF

        if (sm.getSurcharge().equalsIgnoreCase("NAB Edge")) {
            // The Edge button is only offered for the "NAB Edge" surcharge and only when the
            // ticket already has a unique id.
            if (mUniqueId != null && !mUniqueId.equalsIgnoreCase("")) {
                btnEdge.setVisibility(View.VISIBLE);
            }
        }

        btnEdge.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DecimalFormat df2 = new DecimalFormat("#.##", DecimalFormatSymbols
                        .getInstance(Locale.US));
                df2.setMinimumFractionDigits(2);
                // Each tap first resets the remembered discount. Turning Edge on stores the
                // discount currently shown and shows 0.00 in its place, and turning it off only
                // restores the white tint. Either way the prices are then recomputed.
                existingDiscountForEdge = 0;
                edgeDiscount = "";
                if (NABEdgeFlag) {
                    NABEdgeFlag = false;
                    btnEdge.setColorFilter(ContextCompat.getColor(MenuActivity.this, R.color.white), PorterDuff.Mode.MULTIPLY);
                } else {
                    Timber.d("&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&&& exisitng discount for edge = " + existingDiscountForEdge);
                    NABEdgeFlag = true;
                    btnEdge.setColorFilter(ContextCompat.getColor(MenuActivity.this, R.color.orange), PorterDuff.Mode.MULTIPLY);
                    // The shown discount is parsed with Double.parseDouble, so it must be plain
                    // numeric text such as "0.00".
                    existingDiscountForEdge = Double.parseDouble(tv_discount.getText().toString());
                    tv_discount.setText(df2.format(Utils.parseDouble("0.00")));

                }
                loadPriceCheck();


            }
        });


        //DUAL MONITOR STUFF

        displayManager = (DisplayManager) getSystemService(Context.DISPLAY_SERVICE);
        if (displayManager != null) {
            presentationDisplays = displayManager.getDisplays(DisplayManager.DISPLAY_CATEGORY_PRESENTATION);
            // Only the first presentation display is used. It receives the current ticket lines as
            // soon as it is shown.
            if (presentationDisplays.length > 0) {
                secondaryDisplay = new PaxSecondaryDisplay(this, presentationDisplays[0]);
                secondaryDisplay.show();
                secondaryDisplay.updateSecondDisplayTickets(mItemAdapter.dataAry);
            }
        }

        if (clientFirstName != null && !clientFirstName.isEmpty()) {
            customerNameForSecondScreen += clientFirstName + " ";
        }

        if (clientLastName != null && !clientLastName.isEmpty()) {
            customerNameForSecondScreen += clientLastName;
        }

        if (secondaryDisplay != null && customerNameForSecondScreen != null && !customerNameForSecondScreen.isEmpty()) {
            secondaryDisplay.setCustomerName(customerNameForSecondScreen);
        }

        // Any percentage split, meaning splitBy is not -1, stops splitting into new tickets.
        if (splitBy != -1) {
            canSplitToNewTickets = false;

        }

        // a stored offline payment went through while this screen was online; update the ticket from the database
        if (wasOfflineSuccess) {

            Timber.d("============successfully told menu activity that saf succeeded with a payment");
            // With no network, the stored ticket is marked "PAID OFFLINE" in Room and the order is
            // then refreshed from that local state. With a network, nothing is changed here.
            if (!haveNetworkConnection()) {
                Timber.d("============successfully told menu activity that saf succeeded with a payment AND no connection, change the ticket status here via database");

                Ticket ticket = SoftPointDatabase.getDatabase().ticketsDao().getTicket(mUniqueId);
                if (ticket != null) {
                    ticket.setStatus("PAID OFFLINE");
                    SoftPointDatabase.getDatabase().ticketsDao().update(ticket);
                }
                Timber.d("===========should have updated this ticket in database" + ticket);

                getOrderPostExecute();
                isLoadingTicketDetail = false;
            }
        }


        // The print listener is attached last, after the views and state it relies on have been
        // set up.
        createPrintListener();
    }


}
