package com.rentevik.softpoint.jobs;

import static com.rentevik.softpoint.jobs.OrderJobsTest.click;
import static com.rentevik.softpoint.jobs.OrderJobsTest.inDialogs;
import static com.rentevik.softpoint.jobs.OrderJobsTest.newTicket;
import static com.rentevik.softpoint.jobs.OrderJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.webkit.WebView;
import android.widget.Spinner;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;

import java.util.HashMap;
import java.util.Map;
import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Clients, sending and printing on the order screen (jobs.md 2.5, jobs 22-27). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ClientSendJobsTest {

    /** A new ticket with a Veggie Burger, sent. */
    private static AppDriver sentTicket() throws Exception {
        AppDriver app = newTicket();
        app.run("tap:Burgers").run("tap:Veggie Burger").run("click:btnSend").run("wait:5000");
        return app;
    }

    private static JsonObject ticket() {
        return StubServer.start().data.tickets.values().iterator().next();
    }

    /** A ticket another terminal stored for this client with these items; returns its id. */
    private static String serverTicket(String clientId, String items) throws Exception {
        Map<String, String> form = new HashMap<>();
        form.put("employee_id", "502");
        form.put("location_id", "2001");
        form.put("terminal_id", "12");
        form.put("client_id", clientId);
        form.put("itemList", items);
        return PaymentJobsTest.call(() -> SoftPointApplication.getDatapointService().insertPOSTicket(form).execute().body()).getString("order_id");
    }

    /** The row of a client list in the search dialog showing this text (the list laid out first). */
    private static View clientRow(AppDriver app, String name) {
        RecyclerView clients = (RecyclerView) inDialogs(app, "listClients");
        clients.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        clients.layout(0, 0, 600, 600);
        View row = AppDriver.byText(clients, name);
        while (row.getParent() != clients) row = (View) row.getParent();
        return row;
    }

    @Test
    public void createClient() throws Exception {
        AppDriver app = newTicket();
        // The device turned with the client search showing: the order screen goes on (a new ticket), and the client
        // button opens the search again.
        app.run("click:imgClient").run("wait:1500").run("rotate").run("wait:3000");
        app.run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000");
        app.run("tap:Burgers").run("tap:Veggie Burger").run("click:btnSend").run("wait:5000");
        app.run("click:imgClient").run("wait:1500");
        // A new client needs a first name.
        app.run("type:edtLastName=Moss");
        click(app, "btnSubmit");
        assertEquals("Please enter the first name.", ShadowToast.getTextOfLatestToast());
        app.run("type:edtFirstName=Lee").run("type:edtPhone=603-555-0199");
        click(app, "btnSubmit");
        app.run("wait:3000");
        assertEquals("Lee Moss", text(app, "txtEmployee"));
        // Made once, and put on the ticket.
        JsonArray clients = StubServer.start().data.seed.getAsJsonArray("clients");
        assertEquals(4, clients.size());
        JsonObject lee = clients.get(3).getAsJsonObject();
        assertEquals("Lee 603-555-0199", lee.get("client_first_name").getAsString() + " " + lee.get("client_phone").getAsString());
        assertEquals(lee.get("id").getAsString(), ticket().get("client_id").getAsString());
    }

    @Test
    public void clientDetailsAndEdit() throws Exception {
        AppDriver app = sentTicket();
        app.run("click:imgClient").run("wait:1500").run("type:edtLastName=carter");
        click(app, "btnSearch");
        app.run("wait:2000");
        clientRow(app, "Carter, Ann").performClick();
        app.settle(500);
        click(app, "btnSubmit");
        app.run("wait:3000");
        // Ann is on the ticket: the client button now opens her details, read from the server. Her country is looked
        // up in the country list that the screen asks for beside her details, and is shown only when the list lands
        // first, so here the two requests go one at a time, in the order the screen makes them.
        Dispatcher calls = ((OkHttpClient) RetrofitFactory.getInstance().callFactory()).dispatcher();
        calls.setMaxRequests(1);
        try {
            app.run("click:imgClient").run("wait:3000");
        } finally {
            calls.setMaxRequests(64);
        }
        assertEquals("4 Dock Lane", text(app, "txtAddress"));
        assertEquals("United States", ((Spinner) app.byId("txtCountry")).getSelectedItem());
        assertEquals("New Hampshire", ((Spinner) app.byId("txtState")).getSelectedItem());
        app.run("type:txtPhoneNum=603-555-0177").run("pick:txtState=Maine").run("wait:500");
        click(app, "btnClose");
        app.run("wait:3000");
        JsonObject ann = StubServer.start().data.seed.getAsJsonArray("clients").get(0).getAsJsonObject();
        assertEquals("603-555-0177", ann.get("client_phone").getAsString());
        assertEquals("20", ann.get("client_state").getAsString());
        assertEquals("Ann Carter", text(app, "txtEmployee"));
    }

    @Test
    public void orderHistoryAndAllergens() throws Exception {
        AppDriver app = newTicket();
        // Dana's earlier visit.
        serverTicket("7003", "[{\"id\":\"110\",\"quantity\":\"1\"},{\"id\":\"201\",\"quantity\":\"2\"}]");
        app.run("tap:Burgers").run("tap:Veggie Burger").run("click:btnSend").run("wait:5000");
        app.run("click:imgClient").run("wait:1500").run("type:edtLastName=wells");
        click(app, "btnSearch");
        app.run("wait:2000");
        clientRow(app, "Wells, Dana").findViewById(app.top().getResources().getIdentifier("imgHistory", "id", app.top().getPackageName())).performClick();
        app.run("wait:2000");
        // Her last order (Caesar Salad, 2 Cola: $12.72) copied onto this ticket.
        assertEquals("$12.72", text(app, "txtTotal1"));
        click(app, "column1");
        click(app, "btnCopyOrder");
        app.run("wait:2000");
        View items = app.byId("items");
        assertTrue(AppDriver.byText(items, "Caesar Salad") != null && AppDriver.byText(items, "Cola") != null);
        // With their tax at once: 8.75 + 7.25 + 2 x 2.25, tax 8.25%.
        assertEquals("22.19", text(app, "tv_total"));
        click(app, "btnSubmit");
        app.run("wait:3000");
        // Her allergy (Peanuts, on no menu item) kept when Dairy is added and saved to her record.
        app.run("click:btnAllergens").run("wait:1000").run("tap:Dairy");
        click(app, "btnSaveToClient");
        app.run("wait:2000");
        assertEquals("Dairy, Peanuts", StubServer.start().data.seed.getAsJsonArray("clients").get(2).getAsJsonObject().get("allergen").getAsString());
    }

    @Test
    public void sendAndCloseWithUpsell() throws Exception {
        AppDriver app = newTicket();
        // The location's upselling setting, as the login saves it.
        SoftPointApplication.getSessionManager().saveUpselling("Yes");
        app.run("tap:Burgers").run("tap:Veggie Burger").run("click:btnSendAndNew").run("wait:2000");
        // Lemonade is suggested; taken, it goes with the burger, and the ticket list follows.
        app.run("pick:listOptions=Lemonade $2.75");
        click(app, "btnDone");
        app.run("wait:6000");
        assertTrue(app.top() instanceof MainActivity);
        assertEquals("Lemonade", ticket().getAsJsonArray("items").get(1).getAsJsonObject().get("item_name").getAsString());
        String chit = DeviceLog.text();
        assertTrue(chit, chit.contains("Veggie Burger") && chit.contains("Lemonade"));
    }

    @Test
    public void printGuestCheck() throws Exception {
        AppDriver app = sentTicket();
        DeviceLog.clear();
        app.run("click:btnPrint").run("wait:2000");
        WebView print = (WebView) app.byId("WebViewPrintMenu");
        String html = shadowOf(print).getLastLoadData().data;
        assertTrue(html, html.contains("1 Veggie Burger") && html.contains("<b>9.47</b>"));
        for (int i = 0; i < 20 && DeviceLog.images.isEmpty(); i++) app.settle(500);
        assertTrue(DeviceLog.text(), DeviceLog.text().contains("epson: [image"));
        app.settle(3000);
    }

    @Test
    public void printCheckBySeat() throws Exception {
        TestServer.start().reset();
        AppDriver app = PaymentJobsTest.loggedIn();
        String id = serverTicket("", "[{\"id\":\"101\",\"quantity\":\"1\",\"seat\":\"1\"},{\"id\":\"201\",\"quantity\":\"1\",\"seat\":\"2\"}]");
        JsonObject t = StubServer.start().data.tickets.get(id);
        app.top().startActivity(new Intent(RuntimeEnvironment.getApplication(), MenuActivity.class)
                .putExtra("employee", "Sam").putExtra("ticketNum", t.get("ticket_number").getAsString())
                .putExtra("ticketID", id).putExtra("mUniqueId", id).putExtra("openedAt", t.get("opened_at").getAsString())
                .putExtra("open", t.get("opened_at").getAsString()).putExtra("status", "Open").putExtra("order_display_type", "Seat"));
        app.run("wait:5000");
        // Seat view: the check of seat 2 alone (the device turned with the seat dialog showing: it is opened again).
        app.run("click:btnPrint").run("wait:1000").run("rotate").run("wait:5000");
        app.run("click:btnPrint").run("wait:1000").run("tap:Seat 2 - $2.44");
        DeviceLog.clear();
        click(app, "btnPrint");
        app.run("wait:2000");
        WebView print = (WebView) app.byId("WebViewPrintMenu");
        String html = shadowOf(print).getLastLoadData().data;
        assertTrue(html, html.contains("1 Cola") && !html.contains("Burger") && html.contains("<b>2.44</b>"));
        for (int i = 0; i < 20 && DeviceLog.images.isEmpty(); i++) app.settle(500);
        assertTrue(DeviceLog.text(), DeviceLog.text().contains("epson: [image"));
        app.settle(3000);
    }

    @Test
    public void reprintChitWithManagerPin() throws Exception {
        AppDriver app = sentTicket();
        DeviceLog.clear();
        // Sam's own PIN is refused: nothing is printed.
        app.run("click:resendChitButton").run("wait:500");
        app.run("type:dialog_managerPin_pinEditText=2222").run("click:dialog_managerPin_btnSubmit").run("wait:2000");
        assertEquals("Sam is not a manager.", ShadowToast.getTextOfLatestToast());
        assertEquals("", DeviceLog.text());
        click(app, "resendChitButton");
        app.run("type:dialog_managerPin_pinEditText=1111").run("click:dialog_managerPin_btnSubmit").run("wait:4000");
        assertTrue(DeviceLog.text(), DeviceLog.text().contains("Veggie Burger"));
        assertEquals(1, ticket().get("reprints").getAsInt());
    }

    @Test
    public void refreshShowsServerChange() throws Exception {
        AppDriver app = sentTicket();
        assertEquals("8.75", text(app, "tv_subtotal"));
        // Another terminal makes it two burgers.
        ticket().getAsJsonArray("items").get(0).getAsJsonObject().addProperty("quantity", "2");
        app.run("click:refreshButton").run("wait:3000");
        assertEquals("17.50", text(app, "tv_subtotal"));
    }
}
