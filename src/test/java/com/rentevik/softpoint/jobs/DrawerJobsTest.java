package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.rentevik.softpoint.R;

import com.rentevik.softpoint.activity.AddTipActivity;
import com.rentevik.softpoint.activity.FlashActivity;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.MatchPaymentActivity;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.PinPadPageActivity;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.printers.PrinterFactory;

import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;

import java.io.File;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The navigation drawer (jobs.md 2.4): each entry reaches its screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DrawerJobsTest {

    private static void reaches(AppDriver app, String entry, Class<? extends Activity> screen) throws InterruptedException {
        app.drawer(entry).run("wait:2000");
        // The entry name is the message, so a failure says which step went wrong.
        assertEquals(entry, screen, app.top().getClass());
    }

    @Test
    public void drawerEntriesReachTheirScreens() throws Exception {
        AppDriver app = OrderJobsTest.login("Bar 2", "2222");
        assertTrue(app.top() instanceof MainActivity);
        reaches(app, "New ticket", MenuActivity.class);
        // Back leaves the new ticket screen and returns to the list before the next entry.
        app.run("back").run("wait:2000");
        reaches(app, "History", MainActivity.class);
        reaches(app, "Adjust tips", AddTipActivity.class);
        reaches(app, "Tickets", MainActivity.class);
        reaches(app, "Flash report", FlashActivity.class);
        reaches(app, "Tickets", MainActivity.class);
        reaches(app, "Payment matcher", MatchPaymentActivity.class);
    }

    /** The entry's request reached the server since the request count "before". */
    private static boolean asked(int before, String file) {
        List<String> r = StubServer.start().requests;
        // Only requests made after "before" count, so calls from the login cannot satisfy the
        // check; the "/" ties the match to the file name in the path.
        return r.subList(before, r.size()).stream().anyMatch(q -> q.contains("/" + file));
    }

    @Test
    public void drawerActions() throws Exception {
        AppDriver app = OrderJobsTest.login("Bar 2", "2222");
        app.drawer("Help").run("wait:1000");
        assertNotNull(app.dialog());
        app.dialog().dismiss();
        // One starting count serves each later asked() call, so each looks at every request since
        // here.
        int before = StubServer.start().requests.size();
        app.drawer("Sync employees").run("wait:2000");
        assertTrue(asked(before, "get_pos_employees.php"));
        // Sam is on the clock: the time clock offers to punch out.
        app.drawer("Time clock").run("wait:2000");
        assertTrue(asked(before, "get_employee_punch_status.php"));
        assertNotNull(AppDriver.byText(app.root(), app.top().getString(R.string.msg_would_like_punch_out)));
        app.dialog().dismiss();
        // Reports need the access right Sam lacks.
        app.drawer("Reports").run("wait:1000");
        assertEquals("Access denied for this employee.", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MainActivity);
        // Open drawer: the pulse goes to the default printer (the Epson) as a job of its own.
        app.drawer("Open drawer").run("wait:1000");
        assertTrue(DeviceLog.text(), DeviceLog.text().contains("epson: [drawer]"));
        // Test network printers: the notice, and the logo on each printer of the location (a second one, a Citizen, added).
        StubServer.start().data.seed.getAsJsonArray("printers").add(JsonParser.parseString("{\"printer_id\":2,\"connection_type\":\"Ethernet\",\"IP\":\"127.0.0.1\",\"port\":9100}"));
        PrinterFactory.touch();
        app.run("wait:1000").drawer("Test network printers");
        assertNotNull(AppDriver.byText(app.top().getWindow().getDecorView(), app.top().getString(R.string.msg_printing_test)));
        app.run("wait:2000");
        // Each printer logs its own image size and its own cut, so both printers are shown to have
        // printed.
        assertTrue(DeviceLog.text(), DeviceLog.text().contains("epson: [image 580x580][cut]") && DeviceLog.text().contains("citizen: [image 556x780]\ncitizen: [cut]"));
        // Offline mode leaves the list.
        app.drawer("Offline mode").run("wait:1000");
        assertTrue(app.top().isFinishing());
    }

    /** The cash pad a drawer entry opened: its title; the pad is closed again. */
    private static String pad(AppDriver app, String entry) throws InterruptedException {
        app.drawer(entry).run("wait:2000");
        String title = ((TextView) OrderJobsTest.inDialogs(app, "menu_popup_subtitle")).getText().toString();
        app.dialog().dismiss();
        return title;
    }

    /** The first entry of the employee spinner in the dialog the entry opened; the dialog is closed again. */
    private static String firstCashier(AppDriver app, String entry) throws InterruptedException {
        app.drawer(entry).run("wait:2000");
        String first = ((Spinner) OrderJobsTest.inDialogs(app, "spinnerEmployee")).getItemAtPosition(0).toString();
        app.dialog().dismiss();
        return first;
    }

    /** The ticket screen's own drawer, on an open ticket: the drawer pulse, cash entries (not a manager, then a manager), log out, sync. */
    @Test
    public void ticketScreenDrawer() throws Exception {
        AppDriver app = OrderJobsTest.login("Bar 2", "2222");
        // The drawer is assigned, then a ticket for Sam (502, item 101) and one for Maria (501,
        // item 201) are stored.
        CashJobsTest.remote("employees_cash_amount.php", "action", "assign_drawer", "employee_id", "502", "cash_amount", "150.00");
        CashJobsTest.remote("insert_pos_ticket.php", "employee_id", "502", "terminal_id", "12", "itemList", "[{\"id\":\"101\",\"quantity\":\"1\"}]");
        CashJobsTest.remote("insert_pos_ticket.php", "employee_id", "501", "terminal_id", "12", "itemList", "[{\"id\":\"201\",\"quantity\":\"1\"}]");
        // $10.28 picks Sam's ticket; item 101 at 9.50 x 1.0825 = 10.28375.
        app.drawer("Tickets").run("wait:2000").run("pick:recyclerview=$ 10.28").run("wait:4000");
        assertTrue(app.top() instanceof MenuActivity);
        // The log is cleared so the check below sees only the drawer pulse.
        DeviceLog.clear();
        app.drawer("Open drawer").run("wait:1000");
        assertTrue(DeviceLog.text(), DeviceLog.text().contains("epson: [drawer]"));
        // Sam, not a manager: paid out is his own petty cash.
        assertEquals("Sam Reed", firstCashier(app, "Paid out"));
        app.drawer("Log out").run("wait:2000");
        assertTrue(app.top() instanceof PinPadPageActivity);
        // Maria, a manager on the clock: each cash entry opens its pad; paid out lists all cashiers.
        StubServer.start().data.employee("501").addProperty("punched_in", true);
        app.run("type:edit_pin=1111").run("click:button_done").run("wait:8000");
        // $2.44 picks Maria's Cola ticket.
        app.run("pick:recyclerview=$ 2.44").run("wait:4000");
        assertTrue(app.top() instanceof MenuActivity);
        app.drawer("Assign drawer").run("wait:2000");
        assertNotNull(OrderJobsTest.inDialogs(app, "count_submit"));
        app.dialog().dismiss();
        assertEquals("Drop cash", pad(app, "Drop cash"));
        assertEquals("Cash out drawer", pad(app, "Cash out drawer"));
        assertEquals("ALL", firstCashier(app, "Paid out"));
        // Sync menus: the menu is fetched again and stored, then the employee logs in anew.
        File menu = new File(app.top().getFilesDir(), "menu.json");
        // Deleting the file first means it can only reappear if the sync wrote it; the assert also
        // proves it was there.
        assertTrue(menu.delete());
        int before = StubServer.start().requests.size();
        app.drawer("Sync menus").run("wait:5000");
        assertTrue(asked(before, "get_pos_menu_categories_and_items.php"));
        assertTrue(menu.exists());
        assertTrue(app.top() instanceof PinPadPageActivity);
    }
}
