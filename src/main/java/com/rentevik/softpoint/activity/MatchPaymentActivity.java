/*
 * Lets an operator pair one unmatched payment with one open ticket, then posts that match to the
 * server. onResume reopens the USB printer when the session is not a Clover one, connects an
 * OrderConnector when a Clover account exists, and calls loadOrders. loadOrders runs
 * OrderAsyncTask, which on completion starts PaymentSyncTask; each first fetches an API token
 * synchronously, then a list, and their results refill mTicketList and mPaymentList, the same list
 * objects the two filterable adapters hold. Clicking a row copies it into selectedTicket or
 * selectedPayment, and submit runs InsertPayment, whose reply dialog reloads both lists. A
 * one-second ticker counts up in the shared progress dialog until a task finishes or 120 ticks
 * pass, a separate idle timer restarts on every user interaction, and ActualTime tasks post Start
 * and End markers.
 */
package com.rentevik.softpoint.activity;

import POSAPI.POSInterfaceAPI;
import POSAPI.POSUSBAPI;

import POSSDK.POSSDK_2;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.Html;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Filter;
import android.widget.Filterable;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.OnTextChanged;

import com.clover.sdk.util.CloverAccount;
import com.clover.sdk.v3.order.OrderConnector;
import com.google.android.material.navigation.NavigationView;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.PrinterHelper;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.pojo.TicketPayments;
import com.rentevik.softpoint.pojo.MatchTicket;

import java.net.URLEncoder;
import java.text.DecimalFormat;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Response;

public class MatchPaymentActivity extends SoftPointBaseActivity {
    /**
     * Tapping this layout returns to MainActivity (see onViewClicked), and its back_text child
     * shows the screen title set in onCreate.
     */
    @BindView(R.id.action_layout)
    LinearLayout customBack;
    @BindView(R.id.drawer)
    DrawerLayout drawer;
    /**
     * Its text drives onTextChangedTabA, which filters the payment list by a prefix of the
     * transaction number or of the ticket text.
     */
    @BindView(R.id.search_tabA)
    EditText searchA;
    /**
     * Shows mTicketList through ticketAdapter; rows are redrawn only when that adapter is
     * notified.
     */
    @BindView(R.id.open_tickets)
    RecyclerView mTicketListView;
    /**
     * The button's color is only a visual cue: onViewClicked checks selectedTicket and
     * selectedPayment itself and shows a toast when either is still null.
     */
    @BindView(R.id.submit_match)
    Button submitBtn;
    /**
     * Cleared and then given one false entry per ticket element each time OrderAsyncTask parses a
     * ticket list.
     */
    private ArrayList<Boolean> mFixedTicketSelected = new ArrayList();
    /**
     * Created by connect() only when mAccount is non-null and released by disconnect(); it is null
     * from onPause until the next onResume.
     */
    private OrderConnector orderConnector;
    /**
     * Looked up through CloverAccount in onResume only while still null, so once found it is kept
     * for the rest of the activity's life.
     */
    private Account mAccount;
    /**
     * Reused for every "no network" toast; the span colors the whole text white.
     */
    private SpannableString networkMessage;
    /**
     * Shared progress dialog: OrderAsyncTask and InsertPayment each replace it, while afficher and
     * the tasks' onPostExecute dismiss it. Dismiss calls are wrapped in try because the field may
     * still be null or belong to a window that is gone.
     */
    private Dialog dialog;
    /**
     * Created only for sessions that are not Clover ones; its OpenDevice result decides whether
     * pos_usb exists.
     */
    private POSInterfaceAPI usb;

    /**
     * Filled from the session in onCreate only while empty, and shown in white as the title of the
     * name item in the options menu.
     */
    private String loginEmployee = "";
    /**
     * Status line inside the current progress dialog; OrderAsyncTask changes it from the tickets
     * message to the payments message once tickets arrive.
     */
    private TextView mStatus;
    /**
     * Counter text inside the progress dialog; it is null until a progress dialog has been built,
     * which is why afficher checks it.
     */
    private TextView mStatusTimer;
    @BindView(R.id.nav_view)
    NavigationView navigationView;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    /**
     * The ticket adapter holds this same list object as both its origin and display list, so tasks
     * refill it with clear and addAll; assigning a new list here would leave the adapter showing
     * the old one.
     */
    private ArrayList<MatchTicket> mTicketList = new ArrayList();
    /**
     * Shows mPaymentList through paymentAdapter.
     */
    @BindView(R.id.orphan_payments)
    RecyclerView mPaymentListView;
    /**
     * Built in onCreate over mPaymentList and used by the payment search field.
     */
    private SimplePaymentStringRecyclerViewAdapter paymentAdapter;
    /**
     * Built in onCreate over mTicketList and used by the ticket search field.
     */
    private SimpleStringRecyclerViewAdapter ticketAdapter;
    /**
     * Printer and cash drawer wrapper around usb; it is non-null only after OpenDevice returned
     * POS_SUCCESS. onStop closes the device and clears it, and onResume opens it again, so code
     * that prints or opens the drawer checks it for null first.
     */
    private POSSDK_2 pos_usb;
    /**
     * Set in onCreate before setUpNavigationView, which reads many of its flags.
     */
    private SessionManager sessionManager;
    /**
     * Backing list for paymentAdapter, refilled with clear and addAll for the same reason as
     * mTicketList.
     */
    private ArrayList<TicketPayments> mPaymentList = new ArrayList();
    /**
     * Number of ticks shown in the progress dialog; afficher increments it and the tasks'
     * onPostExecute reset it to 0, so each new wait starts counting from zero.
     */
    private int elapsedSeconds = 0;
    /**
     * Guards the ticker: set true when a progress dialog starts, false when a task finishes or the
     * 120-tick limit is reached, so a tick that still runs after that does nothing.
     */
    private boolean mshowDialog = false;
    /**
     * Set true by a click in the payment list; it is read only to pick the submit button colors
     * when a ticket is clicked.
     */
    private boolean paymentSelected = false;
    /**
     * Set true by a click in the ticket list; it is read only to pick the submit button colors
     * when a payment is clicked.
     */
    private boolean ticketSelected = false;
    /**
     * Copy of the clicked payment row; null means no payment chosen. InsertPayment's onPostExecute
     * sets it back to null.
     */
    private TicketPayments selectedPayment;
    /**
     * Copy of the clicked ticket row; null means no ticket chosen, and onViewClicked checks it
     * before the payment.
     */
    private MatchTicket selectedTicket;
    /**
     * Its text drives onTextChangedTabB, which filters tickets by a prefix of the ticket number.
     */
    @BindView(R.id.search_tabB)
    EditText searchB;
    /**
     * Replaced in onCreate by Long.parseLong of the session's refresh setting; a non-numeric
     * setting throws NumberFormatException there.
     */
    private static long REFRESH_TIMER = 30000;

    /**
     * Idle time in milliseconds before disconnectCallback runs, 180000 by default, which is three
     * minutes. onCreate replaces it from the session, and 0 turns the timer off in
     * resetDisconnectTimer. Being static, the last parsed value also carries over to later
     * instances.
     */
    private static long DISCONNECT_TIMEOUT = 180000;

    /**
     * Shows the version label built in onCreate.
     */
    @BindView(R.id.txtVersion)
    TextView txtVersion;

    /**
     * The no-argument Handler binds to the looper of the thread that constructs the activity, the
     * main thread, so runnable and afficher touch views on the UI thread.
     */
    private Handler handler = new Handler();

    /**
     * One tick of the progress counter; it does nothing once mshowDialog is false, so a tick still
     * queued after a task ends is harmless.
     */
    private Runnable runnable = () -> {
        if (mshowDialog) {
            afficher();
        }
    };

    /**
     * Shows the current count, increments it, and either posts the next tick one second later or,
     * at 120, stops. Trace: the first call comes straight from runnable.run() and shows 0, leaving
     * 1; call k shows k-1 and leaves k, so call 120, about 119 seconds after the start, shows 119
     * and reaches the limit.
     */
    private void afficher() {
        if (mStatusTimer != null)
            mStatusTimer.setText("" + elapsedSeconds);

        elapsedSeconds++;
        // Limit reached: ticking stops, the progress dialog is closed, and a blocking alert sends
        // the user to the PIN pad.
        if (elapsedSeconds >= 120) {
            handler.removeCallbacks(runnable);
            mshowDialog = false;
            // The field may be null or already dismissed; any exception is ignored so the timeout
            // alert still appears.
            try {
                dialog.dismiss();
            } catch (Exception ex) {
            }
            // This local dialog shadows the field. It is not cancelable, so the only way out is
            // its button, which opens PinPadPageActivity and finishes this screen.
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_dialog);
            dialog.setCancelable(false);
            TextView tvBody = dialog.findViewById(R.id.alert_text);
            tvBody.setText(getString(R.string.msg_server_time_out));
            Button dialogButton = dialog.findViewById(R.id.alert_button);
            dialogButton.setOnClickListener(v -> {
                try {
                    dialog.dismiss();
                    startActivity(new Intent(this, PinPadPageActivity.class));
                    finish();
                } catch (Exception pex) {
                }
            });

            // Showing is skipped if the dialog is already visible; failures such as a detached
            // window are ignored.
            try {
                if (!dialog.isShowing())
                    dialog.show();
            } catch (Exception ex) {
            }

        } else {
            // Posting again after each tick keeps a steady one-second chain while the count is
            // below 120.
            handler.postDelayed(runnable, 1000);
        }
    }

    /**
     * Used only to post and remove disconnectCallback; its handleMessage is empty because no
     * messages are sent to it.
     */
    private Handler disconnectHandler = new Handler() {
        public void handleMessage(Message msg) {
        }
    };

    /**
     * Runs after DISCONNECT_TIMEOUT milliseconds without user interaction and replaces this screen
     * with MainActivity.
     */
    private Runnable disconnectCallback = () -> {
        // Perform any required operation on disconnect
        Intent intent = new Intent(getApplicationContext(), MainActivity.class);
        startActivity(intent);
        finish();
    };

    /**
     * Removing the pending callback before posting keeps at most one idle timeout queued. It is
     * called from onUserInteraction and onResume, so every touch or key press restarts the full
     * timeout.
     */
    public void resetDisconnectTimer() {
        disconnectHandler.removeCallbacks(disconnectCallback);
        if (DISCONNECT_TIMEOUT != 0) {
            disconnectHandler.postDelayed(disconnectCallback, DISCONNECT_TIMEOUT);
        }
    }

    /**
     * Called from onStop so the idle timeout cannot fire while the activity is not visible;
     * onResume restarts it.
     */
    public void stopDisconnectTimer() {
        disconnectHandler.removeCallbacks(disconnectCallback);
    }

    @Override
    public void onUserInteraction() {
        resetDisconnectTimer();
    }

    @Override
    public void onStop() {
        super.onStop();
        stopDisconnectTimer();
        if (pos_usb != null) {
            usb.CloseDevice();
            pos_usb = null;
        }
    }

    /**
     * On create function.
     */
    @Override
    protected void onCreate(Bundle savedInstanceBundle) {
        // Order matters here: views are bound before the toolbar is used, and sessionManager is
        // set before the timeouts are parsed and before setUpNavigationView reads its flags.
        super.onCreate(savedInstanceBundle);

        setContentView(R.layout.matching_page);
        // Fills every @BindView field; using toolbar or the lists before this line would hit null
        // views.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        // setNavigationBarColor and setStatusBarColor exist only from API 21, so older devices
        // keep their default bar colors.
        if (Build.VERSION.SDK_INT >= 21) {
            getWindow().setNavigationBarColor(getResources().getColor(R.color.colorPrimary));
            getWindow().setStatusBarColor(getResources().getColor(R.color.colorPrimary));
        }

        // Html.fromHtml of an empty string gives empty text, so the action bar shows no title and
        // the back_text view carries the screen name instead.
        getSupportActionBar().setTitle(Html.fromHtml(""));

        sessionManager = getSessionManager();
        // Long.parseLong throws NumberFormatException on a blank or non-numeric setting, which
        // would stop onCreate here.
        DISCONNECT_TIMEOUT = Long.parseLong(sessionManager.getTimeOut());

        REFRESH_TIMER = Long.parseLong(sessionManager.getRefresh());

        // The comparison ignores case, so "No" and "no" both take the USB printer path; if
        // OpenDevice fails, pos_usb stays null and the drawer and print actions report that no
        // device was found.
        if (sessionManager.getIsClover().equalsIgnoreCase("no")) {
            usb = new POSUSBAPI(this);
            if (usb.OpenDevice() == PrinterHelper.POS_SUCCESS) {
                pos_usb = new POSSDK_2(usb);
            }
        }
        sessionManager.savePowerOn("No");
        // The title view sits inside the custom back layout, so it is found through customBack
        // rather than the activity.
        View back = customBack.findViewById(R.id.back_text);
        ((TextView) back).setText(getString(R.string.menu_title_payment_matcher));

        if (loginEmployee.equals(""))
            loginEmployee = sessionManager.getLoginEmployee();

        // Both lists get a vertical LinearLayoutManager and an adapter wrapped around the shared
        // list objects that the tasks later refill.
        mTicketListView.setLayoutManager(new LinearLayoutManager(mTicketListView.getContext()));
        ticketAdapter = new SimpleStringRecyclerViewAdapter(this, mTicketList);
        mTicketListView.setAdapter(ticketAdapter);

        mPaymentListView.setLayoutManager(new LinearLayoutManager(mPaymentListView.getContext()));
        paymentAdapter = new SimplePaymentStringRecyclerViewAdapter(this, mPaymentList);
        mPaymentListView.setAdapter(paymentAdapter);

        // The submit button starts greyed out until a ticket and a payment have both been clicked.
        submitBtn.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
        submitBtn.setTextColor(getResources().getColor(R.color.light_gray));

        // The label is the version prefix string followed by a fixed version text, the same text
        // InsertPayment sends with each match.
        txtVersion.setText(getString(R.string.msg_version_space) + "6.1.01");

        // Must run after sessionManager is assigned, since the menu visibility depends on its
        // flags.
        setUpNavigationView();
    }

    /**
     * Butter Knife routes clicks on both views here. Back returns to MainActivity; submit checks
     * the ticket first, then the payment, and shows one toast for whichever is missing.
     */
    @OnClick({R.id.action_layout, R.id.submit_match})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.action_layout:
                startActivity(new Intent(this, MainActivity.class));
                finish();
                break;
            case R.id.submit_match:
                if (selectedTicket == null) {
                    Toast.makeText(this, getString(R.string.msg_please_select_ticket), Toast.LENGTH_LONG).show();

                } else {
                    if (selectedPayment == null) {
                        Toast.makeText(this, getString(R.string.msg_please_select_payment), Toast.LENGTH_LONG).show();

                    } else {
                        // The task keeps the current copies; a later click makes new objects
                        // rather than changing these, so the request in progress keeps the pair
                        // chosen at submit time.
                        new InsertPayment(selectedTicket, selectedPayment).execute();
                    }
                }
                break;
        }
    }

    /**
     * Filter.filter runs performFiltering on a worker thread and publishResults on the UI thread;
     * exceptions from starting it are ignored.
     */
    @OnTextChanged(R.id.search_tabA)
    public void onTextChangedTabA(CharSequence s, int start, int before, int count) {
        try {
            paymentAdapter.getFilter().filter(s.toString());
        } catch (Exception ex) {
        }

    }

    /**
     * Same filtering path as the payment search, applied to the ticket adapter.
     */
    @OnTextChanged(R.id.search_tabB)
    public void onTextChangedTabB(CharSequence s, int start, int before, int count) {
        try {
            ticketAdapter.getFilter().filter(s.toString());
        } catch (Exception ex) {
        }

    }

    /**
     * Sets which drawer items show, then wires item clicks and the toolbar toggle.
     */
    private void setUpNavigationView() {
        Menu menu = navigationView.getMenu();
        // The matcher's own item is checked to mark the current screen and then hidden, so it is
        // never offered from here.
        MenuItem itTicket = menu.findItem(R.id.match_pay);
        itTicket.setChecked(true);
        itTicket.setVisible(false);
        MenuItem itOff = menu.findItem(R.id.menu_offline_mode);
        itOff.setVisible(false);

        if (sessionManager.getIsClover().equalsIgnoreCase("no"))
            itOff.setVisible(false);

        // For Clover sessions the configuration item is hidden, so the printer and terminal
        // options are reachable only on non-Clover devices.
        if (sessionManager.getIsClover().equalsIgnoreCase("no"))
            itTicket.setVisible(false);
        else
            menu.findItem(R.id.configuration).setVisible(false);

        // Hidden when the location response is "No" in any case; otherwise shown unless the
        // ordering flag equals exactly "No".
        MenuItem itNewT = menu.findItem(R.id.menu_new_ticket);
        if (sessionManager.getLocationResponse().equalsIgnoreCase("No"))
            itNewT.setVisible(false);
        else
            itNewT.setVisible(!sessionManager.getOrdering().equals("No"));

        // The cash drawer item stays visible only for one manufacturer value; every other device
        // hides it.
        if (!sessionManager.getManufacturer().equals("Ingenico"))
            menu.findItem(R.id.open_drawer).setVisible(false);

        // Most cases start another screen and finish this one; configuration returns early, and
        // every other path closes the drawer before returning true.
        navigationView.setNavigationItemSelectedListener(menuItem -> {
            switch (menuItem.getItemId()) {
                case R.id.menu_offline_mode:
                    // Stores the offline flag and finishes without starting a screen, so whatever
                    // activity lies below on the back stack comes forward.
                    sessionManager.saveFromDP("Yes");
                    finish();
                    break;
                case R.id.menu_ticket:
                    // The ticket and history entries build the same intent and differ only in
                    // extra_option, 100 here and 101 for history.
                    Intent intent = new Intent(this, MainActivity.class);
                    intent.putExtra("quick_ticket", "");
                    intent.putExtra("stopQSR", true);
                    intent.putExtra("extra_option", 100);
                    startActivity(intent);
                    finish();
                    break;
                case R.id.menu_history:
                    Intent intentH = new Intent(this, MainActivity.class);
                    intentH.putExtra("quick_ticket", "");
                    intentH.putExtra("stopQSR", true);
                    intentH.putExtra("extra_option", 101);
                    startActivity(intentH);
                    finish();
                    break;
                case R.id.help:
                    showHelp();
                    break;
                case R.id.configuration:
                    // leaves the drawer open
                    showConfigOptions();
                    return true;
                case R.id.logout:
                    startActivity(new Intent(this, PinPadPageActivity.class));
                    finish();
                    break;
                case R.id.menu_new_ticket:
                    // The empty ticket number, id and opening time open MenuActivity for a new
                    // ticket under the logged-in employee.
                    Intent iTicket = new Intent(this, MenuActivity.class);
                    iTicket.putExtra("ticketNum", "");
                    iTicket.putExtra("ticketID", "");
                    iTicket.putExtra("openedAt", "");
                    iTicket.putExtra("employee", sessionManager.getLoginEmployee());
                    startActivity(iTicket);
                    finish();
                    break;
                case R.id.open_drawer:
                    // Without an opened device the user is told no drawer was found; with one, a
                    // result other than POS_SUCCESS gives a failure toast.
                    if (pos_usb != null) {
                        if (pos_usb.cashdrawerOpen(0, 100, 100) != PrinterHelper.POS_SUCCESS) {
                            showToastMessage(getString(R.string.msg_failed_open_cash_drawer));
                        }
                    } else {
                        showToastMessage(getString(R.string.msg_no_cash_drawer_found));
                    }
                    break;
            }
            drawer.closeDrawers();
            return true;
        });

        // The drawer indicator is turned off, so the toolbar navigation click handler below opens
        // and closes the end-side drawer itself.
        ActionBarDrawerToggle toggle =
            new ActionBarDrawerToggle(this, drawer, toolbar, R.string.menu_title_open_drawer,
                R.string.closeDrawer) {
            };
        toggle.setDrawerIndicatorEnabled(false);
        toggle.setToolbarNavigationClickListener(view -> {
            if (drawer.isDrawerOpen(GravityCompat.END))
                drawer.closeDrawer(GravityCompat.END);
            else
                drawer.openDrawer(GravityCompat.END);
        });

        // syncState after attaching keeps the toggle's state in line with whether the drawer is
        // open.
        drawer.setDrawerListener(toggle);
        toggle.syncState();
    }

    /**
     * Posts to the UI thread so it can be called from any thread. A message equal to the shared
     * error text gets a blocking dialog that leads to the PIN pad; any other message is a short
     * toast.
     */
    private void showToastMessage(final String message) {
        runOnUiThread(() -> {
            if (message.equals(Utils.SOFTPOINT_ERR_MESSAGE)) {
                final Dialog dialog = new Dialog(this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_alert_dialog);
                dialog.setCancelable(false);
                TextView tvBody = dialog.findViewById(R.id.alert_text);
                tvBody.setText(Utils.SOFTPOINT_ERR_MESSAGE);
                Button dialogButton = dialog.findViewById(R.id.alert_button);
                dialogButton.setOnClickListener(v -> {
                    try {
                        dialog.dismiss();
                        startActivity(new Intent(this, PinPadPageActivity.class));
                        finish();
                    } catch (Exception pex) {
                    }
                });

                // Showing a dialog on a finishing activity can throw, so the check is made and any
                // remaining failure is ignored.
                try {
                    if (!this.isFinishing())
                        dialog.show();
                } catch (Exception ex) {
                }
            } else {
                Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
            }
        });

    }

    /**
     * Builds the option list from the device manufacturer and the Clover flag; with no matching
     * options it returns without showing anything.
     */
    private void showConfigOptions() {
        final String[] ITEMS;
        ArrayList<String> listItems = new ArrayList<>();
        if (sessionManager.getManufacturer().equals("PAX")) {
            listItems.add(getString(R.string.label_pax_config));
        }

        if (sessionManager.getIsClover().equalsIgnoreCase("no") && sessionManager.getManufacturer().equals("PAX")) {
            listItems.add(getString(R.string.menu_title_test_terminal));

        }

        if (sessionManager.getManufacturer().equals("Ingenico")) {
            listItems.add("Connect Ingenico Reader");
        }

        if (listItems.size() == 0) {
            return;
        } else {
            // ITEMS is declared final and assigned once so the item listener below can capture it.
            ITEMS = listItems.toArray(new String[0]);
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        // Each choice closes the list first; only an item whose text equals the literal "Test
        // Printer" starts doPhotoPrint, and other items just close.
        builder.setItems(ITEMS, (di, i) -> {
            di.dismiss();
            if (ITEMS[i].equals("Test Printer")) {
                doPhotoPrint();
            }
        });

        builder.setPositiveButton(getString(R.string.label_ok), (di, i) -> di.dismiss());
        builder.show();
    }

    /**
     * Prints a bundled test image, then cuts the paper, clears the page buffer and opens the
     * drawer. Each step runs only if the previous one returned POS_SUCCESS, so a failure part way
     * ends the sequence with no message.
     */
    private void doPhotoPrint() {
        if (pos_usb != null) {
            Bitmap testBit = BitmapFactory.decodeResource(getResources(), R.drawable.testprint);
            // The image is stretched to 640 by 178 pixels with no filtering, matching the
            // 640-pixel width passed to the raster print call.
            Bitmap biggerBitmap = Bitmap.createScaledBitmap(testBit, 640, 178, false);

            if (pos_usb.imageStandardModeRasterPrint(biggerBitmap, 640) == PrinterHelper.POS_SUCCESS) {
                if (pos_usb.systemCutPaper(66, 0) == PrinterHelper.POS_SUCCESS) {
                    if (pos_usb.pageModeClearBuffer() == PrinterHelper.POS_SUCCESS) {
                        pos_usb.cashdrawerOpen(0, 100, 100);
                    }
                }
            }
        } else
            showToastMessage(this.getString(R.string.msg_no_printer_connected));

    }

    @Override
    protected void onResume() {
        super.onResume();
        resetDisconnectTimer();
        // Short-circuit order matters: OpenDevice is tried only when a usb object exists, meaning
        // a non-Clover session, and pos_usb was cleared.
        if (usb != null && pos_usb == null && usb.OpenDevice() == PrinterHelper.POS_SUCCESS) {
            pos_usb = new POSSDK_2(usb);
        }

        // The account is looked up once; without one, connect is skipped and the lists still load
        // below.
        if (mAccount == null) {
            mAccount = CloverAccount.getAccount(this);
        }
        // if we could not find an account, nothing to do
        if (mAccount == null) {
            // this app requires an account
        } else {
            connect();
        }
        // Without a network neither task starts and the lists keep their previous contents.
        if (haveNetworkConnection()) {
            loadOrders();
        } else {
            networkMessage = new SpannableString(getString(R.string.msg_softpoint_unable_connect_your_network));
            networkMessage.setSpan(new ForegroundColorSpan(Color.WHITE), 0, networkMessage.length(), 0);
            Toast.makeText(this, networkMessage, Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    protected void onPause() {
        disconnect();
        super.onPause();
    }

    /**
     * Disconnecting first means at most one connector is open, even when onResume runs again
     * without an onPause in between.
     */
    private void connect() {
        disconnect();
        if (mAccount != null) {
            orderConnector = new OrderConnector(this, mAccount, null);
            orderConnector.connect();

        }
    }

    /**
     * Clearing the field after disconnecting lets connect tell whether a connector is open.
     */
    private void disconnect() {
        if (orderConnector != null) {
            orderConnector.disconnect();
            orderConnector = null;
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuInflater inflater = getMenuInflater();
        inflater.inflate(R.menu.menu_menu, menu);
        SpannableString s = new SpannableString(loginEmployee);
        s.setSpan(new ForegroundColorSpan(Color.WHITE), 0, s.length(), 0);
        menu.findItem(R.id.name).setTitle(s);
        return true;
    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        switch (item.getItemId()) {
            case R.id.menu_drawer: {
                drawer.openDrawer(GravityCompat.END);
                return true;
            }
            case R.id.refresh_menu:
                if (haveNetworkConnection()) {
                    loadOrders();
                } else {
                    networkMessage = new SpannableString(getString(R.string.msg_softpoint_unable_connect_your_network));
                    networkMessage.setSpan(new ForegroundColorSpan(Color.WHITE), 0, networkMessage.length(), 0);
                    Toast.makeText(this, networkMessage, Toast.LENGTH_SHORT).show();
                }
                return true;
            default:
                return super.onOptionsItemSelected(item);
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        new ActualTime("End", "Match_Payment", log1).execute();
        new ActualTime("End", "Match_Payment_Payments", log2).execute();
        new ActualTime("End", "Match_Payment_Orders", log3).execute();

        if (pos_usb != null)
            usb.CloseDevice();
    }

    /**
     * One call refreshes both lists: OrderAsyncTask starts PaymentSyncTask when it finishes.
     */
    private void loadOrders() {
        new OrderAsyncTask().execute();
    }

    // Runs the call on the task's worker thread, so its answer is in before the task returns
    private static void runCall(Call<String> call, retrofit2.Callback<String> callback) {
        // Both the HTTP call and the callback's own onResponse run inside the try, so an exception
        // thrown by onResponse is also passed to onFailure. The call is synchronous, so a value
        // the callback writes is visible on the next line.
        try {
            callback.onResponse(call, call.execute());
        } catch (Exception e) {
            callback.onFailure(call, e);
        }
    }

    /**
     * Hold the bodies returned by Start markers, keyed by logCatch: "1" for the match, "2" for
     * payments, "3" for orders. Each End marker sends the matching field, for example
     * InsertPayment starts with "1" and ends with log1.
     */
    private String log1 = "";
    private String log2 = "";
    private String log3 = "";


    /**
     * Posts a timing marker: whenAmI is "Start" or "End", whereAmI names the operation, and a
     * third value has a different meaning for each kind.
     */
    private class ActualTime extends AsyncTask<Void, Void, Void> {
        String whenAmI;
        String whereAmI;
        String logCatch;
        String exact;

        /**
         * For "Start" the third value is the log slot key; for "End" it is the stored log text to
         * send. Any other value leaves both fields null.
         */
        public ActualTime(String when, String where, String which) {
            whenAmI = when;
            whereAmI = where;
            if (whenAmI.equals("End")) {
                exact = which;
            } else if (whenAmI.equals("Start")) {
                logCatch = which;
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                Call<String> getCall =
                    getDatapointService().generateToken("application", "YOUR_APPLICATION_KEY");
                // A one-element array lets the anonymous callback write the token; it stays empty
                // if the call fails or the response code is not 1.
                final String[] token = {""};
                runCall(getCall, new retrofit2.Callback<String>() {

                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {

                        Utils.getResponseTime(response, getApplicationContext());
                        Utils.getResponseTime(response, getApplicationContext());
                        try {
                            if (response.isSuccessful()) {
                                String result = response.body();
                                try {
                                    JSONObject jsonObj = new JSONObject(result);
                                    // A ResponseCode of 1 means ResponseMessage holds the token,
                                    // which is also saved in the session; any other code keeps the
                                    // empty token.
                                    final int code = jsonObj.getInt("ResponseCode");
                                    if (code == 1) {
                                        token[0] = jsonObj.getString("ResponseMessage");
                                        sessionManager.saveAPIToken(token[0]);
                                    }

                                } catch (JSONException e) {
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });
                // Start markers send the device id as the last argument, End markers send the
                // encoded log text stored in exact.
                Call<String> call =
                    whenAmI.equals("Start") ? getDatapointService()
                        .updateTimeMakerStart(URLEncoder.encode(sessionManager.getLocationId()), URLEncoder.encode(whenAmI), URLEncoder.encode(whereAmI), URLEncoder.encode(token[0]), sessionManager.getDeviceId())
                        : getDatapointService()
                        .updateTimeMakerStart(URLEncoder.encode(sessionManager.getLocationId()), URLEncoder.encode(whenAmI), URLEncoder.encode(whereAmI), URLEncoder.encode(token[0]), URLEncoder.encode(exact));
                // The log fields are written only when this response arrives, so an End marker
                // sends whatever value was stored when it was built.
                call.enqueue(new retrofit2.Callback<String>() {
                    @Override
                    public void onResponse(Call<String> call, Response<String> response) {
                        Utils.getResponseTime(response, getApplicationContext());
                        Utils.getResponseTime(response, getApplicationContext());
                        try {
                            // Only Start responses are stored; the End check also keeps the switch
                            // away from the null logCatch that End markers carry.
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
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onFailure(Call<String> call, Throwable t) {
                    }
                });


            } catch (Exception ex) {
            }
            return null;
        }

    }

    /**
     * Asynctask call to create AsyncTask to fetch tickets
     */
    private class OrderAsyncTask extends AsyncTask<Void, Void, ArrayList<MatchTicket>> {
        /**
         * Starts the orders timing marker, builds a new shared progress dialog, and starts the
         * ticker. If building fails, it returns before showing anything.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new ActualTime("Start", "Match_Payment_Orders", "3").execute();
            try {
                dialog = new Dialog(MatchPaymentActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_progress_dialog);
                // The cancel button only closes the dialog: the task and the ticker keep running
                // until PaymentSyncTask finishes or the count reaches 120.
                dialog.setCancelable(true);
                mStatus = dialog.findViewById(R.id.status_text);
                mStatusTimer = dialog.findViewById(R.id.progress_text);
                Button dialogButton = dialog.findViewById(R.id.cancel_btn);
                dialogButton.setOnClickListener(v -> {
                    try {
                        dialog.dismiss();
                    } catch (Exception pex) {
                    }
                });

                mStatus.setText(getString(R.string.msg_loading_tickets));
                mshowDialog = true;
                // Calling run directly makes the first tick happen at once, showing 0 before the
                // first one-second post.
                runnable.run();
            } catch (Exception e) {
                e.printStackTrace();
                return;

            }
            try {
                if (!MatchPaymentActivity.this.isFinishing())
                    dialog.show();
            } catch (Exception ex) {
            }
        }

        /**
         * Fetch orders asynctask.
         */
        @Override
        protected final ArrayList<MatchTicket> doInBackground(Void... params) {
            // Returns an empty list when there is no network or when any step fails; otherwise it
            // returns the tickets parsed before a failure.
            final ArrayList<MatchTicket> ordersInfo = new ArrayList<>();
            if (haveNetworkConnection()) {

                try {
                    Call<String> getCall =
                        getDatapointService().generateToken("application", "YOUR_APPLICATION_KEY");
                    final String[] token = {""};
                    runCall(getCall, new retrofit2.Callback<String>() {

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            Utils.getResponseTime(response, getApplicationContext());
                            try {
                                if (response.isSuccessful()) {
                                    String result = response.body();
                                    try {
                                        JSONObject jsonObj = new JSONObject(result);
                                        final int code = jsonObj.getInt("ResponseCode");
                                        if (code == 1) {
                                            token[0] = jsonObj.getString("ResponseMessage");
                                            sessionManager.saveAPIToken(token[0]);
                                        }

                                    } catch (JSONException e) {
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });

                    Call<String> call;
                    // This check matches exactly "Yes", while onCreate ignores case when checking
                    // for "no"; a value such as "yes" takes the location-id branch here. Clover
                    // sessions send the merchant id, others the location id.
                    if (sessionManager.getIsClover().equals("Yes")) {
                        URLEncoder.encode(sessionManager.getpin());
                        URLEncoder.encode(sessionManager.getMerchantId());
                        URLEncoder.encode(token[0]);
                        call =
                            getDatapointService().DPOVCloverClientOrder(URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(sessionManager.getMerchantId()), URLEncoder.encode(token[0]));
                    } else {
                        URLEncoder.encode(sessionManager.getpin());
                        URLEncoder.encode(sessionManager.getLocationId());
                        URLEncoder.encode(token[0]);
                        call =
                            getDatapointService().DPOVClientOrder(URLEncoder.encode(sessionManager.getpin()), URLEncoder.encode(sessionManager.getLocationId()), URLEncoder.encode(token[0]));
                    }
                    runCall(call, new retrofit2.Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            Utils.getResponseTime(response, getApplicationContext());
                            Utils.getResponseTime(response, getApplicationContext());
                            try {
                                if (response.isSuccessful()) {
                                    String body = response.body();
                                    // Drops everything up to and including the first '>' before
                                    // parsing, for example "<x>{...}" becomes "{...}". With no '>'
                                    // at all, indexOf gives -1 and substring(0) keeps the whole
                                    // body.
                                    String result = body.substring(body.indexOf(">") + 1);
                                    JSONObject jsonObj;
                                    jsonObj = new JSONObject(result);

                                    // A body that mentions ResponseCode anywhere is taken as a
                                    // server message rather than a list, so no tickets are added.
                                    if (body.contains("ResponseCode")) {
                                        jsonObj.getString("ResponseMessage");
                                    } else {
                                        // Each element supplies id, grand_total, due and
                                        // ticket_number as strings. A missing key throws
                                        // JSONException, which the outer catch absorbs, and
                                        // tickets added before it stay in the list.
                                        JSONArray jsonArray = jsonObj.getJSONArray("elements");
                                        mFixedTicketSelected.clear();
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            final MatchTicket orderInfo = new MatchTicket();
                                            mFixedTicketSelected.add(false);

                                            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                            orderInfo.setUnique_id(jsonObject.getString("id"));
                                            orderInfo.setAmount(jsonObject.getString("grand_total"));
                                            orderInfo.setDue(jsonObject.getString("due"));
                                            orderInfo.setTicket_id(jsonObject.getString("ticket_number"));
                                            ordersInfo.add(orderInfo);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            // Runs after both synchronous calls have finished, so the list is already complete
            // here.
            return ordersInfo;
        }

        /**
         * Orders fetched.
         */
        @Override
        protected final void onPostExecute(ArrayList<MatchTicket> orderInfo) {

            // Refills mTicketList and, with a network, chains PaymentSyncTask while the progress
            // dialog stays open with the payments status. The ticket adapter is not notified here;
            // PaymentSyncTask.onPostExecute notifies both lists.
            mStatus.setText(getString(R.string.msg_loading_payments));
            mTicketList.clear();
            mTicketList.addAll(orderInfo);
            new ActualTime("End", "Match_Payment_Orders", log3).execute();
            if (haveNetworkConnection()) {
                // An empty ticket list is reported, but payments are still loaded.
                if (mTicketList.size() == 0) {
                    Toast.makeText(MatchPaymentActivity.this, getString(R.string.msg_no_orders_to_display), Toast.LENGTH_SHORT).show();

                }

                new PaymentSyncTask().execute();
            } else {
                // Without a network the chain stops, and a blocking alert with the shared error
                // text leads to the PIN pad.
                final Dialog dialog = new Dialog(MatchPaymentActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_alert_dialog);
                dialog.setCancelable(false);
                TextView tvBody = dialog.findViewById(R.id.alert_text);
                tvBody.setText(Utils.SOFTPOINT_ERR_MESSAGE);
                Button dialogButton = dialog.findViewById(R.id.alert_button);
                dialogButton.setOnClickListener(v -> {
                    try {
                        dialog.dismiss();
                        startActivity(new Intent(MatchPaymentActivity.this, PinPadPageActivity.class));
                        finish();
                    } catch (Exception pex) {
                    }
                });

                try {
                    if (!MatchPaymentActivity.this.isFinishing())
                        dialog.show();
                } catch (Exception ex) {
                }

            }

        }
    }

    /**
     * Payment Async task
     */
    @SuppressLint("StaticFieldLeak")
    private class PaymentSyncTask extends AsyncTask<Void, Void, ArrayList<TicketPayments>> {

        /**
         * On pre execute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new ActualTime("Start", "Match_Payment_Payments", "2").execute();
            if (!haveNetworkConnection()) {
                try {
                    networkMessage = new SpannableString(getString(R.string.msg_softpoint_unable_connect_your_network));
                    networkMessage.setSpan(new ForegroundColorSpan(Color.WHITE), 0, networkMessage.length(), 0);
                    Toast.makeText(MatchPaymentActivity.this, networkMessage, Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }

        /**
         * Make the actual web service call
         */
        @Override
        protected final ArrayList<TicketPayments> doInBackground(Void... params) {
            // Gets a token, then the unmatched payments; both branches use the same service
            // method, with the merchant id for Clover sessions and the location id otherwise.
            final ArrayList<TicketPayments> ordersInfo = new ArrayList<>();
            if (haveNetworkConnection()) {
                try {
                    Call<String> getCall =
                        getDatapointService().generateToken("application", "YOUR_APPLICATION_KEY");
                    final String[] token = {""};
                    runCall(getCall, new retrofit2.Callback<String>() {

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            Utils.getResponseTime(response, getApplicationContext());
                            Utils.getResponseTime(response, getApplicationContext());
                            try {
                                if (response.isSuccessful()) {
                                    String result = response.body();
                                    JSONObject jsonObj = new JSONObject(result);
                                    final int code = jsonObj.getInt("ResponseCode");
                                    if (code == 1) {
                                        token[0] = jsonObj.getString("ResponseMessage");
                                        sessionManager.saveAPIToken(token[0]);
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                    Call<String> call;

                    if (sessionManager.getIsClover().equals("Yes")) {
                        URLEncoder.encode(sessionManager.getMerchantId());
                        URLEncoder.encode(token[0]);
                        call = getDatapointService().DPOVCloverPayment(URLEncoder.encode(sessionManager.getMerchantId()), URLEncoder.encode(token[0]));

                    } else {
                        URLEncoder.encode(sessionManager.getLocationId());
                        URLEncoder.encode(token[0]);
                        call = getDatapointService().DPOVCloverPayment(URLEncoder.encode(sessionManager.getLocationId()), URLEncoder.encode(token[0]));

                    }

                    runCall(call, new retrofit2.Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            Utils.getResponseTime(response, getApplicationContext());
                            Utils.getResponseTime(response, getApplicationContext());
                            try {
                                if (response.isSuccessful()) {
                                    String body = response.body();
                                    // Same prefix stripping as for tickets: text up to the first
                                    // '>' is removed, and a body without '>' is parsed whole.
                                    String result = body.substring(body.indexOf(">") + 1);
                                    JSONObject jsonObj;
                                    jsonObj = new JSONObject(result);

                                    if (body.contains("ResponseCode")) {
                                        jsonObj.getString("ResponseMessage");
                                    } else {
                                        JSONArray jsonArray = jsonObj.getJSONArray("elements");
                                        // Amounts are reformatted to two decimals, so "12.5"
                                        // becomes "12.50" and "3" becomes "3.00". DecimalFormat
                                        // uses the default locale's symbols, and a non-numeric
                                        // amount throws, which ends parsing with the payments read
                                        // so far.
                                        DecimalFormat df_am = new DecimalFormat("0.00");
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            final TicketPayments orderInfo_am = new TicketPayments();
                                            JSONObject jsonObject = new JSONObject(jsonArray.get(i).toString());
                                            orderInfo_am.setPayment_id(jsonObject.getString("id"));
                                            orderInfo_am.setAmount(df_am.format(Double.parseDouble(jsonObject.getString("amount"))));
                                            // The ticket text may end with the refunded status,
                                            // which the payment adapter colors when it binds the
                                            // row.
                                            orderInfo_am.setTicket_id(jsonObject.getString("ticket"));
                                            orderInfo_am.setTransactionNo(jsonObject.getString("transactionNo"));

                                            ordersInfo.add(orderInfo_am);
                                        }
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                        }
                    });

                    // The shared payment list is replaced later, in onPostExecute, on the main
                    // thread, just before the adapters are told about the change.
                    if (haveNetworkConnection()) {
                        if (ordersInfo.size() == 0) {
                            Toast.makeText(MatchPaymentActivity.this, getString(R.string.msg_no_payments_to_display), Toast.LENGTH_SHORT).show();
                        }
                    } else {
                        networkMessage = new SpannableString(getString(R.string.msg_softpoint_unable_connect_your_network));
                        networkMessage.setSpan(new ForegroundColorSpan(Color.WHITE), 0, networkMessage.length(), 0);
                        Toast.makeText(MatchPaymentActivity.this, networkMessage, Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return ordersInfo;
        }

        /**
         * On post execute.
         */
        @Override
        protected final void onPostExecute(ArrayList<TicketPayments> orderInfo) {
            // Ends the whole loading cycle that OrderAsyncTask began: the ticker stops, the count
            // resets, the progress dialog closes, and both lists are redrawn.
            handler.removeCallbacks(runnable);
            mshowDialog = false;
            elapsedSeconds = 0;
            try {
                dialog.dismiss();
            } catch (Exception ex) {
            }

            mPaymentList.clear();
            mPaymentList.addAll(orderInfo);
            // With an empty search, an adapter's display list is the shared list itself, so the
            // refill shows at once. After a search, the adapter keeps its filtered copies until
            // the search text changes.
            mPaymentListView.getAdapter().notifyDataSetChanged();
            mTicketListView.getAdapter().notifyDataSetChanged();
            // The End marker sends log2, the value stored from this cycle's Start response if it
            // has already arrived.
            new ActualTime("End", "Match_Payment_Payments", log2).execute();
            // A network lost during loading ends in the blocking error dialog that leads to the
            // PIN pad.
            if (!haveNetworkConnection()) {
                final Dialog dialog = new Dialog(MatchPaymentActivity.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.custom_alert_dialog);
                dialog.setCancelable(false);
                TextView tvBody = dialog.findViewById(R.id.alert_text);
                tvBody.setText(Utils.SOFTPOINT_ERR_MESSAGE);
                Button dialogButton = dialog.findViewById(R.id.alert_button);
                dialogButton.setOnClickListener(v -> {
                    try {
                        dialog.dismiss();
                        startActivity(new Intent(MatchPaymentActivity.this, PinPadPageActivity.class));
                        finish();
                    } catch (Exception pex) {
                    }
                });

                try {
                    if (!MatchPaymentActivity.this.isFinishing())
                        dialog.show();
                } catch (Exception ex) {
                }
            }
        }
    }

    /**
     * Matches the selected payment to the selected ticket
     */
    @SuppressLint("StaticFieldLeak")
    private class InsertPayment extends AsyncTask<Void, Void, String> {
        /**
         * Copies taken at submit time; later clicks replace the activity's selected fields and
         * leave these as they are.
         */
        MatchTicket ticket;
        TicketPayments payment;

        public InsertPayment(MatchTicket tik, TicketPayments pay) {
            ticket = tik;
            payment = pay;
        }

        /**
         * On pre execute.
         */
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            new ActualTime("Start", "Match_Payment", "1").execute();
            if (haveNetworkConnection()) {
                try {
                    dialog = new Dialog(MatchPaymentActivity.this);
                    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                    dialog.setContentView(R.layout.custom_progress_dialog);
                    dialog.setCancelable(true);
                    mStatus = dialog.findViewById(R.id.status_text);
                    mStatusTimer = dialog.findViewById(R.id.progress_text);
                    Button dialogButton = dialog.findViewById(R.id.cancel_btn);
                    dialogButton.setOnClickListener(view -> {
                        try {
                            dialog.dismiss();
                        } catch (Exception pex) {
                        }
                    });
                    mStatus.setText(getString(R.string.msg_calling_server));
                    if (!dialog.isShowing()) {
                        mshowDialog = true;
                        try {
                            if (!MatchPaymentActivity.this.isFinishing())
                                dialog.show();
                        } catch (Exception ex) {
                        }
                        runnable.run();
                    }

                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            } else {
                try {
                    networkMessage = new SpannableString(getString(R.string.msg_softpoint_unable_connect_your_network));
                    networkMessage.setSpan(new ForegroundColorSpan(Color.WHITE), 0, networkMessage.length(), 0);
                    Toast.makeText(MatchPaymentActivity.this, networkMessage, Toast.LENGTH_SHORT).show();
                } catch (Exception ex) {
                    ex.printStackTrace();
                }

            }
        }

        /**
         * Make the actual web service call
         */
        @Override
        protected final String doInBackground(Void... params) {
            // Result is the server's ResponseMessage, or an empty string when there is no network,
            // the reply is not successful, or it cannot be parsed.
            final String[] message = {""};
            if (haveNetworkConnection()) {
                try {
                    Call<String> getCall =
                        getDatapointService().generateToken("application", "YOUR_APPLICATION_KEY");
                    final String[] token = {""};
                    runCall(getCall, new retrofit2.Callback<String>() {

                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            Utils.getResponseTime(response, getApplicationContext());
                            Utils.getResponseTime(response, getApplicationContext());
                            try {
                                if (response.isSuccessful()) {
                                    String result = response.body();
                                    try {
                                        JSONObject jsonObj = new JSONObject(result);
                                        final int code = jsonObj.getInt("ResponseCode");
                                        if (code == 1) {
                                            token[0] = jsonObj.getString("ResponseMessage");
                                            sessionManager.saveAPIToken(token[0]);
                                        }

                                    } catch (JSONException e) {
                                    }
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {

                        }
                    });
                    Call<String> call;

                    // Both calls send the payment id, the ticket's unique id, the token, the
                    // session pin, the app version text and the transaction number; Clover
                    // sessions lead with the merchant id, others with the location id.
                    if (sessionManager.getIsClover().equals("Yes")) {
                        call =
                            getDatapointService()
                                .DPOVCloverMatchPayment(URLEncoder.encode(sessionManager.getMerchantId()),
                                    URLEncoder.encode(payment.getPayment_id()), URLEncoder.encode(ticket.getUnique_id()),
                                    URLEncoder.encode(token[0]), URLEncoder.encode(sessionManager.getpin()),
                                    URLEncoder.encode("6.1.01"), URLEncoder.encode(payment.getTransactionNo()));
                    } else {
                        call =
                            getDatapointService()
                                .DPOVMatchPayment(URLEncoder.encode(sessionManager.getLocationId()),
                                    URLEncoder.encode(payment.getPayment_id()), URLEncoder.encode(ticket.getUnique_id()),
                                    URLEncoder.encode(token[0]), URLEncoder.encode(sessionManager.getpin()),
                                    URLEncoder.encode("6.1.01"), URLEncoder.encode(payment.getTransactionNo()));
                    }

                    runCall(call, new retrofit2.Callback<String>() {
                        @Override
                        public void onResponse(Call<String> call, Response<String> response) {
                            Utils.getResponseTime(response, getApplicationContext());
                            Utils.getResponseTime(response, getApplicationContext());

                            try {
                                if (response.isSuccessful()) {
                                    // Unlike the list replies, this body is parsed as-is, with no
                                    // text stripped before the first '>'.
                                    JSONObject jsonObj = new JSONObject(response.body());
                                    message[0] = jsonObj.getString("ResponseMessage");
                                }
                            } catch (Exception e) {
                            }

                        }

                        @Override
                        public void onFailure(Call<String> call, Throwable t) {
                        }
                    });

                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
            return message[0];
        }

        /**
         * On post execute.
         */
        @Override
        protected final void onPostExecute(String Msg) {
            // Stops the ticker and closes the progress dialog, then clears both selections so
            // submit asks for new choices.
            handler.removeCallbacks(runnable);
            mshowDialog = false;
            elapsedSeconds = 0;
            try {
                dialog.dismiss();
            } catch (Exception ec) {
                ec.printStackTrace();
            }
            selectedTicket = null;
            selectedPayment = null;
            final Dialog dialog = new Dialog(MatchPaymentActivity.this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.custom_alert_dialog);
            dialog.setCancelable(false);
            TextView tvBody = dialog.findViewById(R.id.alert_text);
            Button dialogButton = dialog.findViewById(R.id.alert_button);
            // The server message is shown as returned; an empty result gives an alert with blank
            // text.
            tvBody.setText(Msg);
            dialogButton.setOnClickListener(v -> {
                try {
                    dialog.dismiss();
                } catch (Exception ec) {
                }

                // Closing the result alert reloads both lists through loadOrders.
                loadOrders();
            });
            try {
                if (!MatchPaymentActivity.this.isFinishing())
                    dialog.show();
            } catch (Exception ex) {
            }
            // The End marker sends log1, stored from this match's Start response if it has already
            // arrived.
            new ActualTime("End", "Match_Payment", log1).execute();
            // If the network is gone at this point, a second blocking alert leads to the PIN pad,
            // shown on top of the result alert.
            if (!haveNetworkConnection()) {
                final Dialog dialog2 = new Dialog(MatchPaymentActivity.this);
                dialog2.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog2.setContentView(R.layout.custom_alert_dialog);
                dialog2.setCancelable(false);
                TextView tvBody2 = dialog2.findViewById(R.id.alert_text);
                tvBody2.setText(Utils.SOFTPOINT_ERR_MESSAGE);
                Button dialogButton2 = dialog2.findViewById(R.id.alert_button);
                dialogButton2.setOnClickListener(v -> {
                    try {
                        dialog2.dismiss();
                        startActivity(new Intent(MatchPaymentActivity.this, PinPadPageActivity.class));
                        finish();
                    } catch (Exception pex) {
                    }
                });
                try {
                    if (!MatchPaymentActivity.this.isFinishing())
                        dialog2.show();
                } catch (Exception ex) {
                }

            }
        }
    }

    //Ticket adapter
    public class SimpleStringRecyclerViewAdapter
        extends RecyclerView.Adapter<SimpleStringRecyclerViewAdapter.ViewHolder> implements Filterable {
        /**
         * Resource id of the theme's selectableItemBackground, applied to every row view.
         */
        private int mBackground;
        /**
         * List used as the source when filtering; it is the activity's mTicketList, so refills by
         * the tasks show up here.
         */
        private ArrayList<MatchTicket> mOrderInfoOrigin;
        /**
         * List the rows are drawn from; it starts as the same object as the origin and is replaced
         * by each filter result.
         */
        private ArrayList<MatchTicket> mOrderInfoDisplay;

        LayoutInflater inflater;

        /**
         * Both lists start as the same object passed in, so until a filter runs the adapter shows
         * the shared list directly.
         */
        public SimpleStringRecyclerViewAdapter(Context context, ArrayList<MatchTicket> order) {
            TypedValue mTypedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
            mBackground = mTypedValue.resourceId;
            mOrderInfoOrigin = order;
            mOrderInfoDisplay = order;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_ticket, parent, false);
            view.setBackgroundResource(mBackground);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.mBoundString = mOrderInfoDisplay.get(position).getUnique_id();
            if (position % 2 != 0) {
                holder.mLienarLayout.setBackgroundColor(getResources().getColor(R.color.bg_detail_header));
            } else {
                holder.mLienarLayout.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
            }
            if (mTicketList.get(position).getSelected()) {
                holder.mLienarLayout.setBackgroundColor(getResources().getColor(R.color.bg_header));
            }

            holder.mOrderTicket.setText(mOrderInfoDisplay.get(position).getTicket_id());
            // Only the exact text "0" is replaced by "0.00"; other values such as "0.0" or "15.5"
            // are shown as the server sent them. The due amount is handled the same way below.
            if (!mOrderInfoDisplay.get(position).getAmount().equals("0")) {
                holder.mOrderAmount.setText("" + mOrderInfoDisplay.get(position).getAmount());
            } else {
                holder.mOrderAmount.setText("0.00");
            }

            if (!mOrderInfoDisplay.get(position).getDue().equals("0")) {
                holder.mOrderDue.setText("" + mOrderInfoDisplay.get(position).getDue());
            } else {
                holder.mOrderDue.setText("0.00");
            }
            // A click clears every flag in mTicketList, flags this position, sets the button
            // colors according to whether a payment was clicked, copies the row, and redraws all
            // rows so only one stays highlighted.
            holder.mView.setOnClickListener(view -> {
                for (int i = 0; i < mTicketList.size(); i++) {
                    mTicketList.get(i).setSelected(false);
                }
                mTicketList.get(position).setSelected(true);
                ticketSelected = true;
                if (paymentSelected) {
                    submitBtn.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                    submitBtn.setTextColor(Color.WHITE);
                } else {
                    submitBtn.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    submitBtn.setTextColor(getResources().getColor(R.color.light_gray));
                }

                selectedTicket = new MatchTicket();
                // The copy is taken from mOrderInfoDisplay at the clicked position, the filtered
                // list on screen.
                selectedTicket.setUnique_id(mOrderInfoDisplay.get(position).getUnique_id());
                selectedTicket.setTicket_id(mOrderInfoDisplay.get(position).getTicket_id());
                selectedTicket.setAmount(mOrderInfoDisplay.get(position).getAmount());
                selectedTicket.setDue(mOrderInfoDisplay.get(position).getDue());

                holder.mLienarLayout.setBackgroundColor(getResources().getColor(R.color.bg_header));
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // Counts the display list, so a search shows only the matching tickets.
            return mOrderInfoDisplay.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    // Replacing the display list here is what changes the rows; the origin list is
                    // left untouched.
                    mOrderInfoDisplay = (ArrayList<MatchTicket>) results.values; // has the filtered values
                    notifyDataSetChanged();  // notifies the data with new adapter values
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                    ArrayList<MatchTicket> FilteredArrList = new ArrayList<>();

                    // The origin is null only if the adapter was built with a null list; then a
                    // copy of the display list becomes the source.
                    if (mOrderInfoOrigin == null) {
                        mOrderInfoOrigin = new ArrayList<>(mOrderInfoDisplay); // saves the original data
                    }


                    // An empty search restores the origin list itself, so the adapter again shows
                    // the shared mTicketList.
                    if (constraint == null || constraint.length() == 0) {


                        results.count = mOrderInfoOrigin.size();
                        results.values = mOrderInfoOrigin;
                    } else {
                        // Matching is by lower-cased prefix of the ticket number: "12" matches
                        // "1203" and "12A" but not "312". Matches are new MatchTicket objects
                        // built from the four fields.
                        constraint = constraint.toString().toLowerCase();
                        for (int i = 0; i < mOrderInfoOrigin.size(); i++) {
                            String str_ticket_id = mOrderInfoOrigin.get(i).getTicket_id().toLowerCase();
                            if (str_ticket_id.startsWith(constraint.toString())) {
                                MatchTicket mt = new MatchTicket(mOrderInfoOrigin.get(i).getUnique_id(), mOrderInfoOrigin.get(i).getTicket_id(), mOrderInfoOrigin.get(i).getAmount(), mOrderInfoOrigin.get(i).getDue());
                                FilteredArrList.add(mt);
                            }
                        }
                        // set the Filtered result to return
                        results.count = FilteredArrList.size();
                        results.values = FilteredArrList;
                    }
                    return results;
                }
            };
        }

        /**
         * Holds the row's views, found once in the constructor so binding does not look them up
         * again.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView mOrderAmount;
            public final TextView mOrderDue;
            public final TextView mOrderTicket;
            public final LinearLayout mLienarLayout;
            public String mBoundString;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mOrderAmount = view.findViewById(R.id.order_amount);
                mOrderDue = view.findViewById(R.id.order_due);
                mOrderTicket = view.findViewById(R.id.order_ticket);
                mLienarLayout = view.findViewById(R.id.linear_layout_back);

            }

            @Override
            public String toString() {
                return super.toString() + " '";
            }
        }
    }

    //Payments adapter
    public class SimplePaymentStringRecyclerViewAdapter
        extends RecyclerView.Adapter<SimplePaymentStringRecyclerViewAdapter.ViewHolder> implements Filterable {
        /**
         * Resource id of the theme's selectableItemBackground, applied to every payment row.
         */
        private int mBackground;
        /**
         * Source list for filtering; it is the activity's mPaymentList, so refills by
         * PaymentSyncTask show up here.
         */
        private ArrayList<TicketPayments> mOrderInfoOrigin;
        /**
         * List the payment rows are drawn from; each filter result replaces it.
         */
        private ArrayList<TicketPayments> mOrderInfoDisplay;

        LayoutInflater inflater;

        /**
         * As with tickets, both lists start as the shared list object, so the adapter shows it
         * directly until a filter runs.
         */
        public SimplePaymentStringRecyclerViewAdapter(Context context, ArrayList<TicketPayments> order) {
            TypedValue mTypedValue = new TypedValue();
            context.getTheme().resolveAttribute(R.attr.selectableItemBackground, mTypedValue, true);
            mBackground = mTypedValue.resourceId;
            mOrderInfoOrigin = order;
            mOrderInfoDisplay = order;
            inflater = LayoutInflater.from(context);
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.match_payment, parent, false);
            view.setBackgroundResource(mBackground);
            return new ViewHolder(view);
        }

        @Override
        public void onBindViewHolder(final ViewHolder holder, final int position) {
            holder.mBoundString = mOrderInfoDisplay.get(position).getPayment_id();
            if (position % 2 != 0) {
                holder.mLienarLayout.setBackgroundColor(getResources().getColor(R.color.bg_detail_header));
            } else {
                holder.mLienarLayout.setBackgroundColor(getResources().getColor(R.color.bg_ticket_2));
            }
            if (mPaymentList.get(position).isSelected()) {
                holder.mLienarLayout.setBackgroundColor(getResources().getColor(R.color.bg_header));
            }

            holder.mOrderTrans.setText(mOrderInfoDisplay.get(position).getTransactionNo());

            String s = mOrderInfoDisplay.get(position).getTicket_id();

            // For ticket text ending with the refunded status, the text is split on spaces and the
            // first two pieces are shown: "1024 S", with S the status text, gives "1024" and "S".
            if (s.endsWith(getString(R.string.status_refunded))) {
                String[] separated = s.split(" ");
                SpannableString ss1 = new SpannableString(separated[1]);
                ss1.setSpan(new ForegroundColorSpan(Color.RED), 0, ss1.length(), 0);
                holder.mOrderTicket.setText(separated[0] + " " + ss1);

            } else {
                holder.mOrderTicket.setText(mOrderInfoDisplay.get(position).getTicket_id());
            }

            // Only the exact text "0" is shown as "0.00"; other amounts already arrive with two
            // decimals from PaymentSyncTask.
            if (!mOrderInfoDisplay.get(position).getAmount().equals("0")) {
                holder.mOrderAmount.setText("" + mOrderInfoDisplay.get(position).getAmount());
            } else {
                holder.mOrderAmount.setText("0.00");
            }

            // Same single-selection pattern as the ticket list: all flags cleared, this position
            // flagged, button colors set by whether a ticket was clicked, the row copied, and
            // every row redrawn.
            holder.mView.setOnClickListener(view -> {
                for (int i = 0; i < mPaymentList.size(); i++) {
                    mPaymentList.get(i).setSelected(false);
                }
                mPaymentList.get(position).setSelected(true);
                paymentSelected = true;
                if (ticketSelected) {
                    submitBtn.setBackgroundColor(getResources().getColor(R.color.color_bright_orange));
                    submitBtn.setTextColor(Color.WHITE);
                } else {
                    submitBtn.setBackgroundColor(getResources().getColor(R.color.gray_pressed));
                    submitBtn.setTextColor(getResources().getColor(R.color.light_gray));
                }

                selectedPayment = new TicketPayments();
                // The selected payment is copied from the filtered display list at the clicked
                // position.
                selectedPayment.setPayment_id(mOrderInfoDisplay.get(position).getPayment_id());
                selectedPayment.setTransactionNo(mOrderInfoDisplay.get(position).getTransactionNo());
                selectedPayment.setTicket_id(mOrderInfoDisplay.get(position).getTicket_id());
                selectedPayment.setAmount(mOrderInfoDisplay.get(position).getAmount());

                holder.mLienarLayout.setBackgroundColor(getResources().getColor(R.color.bg_header));
                notifyDataSetChanged();
            });
        }

        @Override
        public int getItemCount() {
            // Counts the display list, so a search shows only the matching payments.
            return mOrderInfoDisplay.size();
        }

        @Override
        public Filter getFilter() {
            return new Filter() {

                @Override
                protected void publishResults(CharSequence constraint, FilterResults results) {

                    mOrderInfoDisplay = (ArrayList<TicketPayments>) results.values; // has the filtered values
                    notifyDataSetChanged();  // notifies the data with new adapter values
                }

                @Override
                protected FilterResults performFiltering(CharSequence constraint) {
                    FilterResults results = new FilterResults();        // Holds the results of a filtering operation in values
                    ArrayList<TicketPayments> FilteredArrList = new ArrayList<>();

                    if (mOrderInfoOrigin == null) {
                        mOrderInfoOrigin = new ArrayList<>(mOrderInfoDisplay); // saves the original data
                    }


                    // An empty search brings back the origin list itself, that is the shared
                    // mPaymentList.
                    if (constraint == null || constraint.length() == 0) {


                        // set the Original result to return
                        results.count = mOrderInfoOrigin.size();
                        results.values = mOrderInfoOrigin;
                    } else {
                        // A payment matches when the lower-cased search text begins either its
                        // transaction number or its ticket text, so "10" matches transaction
                        // "1042" or ticket "10 S". Matches are new TicketPayments objects built
                        // from the four fields.
                        constraint = constraint.toString().toLowerCase();
                        for (int i = 0; i < mOrderInfoOrigin.size(); i++) {
                            String str_trans = mOrderInfoOrigin.get(i).getTransactionNo().toLowerCase();
                            String str_ticket_num = mOrderInfoOrigin.get(i).getTicket_id().toLowerCase();
                            if (str_trans.startsWith(constraint.toString()) || str_ticket_num.startsWith(constraint.toString())) {
                                TicketPayments mp = new TicketPayments(mOrderInfoOrigin.get(i).getPayment_id(), mOrderInfoOrigin.get(i).getTransactionNo(), mOrderInfoOrigin.get(i).getTicket_id(), mOrderInfoOrigin.get(i).getAmount());

                                FilteredArrList.add(mp);
                            }
                        }
                        // set the Filtered result to return
                        results.count = FilteredArrList.size();
                        results.values = FilteredArrList;
                    }
                    return results;
                }
            };
        }

        /**
         * Holds the payment row's views, looked up once so binding can reuse them.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            public final View mView;
            public final TextView mOrderAmount;
            public final TextView mOrderTicket;
            public final TextView mOrderTrans;
            public final LinearLayout mLienarLayout;
            public String mBoundString;

            public ViewHolder(View view) {
                super(view);
                mView = view;
                mOrderTrans = view.findViewById(R.id.order_trans);
                mOrderAmount = view.findViewById(R.id.order_amount);
                mOrderTicket = view.findViewById(R.id.order_ticket);
                mLienarLayout = view.findViewById(R.id.linear_layout_back);
            }

            @Override
            public String toString() {
                return super.toString() + " '";
            }
        }
    }


}
