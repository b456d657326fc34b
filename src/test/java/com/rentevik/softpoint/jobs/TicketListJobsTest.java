package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;

/** The ticket list (jobs.md 2.3): open tickets, search, opening a ticket or a new one; send and close, refresh. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TicketListJobsTest {

    @Test
    public void newTicketFromListIsListedSearchedAndOpened() throws Exception {
        // Bar 2 opens the ticket list at login.
        AppDriver app = OrderJobsTest.login("Bar 2", "2222");
        assertTrue(app.top() instanceof MainActivity);
        // At login the list is still empty.
        assertEquals("No tickets available.", OrderJobsTest.text(app, "txtInfo"));
        // "Open ticket" offers the floor plan; T2 has 2 seats: 3 guests are questioned, "No" keeps the new-ticket dialog; 2 are taken.
        app.run("click:open_ticket").run("wait:3000").run("tap:T2").run("wait:3000");
        app.run("type:guestC_text=3");
        OrderJobsTest.click(app, "finish_ticket");
        // Three guests are more than T2's 2 seats, so the app asks first.
        assertEquals("This table has only 2 covers which is less then the number of covers selected. Would you like to proceed?",
                ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString());
        // "No" keeps the new-ticket dialog open for another count.
        app.dialog().findViewById(android.R.id.button2).performClick();
        app.run("type:guestC_text=2");
        OrderJobsTest.click(app, "finish_ticket");
        // The dialog is gone, so 2 guests were accepted.
        assertNull(OrderJobsTest.inDialogs(app, "finish_ticket"));
        app.run("back").run("wait:3000");
        assertTrue(app.top() instanceof MainActivity);
        // New ticket (the drawer's; "Open ticket" first offers the floor plan): a Fast order with two items, sent; back on the list it shows.
        app.drawer("New ticket").run("wait:3000");
        assertTrue(app.top() instanceof MenuActivity);
        app.run("click:btnFast").run("type:edtClient=Ana");
        OrderJobsTest.click(app, "finish_ticket");
        // Bar 2's default menu is Drinks. The ticket before it is gone with its taxes: both of Draft Lager's count (8.25 % and 2 %).
        app.run("tap:Soft Drinks").run("tap:Cola").run("tap:Lemonade").run("tap:Beer").run("tap:Draft Lager").run("wait:1000");
        // Subtotal of cola, lemonade and draft lager.
        assertEquals("10.00", OrderJobsTest.text(app, "tv_subtotal"));
        String total = OrderJobsTest.text(app, "tv_total");
        assertEquals("10.93", total);
        // Send and close: the order goes to the kitchen and the list comes back.
        app.run("click:btnSendAndNew").run("wait:5000");
        assertTrue(DeviceLog.text().contains("Lemonade"));
        assertTrue(app.top() instanceof MainActivity);
        RecyclerView list = (RecyclerView) app.byId("recyclerview");
        assertEquals(1, list.getAdapter().getItemCount());
        // The row shows the ticket total prefixed by "$ ".
        assertNotNull(AppDriver.byText(list, "$ " + total));
        // Search by client name, and for something no ticket has.
        app.run("type:search_tab=zzz");
        assertEquals(0, list.getAdapter().getItemCount());
        // Lower-case "ana" finds client "Ana".
        app.run("type:search_tab=ana");
        assertEquals(1, list.getAdapter().getItemCount());
        // Open it again: the ticket screen loads its items from the server.
        app.run("pick:recyclerview=$ " + total).run("wait:4000");
        assertTrue(app.top() instanceof MenuActivity);
        assertEquals(total, OrderJobsTest.text(app, "tv_total"));
        // Refresh reloads it from the server.
        StubServer.start().requests.clear();
        app.run("click:refreshButton").run("wait:2000");
        assertTrue(StubServer.start().requests.stream().anyMatch(q -> q.contains("get_pos_ticket_details.php")));
    }
}
