/*
 * Runs the app's tip flows end to end under Robolectric through AppDriver against the stub server,
 * then checks what reached the server and the terminal. Each test sets its session options after
 * login and before the screen that reads them. It asserts on the views, the latest toast, and the
 * stub's terminal log, tickets and punches. The steps are picking a tip before a card sale,
 * adjusting or zeroing tips afterwards, typing a tip in Spanish, moving a payment to another
 * ticket, and declaring tips at punch-out. PaymentJobsTest, OrderJobsTest and TicketEditJobsTest
 * supply the shared login and ticket helpers.
 */
package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import android.app.AlertDialog;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.AddTipActivity;
import com.rentevik.softpoint.activity.ReceiptActivity;
import com.rentevik.softpoint.activity.ReceiptOptionActivity;
import com.rentevik.softpoint.activity.TipActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowToast;

/** Tips: picked before a card payment on the terminal, adjusted afterwards on the tip lists. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TipJobsTest {

    /**
     * Shared stub server; the tests read its recorded terminalLog, tickets and punches after the
     * app has acted.
     */
    private StubServer server;

    @Before
    public void setUp() {
        // Resetting the stub and clearing DeviceLog each test keeps index 0 of terminalLog and the
        // last punch belonging to this test alone.
        server = TestServer.start();
        server.reset();
        DeviceLog.clear();
    }

    @Test
    public void tipBeforeCardPayment() throws Exception {
        // Robolectric reports this manufacturer and model through Build for the rest of the test,
        // before login starts the app.
        ShadowBuild.setManufacturer("PAX");
        ShadowBuild.setModel("A920");
        AppDriver app = PaymentJobsTest.loggedIn();
        // Stored after login and before the terminal button is pressed, so the tip screen is
        // expected ahead of the sale.
        SoftPointApplication.getSessionManager().saveTips("Before");
        String id = PaymentJobsTest.ticket("101", "201");
        PaymentJobsTest.openTicket(app, id);
        // The wait lets AppDriver start the activity the click asked for, so top() is the new
        // screen.
        app.run("click:btnTerminal1").run("wait:2000");
        assertTrue(app.top() instanceof TipActivity);
        // Each amount is the percentage of the 12.72 total rounded to cents: 18% of 12.72 is
        // 2.2896, shown as $2.29; 30% is 3.816, shown as $3.82.
        assertEquals("15% $1.91 18% $2.29 20% $2.54 30% $3.82", text(app, "fifteenPro") + " " + text(app, "fifteenProAmount") + " "
                + text(app, "eighteenPro") + " " + text(app, "eighteenProAmount") + " " + text(app, "twentyPro") + " "
                + text(app, "twentyProAmount") + " " + text(app, "thirtyPro") + " " + text(app, "thirtyProAmount"));
        // Choosing custom tip leaves the amount empty, so proceeding is refused with a toast
        // instead of starting the sale.
        app.run("click:btnCustomTip").run("click:proceedPayment");
        assertEquals("Please enter the tip.", ShadowToast.getTextOfLatestToast());
        app.run("click:btnEighteenPercent");
        assertEquals("2.29", text(app, "editTipAmount"));
        // Six seconds covers the terminal exchange and the server call that records the payment.
        app.run("click:proceedPayment").run("wait:6000");
        assertTrue(app.top() instanceof ReceiptOptionActivity);
        String sale = server.data.terminalLog.get(0).get("pay_request").getAsString();
        // The terminal request carries cents as strings: 12.72 becomes 1272 and the 2.29 tip
        // becomes 229.
        assertTrue(sale, sale.contains("\"Amount\":\"1272\"") && sale.contains("\"TipAmt\":\"229\""));
        JsonObject paid = server.data.tickets.get(id).getAsJsonArray("payments").get(0).getAsJsonObject();
        // The stored payment keeps amount and tip apart, in dollars.
        assertEquals("12.72 2.29", paid.get("amount").getAsString() + " " + paid.get("tip").getAsString());
    }

    /** The Card button of a new ticket with tips Before: the order is created, the tip picked, then the terminal's sale. */
    @Test
    public void tipBeforeCardOfANewTicket() throws Exception {
        ShadowBuild.setManufacturer("PAX");
        ShadowBuild.setModel("A920");
        AppDriver app = OrderJobsTest.login("Counter 1", "2222");
        SoftPointApplication.getSessionManager().saveTips("Before");
        app.run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000");
        app.run("tap:Burgers").run("tap:Veggie Burger").run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola");
        // On a new ticket the card button asks for the guest count again before creating the
        // order.
        app.run("click:btnCreditCard").run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:4000");
        app.run("click:btnTwentyPercent").run("click:proceedPayment").run("wait:6000");
        String sale = server.data.terminalLog.get(0).get("pay_request").getAsString();
        // 20% of 11.91 is 2.382, sent as 238 cents.
        assertTrue(sale, sale.contains("\"Amount\":\"1191\"") && sale.contains("\"TipAmt\":\"238\""));
        // The next new ticket through Terminal 1: the tip screen names this ticket, and its sale is paid on it.
        app.run("click:btnDone").run("wait:4000").drawer("New ticket").run("wait:3000");
        // Each tap is followed by a half-second settle from AppDriver.run, so the menu screen
        // follows the categories.
        app.run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000").run("tap:Burgers").run("tap:Classic Burger").run("wait:1000");
        app.run("click:btnTerminal1").run("wait:2000");
        // The second ticket this test created, as listed by TicketEditJobsTest.tickets().
        JsonObject second = TicketEditJobsTest.tickets().get(1);
        assertEquals("Order #" + second.get("ticket_number").getAsString(), text(app, "back_text"));
        app.run("click:btnEighteenPercent").run("click:proceedPayment").run("wait:6000");
        JsonObject paid = second.getAsJsonArray("payments").get(0).getAsJsonObject();
        // 18% of 10.28 is 1.8504, saved as a 1.85 tip.
        assertEquals("10.28 1.85", paid.get("amount").getAsString() + " " + paid.get("tip").getAsString());
    }

    @Test
    public void adjustTipsOfCardPayments() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn();
        // cardPaid returns the payment id, which payment() looks up later across every ticket.
        String first = PaymentJobsTest.cardPaid(PaymentJobsTest.ticket("101", "201"), "12.72");
        String second = PaymentJobsTest.cardPaid(PaymentJobsTest.ticket("110"), "7.85");
        // AppDriver picks this activity up on its next settle, which the wait below triggers.
        app.top().startActivity(new Intent(RuntimeEnvironment.getApplication(), AddTipActivity.class));
        // The device turned with the tip dialog showing: the list goes on, and the row opens it again.
        app.run("wait:2000").run("pick:listTips=$12.72").run("rotate").run("wait:2000");
        // Rotation rebuilt the list from saved state, so the row is picked again to reopen the
        // dialog; 500 is typed as 5.00.
        app.run("pick:listTips=$12.72").run("type:edtTip=500");
        // 12.72 plus the 5.00 tip gives the total shown.
        assertEquals("$17.72", text(app, "edtTotal"));
        app.run("click:btnAddTip").run("wait:2000");
        assertEquals("Tip of $5.00 saved for ticket 1.", ShadowToast.getTextOfLatestToast());
        assertEquals("5.00", payment(first).get("tip").getAsString());
        RecyclerView list = (RecyclerView) app.byId("listTips");
        // The second row on screen is expected to be the 7.85 payment, whose tip is checked as
        // zeroed below.
        list.getChildAt(1).findViewById(R.id.btnNoTip).performClick();
        // Half a second lets the confirmation dialog show before its positive button is pressed.
        app.settle(500);
        ((AlertDialog) app.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.run("wait:2000");
        assertTrue(payment(second).has("tip_adjusted"));
        assertEquals("0.00", payment(second).get("tip").getAsString());
    }

    /** The app in Spanish (the splash screen's language), where amounts are written 5,00: the typed tip is saved as 5.00. */
    @Test
    public void adjustATipInSpanish() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn();
        // Switching the language after login means the payment and tip screens below run in
        // Spanish.
        Utils.setLanguage(app.top(), "es");
        String paid = PaymentJobsTest.cardPaid(PaymentJobsTest.ticket("101", "201"), "12.72");
        app.top().startActivity(new Intent(RuntimeEnvironment.getApplication(), AddTipActivity.class));
        app.run("wait:2000").run("pick:listTips=$12.72").run("type:edtTip=500").run("click:btnAddTip").run("wait:2000");
        // The server still receives a dot decimal, whatever the locale shows.
        assertEquals("5.00", payment(paid).get("tip").getAsString());
    }

    @Test
    public void ticketTipListMovesAPaymentToAnotherTicket() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn(true);
        String paid = PaymentJobsTest.ticket("101", "201"), other = PaymentJobsTest.ticket("110");
        String payment = PaymentJobsTest.cardPaid(paid, "5.00");
        SessionManager sm = SoftPointApplication.getSessionManager();
        // ReceiptActivity shows the ticket stored in the session, so both id and number are saved
        // before it starts.
        sm.saveTicket(paid);
        sm.saveTicketNumber(server.data.tickets.get(paid).get("ticket_number").getAsString());
        app.top().startActivity(new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class));
        app.run("wait:2000").run("click:tip_adjust").run("wait:2000");
        assertEquals("Transaction #: 77", text(app, "transactionNum"));
        app.run("click:transfer").run("wait:2000");
        String number = server.data.tickets.get(other).get("ticket_number").getAsString();
        // A spinner pick matches the first entry starting with this text, here the other ticket's
        // number.
        app.run("pick:spinnerTicket=" + number).run("click:btnSubmit");
        ((AlertDialog) app.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.run("wait:2000");
        assertEquals("Transfer completed successfully.", ShadowToast.getTextOfLatestToast());
        // The payment id now heads the other ticket's payments, so the transfer moved the payment
        // rather than copying it.
        assertEquals(payment, server.data.tickets.get(other).getAsJsonArray("payments").get(0).getAsJsonObject().get("omnivore_tickets_payments_id").getAsString());
    }

    /** Claim tips: where the location claims them, punching out from the drawer first takes the declaration the punch sends. */
    @Test
    public void claimTipsAtPunchOut() throws Exception {
        AppDriver app = OrderJobsTest.login("Bar 2", "2222");
        SoftPointApplication.getSessionManager().saveClaimTips("Yes");
        PaymentJobsTest.ticket("102"); // Sam's sales this shift: Veggie Burger
        // The device turned with the claim question showing: the app goes on, and the time clock asks again.
        app.drawer("Time clock").run("wait:2000").run("tap:yes").run("rotate").run("wait:3000");
        // After the rotation the question is asked again; answering yes and submitting opens the
        // declaration screen.
        app.drawer("Time clock").run("wait:2000").run("tap:yes").run("click:btnSubmit");
        // The suggested declaration is 10% of the sales: 8.75 gives 0.875, shown as 0.88.
        assertEquals("Sales: $8.75 0.88", text(app, "txtTotalSales") + " " + text(app, "edtPassword"));
        // Another amount than 10 % of the sales asks for a manager's PIN; Sam's is refused
        app.run("click:anti_theft_t9_key_0").run("click:btnSubmit");
        // Single-character keys map to keypad buttons and the word to btnSubmit, entering PIN 2222
        // to approve the changed amount.
        for (String key : new String[]{"2", "2", "2", "2", "Submit"}) OrderJobsTest.click(app, key.length() == 1 ? "anti_theft_t9_key_" + key : "btnSubmit");
        app.run("wait:2000");
        assertEquals("Sam is not a manager.", ShadowToast.getTextOfLatestToast());
        OrderJobsTest.click(app, "btnClose");
        // Removing the typed key brings the amount back to the suggestion, so submitting needs no
        // PIN.
        OrderJobsTest.click(app, "back_space");
        OrderJobsTest.click(app, "btnSubmit");
        app.run("click:btn_dialog_submit").run("wait:2000");
        // The newest punch is the one the punch-out just sent.
        JsonObject punch = server.data.punches.get(server.data.punches.size() - 1);
        assertEquals("Out 0.88", punch.get("type").getAsString() + " " + punch.get("tip_declaration").getAsString());
    }

    private JsonObject payment(String paymentId) {
        // Scans every ticket's payments for the matching id and returns the first hit, or null
        // when none matches.
        for (JsonObject t : server.data.tickets.values())
            for (JsonElement p : t.getAsJsonArray("payments"))
                if (p.getAsJsonObject().get("omnivore_tickets_payments_id").getAsString().equals(paymentId)) return p.getAsJsonObject();
        return null;
    }

    private static String text(AppDriver app, String id) {
        // byId throws when no view has that id, and the cast fails for a view that is not a
        // TextView.
        return ((TextView) app.byId(id)).getText().toString();
    }
}
