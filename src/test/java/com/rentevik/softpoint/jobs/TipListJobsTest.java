/*
 * Checks the receipt's tip-adjust list at a Clover location, where a tip is entered in the
 * device's tip app and reported to the server. It also checks that the search icon reloads the
 * list after a new payment. Both tests build on the helpers in PaymentJobsTest: loggedIn, ticket
 * and cardPaid. The private tipApp helper taps the payment row, checks the intent the row started,
 * and answers it through the driver.
 */
package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.google.gson.JsonObject;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.AddTipActivity;
import com.rentevik.softpoint.activity.ReceiptActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/** The ticket's tip list on a location whose card devices carry their own tip app. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TipListJobsTest {

    /**
     * Shared by the setup and each test; TestServer.start hands back the running stub server.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        // Resets the data so each test starts without the tickets and payments of an earlier one.
        server.reset();
        server.data.location().getAsJsonObject("settings").addProperty("manufacturer", "Clover");
    }

    @Test
    public void tipEnteredOnTheDeviceTipApp() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn();
        String ticket = PaymentJobsTest.ticket("101", "201");
        String id = PaymentJobsTest.cardPaid(ticket, "12.72");
        SessionManager sm = SoftPointApplication.getSessionManager();
        // The saved ticket and its number tell ReceiptActivity which ticket to open.
        sm.saveTicket(ticket);
        sm.saveTicketNumber(server.data.tickets.get(ticket).get("ticket_number").getAsString());
        app.top().startActivity(new Intent(RuntimeEnvironment.getApplication(), ReceiptActivity.class));
        app.run("wait:2000").run("click:tip_adjust").run("wait:2000");
        // The same payment object is checked both before and after the tip app answers.
        JsonObject payment = server.data.tickets.get(ticket).getAsJsonArray("payments").get(0).getAsJsonObject();
        // Left without a tip: the list comes back and nothing is submitted
        assertEquals(id, tipApp(app, Activity.RESULT_CANCELED).getStringExtra("clover.intent.extra.PAYMENT_ID"));
        // After a cancel, the tip list dialog is still showing.
        assertNotNull(app.dialog());
        assertEquals("0.00", payment.get("tip").getAsString());
        assertFalse(server.requests.toString().contains("dp_pos_submit_tip_payment"));
        // The guest enters $3.00 in the device's tip app, and its payment service reports it
        tipApp(app, Activity.RESULT_OK);
        // The driver's answer step turns 300 cents into 300 / 100.0 and formats it as "3.00".
        assertEquals("3.00", payment.get("tip").getAsString());
        // A reported tip closes the list.
        assertNull(app.dialog());
    }

    @Test
    public void searchIconReloadsTheTipAdjustList() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn();
        app.top().startActivity(new Intent(RuntimeEnvironment.getApplication(), AddTipActivity.class));
        app.run("wait:2000");
        // Before any card payment exists, the list shows its empty label.
        assertEquals(View.VISIBLE, app.byId("label_no_tickets").getVisibility());
        // The payment is made after the screen has loaded, so the list stays stale until it is
        // reloaded.
        PaymentJobsTest.cardPaid(PaymentJobsTest.ticket("110"), "7.85");
        // The pick throws if no row shows "$7.85", which makes it the test's check.
        app.run("click:search_icon").run("wait:2000").run("pick:listTips=$7.85");
    }

    /** Taps the payment row, then answers the tip app the row started. */
    private static Intent tipApp(AppDriver app, int result) throws InterruptedException {
        app.run("pick:tipPaymentRecyclerView=Transaction #: 77");
        // Robolectric holds the intent the row started for a result, so its action can be checked
        // before it is answered.
        ShadowActivity.IntentForResult started = shadowOf(app.top()).getNextStartedActivityForResult();
        assertEquals("clover.intent.action.ADD_TIP", started.intent.getAction());
        // A cancel sends no extras, while OK passes TIP_AMOUNT in cents as a string.
        app.run(result == Activity.RESULT_OK ? "answer:OK:clover.intent.extra.TIP_AMOUNT=300" : "answer:CANCEL").run("wait:3000");
        // Returns the started intent so the caller can check the PAYMENT_ID it carried.
        return started.intent;
    }
}
