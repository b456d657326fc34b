/*
 * Robolectric tests that drive the app's cash drawer screens through AppDriver against a stub
 * server, checking toasts, on-screen figures and the drawer entries the server records. Each test
 * starts from a reset server and a cleared device log, and sets session state as a PIN login
 * would. A test may seed the server first through remote, which calls it as another terminal
 * would. entries then filters what the server stored by action, so assertions look at one kind of
 * entry at a time.
 */
package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.google.gson.JsonObject;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.StartTest;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;

import java.io.InputStream;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The cash drawer from the ticket list's drawer menu: assign, drop, paid out, petty cash, cash out with the count. */
@RunWith(RobolectricTestRunner.class)
public class CashJobsTest {

    /**
     * The shared stub server; its recorded data is what entries reads.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Reset before each test, so the get(0) lookups below refer to entries this test made.
        server.reset();
        DeviceLog.clear();
    }

    /** The state a PIN login of this employee (501 manager, 502 server) leaves on terminal 11 of location 2001. */
    static void login(String empId) {
        // Only "501" counts as manager; any other id gets the non-manager PIN, name and flags.
        boolean manager = empId.equals("501");
        SessionManager sm = SoftPointApplication.getSessionManager();
        sm.saveLocationId("2001");
        sm.saveTerminalID("11");
        sm.saveEmployeeId(empId);
        sm.savePin(manager ? "1111" : "2222");
        sm.saveLoginEmployee(manager ? "Maria" : "Sam");
        sm.saveManager(manager ? "Yes" : "No");
        sm.saveAccessPOSReport(manager ? "Yes" : "No");
        sm.saveCashManagement("Yes");
        sm.saveLocationCashBank("");
    }

    /** Runs a request to the server off the main thread (as the app's own background calls run); its JSON reply. */
    static JSONObject call(Callable<String> request) throws Exception {
        // Blocks until the request finishes, then parses its whole text as one JSON object; a
        // reply that is not JSON throws.
        return new JSONObject(Executors.newSingleThreadExecutor().submit(request).get());
    }

    /** Calls the stand-in server as another terminal of the location would, with a token of its own. */
    static JSONObject remote(String path, String... params) throws Exception {
        return Executors.newSingleThreadExecutor().submit(() -> {
            // A fresh token is fetched on every call, before the real request is made.
            String token = new JSONObject(read("DPS/internal/generatetoken_secure.php?product=application&key=YOUR_API_KEY")).getString("ResponseMessage");
            StringBuilder q = new StringBuilder(path).append("?location_id=2001&token=").append(token);
            // params are read as key/value pairs; only the values are URL-encoded, and an odd
            // count throws ArrayIndexOutOfBoundsException on the last key.
            for (int i = 0; i < params.length; i += 2) q.append('&').append(params[i]).append('=').append(URLEncoder.encode(params[i + 1], "UTF-8"));
            return new JSONObject(read(q.toString()));
        }).get();
    }

    private static String read(String pathAndQuery) throws Exception {
        // Every path is resolved under one fixed API base, and try-with-resources closes the
        // stream.
        try (InputStream in = new URL("https://localhost:2351/APIAPPS/SoftPoint/v061/" + pathAndQuery).openStream()) {
            return new String(in.readAllBytes(), StandardCharsets.UTF_8);
        }
    }

    /** A ticket of this employee for quantity x item, paid in full with this tender (1 cash, 2 check); its id. */
    static String sell(String empId, String item, int quantity, String tender) throws Exception {
        // The ticket id comes from order_id in the insert reply.
        String id = remote("insert_pos_ticket.php", "employee_id", empId, "terminal_id", "11",
                "itemList", "[{\"id\":\"" + item + "\",\"quantity\":\"" + quantity + "\"}]").getString("order_id");
        // The payment reply is not checked.
        remote("insert_pos_payment.php", "order_id", id, "payment_id", tender, "payment_amount", "500", "received", "500", "emp_id", empId);
        return id;
    }

    /** Sam's drawer, assigned with $150 as the manager's pad does it. */
    private static void assignSamsDrawer() throws Exception {
        remote("employees_cash_amount.php", "action", "assign_drawer", "employee_id", "502", "cash_amount", "150.00");
    }

    static AppDriver ticketList(String empId) throws InterruptedException {
        login(empId);
        // login runs first, so the session is in place before MainActivity is opened.
        return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
    }

    private List<JsonObject> entries(String action) {
        List<JsonObject> out = new ArrayList<>();
        // The filter keeps the list's order, so get(0) is the first matching entry.
        for (JsonObject e : server.data.drawerEntries) if (e.get("action").getAsString().equals(action)) out.add(e);
        return out;
    }

    private static void typeAmount(AppDriver app, String digits) throws InterruptedException {
        // Each character clicks its own keypad key, so "15000" is five presses; the $150.00
        // assertion shows the amount field reads the digits as cents.
        for (char c : digits.toCharArray()) app.run("click:count_key_" + c);
    }

    @Test
    public void managerAssignsADrawerWithStartingCash() throws Exception {
        AppDriver app = ticketList("501").drawer("Assign drawer");
        TextView amount = (TextView) app.byId("dialog_resultCountText");
        // Submit stays disabled while the amount is empty, including after a digit is typed and
        // then erased.
        assertFalse("nothing typed, nothing to submit", app.byId("count_submit").isEnabled());
        typeAmount(app, "7");
        app.run("click:count_key_backspace");
        assertFalse("the amount erased again", app.byId("count_submit").isEnabled());
        // The employee is picked before the amount; the recorded entry must carry 502.
        app.run("pick:spinnerEmployee=Sam Reed");
        typeAmount(app, "15000");
        assertEquals("$150.00", amount.getText().toString());
        app.run("click:count_submit").settle(2000);
        assertEquals("Cash drawer assigned: $150.00", ShadowToast.getTextOfLatestToast());
        List<JsonObject> assigned = entries("assign_drawer");
        assertEquals(1, assigned.size());
        assertEquals("502", assigned.get(0).get("employee_id").getAsString());
        assertEquals("150.00", assigned.get(0).get("amount").getAsString());
    }

    /** From the start: registration, Sam's PIN, the ticket list, then his own drawer, which takes a manager's PIN. */
    @Test
    public void serverAssignsHisOwnDrawerWithTheManagersPin() throws Exception {
        AppDriver app = StartTest.register();
        for (String action : new String[]{"type:edit_pin=2222", "click:button_done", "wait:8000", "back", "drawer:Assign drawer", "wait:2000"})
            app.run(action);
        // A non-manager sees only himself in the employee spinner.
        assertEquals(1, ((Spinner) app.byId("spinnerEmployee")).getCount());
        typeAmount(app, "10000");
        app.run("click:count_submit");
        // The manager PIN prompt is a DialogFragment found by tag on the top MainActivity; its
        // keys are clicked through its own view.
        View pin = ((DialogFragment) ((MainActivity) app.top()).getSupportFragmentManager().findFragmentByTag("fragment_manager_pin")).getView();
        for (String key : new String[]{"2", "2", "2", "2", "submit"}) pinKey(app, pin, key);
        app.settle(1500);
        // The server employee's own PIN is refused, and nothing is recorded.
        assertEquals("Sam is not a manager.", ShadowToast.getTextOfLatestToast());
        assertTrue(entries("assign_drawer").isEmpty());
        // Four backspaces clear the refused PIN before the manager's 1111 is keyed.
        for (String key : new String[]{"backspace", "backspace", "backspace", "backspace", "1", "1", "1", "1", "submit"}) pinKey(app, pin, key);
        app.settle(2000);
        assertEquals("Cash drawer assigned: $100.00", ShadowToast.getTextOfLatestToast());
        assertEquals("100.00", entries("assign_drawer").get(0).get("amount").getAsString());
    }

    private static void pinKey(AppDriver app, View pin, String key) throws InterruptedException {
        // "submit" maps to the dialog's submit button; every other key maps to a keypad id built
        // from the key text and looked up by name at run time.
        String id = key.equals("submit") ? "dialog_managerPin_btnSubmit" : "anti_theft_t9_key_" + key;
        pin.findViewById(pin.getResources().getIdentifier(id, "id", pin.getContext().getPackageName())).performClick();
        app.settle(100);
    }

    @Test
    public void managerDropsCashAndPaysOutOfTheDrawer() throws Exception {
        assignSamsDrawer();
        AppDriver app = ticketList("501").drawer("Drop cash");
        typeAmount(app, "2000");
        app.run("click:count_submit").settle(2000);
        assertEquals("Cash drop done $20.00", ShadowToast.getTextOfLatestToast());
        // The drop must go to the same cash bank the assign created, read from the assign entry
        // rather than fixed in the test.
        String bank = entries("assign_drawer").get(0).get("location_cash_bank_id").getAsString();
        assertEquals("20.00", entries("drawer_drop_cash").get(0).get("amount").getAsString());
        assertEquals(bank, entries("drawer_drop_cash").get(0).get("location_cash_bank_id").getAsString());

        app.drawer("Paid out").settle(1500);
        // No register is listed before a new paid out entry is made.
        assertTrue(app.byId("txtLabelNoregisters").isShown());
        app.run("pick:spinnerEmployee=Sam Reed");
        app.run("click:btnNewPettycash");
        app.run("pick:spinnerTypeWithdrawal=Paid Out");
        // Typed as cents: 1250 shows as 12.50.
        app.run("type:edtAmount=1250");
        assertEquals("12.50", ((TextView) app.byId("edtAmount")).getText().toString());
        app.run("type:edtReason=Ice delivery");
        app.run("click:btnSubmit").settle(2000);
        assertEquals("Paid out done $12.50", ShadowToast.getTextOfLatestToast());
        // One paid out writes two entries: a petty cash entry with the reason and a drawer paid
        // out entry with the amount.
        assertEquals("Ice delivery", entries("pettycash_entry").get(0).get("reason").getAsString());
        assertEquals("12.50", entries("drawer_paid_out").get(0).get("amount").getAsString());
    }

    @Test
    public void serverEntersPettyCashAndSeesItListed() throws Exception {
        assignSamsDrawer();
        AppDriver app = ticketList("502").drawer("Paid out");
        app.settle(2000);
        app.run("pick:spinnerEmployee=Sam Reed");
        app.run("click:btnNewPettycash");
        app.run("pick:spinnerTypeWithdrawal=Petty Cash");
        app.run("type:edtReason=Printer paper");
        // Submitting with only a reason is refused with a toast and records nothing.
        app.run("click:btnSubmit").settle(1500);
        assertEquals("Please enter Amount", ShadowToast.getTextOfLatestToast());
        assertTrue(entries("pettycash_entry").isEmpty());
        app.run("type:edtAmount=800");
        app.run("click:btnSubmit").settle(2000);
        assertEquals("Petty cash done $8.00", ShadowToast.getTextOfLatestToast());
        // The Petty Cash type is recorded under the petty_cash action.
        assertEquals("8.00", entries("petty_cash").get(0).get("amount").getAsString());

        // Reopening Paid out lists the employee, with the withdrawal shown as a negative amount.
        app.drawer("Paid out").settle(1500);
        assertTrue(AppDriver.byText(app.root(), "Sam Reed (ID: 502)") != null);
        assertTrue(AppDriver.byText(app.root(), "- 8.00") != null);
    }

    @Test
    public void managerCashesOutSamsDrawerCountingIt() throws Exception {
        assignSamsDrawer();
        // Seeds a $20 drop and a cash sale of two of item 201 before the screen opens, so the cash
        // out figures include them.
        remote("employees_cash_amount.php", "action", "drawer_drop_cash", "employee_id", "502", "cash_amount", "20.00");
        sell("502", "201", 2, "1");
        AppDriver app = ticketList("501").drawer("Cash out drawer");
        app.run("click:btnPiggy").settle(2000);
        assertEquals("$ 150.00", ((TextView) app.byId("txtStartedAmount")).getText().toString());
        assertEquals("$ 4.87", ((TextView) app.byId("txtCashSales")).getText().toString());
        assertEquals("$ 20.00", ((TextView) app.byId("txtDropCash")).getText().toString());
        Spinner employees = (Spinner) app.byId("spinnerEmployee");
        assertEquals(2, employees.getCount());
        assertEquals("Sam Reed", employees.getItemAtPosition(1).toString());
        // Counted cash: 100 + 50 + 20, three $1 up and one down (two $1), plus 0.50, gives 172.50.
        for (String key : new String[]{"btn100Up", "btn50Up", "btn20Up", "btn1Up", "btn1Up", "btn1Up", "btn1Down", "btn50cUp"})
            app.run("click:" + key);
        assertEquals("$ 172.50", ((TextView) app.byId("txtTotal")).getText().toString());
        // The expected figures fit balance = 150 started + 4.87 sales + 20 drop = 174.87, and
        // difference = 172.50 − 174.87 = −2.37.
        assertEquals("-2.37", ((TextView) app.byId("txtDifference")).getText().toString());
        // A negative "Other" of $1000 raises the expected balance past 1000; the difference follows it.
        app.run("type:txtOther=-100000");
        assertEquals("- $ 1000.00", ((TextView) app.byId("txtOther")).getText().toString());
        // Worked: 174.87 + 1000 = 1,174.87 and 172.50 − 1,174.87 = −1,002.37, both shown with
        // thousands separators.
        assertEquals("1,174.87", ((TextView) app.byId("txtBalanceDrawer")).getText().toString());
        assertEquals("-1,002.37", ((TextView) app.byId("txtDifference")).getText().toString());
        app.run("click:btnPiggyDone").settle(3000);
        assertEquals("Sam Reed - Cash out done $ 172.50", ShadowToast.getTextOfLatestToast());
        JsonObject count = entries("drawer_count").get(0);
        assertEquals("172.50", count.get("total_ended_cash").getAsString());
        // 1bill_qty is 2, from three ups and one down.
        assertEquals("2", count.get("1bill_qty").getAsString());
        // Cash out closes the assigned drawer, so its assign entry now carries a closed_at.
        assertFalse(entries("assign_drawer").get(0).get("closed_at").getAsString().isEmpty());
    }
}
