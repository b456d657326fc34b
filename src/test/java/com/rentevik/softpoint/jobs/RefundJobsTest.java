/*
 * Exercises the payment rows of the order screen against a stub server: a card payment refunded in
 * part and then in full, a payment moved from a closed ticket to an open one, and tips entered on
 * card payments, including the tip that closes a fully paid ticket. Each test logs in, creates
 * tickets and card payments on the server through PaymentJobsTest helpers, opens a ticket in the
 * app, works its payment rows and dialogs, and then checks the toast, the balance on screen and
 * the server's stored ticket. setUp resets the server, the device log and the app's Room database
 * so that the ticket ids and cached details of one test do not carry over into the next.
 */
package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.sql.room.SoftPointDatabase;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The payment rows of the order screen (jobs.md 2.5 #37, #39, #40): card refunds, moving a payment to another ticket, tip adjustment. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class RefundJobsTest {

    /**
     * The stub server, reset before every test; its data.tickets map, keyed by ticket id, is where
     * the tests read what the app stored.
     */
    private StubServer server;

    @Before
    public void setUp() throws Exception {
        server = TestServer.start();
        server.reset();
        DeviceLog.clear();
        // Ticket ids start again with the server's data: the app's cached ticket details go too.
        PaymentJobsTest.call(() -> {
            // clearAllTables empties every table of the app's Room database; the lambda returns
            // "{}" because call expects a value back.
            SoftPointDatabase.getDatabase().clearAllTables();
            return "{}";
        });
    }

    @Test
    public void refundACardPaymentInPartThenInFull() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn(true);
        String id = PaymentJobsTest.ticket("101", "201");
        PaymentJobsTest.cardPaid(id, "5.00");
        PaymentJobsTest.openTicket(app, id);
        // Opens the actions for the payment row showing (5.00); choose then picks an entry from
        // the list dialog that appears.
        app.run("click:ImageView#1@(5.00)");
        choose(app, 1); // Partial Refund
        // The amount is typed as 200 and, as the toast confirms, is taken as $2.00.
        app.run("type:edtAmount=200").run("click:btnSubmit");
        ((AlertDialog) app.dialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.run("wait:3000");
        assertEquals("Refund of $2.00 approved.", ShadowToast.getTextOfLatestToast());
        // 12.72 total − 5.00 paid + 2.00 refunded = 9.72 still owed.
        assertEquals("9.72", OrderJobsTest.text(app, "tv_balance"));
        // After the partial refund the same payment row shows its remaining 3.00.
        app.run("click:ImageView#1@(3.00)");
        choose(app, 0); // Full Refund
        AlertDialog confirm = (AlertDialog) app.dialog();
        assertEquals("Would you like to refund transaction #77 for $3.00?", ((TextView) confirm.findViewById(android.R.id.message)).getText().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.run("wait:3000");
        JsonObject paid = server.data.tickets.get(id).getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("Refunded 3.00", paid.get("status").getAsString() + " " + paid.get("refunded").getAsString());
        // Refunding the remaining 3.00 adds it back: 9.72 + 3.00 = 12.72, the whole total owed
        // again.
        assertEquals("12.72", OrderJobsTest.text(app, "tv_balance"));
    }

    @Test
    public void movePaymentOfAClosedTicketToAnother() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn(true);
        String closed = PaymentJobsTest.ticket("101", "201"), open = PaymentJobsTest.ticket("101", "201", "110");
        // Paying the full 12.72 on the first ticket is what lets it close once its tip is
        // submitted.
        String payment = PaymentJobsTest.cardPaid(closed, "12.72");
        // Its card's tip (none) submitted, the paid ticket is closed: the ticket list shows it under All tickets.
        PaymentJobsTest.call(() -> SoftPointApplication.getDatapointService().submitPosTipPayment(payment, "0.00", "", "SP", "adjust_tip", "ip").execute().body());
        // Starting MainActivity brings up the ticket list, where the closed ticket is picked by
        // its number.
        app.top().startActivity(new Intent(app.top(), MainActivity.class));
        app.run("wait:2000").run("click:btnAllTickets").run("wait:2000");
        app.run("pick:recyclerview=#" + server.data.tickets.get(closed).get("ticket_number").getAsString()).run("wait:4000");
        ((View) paymentRow(app, "(12.72)").getParent()).performClick();
        app.run("click:btnOptions").run("click:btnTransfer").run("wait:2000");
        app.run("pick:spinnerTicket=" + open).run("click:btnUpdate").run("wait:3000");
        String number = server.data.tickets.get(open).get("ticket_number").getAsString();
        assertEquals("Payment moved to ticket " + number + ".", ShadowToast.getTextOfLatestToast());
        // The moved payment keeps its id, now listed first among the open ticket's payments.
        assertEquals(payment, server.data.tickets.get(open).getAsJsonArray("payments").get(0).getAsJsonObject().get("omnivore_tickets_payments_id").getAsString());
        // With its only payment gone, the closed ticket reopens and owes its full 12.72 again.
        assertEquals("Open 12.72", server.data.tickets.get(closed).get("status").getAsString() + " " + OrderJobsTest.text(app, "tv_balance"));
    }

    @Test
    public void adjustTheTipOfACardPaymentOnATicketBySeat() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn(true);
        String id = PaymentJobsTest.ticket("101", "201");
        String payment = PaymentJobsTest.cardPaid(id, "5.00");
        // The ticket is shown by seat (Ticket view: Seat), as the ticket list opens it.
        JsonObject t = server.data.tickets.get(id);
        String number = t.get("ticket_number").getAsString();
        // Opens the order screen directly with the extras the ticket list would pass, with
        // order_display_type set to Seat.
        app.top().startActivity(new Intent(app.top(), MenuActivity.class).putExtra("employee", "Sam").putExtra("ticketNum", number)
                .putExtra("ticketID", id).putExtra("mUniqueId", id).putExtra("openedAt", t.get("opened_at").getAsString())
                .putExtra("status", "Partial").putExtra("order_display_type", "Seat"));
        app.run("wait:5000");
        ((View) paymentRow(app, "(5.00)").getParent()).performLongClick();
        app.settle(500);
        app.run("type:etTipAmount=200").run("click:btnOkBack").run("wait:3000");
        assertEquals("Tip of $2.00 saved for ticket " + number + ".", ShadowToast.getTextOfLatestToast());
        JsonObject paid = server.data.tickets.get(id).getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals(payment + " 2.00", paid.get("omnivore_tickets_payments_id").getAsString() + " " + paid.get("tip").getAsString());

        // The rest by card: paid in full, the ticket waits for that card's tip (tips After) and is under the pending tips.
        PaymentJobsTest.cardPaid(id, "7.72");
        assertEquals("Pending Tip", server.data.tickets.get(id).get("status").getAsString());
        app.top().startActivity(new Intent(app.top(), MainActivity.class));
        app.run("wait:2000").run("click:btnPendingTickets").run("wait:2000");
        app.run("pick:recyclerview=#" + number).run("wait:4000");
        // Long-presses the row showing (7.72) to enter that card's tip.
        app.run("hold:(7.72)").settle(500);
        app.run("type:etTipAmount=100").run("click:btnOkBack").run("wait:3000");
        assertEquals("Tip of $1.00 saved for ticket " + number + ".", ShadowToast.getTextOfLatestToast());
        // Once the last card's tip is saved, the ticket moves from Pending Tip to Closed and
        // leaves the pending list.
        assertEquals("Closed", server.data.tickets.get(id).get("status").getAsString());
        app.top().startActivity(new Intent(app.top(), MainActivity.class));
        app.run("wait:2000").run("click:btnPendingTickets").run("wait:2000");
        assertEquals("No tickets available.", OrderJobsTest.text(app, "txtInfo"));
    }

    /** The button strip (seat, amount, cancel) of the payment row showing this amount. */
    private static ViewGroup paymentRow(AppDriver app, String amount) {
        // The amount's text view sits directly in the strip, so its parent is the strip itself.
        return (ViewGroup) AppDriver.byText(app.byId("items"), amount).getParent();
    }

    private static void choose(AppDriver app, int item) throws InterruptedException {
        ((AlertDialog) app.dialog()).getListView().performItemClick(null, item, item);
        app.settle(500);
    }
}
