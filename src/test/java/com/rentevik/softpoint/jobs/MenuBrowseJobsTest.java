package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.Presentation;
import android.content.Intent;
import android.view.KeyEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.google.gson.JsonParser;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowToast;

/** Menu browsing (jobs.md 2.3, 2.5 jobs 1-5, 8, 45): history, views, alternate menus, ticket strip, barcodes, customer display. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MenuBrowseJobsTest {

    @Test
    public void historyListsClosedTicketsAndOpensOne() throws Exception {
        AppDriver app = OrderJobsTest.login("Bar 2", "2222");
        // A ticket of Sam's paid in full at another terminal, so closed.
        String id = PaymentJobsTest.ticket("201");
        PaymentJobsTest.call(() -> SoftPointApplication.getDatapointService().callDPAPI("https://lb.apiservice.example:2351/APIAPPS/PosApi/v061/insert_pos_payment.php?emp_id=502&order_id="
                + id + "&payment_id=1&payment_amount=2.44&received=2.44").execute().body());
        assertEquals("Closed", StubServer.start().data.tickets.get(id).get("status").getAsString());
        app.run("wait:1000");
        assertEquals("No tickets available.", OrderJobsTest.text(app, "txtInfo"));
        app.drawer("History").run("wait:2000");
        RecyclerView list = (RecyclerView) app.byId("recyclerview");
        assertEquals(1, list.getAdapter().getItemCount());
        app.run("pick:recyclerview=$ 2.44").run("wait:4000");
        assertTrue(app.top() instanceof MenuActivity);
        assertNotNull(AppDriver.byText(app.byId("items"), "Cola"));
        assertEquals("0.00", OrderJobsTest.text(app, "tv_balance"));
    }

    @Test
    public void alternateMenuAddsItsItems() throws Exception {
        // Bar 2 shows its default menu, Drinks; the alternate menu picker adds Lunch.
        AppDriver app = OrderJobsTest.login("Bar 2", "2222");
        app.drawer("New ticket").run("wait:3000");
        app.run("click:btnFast");
        OrderJobsTest.click(app, "finish_ticket");
        assertNull(AppDriver.byText(app.byId("menu_list"), "Lunch"));
        app.run("click:btnAltMenu").run("wait:1000");
        // Turned with the picker showing, the order screen goes on: the picker closes, the ticket starts again.
        app.run("rotate").run("wait:3000");
        assertTrue(app.top() instanceof MenuActivity);
        app.run("click:btnFast");
        OrderJobsTest.click(app, "finish_ticket");
        app.run("click:btnAltMenu").run("wait:1000");
        RecyclerView menus = (RecyclerView) app.byId("listMenu");
        assertEquals(2, menus.getAdapter().getItemCount());
        View lunch = AppDriver.byText(menus, "Lunch");
        ((View) lunch.getParent()).findViewById(com.rentevik.softpoint.R.id.btnAdd).performClick();
        app.run("click:btnDone").run("wait:1000");
        app.run("tap:Lunch").run("tap:Burgers").run("tap:Classic Burger").run("wait:1000");
        assertNotNull(AppDriver.byText(app.byId("items"), "Classic Burger"));
    }

    @Test
    public void listViewAndColumnsAreSavedAndRestored() throws Exception {
        // Counter 1 shows the menu as a list beside the group lists, three columns at first.
        AppDriver app = OrderJobsTest.newTicket();
        assertEquals(LinearLayout.HORIZONTAL, orientation(app));
        assertEquals(3, columns(app));
        // Pressing the list button again offers the column counts.
        app.run("click:btnList").run("tap:2");
        assertEquals(2, columns(app));
        app.run("click:btnGrid");
        assertEquals(LinearLayout.VERTICAL, orientation(app));
        // The next ticket screen comes back as a grid, and its list has two columns.
        app.drawer("New ticket").run("wait:3000");
        assertEquals(LinearLayout.VERTICAL, orientation(app));
        app.run("click:btnList");
        assertEquals(2, columns(app));
    }

    private static int orientation(AppDriver app) {
        return ((LinearLayout) app.byId("layoutMenuItems")).getOrientation();
    }

    private static int columns(AppDriver app) {
        return ((GridLayoutManager) ((RecyclerView) app.byId("menu")).getLayoutManager()).getSpanCount();
    }

    @Test
    public void ticketStripSwitchesTicketsAndFloorPlanOpensATable() throws Exception {
        AppDriver app = OrderJobsTest.login("Bar 2", "2222");
        SoftPointApplication.getSessionManager().saveTabSelectorView("Yes");
        String cola = PaymentJobsTest.ticket("201"), lemonade = PaymentJobsTest.ticket("202");
        PaymentJobsTest.openTicket(app, cola);
        assertEquals("2.44", OrderJobsTest.text(app, "tv_total"));
        RecyclerView strip = (RecyclerView) app.byId("recyclerTicketList");
        assertEquals(2, strip.getAdapter().getItemCount());
        // Each row fills the strip's width: scroll to the second and lay it out.
        strip.scrollToPosition(1);
        strip.measure(View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(100, View.MeasureSpec.EXACTLY));
        strip.layout(0, 0, 800, 100);
        app.run("pick:recyclerTicketList=#" + lemonade).run("wait:4000");
        assertEquals("2.98", OrderJobsTest.text(app, "tv_total"));
        // The floor plan of the first section: T2 opens a new ticket for that table.
        app.run("click:btnFloorLayout").run("wait:3000");
        app.run("tap:T2").run("wait:3000");
        assertEquals("New Ticket | T2", OrderJobsTest.text(app, "back_text"));
        // New ticket from the strip.
        Activity before = app.top();
        app.run("click:btnNewTicket").run("wait:3000");
        assertTrue(app.top() != before && app.top() instanceof MenuActivity);
        assertEquals("New Ticket", OrderJobsTest.text(app, "back_text"));
        // From the new ticket's floor plan, T2 (2 seats): 3 guests are questioned, "No" keeps the dialog; 2 are taken.
        OrderJobsTest.click(app, "btnFast");
        OrderJobsTest.click(app, "finish_ticket");
        app.run("click:btnFloorLayout").run("wait:3000").run("tap:T2").run("wait:3000");
        app.run("type:guestC_text=3");
        OrderJobsTest.click(app, "finish_ticket");
        assertEquals("This table has only 2 covers which is less then the number of covers selected. Would you like to proceed?",
                ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString());
        app.dialog().findViewById(android.R.id.button2).performClick();
        ((TextView) OrderJobsTest.inDialogs(app, "guestC_text")).setText("2");
        OrderJobsTest.click(app, "finish_ticket");
        assertNull(app.dialog());
    }

    @Test
    public void floorPlanOfALocationWithoutFloorsOpensEmpty() throws Exception {
        AppDriver app = OrderJobsTest.login("Bar 2", "2222");
        SoftPointApplication.getSessionManager().saveTabSelectorView("Yes");
        // A location without floor plans: its details list none.
        SoftPointApplication.getSessionManager().saveFloorPlans("[]");
        PaymentJobsTest.openTicket(app, PaymentJobsTest.ticket("201"));
        app.run("click:btnFloorLayout").run("wait:3000");
        // The floor plan dialog shows its layout info in place of a floor.
        assertEquals(View.VISIBLE, OrderJobsTest.inDialogs(app, "txtLayoutInfo").getVisibility());
    }

    /** A keyboard-wedge scanner: the code's keys, then Enter. */
    private static void scan(Activity menu, String code) {
        for (char c : (code + "\n").toCharArray()) {
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
    }

    @Test
    public void membershipScannedAfterTheDeviceTurns() throws Exception {
        // The back office sells the Dinner Show as a membership, counted in adults and children; Box Office is a Retail terminal.
        AppDriver app = OrderJobsTest.login("Box Office", "2222", () -> MaintenanceJobsTest.seedItem("140")
                .add("membership", JsonParser.parseString("[{type:'Adult',required:'No'},{type:'Child',required:'No'}]")));
        app.run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000");
        scan(app.top(), "077777001405");
        // Turned with the counts showing, the order screen goes on; the counts close and the scan opens them again.
        app.run("wait:1000").run("rotate").run("wait:3000");
        assertTrue(app.top() instanceof MenuActivity);
        app.run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000");
        scan(app.top(), "077777001405");
        app.run("wait:1000");
        OrderJobsTest.click(app, "btnSubmit");
        TicketItem line = ((MenuActivity) app.top()).mTicketList.get(0);
        assertEquals("Dinner Show 0 0", line.getItem_name() + " " + line.getAdult() + " " + line.getChild());
    }

    @Test
    public void barcodeScansAddTheirItem() throws Exception {
        AppDriver app = OrderJobsTest.newTicket();
        Activity menu = app.top();
        scan(menu, "012345678905");
        app.settle(500);
        assertNotNull(AppDriver.byText(app.byId("items"), "Cola"));
        assertEquals("2.25", OrderJobsTest.text(app, "tv_subtotal"));
        // With its tax at once: 2.25 + 8.25%.
        assertEquals("2.44", OrderJobsTest.text(app, "tv_total"));
        // A code no item has adds nothing.
        scan(menu, "999999999999");
        app.settle(500);
        assertEquals("2.25", OrderJobsTest.text(app, "tv_subtotal"));
        // The camera: its scan adds the item again; a scan that read nothing is refused.
        app.run("click:btnBarcode");
        Intent asked;
        do asked = shadowOf(menu).getNextStartedActivityForResult().intent; while (asked.getComponent() == null);
        if (app.top() != menu) app.top().finish();
        app.settle(500);
        shadowOf(menu).receiveResult(asked, Activity.RESULT_OK, new Intent().putExtra("SCAN_RESULT", "012345678905"));
        app.settle(500);
        assertEquals("4.50", OrderJobsTest.text(app, "tv_subtotal"));
        // Its count button adds a unit to the scanned line, with its tax: 3 x 2.25 + 8.25%.
        app.run("click:count").run("wait:500");
        assertEquals("3 6.75 7.31", OrderJobsTest.text(app, "count") + " " + OrderJobsTest.text(app, "tv_subtotal") + " " + OrderJobsTest.text(app, "tv_total"));
        shadowOf(menu).receiveResult(asked, Activity.RESULT_CANCELED, null);
        assertEquals("Scan failed", ShadowToast.getTextOfLatestToast());
        // A ticket not yet sent is not split: the server is not asked for it ("Ticket not found.").
        app.run("click:btnSplit").run("wait:2000");
        assertEquals("Scan failed", ShadowToast.getTextOfLatestToast());
    }

    /** At the Retail terminal, an open-priced item scanned asks for its price; the device turned with that dialog showing. */
    @Test
    public void openPricedScanAfterTheDeviceTurns() throws Exception {
        // The back office lets Cola be sold at a price typed in.
        AppDriver app = OrderJobsTest.login("Box Office", "2222", () -> MaintenanceJobsTest.seedItem("201").addProperty("open_price", true));
        app.run("type:guestC_text=2").run("click:txtTable").run("tap:T1-Seats 4-Dining Room");
        OrderJobsTest.click(app, "finish_ticket");
        app.run("wait:3000");
        scan(app.top(), "012345678905");
        app.settle(500);
        // Turned with the price dialog showing, the order screen goes on; the dialog closes and the code is scanned again.
        app.run("rotate").run("wait:3000");
        assertNull(OrderJobsTest.inDialogs(app, "anti_theft_t9_key_3"));
        app.run("type:guestC_text=2").run("click:txtTable").run("tap:T1-Seats 4-Dining Room");
        OrderJobsTest.click(app, "finish_ticket");
        app.run("wait:3000");
        scan(app.top(), "012345678905");
        app.settle(500);
        app.run("click:anti_theft_t9_key_3").run("click:anti_theft_t9_key_5").run("click:anti_theft_t9_key_0")
                .run("type:edtQuantity=1").run("click:pay").run("wait:1000");
        assertEquals("3.50", OrderJobsTest.text(app, "tv_subtotal"));
    }

    @Test
    public void customerDisplayMirrorsTheTicket() throws Exception {
        // A second screen that can show presentations (Display.TYPE_EXTERNAL).
        ShadowDisplayManager.addDisplay("w800dp-h480dp", 2);
        AppDriver app = OrderJobsTest.newTicket();
        app.run("tap:Burgers").run("tap:Classic Burger").run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola").run("wait:1000");
        Presentation display = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) if (d instanceof Presentation) display = (Presentation) d;
        assertNotNull(AppDriver.byText(display.findViewById(R.id.items), "Classic Burger"));
        assertNotNull(AppDriver.byText(display.findViewById(R.id.items), "Cola"));
        assertEquals(OrderJobsTest.text(app, "tv_total"), ((TextView) display.findViewById(R.id.tv_total)).getText().toString());
    }
}
