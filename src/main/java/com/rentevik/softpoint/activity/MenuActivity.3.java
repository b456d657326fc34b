package com.rentevik.softpoint.activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.hardware.display.DisplayManager;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import butterknife.BindView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.CashPaymentListener;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.common.network.LocationListenerExtendo;
import com.rentevik.softpoint.common.network.OnSplitDialogListener;
import com.rentevik.softpoint.fragment.ProgressFragment;
import com.rentevik.softpoint.pojo.Client;
import com.rentevik.softpoint.pojo.Employee;
import com.rentevik.softpoint.pojo.PunchPosition;
import com.rentevik.softpoint.pojo.QuickShow;
import com.rentevik.softpoint.pojo.ShowTime;
import com.rentevik.softpoint.pojo.Technician;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.pojo.TicketPayments;
import com.rentevik.softpoint.pojo.menu.GlobalModifiersCategoryPojo;
import com.rentevik.softpoint.pojo.menu.GroupsPojo;
import com.rentevik.softpoint.pojo.menu.ItemsPojo;
import com.rentevik.softpoint.pojo.menu.MenusPojo;
import com.rentevik.softpoint.pojo.menu.ModifierDetailPojo;
import com.rentevik.softpoint.pojo.menu.PrintersPojo;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import timber.log.Timber;

public class MenuActivity extends SoftPointDrawerActivity implements LocationListenerExtendo {
    static final String TAG;
    public ArrayList<Client> clients = new ArrayList<>();
    public boolean isCombo = false;
    boolean wasSplitPressed = false;
    private Boolean wasDuplicate = false;
    public String clientGiftCardNumber = "";
    public String clientGiftCardBalance = "";
    public boolean showPrintingSpinner = true;
    public String selectedPaymentClientID = "";
    boolean isPrintTicketsAfter = false;
    public boolean canSplitToNewTickets = true;
    boolean isMultiPrintComplete = true;
    String paxTipActivity = "";
    /**
     * Takes wasDuplicate's value at construction, which is false. Later changes to wasDuplicate do
     * not carry over to this field.
     */
    public Boolean isTipsAfterCompleteReceipt = wasDuplicate;
    public String fire_order_status = "";
    public String sales_id = "";
    public DisplayManager displayManager = null;
    public Display[] presentationDisplays = null;
    public String guestCount;
    public Button receivedAmount;
    public EditText guestCounty;
    private Dialog changeDueDialog;
    @BindView(R.id.refreshButton)
    ImageButton refreshButton;
    @BindView(R.id.progressSearch)
    ProgressBar progressSearch;
    public ArrayList<LinearLayout> layoutInputs = new ArrayList<>();
    private ArrayList<String> percentList = new ArrayList<>();
    private ArrayList<String> percentTotalList = new ArrayList<>();
    private ArrayList<ArrayList<TicketItem>> listOfComboItems = new ArrayList<>();
    private String edgeDiscount = "";
    private ArrayList<TicketPayments> refundTicketPayments = new ArrayList<>();
    private boolean transferProgress = false;
    SessionManager sm;
    public boolean NABEdgeFlag = false;
    public boolean shouldCloseAfterPrint = false;
    int loyaltyTPtotalReward = 0;
    private int selected_mods = 0;
    public String NABOrder_subtotal = "";
    public String NABTax = "";
    public String NABTotal = "";
    public String NABGrandTotal = "";
    public String NABDue = "";
    public String NABBalance = "";
    public String NABCashBalance = "";
    public String NABCardBalance = "";
    public String splitReceivePayment = "";
    public String splitFlag = "";
    private int selected_default_mods = 0;
    boolean isTerminal = false;
    private boolean isComboFiltered = false;
    private boolean isRoomPrinted = false;
    public boolean loyaltyFlag = true;
    private int mod_free_charge = 0;
    public String comboFlag = "none";
    public boolean isClientAvailable = false;
    public boolean globalTranferItemFlag = false;
    public int qtyTotal = 1;
    public String itemStringList = "";
    double existingDiscountForEdge;
    private boolean isCountDownAvailable = false;
    private boolean successPayment = false;
    private boolean itemAddedValidation = false;
    public String globaNewClient = "";
    public boolean isPaymentTransfer = false;
    public HashMap<String, String> map2 = new HashMap<>();
    public HashMap<String, String> map = new HashMap<>();
    Map<String, GlobalModifiersCategoryPojo> global_modifiers = new HashMap<>();
    private HashMap<String, List<GroupsPojo>> mGroups = new HashMap<>();
    private HashMap<String, List<ItemsPojo>> mItems = new HashMap<>();
    public ArrayList<TicketItem> mTicketList = new ArrayList<>();
    private List<GroupsPojo> mCategoryList = new ArrayList<>();
    private List<GroupsPojo> mDisplayCategoryList = new ArrayList<>();
    private List<GroupsPojo> mDisplayCategoryListCombo = new ArrayList<>();
    private List<MenusPojo> mMenuList = new ArrayList<>();
    private List<ItemsPojo> mMenuItemList = new ArrayList<>();
    private List<ItemsPojo> mDisplayMenuItemList = new ArrayList<>();
    private ArrayList<Technician> technician = new ArrayList<>();
    public ArrayList<TicketPayments> mItemPaymentList = new ArrayList<>();
    public ArrayList<TicketPayments> selectedPayments = new ArrayList<>();
    public ArrayList<ShowTime.Time> showTimes = new ArrayList<>();
    public ArrayList<PrintersPojo> printers = new ArrayList<>();
    private ArrayList<PunchPosition> positions = new ArrayList<>();
    public ArrayList<Employee> employees = new ArrayList<>();
    List<ModifierDetailPojo> mDisplayModifierList = new ArrayList<>();
    List<ModifierDetailPojo> tempModList = new ArrayList<>();
    List<ModifierDetailPojo> tempDefaultModList = new ArrayList<>();
    private List<ModifierDetailPojo> mModifierList = new ArrayList<>();
    List<ModifierDetailPojo> itemGlobalModifiers = new ArrayList<>();
    List<ModifierDetailPojo> mModifierGroupList = new ArrayList<>();
    List<ModifierDetailPojo> mDisplayModifierGroupList = new ArrayList<>();
    public ArrayList<QuickShow> mRevenueCenterList = new ArrayList<>();
    public ArrayList<QuickShow> mTableList = new ArrayList<>();
    public ArrayList<QuickShow> mOrderTypeList = new ArrayList<>();
    public ArrayList<QuickShow> mRPMenu = new ArrayList<>();
    public ArrayList<QuickShow> mAdjustmentList = new ArrayList<>();
    public ArrayList<QuickShow> mAdjustmentList2 = new ArrayList<>();
    public ArrayList<QuickShow> mSurchargeList = new ArrayList<>();
    public ArrayList<QuickShow> mDisplayList = new ArrayList<>();
    public ArrayList<String> mDisplayOrderTypeList = new ArrayList<>();
    public ArrayList<String> mDisplayTableUrls = new ArrayList<>();
    public ArrayList<String> mDisplayTableList = new ArrayList<>();
    public ArrayList<String> mRPMenuGroup = new ArrayList<>();
    public ArrayList<String> mRPMenuGroupId = new ArrayList<>();
    public ArrayList<String> articleTypes = new ArrayList<>();
    public ArrayList<String> seatOrSplitPrints = new ArrayList<>();
    public Double nabDiscountAmount = 0.0;
    public String seatPrint = "";
    public String splitPrint = "";
    public String edtDate = "";
    public boolean payClickable = false;
    private boolean goTipsPressed = false;
    public boolean goReceiptPressed = false;
    public boolean isClosedCheck = false;
    public boolean isCashPayment = false;
    private boolean btnPayCashPressed = false;

    public String status = "";
    private long last_edit;
    private static long REFRESH_TIMER;

    private boolean mshowDialogB;

    public MenuActivity() {
        goPayment = false;
        goTerminal1 = false;
        forceRefresh = false;
        changeAmount = false;
        changeDisplayType = false;
        sideCounter = false;
        comboCounter = false;
        doubleCounter = false;
        sizeChanged = false;
        isModifierOpen = false;
        isRoomCharge = false;
        isUpdatedRecently = false;
        firstTimeNewOrder = true;
        isFirstTime = true;
        isFirstTimeDetail = true;
        firstTime = true;
        flagPreview = true;
        isLoadingTicketDetail = false;
        isDefaultTempAdded = false;
        isDefaultComboAdded = false;
        isDefaultSidesAdded = false;
        clientFirstName = "";
        first_name = "";
        clientLastName = "";
        last_name = "";
        estimateTime = "";
        newOrderClient = "";
        newOrderPhone = "";
        newOrderEmail = "";
        newOrderAddress = "";
        newOrderAddress2 = "";
        newOrderCity = "";
        newOrderState = "";
        newOrderZip = "";
        newOrderFirstName = "";
        newOrderLastName = "";
        newArticleType = "";
        log1 = "";
        log2 = "";
        log3 = "";
        log10 = "";
        log12 = "";
        log13 = "";
        log9 = "";
        openedAt = "";
        closedAt = "";
        client = "";
        embeddedTableId = "";
        tableId = "";
        percentageCover = "";
        type_of_order = "";
        original_order_type = "";
        currentFilter = "";
        sizeFractional = "";
        selectedFractional = "";
        sourceOfBusiness = "";
        clientName = "";
        printType = "";
        seat = "";
        perc = "";
        split = "";
        // Cover starts as the text "0", unlike the other string fields, which start empty.
        cover = "0";
        toppingCount = 0;
        sidesCount = 0;
        doubleCount = 0;
        comboCount = 0;
        sidesMax = 0;
        doubleMax = 0;
        comboMax = 0;
        // -1 marks "nothing selected" for these indices and limits until a click or load sets
        // them.
        selectedItem = -1;
        modSelection = -1;
        selectedClientIndex = -1;
        selectedRoomIntex = -1;
        selectedReceivableIndex = -1;
        splitBy = -1;
        modifierCountGroup = -1;
        group_maxAllowed = -1;
        group_minAllowed = -1;
        maxTipAdjust = 0.0;
        jB = 0.0;
        mLastClickTime = 0L;
        clientRoomNumber = "";
        adult = new StringBuilder();
        child = new StringBuilder();
        // US symbols keep a dot decimal separator whatever the device locale. "#.00" always gives
        // two decimals but drops a leading zero: 5 becomes "5.00" and 0.5 becomes ".50".
        df = new DecimalFormat("#.00", DecimalFormatSymbols.getInstance(Locale.US));
        progressFragmentProcess = new ProgressFragment().setMessage("Processing...");
        handlerB = new Handler();
        runnableB = () -> {
            // The delayed runnable re-checks mshowDialogB when it runs, so clearing the flag
            // before it fires skips afficherB.
            if (mshowDialogB) {
                afficherB();
            }
        };
        itemAddDialog = null;
        quickPointDialog = null;
        quickPointDialog1 = null;
        displayTypeKey = "";
        showPayment = false;
        showTerminal1 = false;
        sMode = false;
        orderHistoryTicketCopy = new ArrayList<>();
        // -1 means the table's seat count is unknown. The table click handler sets it back to -1
        // before parsing.
        totalCover = -1;

        onSplitDialogListener = new OnSplitDialogListener() {

            ProgressFragment newFragment;

            @Override
            public void refresh() {
                System.out.println("<>!<> loading");
                // loadTickets runs 300 ms later, after the refresh click below has already fired.
                handlerB.postDelayed(() -> MenuActivity.this.loadTickets(), 300);
                findViewById(R.id.refreshButton).callOnClick();
            }

            @Override
            public void dismiss() {
                findViewById(R.id.refreshButton).callOnClick();
            }

            @Override
            public void onPrint(ArrayList<String> ticketIDs) {
                System.out.println("<>!<> Printing");
                MenuActivity.this.runOnUiThread(() -> {
                    newFragment = new ProgressFragment()
                            .setMessage(MenuActivity.this.getString(R.string.msg_processing_request));
                    FragmentManager manager = MenuActivity.this.getSupportFragmentManager();
                    Fragment pre = manager.findFragmentByTag("dialog_print");
                    // Any earlier "dialog_print" fragment is removed first so only one print
                    // progress dialog is attached under that tag.
                    if (pre != null) {
                        manager.beginTransaction().remove(pre).commit();
                    }
                    newFragment.show(manager, "dialog_print");
                });
                handlerB.postDelayed(() -> {
                    System.out.println("<>!<> Closing");
                    // newFragment is assigned inside the UI-thread runnable above, so this dismiss
                    // depends on that runnable having run first.
                    newFragment.dismiss();
                }, ticketIDs.size() * 1000);
                System.out.println("<>!<> thread starting" + ticketIDs.size());
                // Printing runs on the calling thread between the dialog setup and the refresh
                // click, so the refresh only fires after PrintingThread returns.
                PrintingThread(ticketIDs);
                System.out.println("<>!<> thread done");
                findViewById(R.id.refreshButton).callOnClick();
            }

            @Override
            public void onSplit(Map<String, List<TicketItem>> itemsBySeats, int covers) {

                System.out.println("<>!<> split");

                // The cover count is stored before updateTicketInfo so the ticket update sends the
                // new guest count.
                guestCount = String.valueOf(covers);
                updateTicketInfo();
                for (String s : itemsBySeats.keySet()) {
                    // Each map key is a comma-separated seat list. Key "1,2" becomes ["1", "2"],
                    // and that key's items are assigned to both seats.
                    setItemSeat(itemsBySeats.get(s), s.split(","));
                }
                // Order details are reloaded 1500 ms after the seat updates are issued, not
                // straight away.
                handlerB.postDelayed(MenuActivity.this::reloadOrderDetails, 1500);
                findViewById(R.id.refreshButton).callOnClick();
            }
        };

        mDialogInteractionHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                // Any message on this handler counts as user interaction, which presumably resets
                // inactivity tracking in the base activity.
                onUserInteraction();
            }
        };

        keyword = "";
        searchHandler = new Handler();
        // Polls every second; runs the search once typing has paused for 0.5-1.5 s
        searchRunnable = new Runnable() {
            @Override
            public void run() {
                // The runnable repolls every 1000 ms, and the search window is 500 to 1500 ms
                // after the last edit. That window is 1000 ms wide, so after a pause exactly one
                // poll lands in it and the search runs once. For example, with an edit at t=0 and
                // polls at 300 and 1300, only the 1300 poll qualifies.
                if (System.currentTimeMillis() - last_edit > 500 && System.currentTimeMillis() - last_edit < 1500) {
                    // An empty keyword hides the spinner and restores the full item list instead
                    // of searching.
                    if (!TextUtils.isEmpty(keyword)) {
                        searchItems();
                    } else {
                        progressSearch.setVisibility(View.GONE);
                        resetItems();
                    }
                    // Both branches reschedule, so once started this loop keeps polling until its
                    // callbacks are removed from searchHandler.
                    searchHandler.postDelayed(searchRunnable, 1000);
                } else {
                    searchHandler.postDelayed(searchRunnable, 1000);
                }
            }
        };

        menuList = new ArrayList<>();
        employeeIdList = new ArrayList<>();
        employeeNamesList = new ArrayList<>();
        paymentDialog = null;
        ticketTotal = 0.0;
        amountToPay = 0.0;
        // Messages sent to these handlers are accepted and dropped.
        mCallbackSetupDrawer = new Handler() {
            @Override
            public void handleMessage(Message msg) {}
        };
        set2 = 0L;
        set3 = 0L;
        set4 = 0L;
        set = 0L;
        se1t = 0L;
        ticket_id_tb = "";
        isMenuReset = false;
        mCurrentGroup = "";
        millisecondsCUrrent = 0L;
        times = new ArrayList<>();
        disconnectHandler = new Handler() {
            @Override
            public void handleMessage(Message msg) {}
        };
        // Runs when the session is dropped: leaves for the PIN pad screen and closes this
        // activity.
        disconnectCallback = new Runnable() {
            @Override
            public void run() {
                Timber.tag("MenuDisconnect").v("Running Disconnect");
                moveToNext = true;
                startActivity(new Intent(getApplicationContext(), PinPadPageActivity.class));
                Timber.i("Finish 33");
                finish();
            }
        };
        // Regenerates the token every REFRESH_TIMER ms while the activity is active
        t = new Thread() {
            @Override
            public void run() {
                try {
                    do {
                        Timber.tag("Thread").d("running token thread");
                        // The thread sleeps before each generation, so the first token refresh
                        // happens REFRESH_TIMER ms after start, not immediately. getActive is
                        // checked only after a generation, so one more generateToken runs after
                        // the activity turns inactive mid-sleep.
                        Thread.sleep(REFRESH_TIMER);
                        MenuActivity.this.generateToken();
                        Timber.tag("Thread").w("Outside");
                    } while (MenuActivity.this.getActive());
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        };
        isChangeDueDialog = false;

        paymentListener = new CashPaymentListener() {
            @Override
            public void onPaymentCompleted(final String which) {
                // The cash drawer is opened before the change dialog is built, so it opens even if
                // building the dialog throws below.
                openCashDrawer();
                // An empty received-amount button falls back to "0.00" for the change-due text.
                String receivableAmount = !TextUtils.isEmpty(receivedAmount.getText()) ? receivedAmount.getText().toString() : "0.00";
                try {
                    changeDueDialog = new Dialog(MenuActivity.this);
                    changeDueDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    changeDueDialog.setContentView(R.layout.layout_dialog_change_due);
                    changeDueDialog.setCancelable(true);
                    TextView txtChangeDue = changeDueDialog.findViewById(R.id.txtChangeDue);
                    txtChangeDue.setText(sm.getSymbol() + (receivableAmount));

                    Button btnOk = changeDueDialog.findViewById(R.id.btnOk);
                    Button btnPrintChange = changeDueDialog.findViewById(R.id.btnPrintChange);

                    btnOk.setOnClickListener(view -> {
                        changeDueDialog.dismiss();
                    });

                    btnPrintChange.setOnClickListener(view -> {
                        btnPrintChange.setBackgroundColor(ContextCompat.getColor(MenuActivity.this, R.color.colorPrimary));
                        Timber.d("CLICKED PRINT BUTTON");
                        // The receipt prints on its own thread so the click handler returns right
                        // away and the change dialog can be dismissed.
                        Thread printThread = new Thread(() -> {
                            Timber.d(">>>>>>>>>>>>>>>>>>>>>>>printing 6");
                            Timber.d("PRINT CALLS printing 9");
                            MenuActivity.this.printCashReceipt();
                        });
                        printThread.start();
                        // A one-element array lets the lambda below assign the dialog, since
                        // captured locals must be effectively final.
                        final ProgressFragment[] progressDialog = new ProgressFragment[1];
                        progressDialog[0] = new ProgressFragment();
                        Timber.i("Finish 20");
                        // This thread only posts the progress dialog to the UI thread and then
                        // sleeps 10 s. Nothing in it dismisses the dialog.
                        new Thread(() -> {
                            runOnUiThread(new Runnable() {
                                @Override
                                public void run() {
                                    progressDialog[0].setMessage("Printing Receipt");
                                    progressDialog[0].setShowCancel(false);
                                    FragmentManager manager = getSupportFragmentManager();
                                    // A leftover "processingDialog" is removed so the new one is
                                    // the only fragment under that tag.
                                    Fragment pre = manager.findFragmentByTag("processingDialog");
                                    if (pre != null) {
                                        manager.beginTransaction().remove(pre).commit();
                                    }

                                    progressDialog[0].show(manager, "processingDialog");
                                }
                            });
                            try {
                                Thread.sleep(10000);
                            } catch (Exception e) {

                            }
                        }).start();
                        // This dismiss triggers the dismiss listener below, so printing change
                        // also runs the post-payment navigation.
                        changeDueDialog.dismiss();
                    });

                    // The dialog is shown only while the activity is alive. The listeners are
                    // still attached afterwards, but they never fire if it was not shown.
                    if (!MenuActivity.this.isDestroyed() && !MenuActivity.this.isFinishing()) {
                        changeDueDialog.show();
                    }

                    // Cancel and dismiss route through the same three branches. Fast posting with
                    // a new check on reopens MenuActivity with blank ticket extras. Any other
                    // setting returns to MainActivity.
                    changeDueDialog.setOnCancelListener(di -> {
                        // Only the retail fast-posting new-check setting decides the branch here.
                        // The first two branches launch identical intents whatever the
                        // fast-posting value is.
                        if (sm.getRetailFastPosting().equalsIgnoreCase("Yes") &&
                                sm.getRetailFastPostingNewCheck().equalsIgnoreCase("yes")) {

                            Timber.tag(TAG).d("flow starting after payment");
                            Timber.d("987987 fast post check 2");
                            // moveToNext is set before leaving so this exit is recorded as a
                            // deliberate navigation.
                            moveToNext = true;
                            sm.savePowerOn("No");
                            // A fresh MenuActivity is started with empty ticket fields so the next
                            // sale opens as a new order for the logged-in employee.
                            Intent ii = new Intent(MenuActivity.this, MenuActivity.class);
                            ii.putExtra("ticketNum", "");
                            ii.putExtra("ticketID", "");
                            ii.putExtra("openedAt", "");
                            ii.putExtra("employee", sm.getLoginEmployee());
                            ii.putExtra("extra_option", 100);
                            startActivity(ii);
                            Timber.i("Finish 34");
                            finish();
                        } else if (sm.getRetailFastPosting().equalsIgnoreCase("No") &&
                                sm.getRetailFastPostingNewCheck().equalsIgnoreCase("yes")) {

                            Timber.tag(TAG).d("flow starting after payment");
                            Timber.d("987987 fast post check 2");
                            moveToNext = true;
                            sm.savePowerOn("No");
                            Intent ii = new Intent(MenuActivity.this, MenuActivity.class);
                            ii.putExtra("ticketNum", "");
                            ii.putExtra("ticketID", "");
                            ii.putExtra("openedAt", "");
                            ii.putExtra("employee", sm.getLoginEmployee());
                            ii.putExtra("extra_option", 100);
                            startActivity(ii);
                            Timber.i("Finish 34");
                            finish();
                        } else {
                            moveToNext = true;
                            sm.savePowerOn("No");
                            Timber.tag(TAG).d("TESTACTIVTY6");
                            MenuActivity.hideKeyboard(MenuActivity.this);
                            Intent i = new Intent(MenuActivity.this, MainActivity.class);
                            // REORDER_TO_FRONT brings an existing MainActivity forward instead of
                            // stacking a new one.
                            i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                            i.putExtra("quick_ticket", "");
                            i.putExtra("stopQSR", true);
                            i.putExtra("extra_option", 100);
                            startActivity(i);
                            Timber.i("Finish 35");
                            finish();
                        }
                    });
                    changeDueDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            if (sm.getRetailFastPosting().equalsIgnoreCase("Yes") &&
                                    sm.getRetailFastPostingNewCheck().equalsIgnoreCase("yes")) {

                                Timber.tag(TAG).d("flow starting after payment");
                                Timber.d("987987 fast post check 3");
                                moveToNext = true;
                                sm.savePowerOn("No");
                                Intent ii = new Intent(MenuActivity.this, MenuActivity.class);
                                ii.putExtra("ticketNum", "");
                                ii.putExtra("ticketID", "");
                                ii.putExtra("openedAt", "");
                                ii.putExtra("employee", sm.getLoginEmployee());
                                ii.putExtra("extra_option", 100);
                                startActivity(ii);
                                Timber.i("Finish 36");
                                finish();
                            } else if (sm.getRetailFastPosting().equalsIgnoreCase("No") &&
                                    sm.getRetailFastPostingNewCheck().equalsIgnoreCase("yes")) {

                                Timber.tag(TAG).d("flow starting after payment");
                                Timber.d("987987 fast post check 3");
                                moveToNext = true;
                                sm.savePowerOn("No");
                                Intent ii = new Intent(MenuActivity.this, MenuActivity.class);
                                ii.putExtra("ticketNum", "");
                                ii.putExtra("ticketID", "");
                                ii.putExtra("openedAt", "");
                                ii.putExtra("employee", sm.getLoginEmployee());
                                ii.putExtra("extra_option", 100);
                                startActivity(ii);
                                Timber.i("Finish 36");
                                finish();
                            } else {
                                moveToNext = true;
                                sm.savePowerOn("No");
                                Timber.tag(TAG).d("TESTACTIVTY6");
                                MenuActivity.hideKeyboard(MenuActivity.this);
                                Intent i = new Intent(MenuActivity.this, MainActivity.class);
                                i.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT);
                                i.putExtra("quick_ticket", "");
                                i.putExtra("stopQSR", true);
                                i.putExtra("extra_option", 100);
                                // This branch waits 3 s before starting MainActivity. The wait
                                // blocks whichever thread delivers onDismiss.
                                try {
                                    Thread.sleep(3000);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                                startActivity(i);
                                Timber.i("Finish 37");
                                finish();
                            }
                        }
                    });

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(String s) {
                Toast.makeText(MenuActivity.this, s, Toast.LENGTH_LONG).show();
            }
        };

        itemClickListener = (position, adapterType) -> {
            Timber.d("DISCOUNTDEBUG -----> got a discount click in the item click listener, position:  "
                    + position + " and which adapter " + adapterType);
            // Adapter codes: 101 adjustment or surcharge, 102 client, 103 receivable, 104 room,
            // 105 table, 106 item discount. Unknown codes are ignored.
            switch (adapterType) {
                case 101:
                    handleAdjSurClick(position);
                    break;
                case 102:
                    this.selectedClientIndex = position;
                    break;
                case 103:
                    selectedReceivableIndex = position;
                    break;
                case 104:
                    selectedRoomIntex = position;
                    break;
                case 105:
                    // Reset to -1 first so a click that matches no table, or finds no seat text,
                    // leaves the "unknown" marker rather than the previous table's cover count.
                    totalCover = -1;
                    for (int tableIndex = 0; tableIndex < mTableList.size(); tableIndex++) {
                        // Tables are matched by display name, so two tables with the same name
                        // resolve to the first one in mTableList.
                        if (mTableList.get(tableIndex).getName().equals(mDisplayTableList.get(position))) {
                            // The seat count is the second word of the second-to-last "-" part of the table name
                            String[] nameParts = mTableList.get(tableIndex).getName().split("-");
                            // Example: a table named "Main-T1 4-Round" splits on "-" into ["Main",
                            // "T1 4", "Round"]. Its second-to-last part "T1 4" splits on space,
                            // and index 1 gives "4". A name with fewer than two "-" parts, or no
                            // space in that part, throws here.
                            String seats = nameParts[nameParts.length - 2].split(" ")[1];
                            Timber.tag("UNLIMITED").v(seats);
                            if (!TextUtils.isEmpty(seats)) {
                                totalCover = Utils.parseInt(seats);
                            }
                            // The table id and guest field are only updated when a seat count was
                            // found, so a table without one keeps the earlier embeddedTableId.
                            if (seats != null && seats.length() > 0) {
                                if (guestCounty != null) {
                                    guestCounty.setText(seats);
                                }
                                embeddedTableId = mTableList.get(tableIndex).getId();
                            }
                            break;
                        }
                    }
                    break;
                case 106:
                    handleDiscountItem(position);
                    break;
                default:
                    break;
            }
        };
        refundAction = "";
        cancelPayType = "";
        cancelIntPaymentID = "";
        cancelTransactionNo = "";
        cancelPaymentID = "";
        cancelAmount = "";
        cancelPAXPaymentID = "";
        // The modifier type order comes from Utils.modifierOrder, and the comparators below sort
        // by it.
        modifierTypes = Arrays.asList(Utils.modifierOrder);
        modifierTypeComparator = new ModifierTypeComparator();
        modifierSpecialComparator = new ModifierSpecialComparator();
        pay_response = "";
        logID = "";
        isContinueBottonClick = false;
        mCurrentFireOrder = "";
        fireOrders = new ArrayList<>();
        printVoidChits = false;
        lasttime = 0L;
        barcode = "";
        tipPaymentId = "";
        isTip = false;
    }
}
