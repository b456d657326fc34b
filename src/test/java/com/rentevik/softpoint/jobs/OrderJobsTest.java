package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.StartTest;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.Utils;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The order screen (jobs.md 2.5): a new ticket built and sent from the start. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class OrderJobsTest {

    /** Registers the tablet as the terminal and logs in with the PIN, as a user does. */
    static AppDriver login(String terminal, String pin) throws Exception {
        return login(terminal, pin, () -> { });
    }

    /** As login, with the back office's data changed by backOffice before the terminal syncs its menu. */
    static AppDriver login(String terminal, String pin, Runnable backOffice) throws Exception {
        AppDriver app = StartTest.launch();
        backOffice.run();
        DeviceLog.clear();
        app.run("type:editLocationId=2001").run("type:editEmployeeId=502").run("type:editPassword=Harbor502")
                .run("click:btnPOSPoint").run("click:submitBtn").run("wait:4000")
                .run("pick:spinnerTerminal=" + terminal).run("click:btn_dialog_submit").run("wait:8000");
        syncMenu(app);
        app.run("type:edit_pin=" + pin).run("click:button_done").run("wait:10000");
        return app;
    }

    /** The menu as the app's sync stores it (files/menu.json), which the login then parses. */
    static void syncMenu(AppDriver app) throws InterruptedException {
        SessionManager sm = SoftPointApplication.getSessionManager();
        String[] body = new String[1];
        Thread t = new Thread(() -> {
            try {
                body[0] = SoftPointApplication.getDatapointService().getPOSMenuItems("", sm.getAPIToken(), sm.getLocationId(), sm.getTermialID(), "").execute().body();
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        });
        t.start();
        t.join();
        Utils.setMenu(body[0], app.top());
        app.settle(500);
    }

    /** Counter 1 opens a new ticket at login: table T1 for two. */
    static AppDriver newTicket() throws Exception {
        AppDriver app = login("Counter 1", "2222");
        assertTrue(app.top() instanceof MenuActivity);
        app.run("type:guestC_text=2").run("click:txtTable").run("tap:T1-Seats 4-Dining Room");
        click(app, "finish_ticket");
        app.run("wait:3000");
        return app;
    }

    /** Clicks a view of the newest showing dialog that has it (a dialog under a closed one too). */
    static void click(AppDriver app, String idName) throws InterruptedException {
        View v = inDialogs(app, idName);
        if (v == null) {
            app.run("click:" + idName);
            return;
        }
        v.performClick();
        app.settle(500);
    }

    static View inDialogs(AppDriver app, String idName) {
        int id = app.top().getResources().getIdentifier(idName, "id", app.top().getPackageName());
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        for (int i = shown.size() - 1; i >= 0; i--) {
            View v = shown.get(i).isShowing() ? shown.get(i).findViewById(id) : null;
            if (v != null) return v;
        }
        return null;
    }

    @Test
    public void newTicketAddItemsAndSend() throws Exception {
        // The tax list is static and each MenuActivity adds to it; a test before this one left its own.
        MenuActivity.taxes.clear();
        AppDriver app = newTicket();
        assertEquals("New ticket | T1", ((TextView) app.byId("back_text")).getText().toString());
        app.run("tap:Burgers").run("tap:Classic Burger").run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola").run("wait:1000");
        // 9.50 + 2.25, tax 8.25%
        assertEquals("11.75", text(app, "tv_subtotal"));
        assertEquals("0.97", text(app, "tv_tax"));
        assertEquals("12.72", text(app, "tv_total"));
        // The burger's modifier dialog: Medium, then Done.
        app.run("click:open_mod").run("tap:Medium").run("click:finish_modifier").run("wait:1000");
        // Draft Lager 5.00 with Tax1 8.25% and Tax2 2% adds 0.51 tax, each tax once.
        app.run("tap:Beer").run("tap:Draft Lager").run("wait:1000");
        assertEquals("1.48", text(app, "tv_tax"));
        assertEquals("18.23", text(app, "tv_total"));
        app.run("click:btnSend").run("wait:5000");
        String chit = DeviceLog.text();
        assertTrue(chit, chit.contains("Classic Burger") && chit.contains("Cola") && chit.contains("Medium") && chit.contains("Draft Lager"));
        JsonObject ticket = StubServer.start().data.tickets.values().iterator().next();
        assertEquals("T1", ticket.get("table_name").getAsString());
        assertEquals(3, ticket.getAsJsonArray("items").size());
        assertEquals("Medium", ticket.getAsJsonArray("items").get(0).getAsJsonObject()
                .getAsJsonArray("item_modified").get(0).getAsJsonObject().get("name").getAsString());
    }

    @Test
    public void tableTicketStartsBeforeItsTableIsPicked() throws Exception {
        // Table is the order type at login: its guests typed, Done before a table is picked, the covers question taken.
        AppDriver app = login("Counter 1", "2222");
        // Turned with the new ticket dialog showing, the order screen goes on and opens the dialog again.
        app.run("rotate").run("wait:3000");
        app.run("type:guestC_text=2");
        click(app, "finish_ticket");
        app.run("tap:Yes").run("wait:3000");
        assertNull(inDialogs(app, "finish_ticket"));
        assertEquals("2", ((MenuActivity) app.top()).cover);
    }

    @Test
    public void discountAndVoid() throws Exception {
        AppDriver app = newTicket();
        app.run("tap:Burgers").run("tap:Veggie Burger").run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola").run("tap:Lemonade").run("wait:500");
        // Only the unsent Lemonade stays selected and is voided: the totals are recomputed, its tax goes too.
        app.run("pick:items=Veggie Burger").run("pick:items=Cola").run("click:btnOptions").run("wait:1000").run("click:btnVoid").run("wait:1000");
        app.run("type:dialog_managerPin_pinEditText=1111").run("click:dialog_managerPin_btnSubmit").run("wait:2000");
        app.dialog().findViewById(android.R.id.button1).performClick();
        app.run("wait:1000");
        assertEquals("0.91", text(app, "tv_tax"));
        assertEquals("11.91", text(app, "tv_total"));
        app.run("click:btnSend").run("wait:5000");
        app.run("tap:Veggie Burger").run("click:btnDiscounts").run("wait:1000");
        AppDriver.byText(app.byId("gvDiscounts"), "Discount 10%").performClick();
        app.run("click:btnSubmitDiscount").run("wait:1000");
        // Sam may not discount: a manager PIN is asked; Sam's own PIN is refused.
        app.run("type:dialog_managerPin_pinEditText=2222").run("click:dialog_managerPin_btnSubmit").run("wait:2000");
        assertEquals("Sam is not a manager.", ShadowToast.getTextOfLatestToast());
        click(app, "btnSubmitDiscount");
        app.run("type:dialog_managerPin_pinEditText=1111").run("click:dialog_managerPin_btnSubmit").run("wait:4000");
        assertEquals("Discount applied.", ShadowToast.getTextOfLatestToast());
        assertEquals("0.88", text(app, "tv_discount"));
        // 8.75 + 2.25 + 8.25% tax - 0.88
        assertEquals("11.03", text(app, "tv_total"));
        app.run("tap:Veggie Burger").run("click:btnOptions").run("wait:1000");
        // Void the sent burger: a manager approves, the kitchen gets a void chit; its discount goes too.
        app.run("click:btnVoid").run("wait:1000");
        app.run("type:dialog_managerPin_pinEditText=1111").run("click:dialog_managerPin_btnSubmit").run("wait:2000");
        app.dialog().findViewById(android.R.id.button1).performClick();
        app.run("wait:4000");
        assertEquals("1 Veggie Burger voided.", ShadowToast.getTextOfLatestToast());
        assertNotNull(AppDriver.byText(app.byId("items"), "(Void) Veggie Burger"));
        assertEquals("2.44", text(app, "tv_total"));
        assertTrue(DeviceLog.text().contains("VOID 1 Veggie Burger"));
    }

    @Test
    public void searchItemsAndEditTicketInfo() throws Exception {
        AppDriver app = newTicket();
        app.run("type:edtSearch=salad").run("click:btnSearch").run("wait:1500");
        RecyclerView menu = (RecyclerView) app.byId("menu");
        assertEquals(2, menu.getAdapter().getItemCount());
        assertNotNull(AppDriver.byText(menu, "Caesar Salad"));
        app.run("tap:Garden Salad").run("click:btnSend").run("wait:5000");
        app.run("click:btnInfo").run("wait:1500").run("click:btnCancelCheck").run("wait:1000");
        // Sam may not cancel a ticket; he may change its covers.
        assertEquals("You do not have access to perform this action.", ShadowToast.getTextOfLatestToast());
        app.run("type:txtCover=3").run("click:btnUpdate").run("wait:3000");
        assertEquals("Order updated.", ShadowToast.getTextOfLatestToast());
        JsonObject ticket = StubServer.start().data.tickets.values().iterator().next();
        assertEquals("3", ticket.get("guest_count").getAsString());
        assertEquals("Open", ticket.get("status").getAsString());
    }

    @Test
    public void findAndAttachClient() throws Exception {
        // The client search of a sent ticket: two Carters found, Ann attached.
        AppDriver app = newTicket();
        app.run("tap:Burgers").run("tap:Veggie Burger").run("click:btnSend").run("wait:5000");
        app.run("click:imgClient").run("wait:1500");
        app.run("type:edtLastName=carter");
        click(app, "btnSearch");
        app.run("wait:2000");
        RecyclerView clients = (RecyclerView) inDialogs(app, "listClients");
        assertEquals(2, clients.getAdapter().getItemCount());
        pickClient(app, clients, "Carter, Ann");
        // Ann's pick is for that list only: a new search (Wells: Dana alone) submitted with no pick attaches nobody,
        // it asks for a new client's first name.
        app.run("type:edtFirstName=").run("type:edtLastName=wells").run("type:edtEmail=").run("type:edtPhone=");
        click(app, "btnSearch");
        app.run("wait:2000");
        assertEquals(1, clients.getAdapter().getItemCount());
        click(app, "btnSubmit");
        app.run("wait:3000");
        assertFalse("no client from the new list on the ticket", StubServer.start().data.tickets.values().iterator().next().has("client_id"));
        assertEquals("Please enter the first name.", ShadowToast.getTextOfLatestToast());
        app.run("type:edtLastName=carter");
        click(app, "btnSearch");
        app.run("wait:2000");
        pickClient(app, clients, "Carter, Ann");
        click(app, "btnSubmit");
        app.run("wait:3000");
        assertEquals("Ann Carter", text(app, "txtEmployee"));
        assertEquals("7001", StubServer.start().data.tickets.values().iterator().next().get("client_id").getAsString());
    }

    @Test
    public void glassPriceAfterTheDeviceTurns() throws Exception {
        // The back office gives Draft Lager a pitcher price beside its regular one (its sides, double and combo stay "No").
        AppDriver app = login("Counter 1", "2222", () -> MaintenanceJobsTest.seedItem("210").add("glass_price",
                JsonParser.parseString("{enable:'Yes',prices:[{id:'31',name:'Pitcher',value:'15.00'}]}")));
        app.run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000");
        app.run("tap:Drinks").run("tap:Beer").run("tap:Draft Lager").run("wait:1000");
        // Turned with the glass prices showing, the order screen goes on; the prices close and open again.
        app.run("rotate").run("wait:3000");
        assertTrue(app.top() instanceof MenuActivity);
        app.run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000");
        app.run("tap:Drinks").run("tap:Beer").run("tap:Draft Lager").run("wait:1000").run("tap:15.00 PITCHER").run("wait:1000");
        assertNotNull(AppDriver.byText(app.byId("items"), "Draft Lager"));
        assertEquals("15.00", text(app, "tv_subtotal"));
    }

    /** Picks the row of the client search list showing this name (the list laid out first). */
    private static void pickClient(AppDriver app, RecyclerView clients, String name) throws InterruptedException {
        // The list lies in a dialog under the closed search progress: lay it out to reach its rows.
        clients.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        clients.layout(0, 0, 600, 600);
        View row = AppDriver.byText(clients, name);
        while (!row.isClickable()) row = (View) row.getParent();
        row.performClick();
        app.settle(500);
    }

    static String text(AppDriver app, String id) {
        return ((TextView) app.byId(id)).getText().toString();
    }
}
