package com.rentevik.softpoint.jobs;

import static com.rentevik.softpoint.jobs.OrderJobsTest.newTicket;
import static com.rentevik.softpoint.jobs.OrderJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Building the ticket further (jobs.md 2.5 jobs 10-13, 15, 17-21): options, seats, fire, split, display, cancel. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class TicketEditJobsTest {

    /** Each job starts from the seed's data. */
    @Before
    public void seedData() {
        TestServer.start().reset();
    }

    /** The stored tickets, oldest first. */
    static List<JsonObject> tickets() {
        return new ArrayList<>(StubServer.start().data.tickets.values());
    }

    static JsonArray items(JsonObject ticket) {
        return ticket.getAsJsonArray("items");
    }

    static String field(JsonArray items, int i, String key) {
        return items.get(i).getAsJsonObject().get(key).getAsString();
    }

    @Test
    public void itemOptions() throws Exception {
        AppDriver app = newTicket();
        app.run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola").run("tap:Lunch").run("tap:Burgers").run("tap:Veggie Burger").run("wait:500");
        // To go on the burger just added: the kitchen and the server get it as the item's comment.
        // (The screen drops a second press of Options, Send, Payment... within a second of real time of the one before.)
        app.run("click:btnOptions").run("wait:500").run("click:btnTogo").run("wait:1000");
        app.run("click:btnSend").run("wait:5000");
        JsonArray items = items(tickets().get(0));
        assertEquals("To go", field(items, 1, "item_comment"));
        assertTrue(DeviceLog.text(), DeviceLog.text().contains("To go"));
        // Repeat the sent cola: a new line, sent again.
        app.run("tap:Cola").run("click:btnOptions").run("wait:500").run("click:btnRepeat").run("wait:1000");
        // Its tax counts before Send: 13.25, the sent lines' tax 0.19 + 0.72 and the new cola's 8.25%.
        assertEquals("14.35", text(app, "tv_total"));
        app.run("click:btnSend").run("wait:5000");
        assertEquals("Cola", field(items(tickets().get(0)), 2, "item_name"));
        // Transfer a cola to another open ticket.
        PaymentJobsTest.ticket("202");
        app.run("tap:Cola").run("click:btnOptions").run("wait:500").run("click:btnTransfer").run("wait:2000");
        app.run("pick:spinnerTicket=" + tickets().get(1).get("id").getAsString()).run("click:btnUpdate").run("wait:4000");
        assertEquals("1 item(s) transferred to ticket 2.", ShadowToast.getTextOfLatestToast());
        assertEquals(2, items(tickets().get(0)).size());
        assertEquals("Cola", field(items(tickets().get(1)), 1, "item_name"));
    }

    @Test
    public void assignSeats() throws Exception {
        AppDriver app = newTicket();
        app.run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola").run("tap:Lunch").run("tap:Burgers").run("tap:Veggie Burger");
        app.run("click:btnSend").run("wait:5000");
        // The sent cola goes to seat 2.
        app.run("tap:Cola").run("click:btnOptions").run("wait:500").run("click:btnSeat").run("wait:500");
        app.run("click:AppCompatCheckBox#1").run("click:AppCompatCheckBox#2").run("click:btnSubmit").run("wait:3000");
        assertEquals("Seats updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("2", field(items(tickets().get(0)), 0, "seat"));
        assertEquals("1", field(items(tickets().get(0)), 1, "seat"));
    }

    @Test
    public void seatForOneGuest() throws Exception {
        // A one-guest ticket (the table's 4 seats come in as guests first, then 1 is typed).
        AppDriver app = OrderJobsTest.login("Counter 1", "2222");
        app.run("click:txtTable").run("tap:T1-Seats 4-Dining Room").run("type:guestC_text=1");
        OrderJobsTest.click(app, "finish_ticket");
        app.run("wait:3000").run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola").run("tap:Lunch").run("tap:Burgers").run("tap:Veggie Burger");
        app.run("click:btnSend").run("wait:5000");
        // With one guest the seat dialog asks nothing: the sent cola (its seat 1 pre-checked) is sent as seat 1.
        app.run("tap:Cola").run("click:btnOptions").run("wait:500").run("click:btnSeat").run("wait:3000");
        assertEquals("Seats updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("1", field(items(tickets().get(0)), 0, "seat"));
    }

    @Test
    public void fireCourse() throws Exception {
        AppDriver app = newTicket();
        // The burger is held for the second course.
        app.run("tap:Burgers").run("tap:Veggie Burger").run("click:btnOptions").run("wait:500").run("click:btnFire").run("wait:500");
        RecyclerView rows = (RecyclerView) app.byId("listItems");
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 600);
        rows.getChildAt(0).findViewById(rows.getResources().getIdentifier("btnSecond", "id", app.top().getPackageName())).performClick();
        app.run("click:btnSubmit").run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola").run("click:btnSend").run("wait:5000");
        assertEquals("Second", field(items(tickets().get(0)), 0, "fire_order"));
        // The ticket opened again in the seat view, which reads the fire status too.
        String id = tickets().get(0).get("id").getAsString();
        app.top().startActivity(new Intent(app.top(), MenuActivity.class).putExtra("employee", "Sam").putExtra("ticketID", id)
                .putExtra("mUniqueId", id).putExtra("status", "Open").putExtra("order_display_type", "Seat"));
        app.run("wait:5000");
        DeviceLog.clear();
        // Fire it: the kitchen gets the course, the server the status.
        app.run("click:btnFireOrder").run("wait:500").run("click:btnProceed").run("wait:4000");
        assertTrue(DeviceLog.text(), DeviceLog.text().contains("Fire Second Course!!"));
        assertEquals("second", tickets().get(0).get("fire_order_status").getAsString());
    }

    /** The view with this id in the ticket row showing the text. */
    static View inRow(AppDriver app, String text, String idName) {
        View v = AppDriver.byText(app.byId("items"), text);
        int id = app.top().getResources().getIdentifier(idName, "id", app.top().getPackageName());
        while (v.findViewById(id) == null) v = (View) v.getParent();
        return v.findViewById(id);
    }

    @Test
    public void voidQuantityOfSentItem() throws Exception {
        AppDriver app = newTicket();
        // The device turned with the void sheet of a new line showing: the order screen goes on (a new ticket).
        app.run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola");
        inRow(app, "Cola", "remove_item").performLongClick();
        app.run("wait:500").run("rotate").run("wait:3000").run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000");
        app.run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola").run("tap:Lemonade").run("click:btnSend").run("wait:5000");
        DeviceLog.clear();
        // From the row's void sheet: two of one cola are refused, one is voided.
        inRow(app, "Cola", "remove_item").performLongClick();
        app.run("wait:500").run("click:anti_theft_t9_key_2").run("click:btnVoid").run("wait:3000");
        assertEquals("Please enter a valid quantity to void.", ShadowToast.getTextOfLatestToast());
        inRow(app, "Cola", "remove_item").performLongClick();
        app.run("wait:500").run("click:anti_theft_t9_key_1").run("click:btnVoid").run("wait:3000");
        assertEquals("1 Cola voided.", ShadowToast.getTextOfLatestToast());
        assertEquals("Yes", field(items(tickets().get(0)), 0, "is_void"));
        assertTrue(DeviceLog.text(), DeviceLog.text().contains("VOID 1 Cola"));
        // 2.75 + 8.25% tax
        assertEquals("2.98", text(app, "tv_total"));
    }

    @Test
    public void removeModifierFromSentItem() throws Exception {
        // Maria, a manager, may take a modifier off a sent item: a burger with a side salad.
        AppDriver app = PaymentJobsTest.loggedIn(true);
        Map<String, String> form = new HashMap<>();
        form.put("employee_id", "501");
        form.put("location_id", "2001");
        form.put("itemList", "[{\"id\":\"101\",\"quantity\":\"1\",\"mods\":\"9002,9012\"}]");
        String id = PaymentJobsTest.call(() -> SoftPointApplication.getDatapointService().insertPOSTicket(form).execute().body()).getString("order_id");
        PaymentJobsTest.openTicket(app, id);
        assertEquals("11.91", text(app, "tv_total"));
        app.run("click:ImageButton#1@Side Salad").run("wait:3000");
        assertEquals("Yes", items(tickets().get(0)).get(0).getAsJsonObject().getAsJsonArray("item_modified").get(1).getAsJsonObject().get("is_void").getAsString());
        // 9.50 + 8.25% tax
        assertEquals("10.28", text(app, "tv_total"));
    }

    @Test
    public void ticketDisplay() throws Exception {
        AppDriver app = newTicket();
        app.run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola").run("tap:Lemonade").run("click:btnSend").run("wait:5000");
        app.run("click:btnTicketView").run("wait:500").run("click:btnSeat").run("wait:3000");
        assertEquals("Ticket 1 updated.", ShadowToast.getTextOfLatestToast());
        assertEquals("seat", tickets().get(0).get("order_display_type").getAsString());
        // Split evenly by two.
        app.run("click:btnTicketView").run("wait:500").run("click:btnPercentage").run("tap:Split by 2").run("wait:3000");
        assertEquals("percentage", tickets().get(0).get("order_display_type").getAsString());
        assertEquals("2", tickets().get(0).get("percentage_covers").getAsString());
        // The first half: (5.00 + 0.41 tax) / 2.
        assertNotNull(AppDriver.byText(app.byId("items"), "2.71"));
    }

    @Test
    public void splitIntoNewTickets() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn();
        String id = PaymentJobsTest.ticket("101", "201", "202");
        // 5.00 paid in cash: it stays on the first ticket.
        PaymentJobsTest.call(() -> SoftPointApplication.getDatapointService().callDPAPI("https://lb.apiservice.example:2351/APIAPPS/PosApi/v061/insert_pos_payment.php?emp_id=502&order_id="
                + id + "&payment_id=1&payment_amount=5.00&received=5.00").execute().body());
        PaymentJobsTest.openTicket(app, id);
        // A second ticket column; the cola is picked and dropped on it.
        app.run("click:btnSplit").run("wait:3000").run("click:btnAdd");
        app.run("touch:Cola").run("touch:Ticket 02");
        assertEquals("Total: 8.26 Total: 2.44", ((TextView) OrderJobsTest.inDialogs(app, "txtTotal1")).getText() + " "
                + ((TextView) OrderJobsTest.inDialogs(app, "txtTotal")).getText());
        // Done: the cola goes to a new ticket.
        app.run("wait:500").run("click:btnDone");
        app.dialog().findViewById(android.R.id.button2).performClick();
        app.run("wait:5000");
        assertEquals(2, tickets().size());
        assertEquals(2, items(tickets().get(0)).size());
        assertEquals("Cola", field(items(tickets().get(1)), 0, "item_name"));
        // Left here: 9.50 + 2.75 + 8.25% tax.
        assertEquals("13.26", text(app, "tv_total"));
    }

    @Test
    public void cancelTicketWithManagerPin() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn(true);
        String id = PaymentJobsTest.ticket("201");
        PaymentJobsTest.openTicket(app, id);
        // A PIN that is no one's is refused; Maria's cancels the ticket.
        SoftPointApplication.getSessionManager().savePin("4321");
        app.run("click:btnInfo").run("wait:1500").run("click:btnCancelCheck").run("wait:500");
        app.dialog().findViewById(android.R.id.button1).performClick();
        app.run("wait:2000");
        assertEquals("Invalid PIN.", ShadowToast.getTextOfLatestToast());
        assertEquals("Open", tickets().get(0).get("status").getAsString());
        SoftPointApplication.getSessionManager().savePin("1111");
        OrderJobsTest.click(app, "btnCancelCheck");
        app.dialog().findViewById(android.R.id.button1).performClick();
        app.run("wait:3000");
        assertEquals("Ticket 1 cancelled.", ShadowToast.getTextOfLatestToast());
        assertEquals("Cancelled", tickets().get(0).get("status").getAsString());
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void newToGoTicket() throws Exception {
        AppDriver app = OrderJobsTest.login("Counter 1", "2222");
        // A to-go order needs a ten-digit phone.
        app.run("click:btnTogo").run("type:edtClient=Ann").run("type:edtClientLastName=Carter").run("type:edtPhone=555-0100");
        OrderJobsTest.click(app, "finish_ticket");
        assertEquals("Please enter a valid 10-digit phone number.", ShadowToast.getTextOfLatestToast());
        app.run("type:edtPhone=(555) 010-0199");
        OrderJobsTest.click(app, "finish_ticket");
        app.run("wait:2000").run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola").run("click:btnSend").run("wait:5000");
        JsonObject t = tickets().get(0);
        assertEquals("To go", t.get("type_of_order").getAsString());
        assertEquals("Carter", t.get("client_last_name").getAsString());
        assertEquals("(555) 010-0199", t.get("phone").getAsString());
    }

    @Test
    public void priceCheckCashDiscount() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn();
        SoftPointApplication.getSessionManager().saveSurcharge("NAB Edge");
        PaymentJobsTest.openTicket(app, PaymentJobsTest.ticket("101", "201"));
        // Cash prices 4% off the card prices (9.50 + 2.25, 8.25% tax): cash pays 12.72 - 0.47.
        app.run("click:btnEdge").run("wait:3000");
        assertNotNull(AppDriver.byText(app.byId("items"), "9.12"));
        assertEquals("0.47", text(app, "tv_discount"));
        assertEquals("12.72", text(app, "tv_balance"));
        assertEquals("12.25", text(app, "tv_balance_cash"));
        // Off again: card prices, no discount.
        app.run("click:btnEdge").run("wait:3000");
        assertNotNull(AppDriver.byText(app.byId("items"), "9.50"));
        assertEquals("0.00", text(app, "tv_discount"));
        SoftPointApplication.getSessionManager().saveSurcharge("No");
    }

    @Test
    public void removeItemDiscount() throws Exception {
        // Maria, a manager, comps (with her PIN) a sent burger (9.50 + 2.25 + 8.25% tax = 12.72, less 5.00), then takes the comp off from its row.
        AppDriver app = PaymentJobsTest.loggedIn(true);
        PaymentJobsTest.openTicket(app, PaymentJobsTest.ticket("101", "201"));
        app.run("pick:items=Classic Burger").run("click:btnDiscounts").run("wait:1000");
        AppDriver.byText(app.byId("gvDiscounts"), "Comp").performClick();
        app.run("click:btnSubmitDiscount").run("wait:1000");
        app.run("type:dialog_managerPin_pinEditText=1111").run("click:dialog_managerPin_btnSubmit").run("wait:4000");
        assertEquals("Discount applied.", ShadowToast.getTextOfLatestToast());
        assertEquals("7.72", text(app, "tv_total"));
        app.run("click:ImageButton#1@Comp").run("wait:3000");
        assertEquals("Void", tickets().get(0).getAsJsonArray("payments").get(0).getAsJsonObject().get("status").getAsString());
        assertEquals("12.72", text(app, "tv_total"));
        assertEquals("0.00", text(app, "tv_discount"));
    }

    @Test
    public void adjustmentAtPayTime() throws Exception {
        // Maria picks 10% off in the tender dialog: the app reckons it on the unpaid subtotal, 9.50 + 2.25.
        AppDriver app = PaymentJobsTest.loggedIn(true);
        PaymentJobsTest.openTicket(app, PaymentJobsTest.ticket("101", "201"));
        app.run("click:btnPayment").run("wait:2000");
        app.run("tap:Adjustments").run("wait:1000").run("tap:Discount 10%");
        assertEquals("1.18", text(app, "custom_amount"));
        app.run("click:submit").run("wait:4000");
        JsonObject p = tickets().get(0).getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("Adjustments Discount 10% 1.18", p.get("omnivore_tender_type").getAsString() + " " + p.get("type").getAsString() + " " + p.get("amount").getAsString());
        // 12.72 - 1.18
        assertEquals("11.54", text(app, "tv_balance"));
    }
}
