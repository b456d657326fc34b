/*
 * Runs the receipt choice that follows a card payment under Robolectric, against a shared stub
 * server that records tickets, requests and outgoing messages. Each test starts from a reset
 * server and a cleared device log. receiptScreen then logs in, creates and card-pays a ticket, and
 * opens ReceiptOptionActivity with the extras a payment passes. Each test presses one option and
 * Done, then checks one of three results: the HTML loaded into the print WebView and the printer
 * log, the stub's outbox, or that no receipt request was sent.
 */
package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.ReceiptOptionActivity;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** The receipt choice after a card payment: print, e-mail, text, no receipt. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class ReceiptJobsTest {

    /**
     * Handle on the running stub server; the assertions read its data (tickets, outbox) and its
     * list of request URLs.
     */
    private StubServer server;
    /**
     * Set by receiptScreen so the e-mail and text tests can match the outbox entry's order_id
     * against the paid ticket.
     */
    private String ticketId;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Reset before each test so outbox.get(0) and the isEmpty checks only see messages from
        // this test.
        server.reset();
        // The print test polls DeviceLog.images until it is non-empty, so an image left from an
        // earlier test would end that wait too early.
        DeviceLog.clear();
    }

    /** A ticket paid in full by card, and the receipt screen the card payment opens for it. */
    private AppDriver receiptScreen() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn();
        ticketId = PaymentJobsTest.ticket("101", "201");
        // The card amount is the full ticket total, which is the bold figure the printed receipt
        // must show.
        String paymentId = PaymentJobsTest.cardPaid(ticketId, "12.72");
        // ticket_number is read from the stub's stored ticket so the screen shows the number the
        // server holds for this ticket.
        app.top().startActivity(new Intent(RuntimeEnvironment.getApplication(), ReceiptOptionActivity.class)
                .putExtra("orderId", paymentId).putExtra("tipAdjust", false).putExtra("final", true)
                .putExtra("order_display_type", "Table").putExtra("tipAdjustBtn", false).putExtra("uniqueId", ticketId)
                .putExtra("ticket_number", server.data.tickets.get(ticketId).get("ticket_number").getAsString()));
        app.run("wait:2000");
        // Guards the clicks below: they must land on the receipt screen, not on whatever the
        // payment left on top.
        assertTrue(app.top() instanceof ReceiptOptionActivity);
        return app;
    }

    @Test
    public void printReceipt() throws Exception {
        AppDriver app = receiptScreen();
        // The WebView is taken before Done, because afterwards the top activity is MainActivity
        // and byId would search that screen instead.
        WebView print = (WebView) app.byId("webView1");
        app.run("click:btnPrint").run("click:btnDone").run("wait:2000");
        String html = shadowOf(print).getLastLoadData().data;
        assertTrue(html, html.contains("1 Classic Burger") && html.contains("Credit Card ****1111") && html.contains("<b>12.72</b>"));
        assertTrue(app.top() instanceof MainActivity);
        // Polls at most 20 times at 500 ms, about 10 s in all, and stops as soon as a printed
        // image is logged.
        for (int i = 0; i < 20 && DeviceLog.images.isEmpty(); i++) app.settle(500);
        assertTrue(DeviceLog.text(), DeviceLog.text().contains("epson: [image"));
    }

    @Test
    public void emailReceipt() throws Exception {
        AppDriver app = receiptScreen();
        app.run("click:btnEmail").run("type:editEmailOrPhone=guest@example").run("done:editEmailOrPhone");
        assertEquals("Please enter a valid address.", ShadowToast.getTextOfLatestToast());
        // Done with the typo still in the field: the error again, the screen stays, nothing sent
        ShadowToast.reset();
        app.run("click:btnDone").run("wait:2000");
        assertEquals("Please enter a valid address.", ShadowToast.getTextOfLatestToast());
        assertTrue("left the receipt screen on an invalid address: " + app.top(), app.top() instanceof ReceiptOptionActivity);
        assertTrue(server.data.outbox.isEmpty());
        // After a valid address, the outbox's first entry is the only message sent since the
        // reset.
        app.run("type:editEmailOrPhone=guest@example.com").run("click:btnDone").run("wait:2000");
        JsonObject mail = server.data.outbox.get(0);
        assertEquals("email guest@example.com " + ticketId, mail.get("type").getAsString() + " " + mail.get("to").getAsString() + " " + mail.get("order_id").getAsString());
        assertTrue(mail.get("body").getAsString().contains("Credit Card ****1111"));
    }

    @Test
    public void textReceipt() throws Exception {
        AppDriver app = receiptScreen();
        app.run("click:btnText").run("type:editEmailOrPhone=603-555-0199").run("done:editEmailOrPhone");
        app.run("click:btnDone").run("wait:2000");
        JsonObject text = server.data.outbox.get(0);
        // The phone was typed with dashes, yet the recipient is the bare ten digits, so separators
        // are stripped before sending.
        assertEquals("text 6035550199 " + ticketId, text.get("type").getAsString() + " " + text.get("to").getAsString() + " " + text.get("order_id").getAsString());
    }

    /** The phone typed and Done pressed on the screen, without the keyboard's Done: the text is sent all the same. */
    @Test
    public void textReceiptWithoutTheKeyboardsDone() throws Exception {
        AppDriver app = receiptScreen();
        app.run("click:btnText").run("type:editEmailOrPhone=603-555-0199").run("click:btnDone").run("wait:2000");
        assertEquals("text 6035550199", server.data.outbox.get(0).get("type").getAsString() + " " + server.data.outbox.get(0).get("to").getAsString());
    }

    @Test
    public void noReceiptBackToTheTickets() throws Exception {
        AppDriver app = receiptScreen();
        app.run("click:btnNoReceipt").run("click:btnDone").run("wait:1000");
        assertTrue(app.top() instanceof MainActivity);
        assertTrue(server.data.outbox.isEmpty());
        // No receipt was printed or sent, so no request URL may contain receipt.php.
        assertTrue(server.requests.stream().noneMatch(r -> r.contains("receipt.php")));
    }
}
