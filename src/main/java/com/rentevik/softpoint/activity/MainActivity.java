/*
 * Shows the employee's tickets as a searchable list: the open tickets, the tickets of a chosen
 * day, or that day's tickets pending tips. The list is loaded from the REST service on every
 * resume and again whenever the list kind, the date or the search button changes. The launching
 * intent picks the list kind or a help or sanity-check screen. For quick-service logins it either
 * opens a new ticket at once or remembers a ticket number to open once the list arrives. Rows, new
 * tickets and floor-plan tables all lead to MenuActivity through startMenu, which also carries the
 * seats openTicket reads. Static helpers fill the drawer, route its picks for this and other
 * drawer screens, and parse the menus again after a sync.
 */
package com.rentevik.softpoint.activity;

import android.app.DatePickerDialog;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.ButterKnife;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.common.CashManagement;
import com.rentevik.softpoint.common.Constant;
import com.rentevik.softpoint.common.ExpandableListDataSource;
import com.rentevik.softpoint.common.InAppTranslationHelper;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.databinding.ActivityCreateOrderPayBinding;
import com.rentevik.softpoint.databinding.ShowOpenOrderBinding;
import com.rentevik.softpoint.fragment.TableLayoutFragment;
import com.rentevik.softpoint.pojo.NewEmployeePojo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import timber.log.Timber;

/**
 * The ticket list the PIN login opens: the open tickets, or the tickets of a day (history), with a
 * search box. A ticket, or a new one, opens in MenuActivity. The drawer screens navigate through
 * showDrawerItem.
 */
public class MainActivity extends SoftPointDrawerActivity {
    private static final String TAG = MainActivity.class.getSimpleName();

    // Online (OLO) orders the PIN pad's poll has seen, and those whose chits and receipts are
    // still to print, keyed by their place in the poll.
    public static HashSet<String> onlineOrderIds = new HashSet<>();
    public static HashMap<Integer, String> toPrintChit = new HashMap<>();
    public static HashMap<Integer, String> toPrintReceipt = new HashMap<>();

    private ActivityCreateOrderPayBinding binding;
    private SessionManager sm;
    /**
     * Selects the request loadTickets makes. Only OPTION_HISTORY changes it; any other value loads
     * the open tickets.
     */
    private int option = Constant.OPTION_TICKETS;
    /**
     * When set, loadTickets uses the pending-tips call for the chosen date, whatever option holds.
     */
    private boolean pendingTips;
    /**
     * The history day in year-month-day form. It starts as today.
     */
    private String date;
    /**
     * A ticket number typed on the PIN pad. The next list load opens it if found, and clears it
     * either way.
     */
    private String quickTicket;
    // The seats of the table the floor plan opens (openTicket), -1 when unknown.
    private int seats = -1;
    /**
     * Every ticket from the last load. shown holds the subset that matches the search, which is
     * what the adapter draws.
     */
    private final ArrayList<NewEmployeePojo> tickets = new ArrayList<>();
    private final ArrayList<NewEmployeePojo> shown = new ArrayList<>();
    private final TicketAdapter adapter = new TicketAdapter();

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sm = getSessionManager();
        setContentView(R.layout.activity_create_order_pay);
        binding = ActivityCreateOrderPayBinding.bind(findViewById(R.id.drawer));
        ButterKnife.bind(this);

        // %tF gives year-month-day, the same form pickDate writes.
        date = String.format(Locale.US, "%tF", Calendar.getInstance());
        binding.recyclerview.setLayoutManager(new LinearLayoutManager(this));
        binding.recyclerview.setAdapter(adapter);
        binding.openTicket.setOnClickListener(v -> newTicket());
        binding.btnOpenTickets.setOnClickListener(v -> showOption(Constant.OPTION_TICKETS, false));
        binding.btnAllTickets.setOnClickListener(v -> showOption(Constant.OPTION_HISTORY, false));
        // The pending button keeps the history list kind but switches the request to the
        // pending-tips call.
        binding.btnPendingTickets.setOnClickListener(v -> showOption(Constant.OPTION_HISTORY, true));
        binding.calendar.setOnClickListener(v -> pickDate());
        binding.chosenDate.setOnClickListener(v -> pickDate());
        binding.searchIcon.setOnClickListener(v -> loadTickets());
        binding.submitSearch.setOnClickListener(v -> loadTickets());
        binding.actionLayout.setOnClickListener(v -> binding.drawer.openDrawer(GravityCompat.END));

        // The drawer fills on a background thread. applyIntent sets the list kind before onResume
        // loads the list.
        setUpDrawerList(this);
        applyIntent();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that applyIntent and startMenu read the new extras, for
        // example from a drawer pick that brings this list to the front.
        setIntent(intent);
        applyIntent();
    }

    @Override
    protected void onResume() {
        super.onResume();
        loadTickets();
    }

    /**
     * Sets the list the caller asked for. A quick-service login goes straight to a new ticket, or
     * to the ticket typed on the PIN pad once the list is loaded.
     */
    private void applyIntent() {
        Intent intent = getIntent();
        String quick = intent.getStringExtra("quick_ticket");
        // A missing extra means this is not a quick-service login. The step is also skipped when
        // the drawer set stopQSR, or when the session's quick-ticket setting is not "Yes".
        if (quick != null && !intent.getBooleanExtra("stopQSR", false) && sm.getQuickTicket().equals("Yes")) {
            if (quick.isEmpty()) {
                newTicket();
            } else {
                quickTicket = quick;
            }
        }
        // An explicit option extra wins. Without one, isHistory chooses history, and otherwise
        // open tickets are shown. The setting and terminal-test options open help or the check and
        // leave the list kind as it was.
        int extra = intent.getIntExtra(Constant.EXTRA_OPTIONS,
                intent.getBooleanExtra("isHistory", false) ? Constant.OPTION_HISTORY : Constant.OPTION_TICKETS);
        switch (extra) {
            case Constant.OPTION_SETTING:
                showHelp();
                break;
            case Constant.OPTION_TERMINAL_TEST:
                doSanityCheck();
                break;
            default:
                setOption(extra, false);
        }
    }

    /**
     * Updates only the state and the header. Callers that need new data use showOption, which also
     * loads.
     */
    private void setOption(int option, boolean pendingTips) {
        this.option = option;
        this.pendingTips = pendingTips;
        boolean history = option == Constant.OPTION_HISTORY;
        binding.backText.setText(history ? R.string.menu_title_history : R.string.menu_title_ticket);
        binding.chosenDate.setText(date);
        binding.chosenDate.setVisibility(history ? View.VISIBLE : View.GONE);
        binding.calendar.setVisibility(history ? View.VISIBLE : View.GONE);
    }

    private void showOption(int option, boolean pendingTips) {
        setOption(option, pendingTips);
        loadTickets();
    }

    private void pickDate() {
        Calendar c = Calendar.getInstance();
        new DatePickerDialog(this, (view, y, m, d) -> {
            // The picker counts months from 0, hence m + 1; month 0 and day 5 become "-01-05".
            // Picking a date switches to history but keeps the current pending-tips choice.
            date = String.format(Locale.US, "%04d-%02d-%02d", y, m + 1, d);
            showOption(Constant.OPTION_HISTORY, pendingTips);
        }, c.get(Calendar.YEAR), c.get(Calendar.MONTH), c.get(Calendar.DAY_OF_MONTH)).show();
    }

    /**
     * Open tickets, or the tickets of the chosen day; the reply is {elements:[...]} after any
     * leading markup, or a ResponseCode when there are none.
     */
    private void loadTickets() {
        boolean history = option == Constant.OPTION_HISTORY;
        // The pending-tips call always sends the date and a trailing "Yes". The ticket call sends
        // the history flag and the date only for history, and empty strings for open tickets.
        Call<String> call = pendingTips
                ? getDatapointService().getPosTicketsPendingTips("", sm.getAPIToken(), sm.getLocationId(), sm.getpin(), "1", date, "1", "", "", sm.getTermialID(), "Yes")
                : getDatapointService().getPosTickets("", sm.getAPIToken(), sm.getLocationId(), sm.getpin(), history ? "1" : "", history ? date : "", "1", "", "", sm.getTermialID());
        binding.relativeLayoutProgress.setVisibility(View.VISIBLE);
        call.enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                Utils.getResponseTime(response, getApplicationContext());
                binding.relativeLayoutProgress.setVisibility(View.GONE);
                // Cleared before parsing, so a reply that cannot be read leaves an empty list
                // rather than the previous one.
                tickets.clear();
                try {
                    String body = response.body();
                    // Skips everything up to the first '>'. With no '>', indexOf returns -1 and
                    // the whole body is parsed. A null body throws here and is caught, which
                    // leaves the list empty.
                    JSONObject object = new JSONObject(body.substring(body.indexOf(">") + 1));
                    // A reply without elements, such as one carrying only a ResponseCode, means
                    // there are no tickets.
                    if (object.has("elements")) {
                        List<NewEmployeePojo> list = new Gson().fromJson(object.getJSONArray("elements").toString(),
                                new TypeToken<List<NewEmployeePojo>>() {}.getType());
                        tickets.addAll(list);
                    }
                } catch (Exception e) {
                    Timber.tag(TAG).w(e, "Ticket list not read");
                }
                // Reapplies the current search text to the fresh list.
                filter(binding.searchTab.getText().toString());
                // Opens the first ticket whose number equals the remembered one. The number is
                // dropped either way, so a later reload does not open it again.
                if (quickTicket != null) {
                    for (NewEmployeePojo t : tickets) {
                        if (quickTicket.equals(t.getTicket_number())) {
                            startMenu(t, false, null, null, null);
                            break;
                        }
                    }
                    quickTicket = null;
                }
            }

            @Override
            public void onFailure(Call<String> call, Throwable t) {
                // The previous list stays on screen.
                binding.relativeLayoutProgress.setVisibility(View.GONE);
                Timber.tag(TAG).w(t);
            }
        });
    }

    /**
     * The search box filters the loaded list by ticket number, table, client, employee or amount.
     */
    public void onTextChange(Editable text) {
        filter(text.toString());
    }

    private void filter(String text) {
        // Case-insensitive substring match over the fields joined by spaces, so an empty query
        // matches every ticket. For example, "12" matches ticket 12, table 12 or an amount of
        // 12.50.
        String query = text.trim().toLowerCase(Locale.US);
        shown.clear();
        for (NewEmployeePojo t : tickets) {
            String row = safeString(t.getTicket_number()) + " " + safeString(t.getEmbedded_table_name()) + " "
                    + safeString(t.getClient_name()) + " " + safeString(t.getEnbedded_employee_first_name()) + " "
                    + safeString(t.getGrand_total());
            if (row.toLowerCase(Locale.US).contains(query)) {
                shown.add(t);
            }
        }
        // Rebinds the whole list. The info text shows the no-tickets label only when nothing
        // matches.
        adapter.notifyDataSetChanged();
        binding.txtInfo.setText(shown.isEmpty() ? getString(R.string.label_no_tickets_available) : "");
    }

    /**
     * A restaurant with floor plans picks the table of the new ticket on the first floor plan.
     */
    private void newTicket() {
        // Applies only to the Restaurant type. Any failure to read the first floor plan's id, such
        // as having no plans, falls through to a new ticket with no table.
        if (sm.getSoftPointType().equalsIgnoreCase("Restaurant")) {
            try {
                String section = new JSONArray(sm.getFloorPlans()).getJSONObject(0).getString("id");
                TableLayoutFragment.newInstance(section).show(getSupportFragmentManager(), "tableLayoutDialog");
                return;
            } catch (Exception e) {
                Timber.tag(TAG).d("No floor plan");
            }
        }
        startMenu(null, false, null, null, null);
    }

    /**
     * Called by the floor plan: the table's ticket opens, or a new one for the table.
     */
    public void openTicket(String tableId, String orderId, String tableName, String overwritePrinterTo, String overwritePrinterFrom) {
        // Printer overrides are stored under the table name before the ticket opens.
        sm.saveOverwritePinterTo(tableName, overwritePrinterTo);
        sm.saveOverwritePinterFrom(tableName, overwritePrinterFrom);
        // The table's seats, read from its name in the table list as MenuActivity reads them, for the covers check.
        getDatapointService().getPOSOrderType(sm.getAPIToken(), sm.getIsClover().equals("Yes") ? sm.getMerchantId() : "", sm.getLocationId(), sm.getTermialID()).enqueue(new Callback<String>() {
            @Override
            public void onResponse(Call<String> call, Response<String> response) {
                try {
                    // Each table name is split on '-', and the second word of the second-to-last
                    // part is taken as the seat count: "Patio-Seats 4-Open" gives 4. The loop does
                    // not stop at the first match, so the last matching id sets the value. If the
                    // name does not fit this form, the exception is caught and seats keeps its
                    // value, which is -1 unless a count was already read.
                    JSONArray tables = new JSONObject(response.body()).getJSONArray("tables");
                    for (int i = 0; i < tables.length(); i++) {
                        if (tables.getJSONObject(i).getString("id").equals(tableId)) {
                            String[] nameParts = tables.getJSONObject(i).getString("name").split("-");
                            seats = Utils.parseInt(nameParts[nameParts.length - 2].split(" ")[1]);
                        }
                    }
                } catch (Exception e) {
                    Timber.tag(TAG).w(e, "Tables not read");
                }
                // Calls onFailure with a null throwable to reuse its opening step, so the ticket
                // opens whether or not the table list was read.
                onFailure(call, null);
            }

            // Also the end of onResponse: the table's ticket opens, with its seats when they were read.
            @Override
            public void onFailure(Call<String> call, Throwable e) {
                // An order id that matches a loaded ticket opens that ticket with the table.
                // Otherwise a new ticket opens for the table, with the order id passed as the
                // unique id for MenuActivity to load.
                for (NewEmployeePojo t : tickets) {
                    if (!TextUtils.isEmpty(orderId) && orderId.equals(t.getOrderUniqueId())) {
                        startMenu(t, false, tableId, tableName, null);
                        return;
                    }
                }
                startMenu(null, false, tableId, tableName, orderId);
            }
        });
    }

    /**
     * Opens the ticket in MenuActivity with the extras it reads; no ticket means a new one, which
     * MenuActivity loads by uniqueId when one is given.
     */
    private void startMenu(NewEmployeePojo t, boolean showPayment, String tableId, String tableName, String uniqueId) {
        moveToNext = true;
        Intent menu = new Intent(this, MenuActivity.class);
        menu.putExtra("employee", sm.getLoginEmployee());
        menu.putExtra("scaleMacAddress", getIntent().getStringExtra("scaleMacAddressMenu"));
        menu.putExtra("tableId", tableId);
        menu.putExtra("tableName", tableName);
        menu.putExtra("mUniqueId", uniqueId);
        // An empty ticket number, id and open time mark a new ticket. A chosen ticket overwrites
        // them below.
        menu.putExtra("ticketNum", "");
        menu.putExtra("ticketID", "");
        menu.putExtra("openedAt", "");
        menu.putExtra("seats", seats);
        // The seats apply to one launch only, so the next ticket starts again from -1.
        seats = -1;
        if (t != null) {
            menu.putExtra("ticketNum", t.getTicket_number());
            menu.putExtra("ticketID", t.getTicket_id());
            menu.putExtra("openedAt", t.getOpened_at());
            menu.putExtra("open", t.getOpened_at());
            menu.putExtra("table", t.getEmbedded_table_name());
            // For an existing ticket, the ticket's employee first name replaces the login
            // employee.
            menu.putExtra("employee", t.getEnbedded_employee_first_name());
            menu.putExtra("mUniqueId", t.getOrderUniqueId());
            menu.putExtra("order_display_type", t.getOrder_display_type());
            menu.putExtra("percentage_covers", t.getPercentage_covers());
            menu.putExtra("status", t.getStatus());
            // isHistory follows the list kind the ticket was picked from, not the ticket's own
            // status.
            menu.putExtra("isHistory", option == Constant.OPTION_HISTORY);
            menu.putExtra("isOlo", "yes".equalsIgnoreCase(t.getOnline()));
            menu.putExtra("showPayment", showPayment);
        }
        startActivity(menu);
    }

    /**
     * Each argument: null leaves the cash management entry as it is, true shows it, false hides
     * it. Entries are kept in the order assign, drop, paid out, cash out.
     */
    public void changeCashManagementMenu(Boolean assign, Boolean drop, Boolean paid, Boolean cashout) {
        // Posted to the UI thread, where the drawer data and its adapter are changed.
        runOnUiThread(() -> {
            String group = getString(R.string.menu_title_cash_management);
            int[] items = {R.string.menu_title_assign_drawer, R.string.menu_title_drop_cash, R.string.menu_title_paid_out, R.string.menu_title_cash_out_drawer};
            Boolean[] show = {assign, drop, paid, cashout};
            for (int i = 0; i < items.length; i++) {
                if (show[i] == null) continue;
                String item = getString(items[i]);
                // An existing entry is removed before it is added again, so it is never listed
                // twice. Each shown entry is anchored after the entry before it in the fixed
                // order, and the first uses an empty anchor; showing paid out (i = 2) anchors it
                // after drop cash.
                if (verifySubMenu(group, item)) removeSubMenu(group, item);
                if (show[i]) addSubMenu(group, item, i == 0 ? "" : getString(items[i - 1]));
            }
            if (mExpandableListAdapter != null && mExpandableListView != null) {
                mExpandableListAdapter.notifyDataSetChanged();
            }
        });
    }

    /**
     * The drawer is rebuilt on a background thread.
     */
    public void refreshMenu() {
        // The Handler binds to the calling thread's looper so setUpDrawer can report back there.
        // It must therefore be created on a looper thread, such as the UI thread.
        Handler drawerCallback = new Handler();
        new Thread(() -> setUpDrawer(drawerCallback)).start();
    }

    /**
     * Fills the drawer of this list or of a screen opened from it.
     */
    static void setUpDrawerList(SoftPointDrawerActivity activity) {
        // The data and titles are set on the caller's thread before the background build reads
        // them.
        activity.mExpandableListData = ExpandableListDataSource.getData(activity);
        activity.mExpandableListTitle = new LinkedList<>(Arrays.asList(activity.getResources().getStringArray(R.array.navGroups)));
        Handler drawerCallback = new Handler();
        new Thread(() -> activity.setUpDrawer(drawerCallback)).start();
    }

    @Override
    protected void showLayout(String pView) {
        super.showLayout(pView);
        showDrawerItem(this, pView);
    }

    /**
     * Drawer navigation of this list and of the screens opened from it. This list stays under the
     * ticket screen; any other screen it opens, and the screen the pick came from, close.
     */
    static void showDrawerItem(SoftPointDrawerActivity from, String item) {
        SessionManager sm = from.getSessionManager();
        Intent next = null;
        // Ticket and history bring this list back to the front. The option extra chooses the list
        // kind, and stopQSR skips the quick-ticket step.
        if (item.equals(from.getString(R.string.menu_title_ticket)) || item.equals(from.getString(R.string.menu_title_history))) {
            next = new Intent(from, MainActivity.class).addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
                    .putExtra("quick_ticket", "").putExtra("stopQSR", true)
                    .putExtra(Constant.EXTRA_OPTIONS, item.equals(from.getString(R.string.menu_title_ticket)) ? Constant.OPTION_TICKETS : Constant.OPTION_HISTORY);
        } else if (item.equals(from.getString(R.string.menu_title_new_ticket))) {
            next = new Intent(from, MenuActivity.class).putExtra("ticketNum", "").putExtra("ticketID", "")
                    .putExtra("openedAt", "").putExtra("employee", sm.getLoginEmployee());
        } else if (item.equals(from.getString(R.string.menu_title_adjust_tips))) {
            next = new Intent(from, AddTipActivity.class);
        } else if (item.equals(from.getString(R.string.menu_title_payment_matcher))) {
            next = new Intent(from, MatchPaymentActivity.class);
        } else if (item.equals(from.getString(R.string.menu_title_service_orders))) {
            // Service orders open on top without finishing the current screen, since next stays
            // null.
            from.startActivity(new Intent(from, ServiceOrderDlgActivity.class));
        } else if (item.equals(from.getString(R.string.menu_title_offline_mode))) {
            // Offline mode saves the flag and closes the current screen without opening another.
            sm.saveFromDP("Yes");
            from.moveToNext = true;
            from.finish();
        } else if (item.equals(from.getString(R.string.menu_title_report))) {
            // Retail checks the RP report access and every other type checks the POS report
            // access. Only "No", in any letter case, denies.
            String access = sm.getSoftPointType().equalsIgnoreCase("Retail") ? sm.getAccessRPReport() : sm.getAccessPOSReport();
            if (access.equalsIgnoreCase("No")) {
                Toast.makeText(from, from.getString(R.string.msg_access_denied_employee), Toast.LENGTH_SHORT).show();
            } else {
                next = new Intent(from, ReportActivity.class);
            }
        } else if (item.equals(from.getString(R.string.menu_title_open_drawer))) {
            from.openDrawer();
        } else if (item.equals(from.getString(R.string.menu_title_test_network_printers))) {
            from.testPrinters();
        } else if (item.equals(from.getString(R.string.menu_title_punch))) {
            from.getPunchStatus();
        } else if (item.equals(from.getString(R.string.menu_title_sync))) {
            from.doSync(null);
        } else if (item.equals(from.getString(R.string.menu_title_sync_employee))) {
            from.doEmployeeSync();
        } else if (item.equals(from.getString(R.string.menu_item_help))) {
            from.showHelp();
        } else if (item.equals(from.getString(R.string.menu_title_log_out))) {
            next = new Intent(from, PinPadPageActivity.class);
        } else if (item.equals(from.getString(R.string.menu_title_flash))) {
            next = new Intent(from, FlashActivity.class).putExtra("ID", sm.getLoginEmployee())
                    .putExtra("MER_ID", sm.getMerchantId()).putExtra("LOCATION_ID", sm.getLocationId())
                    .putExtra("TERMINAL_ID", sm.getTermialID());
        } else if (item.equals(from.getString(R.string.menu_title_assign_drawer))) {
            // Managers pass an empty employee id; other employees pass their own.
            new CashManagement(from.getApplicationContext(), from).GetCashiersAvailables(sm.getManager().equalsIgnoreCase("yes") ? "" : sm.getEmployeeId());
        } else if (item.equals(from.getString(R.string.menu_title_drop_cash))) {
            new CashManagement(from.getApplicationContext(), from).getCashiers(true, "no", "drawer_drop_cash");
        } else if (item.equals(from.getString(R.string.menu_title_cash_out_drawer))) {
            new CashManagement(from.getApplicationContext(), from).getCashiers(true, "no", "drawer_cash_out");
        } else if (item.equals(from.getString(R.string.menu_title_paid_out))) {
            new CashManagement(from.getApplicationContext(), from).PaidOutDrawer();
        }
        if (next != null) {
            from.moveToNext = true;
            from.startActivity(next);
            // Only this list stays open, and only when it opens itself or MenuActivity. Any other
            // screen that navigates finishes, and so does this list when it opens anything else.
            boolean staysUnder = from instanceof MainActivity && (next.getComponent().getClassName().equals(MainActivity.class.getName())
                    || next.getComponent().getClassName().equals(MenuActivity.class.getName()));
            if (!staysUnder) {
                from.finish();
            }
        }
    }

    /**
     * After a drawer sync the menus are parsed again and the employee logs in anew.
     */
    static void parseMenusAndLogOut(SoftPointDrawerActivity activity) {
        new Thread(() -> {
            // Parsing is skipped while one is already running, but the log-out still follows.
            if (!Utils.isParseRunning) {
                Utils.insertMenuItems(activity);
                Utils.parseMenus(activity);
            }
            activity.runOnUiThread(() -> {
                if (activity.dialog != null && activity.dialog.isShowing()) {
                    activity.dialog.dismiss();
                }
                activity.moveToNext = true;
                // CLEAR_TOP closes the screens above an existing PIN pad in the task, and then the
                // calling screen finishes too.
                activity.startActivity(new Intent(activity, PinPadPageActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
                activity.finish();
            });
        }).start();
    }

    /**
     * Draws the filtered shown list, one ticket per row.
     */
    private class TicketAdapter extends RecyclerView.Adapter<TicketAdapter.Holder> {

        class Holder extends RecyclerView.ViewHolder {
            final ShowOpenOrderBinding row;

            Holder(ShowOpenOrderBinding row) {
                super(row.getRoot());
                this.row = row;
            }
        }

        @NonNull
        @Override
        public Holder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return new Holder(ShowOpenOrderBinding.inflate(getLayoutInflater(), parent, false));
        }

        @Override
        public void onBindViewHolder(@NonNull Holder holder, int position) {
            NewEmployeePojo t = shown.get(position);
            holder.row.orderTicket.setText("#" + safeString(t.getTicket_number()));
            holder.row.orderTime.setText(safeString(t.getOpened_at()));
            // The client name is shown instead of the table name when present.
            holder.row.orderTable.setText(TextUtils.isEmpty(t.getClient_name()) ? safeString(t.getEmbedded_table_name()) : t.getClient_name());
            holder.row.orderEmployee.setText(safeString(t.getEnbedded_employee_first_name()));
            holder.row.orderAmount.setText("$ " + safeString(t.getGrand_total()));
            // A known status shows its translated text. An id of 0 means there is no translation,
            // so the raw status is shown.
            int status = InAppTranslationHelper.getStatusResourceId(safeString(t.getStatus()));
            holder.row.orderState.setText(status != 0 ? getString(status) : safeString(t.getStatus()));
            // Tapping the row opens the ticket; the pay button opens it with showPayment set.
            holder.row.linearLayoutBack.setOnClickListener(v -> startMenu(t, false, null, null, null));
            holder.row.payBtn.setOnClickListener(v -> startMenu(t, true, null, null, null));
        }

        @Override
        public int getItemCount() {
            return shown.size();
        }
    }
}
