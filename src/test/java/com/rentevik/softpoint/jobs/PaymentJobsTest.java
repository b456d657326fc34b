/*
 * Drives the point-of-sale app under Robolectric through each way a ticket is paid, refunded or
 * closed, and checks the result both on screen and in the stub server's stored tickets, outbox,
 * terminal log and request list. Each test starts from a server reset in setUp and gets a
 * logged-in app from loggedIn. It stores a ticket on the server with ticket, opens it on the order
 * screen with openTicket, then taps through the payment screens with AppDriver step strings.
 * Server-side setup goes through the app's own data service on a worker thread, so it arrives as
 * another terminal's data would. Network loss is simulated by clearing the shadowed
 * ConnectivityManager's active network and restoring the saved one afterwards.
 */
package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.view.ViewGroup;

import android.app.AlertDialog;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.PaxStoreAndForwardActivity;
import com.rentevik.softpoint.activity.PinPadPageActivity;
import com.rentevik.softpoint.activity.ReceiptOptionActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.activity.SplashActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.sql.DataBaseHandler;
import com.rentevik.softpoint.payment.PAXDevicePaymentActivity;
import com.rentevik.softpoint.pojo.Transaction;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;

import java.util.HashMap;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.Map;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The tender dialog of the order screen and the payment rows of a ticket: pay, refund, close, transfer. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class PaymentJobsTest {

    /**
     * Stub server that both the app and the assertions use; tests read its data maps directly to
     * see what the app recorded.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Reset runs before every test so assertions that read outbox, terminalLog and requests
        // from their first entry see this test's traffic.
        server = TestServer.start();
        server.reset();
        DeviceLog.clear();
    }

    /** Registers terminal 11 as a user does, then leaves the state a PIN login of Sam (502) leaves. */
    static AppDriver loggedIn() throws Exception {
        // Delegates with manager false, so the cashier's "No" rights for manager, adjustment and
        // cancel-payment are stored.
        return loggedIn(false);
    }

    /** The same, for the manager Maria (501, PIN 1111), who may adjust and void payments. */
    static AppDriver loggedIn(boolean manager) throws Exception {
        // The activity on top after launch decides whether the registration script has to run.
        AppDriver app = AppDriver.launch();
        // The terminal stays registered from an earlier test of the same run.
        if (app.top() instanceof SplashActivity) for (String a : new String[]{"type:editLocationId=2001", "type:editEmployeeId=502", "type:editPassword=Harbor502",
                "click:btnPOSPoint", "click:submitBtn", "wait:3000", "pick:spinnerTerminal=Counter 1", "click:btn_dialog_submit", "wait:6000"})
            app.run(a);
        // The session is written directly instead of typing a PIN, so every flag the payment
        // screens read is set here; one boolean switches employee id, name, PIN and the three
        // rights together.
        SessionManager sm = SoftPointApplication.getSessionManager();
        String yes = manager ? "Yes" : "No";
        sm.saveEmpId(manager ? "501" : "502");
        sm.saveEmployeeId(manager ? "501" : "502");
        sm.saveLoginEmployee(manager ? "Maria" : "Sam");
        sm.savePin(manager ? "1111" : "2222");
        sm.saveManager(yes);
        sm.saveAdjustment(yes);
        sm.saveCancelPayment(yes);
        sm.saveAccessPOS("Yes");
        sm.saveAccessPOSPayment("Yes");
        sm.savePunchStatus("Out");
        // Location settings a test changed stay in the session of the run: back to the seed's.
        sm.saveTips("After");
        sm.saveSurcharge("No");
        sm.saveTapPoint("No");
        sm.saveCashPoint("No");
        return app;
    }

    /** A ticket of Sam's stored on the server with these menu items; returns its id. */
    static String ticket(String... menuItemIds) throws Exception {
        // The bracket is already in the builder, so a length above one means an item was appended
        // and a comma is needed; ("101","201") gives
        // [{"id":"101","quantity":"1"},{"id":"201","quantity":"1"}], and no ids give "[]".
        StringBuilder items = new StringBuilder("[");
        for (String id : menuItemIds) items.append(items.length() > 1 ? "," : "").append("{\"id\":\"").append(id).append("\",\"quantity\":\"1\"}");
        // Employee, location and terminal match the values the registration script and session
        // use, so the order screen accepts the ticket as its own.
        Map<String, String> form = new HashMap<>();
        form.put("employee_id", "502");
        form.put("location_id", "2001");
        form.put("terminal_id", "11");
        form.put("itemList", items + "]");
        // The reply's order_id is the key under which server.data.tickets holds the ticket.
        return call(() -> SoftPointApplication.getDatapointService().insertPOSTicket(form).execute().body()).getString("order_id");
    }

    /** Calls the server off the main thread, as another terminal would, through the app's own Retrofit service. */
    static JSONObject call(Callable<String> request) throws Exception {
        // The request runs on a fresh single-thread executor and get() blocks until it ends, so a
        // failed call surfaces here as an exception and the reply body is parsed as one JSON
        // object.
        return new JSONObject(Executors.newSingleThreadExecutor().submit(request).get());
    }

    /** A card payment the terminal approved, recorded on the server as the card screen records it; returns its id. */
    static String cardPaid(String ticketId, String amount) throws Exception {
        // The whole payment goes in the query string of a GET built here, with fixed card type and
        // reference values.
        String url = "https://lb.apiservice.example:2351/DPS/version/061/api/dp_pos_insert_payment.php?client_order_id=" + ticketId
                + "&amount=" + amount + "&employee_id=502&card_type=VISA&bogus_account_num=4111111111111111&ref_num=77&transactionNo=77";
        // Returns the integrated_payments_id field of the server's reply.
        return call(() -> SoftPointApplication.getDatapointService().callDPAPI(url).execute().body()).getString("integrated_payments_id");
    }

    /** Opens the ticket on the order screen with the extras the ticket list passes. */
    static AppDriver openTicket(AppDriver app, String ticketId) throws Exception {
        // Ticket number and opening time are read from the stub's own record, so the extras agree
        // with what the server holds.
        JsonObject t = TestServer.start().data.tickets.get(ticketId);
        Intent menu = new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)
                .putExtra("employee", "Sam").putExtra("ticketNum", t.get("ticket_number").getAsString())
                .putExtra("ticketID", ticketId).putExtra("mUniqueId", ticketId)
                .putExtra("openedAt", t.get("opened_at").getAsString()).putExtra("open", t.get("opened_at").getAsString())
                .putExtra("status", "Open").putExtra("order_display_type", "Table");
        // Started from whatever activity is on top; the five-second wait lets the order screen
        // load the ticket and its balance.
        app.top().startActivity(menu);
        app.run("wait:5000");
        return app;
    }

    @Test
    public void cashPaymentsWithChange() throws Exception {
        AppDriver app = loggedIn();
        // Items 101 and 201 total 12.72, the figure the balances below derive from.
        String id = ticket("101", "201");
        openTicket(app, id);
        app.run("click:btnPayment").run("wait:2000");
        // Nothing is received yet: nothing is submitted.
        app.run("type:cash_received=").run("click:btnSubmitCash");
        // Refused means no payment on the server and a dialog shown instead.
        assertTrue(server.data.tickets.get(id).getAsJsonArray("payments").size() == 0 && app.dialog() != null);
        Thread.sleep(2000); // the submit button ignores a second tap within two seconds
        // 5.00 received against 12.72 due is a partial payment, so a confirmation dialog appears
        // first.
        app.run("type:cash_amount=5.00").run("type:cash_received=5.00").run("click:btnSubmitCash");
        ((AlertDialog) app.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick(); // less than the amount due: submit anyway
        app.run("wait:2000");
        // 12.72 due minus 5.00 paid leaves 7.72.
        assertEquals("7.72", ((TextView) app.byId("tv_balance")).getText().toString());
        assertEquals("Partial", server.data.tickets.get(id).get("status").getAsString());
        // The third quick-amount button offers 10.00 against the 7.72 due, so 10.00 − 7.72 = 2.28
        // change is shown before submitting.
        app.run("click:btnPayment").run("wait:2000").run("click:third_amount");
        assertEquals("2.28", ((TextView) app.byId("change_due_text")).getText().toString());
        app.run("click:btnSubmitCash");
        Dialog change = null;
        // Scans every dialog shown so far; the last one holding the change-due view is kept.
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d.findViewById(R.id.txtChangeDue) != null) change = d;
        assertEquals("$2.28", ((TextView) change.findViewById(R.id.txtChangeDue)).getText().toString());
        // Index 1 is the second payment, after the 5.00 one at index 0.
        JsonObject paid = server.data.tickets.get(id).getAsJsonArray("payments").get(1).getAsJsonObject();
        assertEquals("7.72 10.00 2.28", paid.get("amount").getAsString() + " " + paid.get("paid").getAsString() + " " + paid.get("change").getAsString());
        assertEquals("Closed", server.data.tickets.get(id).get("status").getAsString());
    }

    /** CashPoint: the cash goes through the location's cash acceptor, then is stored as a cash payment. */
    @Test
    public void cashThroughTheCashPoint() throws Exception {
        AppDriver app = loggedIn();
        // Set after loggedIn, because loggedIn puts CashPoint back to No.
        SoftPointApplication.getSessionManager().saveCashPoint("Yes");
        String id = ticket("101", "201");
        openTicket(app, id);
        // No amount is typed, so the full 12.72 goes to the cash acceptor and then into the stored
        // payment.
        app.run("click:btnPayment").run("wait:2000").run("click:btnSubmitCash").run("wait:3000");
        JsonObject t = server.data.tickets.get(id);
        assertEquals("12.72", t.get("cash_point_accepted").getAsString());
        assertEquals("12.72 Closed", t.getAsJsonArray("payments").get(0).getAsJsonObject().get("amount").getAsString() + " " + t.get("status").getAsString());
        // A fully paid ticket sends the user back to the main screen.
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void cardOnTheIntegratedTerminal() throws Exception {
        // The manufacturer makes the terminal button open the on-device card screen instead of the
        // in-app success panel seen in cardOnAQuickPointTerminal.
        ShadowBuild.setManufacturer("PAX");
        AppDriver app = loggedIn();
        String id = ticket("101", "201");
        openTicket(app, id);
        // A card: step sets the simulated terminal's next answer before the button is tapped.
        app.run("card:decline=DECLINED").run("click:btnTerminal1").run("wait:4000");
        assertEquals("DECLINED", ShadowToast.getTextOfLatestToast());
        // A decline keeps the user on the order screen and records nothing.
        assertTrue(app.top() instanceof MenuActivity && server.data.tickets.get(id).getAsJsonArray("payments").size() == 0);
        // The card is approved for only $5.00: that is recorded, and the rest is offered.
        Thread.sleep(1000); // the terminal button ignores a second tap within a second
        app.run("card:partial=5.00").run("click:btnTerminal1").run("wait:4000");
        // Approved 5.00 of 12.72, so 12.72 − 5.00 = 7.72 remains.
        assertEquals("Alert: A partial approval of $5.00 was applied. There is a remaining balance of $7.72.", OrderJobsTest.text(app, "alert_text"));
        app.run("click:btnPositive").run("wait:4000");
        JsonObject part = server.data.tickets.get(id).getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("5.00 Partial", part.get("amount").getAsString() + " " + server.data.tickets.get(id).get("status").getAsString());
        assertTrue(app.top() instanceof ReceiptOptionActivity);
        // The ticket is opened again to pay the 7.72 left.
        openTicket(app, id);
        assertEquals("7.72", ((TextView) app.byId("tv_balance")).getText().toString());
        app.run("card:approve").run("click:btnTerminal1").run("wait:6000");
        assertTrue(app.top() instanceof ReceiptOptionActivity);
        JsonObject paid = server.data.tickets.get(id).getAsJsonArray("payments").get(1).getAsJsonObject();
        assertEquals("7.72 Active", paid.get("amount").getAsString() + " " + paid.get("status").getAsString());
        // Paid in full by card where tips come after: the ticket waits for the card's tip.
        assertEquals("Pending Tip", server.data.tickets.get(id).get("status").getAsString());
        // The network drops once a sale is recorded: the card screen closes rather than stay on processing.
        String cola = ticket("201");
        openTicket(app, cola);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // One-slot array so the worker lambda can hand out the activity it sees.
        Activity[] card = new Activity[1];
        Executors.newSingleThreadExecutor().submit(() -> {
            while (server.data.tickets.get(cola).getAsJsonArray("payments").size() == 0) Thread.sleep(1);
            card[0] = app.top();
            shadowOf(cm).setActiveNetworkInfo(null);
            return null;
        });
        // The tap runs on the test thread while the worker waits for the recorded payment.
        app.run("click:btnTerminal1").run("wait:4000");
        // Network is restored before asserting, so a failed assertion does not leave the next test
        // offline.
        shadowOf(cm).setActiveNetworkInfo(online);
        assertTrue(card[0] instanceof PAXDevicePaymentActivity && card[0].isFinishing());
    }

    @Test
    public void cardOnAQuickPointTerminal() throws Exception {
        // With no manufacturer set here, Terminal 1 takes the path that shows an in-app success
        // panel.
        AppDriver app = loggedIn();
        String id = ticket("101", "201");
        openTicket(app, id);
        app.run("click:btnTerminal1").run("wait:3000");
        assertEquals("Payment succeeded.", ((TextView) ((ViewGroup) app.byId("layoutPaymentSuccess")).getChildAt(0)).getText().toString());
        JsonObject paid = server.data.tickets.get(id).getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("Credit Card 12.72 Pending Tip", paid.get("type").getAsString() + " " + paid.get("amount").getAsString() + " "
                + server.data.tickets.get(id).get("status").getAsString());
        // Confirming the panel returns to the main screen because the ticket is fully paid.
        app.run("click:quick_point_ticket_btnOk").run("wait:1000");
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void manualCardEntry() throws Exception {
        AppDriver app = loggedIn();
        String id = ticket("101", "201");
        openTicket(app, id);
        app.run("click:btnPayment").run("wait:2000");
        // The device turned with the card form showing: the order screen goes on, and the user opens it again.
        app.run("tap:Manual Entry").run("wait:1000").run("rotate").run("wait:3000");
        app.run("click:btnPayment").run("wait:2000");
        app.run("tap:Manual Entry");
        app.run("wait:1000");
        TextView card = (TextView) app.byId("edtCreditCard"), cvv = (TextView) app.byId("edtCVV"),
                date = (TextView) app.byId("edtExpirationDate"), zip = (TextView) app.byId("edtZipCode");
        View submit = app.byId("btnSubmit");
        // Only a partial number is entered and the other fields are empty, which triggers the
        // required-fields message.
        card.setText("4111 1111 1111");
        submit.performClick();
        assertEquals("Enter the required fields.", ShadowToast.getTextOfLatestToast());
        // Each row is card number, expiry, zip and the toast expected; the card differs from the
        // accepted one only in its last digit, the expiry is past, and the zip has four digits.
        for (String[] tried : new String[][]{{"4111 1111 1111 1112", "12/30", "03801", "Invalid card number."},
                {"4111 1111 1111 1111", "01/20", "03801", "The card has expired."}, {"4111 1111 1111 1111", "12/30", "3801", "Invalid zip code."}}) {
            card.setText(tried[0]);
            cvv.setText("123");
            date.setText(tried[1]);
            zip.setText(tried[2]);
            submit.performClick();
            // settle lets the toast post before it is read.
            app.settle(1500);
            assertEquals(tried[3], ShadowToast.getTextOfLatestToast());
        }
        card.setText("4111 1111 1111 1111");
        cvv.setText("123");
        date.setText("12/30");
        zip.setText("03801");
        submit.performClick();
        app.settle(1500);
        JsonObject paid = server.data.tickets.get(id).getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("Manual Entry 1111 12.72", paid.get("type").getAsString() + " " + paid.get("last4").getAsString() + " " + paid.get("amount").getAsString());
        // Exactly one payment shows that none of the rejected attempts was recorded.
        assertEquals(1, server.data.tickets.get(id).getAsJsonArray("payments").size());
        // The card goes in the request's body, not in its address, which servers and proxies log
        assertFalse(server.requests.stream().anyMatch(r -> r.split(" ")[1].contains("cc_number")));
    }

    @Test
    public void creditCardButtonWithoutPaymentPlatform() throws Exception {
        AppDriver app = loggedIn();
        String id = ticket("101", "201");
        openTicket(app, id);
        app.run("click:btnCreditCard").run("wait:3000");
        // The pending payment is announced, then neither the secure-payment app nor a PAY_APP handler is there.
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("cloverapps/v061/dp_pos_insert_payment.php") && r.contains("status=Pending")));
        assertEquals("The payment processor is not configured.", ShadowToast.getTextOfLatestToast());
        // Nothing is stored and the order screen stays on top after the message.
        assertTrue(app.top() instanceof MenuActivity && server.data.tickets.get(id).getAsJsonArray("payments").size() == 0);
    }

    @Test
    public void text2PayLink() throws Exception {
        AppDriver app = loggedIn();
        // TapPoint on is what makes the Text2Pay choice available in the payment dialog.
        SoftPointApplication.getSessionManager().saveTapPoint("Yes");
        String id = ticket("101", "201");
        openTicket(app, id);
        app.run("click:btnPayment").run("wait:2000");
        app.run("tap:Text2Pay");
        app.run("wait:1000");
        // Turned with the form showing, the payment dialog goes on: the form closes and opens again.
        app.run("rotate").run("wait:3000");
        assertTrue(app.top() instanceof MenuActivity);
        app.run("tap:Text2Pay").run("wait:1000");
        View send = app.byId("btnSend");
        // Seven digits fail the ten-digit check.
        app.run("type:edtPhoneNumber=555-0199");
        send.performClick();
        app.settle(1500);
        assertEquals("Please enter a valid 10 digit phone number.", ShadowToast.getTextOfLatestToast());
        ((TextView) send.getRootView().findViewById(R.id.edtPhoneNumber)).setText("(603) 555-0199");
        send.performClick();
        app.settle(1500);
        // Brackets, space and dash are stripped, leaving the ten digits the link is sent to.
        assertEquals("Payment link sent to 6035550199.", ShadowToast.getTextOfLatestToast());
        JsonObject text = server.data.outbox.get(0);
        // The whole message is the failure text, so a mismatch shows what was sent.
        assertTrue(text.toString(), text.get("to").getAsString().equals("6035550199") && text.get("body").getAsString().contains("pay $12.72"));
    }

    @Test
    public void surchargeCreditOrDebit() throws Exception {
        ShadowBuild.setManufacturer("PAX");
        AppDriver app = loggedIn();
        SessionManager sm = SoftPointApplication.getSessionManager();
        // Surcharge applied in the app, with the label and the credit and debit rates in percent
        // used in the texts below.
        sm.saveSurcharge("InApp");
        sm.saveSurchargeName("Card fee");
        sm.saveSurchargeCcPct("3");
        sm.saveSurchargeDebitPct("1");
        // Items 101 and 202 total 13.26 before any fee.
        String id = ticket("101", "202");
        openTicket(app, id);
        // The device turned with the card type dialog showing: the order screen goes on, and Terminal 1 opens it again.
        app.run("click:btnTerminal1").run("wait:2000").run("rotate").run("wait:3000");
        // Turning the device dismissed the dialog, so Terminal 1 is tapped again to reopen it.
        app.run("click:btnTerminal1").run("wait:2000");
        // The location's rates in percent: credit 3 %, debit 1 %.
        assertEquals("Amount Due: $13.26", ((TextView) app.byId("txtAmountDue")).getText().toString());
        assertEquals("no card type chosen, nothing to continue with", View.GONE, app.byId("btnContinue").getVisibility());
        app.run("click:btnDebit");
        // Debit at 1 %: 13.26 × 1.01 = 13.3926, shown as 13.39.
        assertEquals("Amount Due after Card fee: $13.39", ((TextView) app.byId("txtAmountToPay")).getText().toString());
        app.run("click:btnCredit");
        // Credit at 3 %: 13.26 × 1.03 = 13.6578, shown as 13.66.
        assertEquals("Amount Due after Card fee: $13.66", ((TextView) app.byId("txtAmountToPay")).getText().toString());
        app.run("click:btnContinue").run("wait:6000");
        // The terminal request carries the amount in cents, 13.66 as "1366".
        assertTrue(server.data.terminalLog.get(0).get("pay_request").getAsString().contains("\"Amount\":\"1366\""));
        JsonObject t = server.data.tickets.get(id), fee = t.getAsJsonArray("payments").get(0).getAsJsonObject();
        // The fee 13.66 − 13.26 = 0.40 is stored as its own payment ahead of the 13.66 card
        // payment.
        assertEquals("Credit surcharge 0.40 / 13.66 Pending Tip", fee.get("type").getAsString() + " " + fee.get("amount").getAsString() + " / "
                + t.getAsJsonArray("payments").get(1).getAsJsonObject().get("amount").getAsString() + " " + t.get("status").getAsString());
    }

    /** The app in Spanish (the splash screen's language), where amounts are written 13,66: the card type still adds its surcharge. */
    @Test
    public void surchargeInSpanish() throws Exception {
        ShadowBuild.setManufacturer("PAX");
        AppDriver app = loggedIn();
        SessionManager sm = SoftPointApplication.getSessionManager();
        // Set before the ticket is opened, so the order and card-type screens are built with
        // Spanish number formats.
        sm.saveLanguage("es");
        sm.saveSurcharge("InApp");
        sm.saveSurchargeCcPct("3");
        String id = ticket("101", "202");
        openTicket(app, id);
        // Only the credit rate is set, so credit is the card type chosen.
        app.run("click:btnTerminal1").run("wait:2000").run("click:btnCredit").run("click:btnContinue").run("wait:6000");
        // The comma-formatted 13,66 still reaches the terminal as 1366 cents.
        assertTrue(server.data.terminalLog.get(0).get("pay_request").getAsString().contains("\"Amount\":\"1366\""));
        JsonObject t = server.data.tickets.get(id);
        assertEquals("0.40 / 13.66", t.getAsJsonArray("payments").get(0).getAsJsonObject().get("amount").getAsString() + " / "
                + t.getAsJsonArray("payments").get(1).getAsJsonObject().get("amount").getAsString());
    }

    @Test
    public void removeACashPayment() throws Exception {
        AppDriver app = loggedIn();
        String id = ticket("101", "201");
        // Records a 5.00 payment, received in full, directly on the server, so the order screen
        // opens with it already applied.
        String url = "https://lb.apiservice.example:2351/APIAPPS/PosApi/v061/insert_pos_payment.php?emp_id=502&order_id=" + id
                + "&payment_id=1&payment_amount=5.00&received=5.00";
        call(() -> SoftPointApplication.getDatapointService().callDPAPI(url).execute().body());
        openTicket(app, id);
        // 12.72 − 5.00 = 7.72 shows the payment was loaded.
        assertEquals("7.72", ((TextView) app.byId("tv_balance")).getText().toString());
        // Cancel on the payment row refunds it.
        app.run("click:item_cancel").run("wait:2000");
        assertEquals("Refunded", server.data.tickets.get(id).getAsJsonArray("payments").get(0).getAsJsonObject().get("status").getAsString());
        // With the 5.00 refunded the balance is back to the full 12.72.
        assertEquals("12.72", ((TextView) app.byId("tv_balance")).getText().toString());
    }

    /** A card payment on the PAX terminal while offline: stored on the device, not sent; back online after. */
    private String storedOffline(AppDriver app) throws Exception {
        ShadowBuild.setManufacturer("PAX");
        String id = ticket("101", "201");
        openTicket(app, id);
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo online = cm.getActiveNetworkInfo();
        // The network is cleared before the tap, so the card screen stores the sale locally
        // instead of sending it.
        shadowOf(cm).setActiveNetworkInfo(null);
        app.run("click:btnTerminal1").run("wait:4000");
        // The device's offline store holds exactly the one full-amount sale.
        List<Transaction> stored = new DataBaseHandler(RuntimeEnvironment.getApplication()).getOfflineTransactionData();
        assertEquals("1 12.72", stored.size() + " " + stored.get(0).getAmount());
        assertTrue(server.data.tickets.get(id).getAsJsonArray("payments").size() == 0);
        // Restored before returning, so the callers start back online.
        shadowOf(cm).setActiveNetworkInfo(online);
        return id;
    }

    @Test
    public void offlineCardPaymentStoredThenForwarded() throws Exception {
        AppDriver app = loggedIn();
        String id = storedOffline(app);
        // Back online, the stored payments are forwarded (as PAXDevicePaymentActivity.startForward asks).
        app.top().startActivity(new Intent(app.top(), PaxStoreAndForwardActivity.class)
                .putExtra(PaxStoreAndForwardActivity.ARG_METHOD, PaxStoreAndForwardActivity.METHOD_FORWARD));
        // The wait lets the forward run finish and post its toast.
        app.run("wait:4000");
        assertEquals("Transactions successfully uploaded.", ShadowToast.getTextOfLatestToast());
        // An empty store shows every stored sale was removed once uploaded.
        assertTrue(new DataBaseHandler(RuntimeEnvironment.getApplication()).getOfflineTransactionData().isEmpty());
        JsonObject paid = server.data.tickets.get(id).getAsJsonArray("payments").get(0).getAsJsonObject();
        // The forwarded payment is recorded on the server just as an online sale would be.
        assertEquals("12.72 Pending Tip", paid.get("amount").getAsString() + " " + server.data.tickets.get(id).get("status").getAsString());
    }

    @Test
    public void offlinePaymentsClearedFromTheReconnectOffer() throws Exception {
        AppDriver app = loggedIn();
        String id = storedOffline(app);
        // The PIN pad is the screen the reconnect offer appears on.
        app.top().startActivity(new Intent(app.top(), PinPadPageActivity.class));
        app.settle(2000);
        // What ConnectionChangeReceiver does on the PIN pad when the network comes back.
        ((SoftPointBaseActivity) app.top()).forwardAll();
        ((androidx.appcompat.app.AlertDialog) app.dialog()).getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        app.run("wait:3000");
        assertTrue(new DataBaseHandler(RuntimeEnvironment.getApplication()).getOfflineTransactionData().isEmpty());
        // Clearing ends on the main screen.
        assertEquals(MainActivity.class, app.top().getClass());
        // Cleared payments never reach the server.
        assertEquals(0, server.data.tickets.get(id).getAsJsonArray("payments").size());
    }

    @Test
    public void closeAnEmptyTicketAndLeave() throws Exception {
        AppDriver app = loggedIn();
        // No items gives the empty list "[]", so the ticket has nothing to pay.
        String id = ticket();
        openTicket(app, id);
        // The action bar item asks for confirmation before closing the ticket.
        app.run("click:action_layout");
        ((AlertDialog) app.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.run("wait:2000");
        assertTrue(app.top() instanceof MainActivity);
        assertEquals("Closed", server.data.tickets.get(id).get("status").getAsString());
    }
}
