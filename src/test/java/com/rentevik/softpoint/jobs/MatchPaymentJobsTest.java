package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.activity.MatchPaymentActivity;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The payment matcher (jobs.md 2.11): open tickets and card payments listed and searched, a payment put on a ticket. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MatchPaymentJobsTest {

    @Test
    public void cardPaymentMatchedToATicket() throws Exception {
        // Logs in at Bar 2 as employee PIN 2222.
        AppDriver app = OrderJobsTest.login("Bar 2", "2222");
        // Sam's ticket: Classic Burger and Cola, $12.72 due; the card device took two payments that are on no ticket.
        String id = CashJobsTest.remote("insert_pos_ticket.php", "employee_id", "502", "terminal_id", "12",
                "itemList", "[{\"id\":\"101\",\"quantity\":\"1\"},{\"id\":\"201\",\"quantity\":\"1\"}]").getString("order_id");
        JsonObject ticket = StubServer.start().data.tickets.get(id);
        // Her second ticket, Smoked Turkey and Draft Lager.
        JsonObject second = StubServer.start().data.tickets.get(CashJobsTest.remote("insert_pos_ticket.php", "employee_id", "502", "terminal_id", "12",
                "itemList", "[{\"id\":\"130\",\"quantity\":\"1\"},{\"id\":\"210\",\"quantity\":\"1\"}]").getString("order_id"));
        app.drawer("Payment matcher").run("wait:3000");
        assertTrue(app.top() instanceof MatchPaymentActivity);
        RecyclerView tickets = (RecyclerView) app.byId("open_tickets");
        RecyclerView payments = (RecyclerView) app.byId("orphan_payments");
        // Two open tickets and two card payments on no ticket.
        assertEquals(2, tickets.getAdapter().getItemCount());
        assertEquals(2, payments.getAdapter().getItemCount());
        // The payment search goes by transaction number.
        app.run("type:search_tabA=770102").run("wait:500");
        assertEquals(1, payments.getAdapter().getItemCount());
        // An empty search lists every payment again.
        app.run("type:search_tabA=").run("wait:500");
        assertEquals(2, payments.getAdapter().getItemCount());
        // Nothing picked: the app asks for a ticket first.
        app.run("click:submit_match");
        assertEquals(app.top().getString(R.string.msg_please_select_ticket), ShadowToast.getTextOfLatestToast());
        // Both lists filtered: the rows on screen are the ones matched, the second ticket and the $30.00 payment.
        String number2 = second.get("ticket_number").getAsString();
        // Filters tickets by number, so the ticket list holds only the second ticket.
        app.run("type:search_tabB=" + number2).run("type:search_tabA=770102").run("wait:500");
        assertEquals(1, tickets.getAdapter().getItemCount());
        // Picks the filtered rows: the second ticket and payment 770102.
        app.run("pick:open_tickets=" + number2).run("pick:orphan_payments=770102").run("click:submit_match").run("wait:3000");
        assertEquals("Payment of $30.00 matched to ticket " + number2 + ".",
                ((TextView) app.dialog().findViewById(R.id.alert_text)).getText().toString());
        // A matched card payment leaves the ticket waiting for a tip.
        assertEquals("Pending Tip", second.get("status").getAsString());
        app.dialog().findViewById(R.id.alert_button).performClick();
        // Clears both searches, so the first ticket and payment 770101 can be picked.
        app.run("wait:3000").run("type:search_tabB=").run("type:search_tabA=").run("wait:500");
        app.run("pick:open_tickets=" + ticket.get("ticket_number").getAsString()).run("pick:orphan_payments=770101");
        app.run("click:submit_match").run("wait:3000");
        String number = ticket.get("ticket_number").getAsString();
        assertEquals("Payment of $12.72 matched to ticket " + number + ".",
                ((TextView) app.dialog().findViewById(R.id.alert_text)).getText().toString());
        JsonArray paid = ticket.getAsJsonArray("payments");
        // The matched payment is appended as the ticket's last payment.
        assertEquals("770101", paid.get(paid.size() - 1).getAsJsonObject().get("transactionNo").getAsString());
        assertEquals("Pending Tip", ticket.get("status").getAsString());
        // Closing the message reloads both lists: the ticket is paid and the payment is on it.
        app.dialog().findViewById(R.id.alert_button).performClick();
        app.run("wait:3000");
        // Both tickets now have payments, so neither list keeps a row.
        assertEquals(0, tickets.getAdapter().getItemCount());
        assertEquals(0, payments.getAdapter().getItemCount());
    }
}
