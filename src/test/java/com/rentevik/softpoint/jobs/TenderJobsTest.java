/*
 * Covers the tenders beside the card payment: a QR code the guest pays, a loyalty reward, gift
 * card and meal plan sales, payment by gift card, check, receivables, room charge and a gratuity.
 * Most tests use PaymentJobsTest helpers to log in, create a ticket of items 101 and 201 (12.72
 * due) and open it. Each test then drives screens and dialogs by AppDriver commands or direct
 * clicks and text on dialog views. It asserts both the on-screen fields and the stub server's
 * JSON: ticket payments and status, and seeded records (gift cards, companies, hotel guests, QR
 * records). Session flags set through SessionManager turn tenders on or off per test, and setUp
 * resets the stub so every test starts from the seed.
 */
package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/** Tenders beside the payment dialog: TapPoint QR, loyalty reward, gift card and meal plan sale, check, receivables and room charge. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class TenderJobsTest {

    /**
     * Running stub server; tests read tickets, seed records, QR records and request URLs from it.
     */
    private StubServer server;

    @Before
    public void setUp() {
        server = TestServer.start();
        server.reset();
    }

    /**
     * Reads the text of a view looked up by OrderJobsTest.inDialogs, so fields inside an open
     * dialog can be checked; the id must name a TextView or the cast fails.
     */
    private static String text(AppDriver app, String id) {
        return ((TextView) OrderJobsTest.inDialogs(app, id)).getText().toString();
    }

    @Test
    public void tapPointQrPaidByTheGuest() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn();
        // The QR tender is switched on in the session before the ticket is opened, so its button
        // is available on the order screen.
        SoftPointApplication.getSessionManager().saveTapPoint("Yes");
        String id = PaymentJobsTest.ticket("101", "201");
        PaymentJobsTest.openTicket(app, id);
        app.run("click:btnTapPoint").run("wait:3000");
        // Only one QR record exists at this point. The test keeps this JsonObject and reads it
        // again after Cancel, relying on the stub to update the same object in place.
        JsonObject first = server.data.tapPoints.values().iterator().next();
        assertEquals("12.72 created", first.get("amount").getAsString() + " " + first.get("qr_status").getAsString());
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("get_qrcode.php")));
        // Cancel: the record is cancelled and the dialog closes.
        OrderJobsTest.click(app, "btnCancel");
        app.run("wait:2000");
        assertEquals("cancelled", first.get("qr_status").getAsString());
        // A null fragment lookup by tag is how the test proves the QR dialog was dismissed.
        assertNull(((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("tap_point_dialog"));
        app.run("click:btnTapPoint").run("wait:3000");
        // Turned with the dialog showing, the order screen goes on; the dialog closes and TapPoint opens it again.
        app.run("rotate").run("wait:3000").run("click:btnTapPoint").run("wait:3000");
        // The network drops during a status check: the checks go on once it is back.
        app.run("offline").run("wait:4000").run("online");
        // The guest scans the code and pays; the next status check shows it.
        app.run("guest:pay").run("wait:6000");
        assertEquals("PAYMENT SUCCESSFUL", text(app, "txtPaymentStatus"));
        // Index 0 is the QR payment, since the ticket had no earlier payment; Closed shows the
        // full 12.72 was covered.
        JsonObject t = server.data.tickets.get(id), paid = t.getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("TapPoint 12.72 Closed", paid.get("type").getAsString() + " " + paid.get("amount").getAsString() + " " + t.get("status").getAsString());
        OrderJobsTest.click(app, "layoutThanks");
        app.run("wait:1000");
        assertTrue(app.top() instanceof MainActivity);
    }

    @Test
    public void loyaltyRewardRedeemed() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn();
        SessionManager sm = SoftPointApplication.getSessionManager();
        // Loyalty settings for this test: the redeem quantity is 5, the reward amount 5.00, and
        // the redeem code 9.
        sm.saveLoyalty("Yes");
        sm.saveLoyaltyRedeemQty("5");
        sm.saveLoyaltyRedeemAmount("5.00");
        sm.saveLoyaltyRedeemCode("9");
        // A burger and a cola (12.72) for Ann Carter, who has 6 visits.
        String id = PaymentJobsTest.ticket("101", "201");
        // Links client 7001 to the ticket through the API, so opening payment offers that client's
        // reward.
        PaymentJobsTest.call(() -> SoftPointApplication.getDatapointService().callDPAPI(
                "https://lb.apiservice.example:2351/APIAPPS/SoftPoint/v061/insert_pos_client.php?ticket_id=" + id + "&client_id=7001").execute().body());
        // Live reference to the seeded client; the property changes below alter what the stub
        // answers for this client.
        JsonObject ann = server.data.seed.getAsJsonArray("clients").get(0).getAsJsonObject();
        PaymentJobsTest.openTicket(app, id);
        // Ann's visits were redeemed at another terminal meanwhile: the server refuses.
        ann.addProperty("loyalty_visits", "3");
        app.run("click:btnPayment").run("wait:1000");
        assertTrue(text(app, "labelMessage").contains("Ann Carter") && text(app, "labelMessage").contains("$5.00"));
        OrderJobsTest.click(app, "btnUseNow");
        app.run("wait:3000");
        // A refused redemption records no payment and leaves the balance at the full 12.72.
        assertEquals(0, server.data.tickets.get(id).getAsJsonArray("payments").size());
        assertEquals("12.72", OrderJobsTest.text(app, "tv_balance"));
        ann.addProperty("loyalty_visits", "6");
        // With six visits restored, the ticket is reopened so the reward is offered again.
        PaymentJobsTest.openTicket(app, id);
        app.run("click:btnPayment").run("wait:1000");
        OrderJobsTest.click(app, "btnUseNow");
        app.run("wait:3000");
        JsonObject reward = server.data.tickets.get(id).getAsJsonArray("payments").get(0).getAsJsonObject();
        // Six visits less the redeem quantity of 5 leaves 1; the balance becomes 12.72 - 5.00 =
        // 7.72.
        assertEquals("Loyalty Reward 5.00 / 1", reward.get("type").getAsString() + " " + reward.get("amount").getAsString() + " / " + ann.get("loyalty_visits").getAsString());
        assertEquals("7.72", OrderJobsTest.text(app, "tv_balance"));
    }

    @Test
    public void sellAGiftCard() throws Exception {
        // A new ticket with nothing on it: the sale makes the ticket.
        AppDriver app = OrderJobsTest.newTicket();
        app.run("tap:Gift Cards").run("tap:GiftCard").run("wait:2000");
        // The sale fetches the next card number itself; seed index 1 later holds this card.
        assertEquals("GC600101", text(app, "edtGiftCardNumPurchase"));
        TextView amount = (TextView) OrderJobsTest.inDialogs(app, "edtPurchasePaymentAmount");
        OrderJobsTest.click(app, "btnSubmitPurchaseGift");
        assertEquals("Please enter an amount.", ShadowToast.getTextOfLatestToast());
        // Typed like a register, in cents: "0" is .00, refused by the server.
        amount.setText("0");
        app.settle(1000);
        OrderJobsTest.click(app, "btnSubmitPurchaseGift");
        app.run("wait:3000");
        assertEquals("Please enter a valid amount.", ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString());
        app.dialog().dismiss();
        // Typed in cents: 2500 becomes 25.00 on the card.
        amount.setText("2500");
        app.settle(1000);
        OrderJobsTest.click(app, "btnSubmitPurchaseGift");
        app.run("wait:3000");
        // The sale created the only ticket, so the first stored ticket is the one being checked.
        JsonObject t = server.data.tickets.values().iterator().next(), sale = t.getAsJsonArray("payments").get(0).getAsJsonObject();
        JsonObject gc = server.data.seed.getAsJsonArray("gift_cards").get(1).getAsJsonObject();
        assertEquals("GC600101 25.00 " + t.get("id").getAsString(), gc.get("number").getAsString() + " " + gc.get("balance").getAsString() + " " + gc.get("ticket_id").getAsString());
        // The sale is stored as one payment row of type Purchase Gift Card, and it raises the
        // balance to 25.00 instead of paying it down.
        assertEquals("Purchase Gift Card 25.00 1", sale.get("type").getAsString() + " " + sale.get("amount").getAsString() + " " + t.getAsJsonArray("payments").size());
        assertEquals("25.00", OrderJobsTest.text(app, "tv_balance"));
        // A meal plan is sold from the payment dialog the same way: its number is fetched, and it is charged, not paid.
        app.run("click:btnPayment").run("wait:2000").run("tap:Gift Certificate").run("wait:1000").run("tap:Purchase Meal Plan").run("wait:2000");
        assertEquals("GC600102", text(app, "edtGiftCardNumPurchase"));
        ((TextView) OrderJobsTest.inDialogs(app, "edtPurchasePaymentAmount")).setText("2000");
        app.settle(1000);
        OrderJobsTest.click(app, "btnSubmitPurchaseGift");
        app.run("wait:3000");
        // Seed index 2 is the meal plan just sold; index 0 is the existing card that
        // payWithAGiftCard uses.
        JsonObject plan = server.data.seed.getAsJsonArray("gift_cards").get(2).getAsJsonObject();
        assertEquals("GC600102 Meal Plan 20.00", plan.get("number").getAsString() + " " + plan.get("type").getAsString() + " " + plan.get("balance").getAsString());
        // 25.00 for the gift card plus 20.00 for the meal plan makes 45.00 due, and the ticket
        // stays Open.
        assertEquals("45.00 Open", OrderJobsTest.text(app, "tv_balance") + " " + t.get("status").getAsString());
    }

    @Test
    public void checkReceivableAndRoomCharge() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn();
        // Loyalty is switched off so the payment dialog is not driven through the reward offer
        // seen in loyaltyRewardRedeemed.
        SoftPointApplication.getSessionManager().saveLoyalty("No");
        // A burger and a cola (12.72) for Ann Carter, the guest of room 214.
        String id = PaymentJobsTest.ticket("101", "201");
        PaymentJobsTest.call(() -> SoftPointApplication.getDatapointService().callDPAPI(
                "https://lb.apiservice.example:2351/APIAPPS/SoftPoint/v061/insert_pos_client.php?ticket_id=" + id + "&client_id=7001").execute().body());
        PaymentJobsTest.openTicket(app, id);
        // Check: her room is searched as the tab opens; the check needs the client picked.
        app.run("click:btnPayment").run("wait:2000").run("tap:Check").run("wait:2000");
        // The check number field is filled with the client's room number, 214, found when the tab
        // opens.
        assertEquals("214", text(app, "edtCheckNum"));
        OrderJobsTest.click(app, "btnSubmitCheck");
        assertEquals("Please select a client.", ShadowToast.getTextOfLatestToast());
        app.run("pick:roomChargeClients=Carter, Ann");
        assertEquals("Ann Carter", text(app, "edtRoomChargeClient"));
        ((TextView) OrderJobsTest.inDialogs(app, "edtAmount")).setText("500");
        OrderJobsTest.click(app, "btnSubmitCheck");
        app.run("wait:3000");
        // The payments array is read once and indexed again at 1 and 2 later, relying on the stub
        // appending to this same array.
        JsonArray paid = server.data.tickets.get(id).getAsJsonArray("payments");
        assertEquals("Check 5.00 7001 214", line(paid.get(0), "type", "amount", "client_id", "check_number"));
        // Receivables: the company found by name is charged.
        app.run("click:btnPayment").run("wait:2000");
        app.run("tap:Receivables");
        ((TextView) OrderJobsTest.inDialogs(app, "edtCompanyName")).setText("Seacoast");
        OrderJobsTest.click(app, "btnSearchReceivable");
        app.run("wait:2000").run("pick:listReceivables=Seacoast Marine Supply");
        ((TextView) OrderJobsTest.inDialogs(app, "edtAmountReceivable")).setText("500");
        OrderJobsTest.click(app, "btnSubmitReceivable");
        app.run("wait:3000");
        assertEquals("House Account 5.00 8801", line(paid.get(1), "type", "amount", "company_id"));
        assertEquals("125.00", server.data.seed.getAsJsonArray("companies").get(0).getAsJsonObject().get("balance").getAsString());
        // Room charge: the guest looked up by room is charged the rest, and the ticket closes.
        app.run("click:btnPayment").run("wait:2000");
        app.run("tap:Interface");
        ((TextView) OrderJobsTest.inDialogs(app, "edtClientRoom")).setText("214");
        OrderJobsTest.click(app, "btnSearchRoom");
        app.run("wait:2000").run("pick:listRoom=Ann Carter (ID: 7001)");
        ((TextView) OrderJobsTest.inDialogs(app, "edtAmountRoom")).setText("272");
        OrderJobsTest.click(app, "btnSubmitRoom");
        app.run("wait:3000");
        assertEquals("Room Charge 2.72 HA3101 Closed", line(paid.get(2), "type", "amount", "hotel_account_id") + " " + server.data.tickets.get(id).get("status").getAsString());
        // The guest's balance shows only this 2.72 charge.
        assertEquals("2.72", server.data.seed.getAsJsonArray("hotel_guests").get(0).getAsJsonObject().get("balance").getAsString());
    }

    /**
     * Joins the listed keys' string values with single spaces and no leading space; a missing key
     * throws a NullPointerException on getAsString.
     */
    private static String line(JsonElement e, String... keys) {
        StringBuilder b = new StringBuilder();
        for (String k : keys) b.append(b.length() > 0 ? " " : "").append(e.getAsJsonObject().get(k).getAsString());
        return b.toString();
    }

    @Test
    public void payWithAGiftCard() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn();
        String id = PaymentJobsTest.ticket("101", "201");
        PaymentJobsTest.openTicket(app, id);
        app.run("click:btnPayment").run("wait:2000").run("tap:Gift Certificate").run("wait:1000");
        TextView number = (TextView) OrderJobsTest.inDialogs(app, "edtGiftCardNum");
        // Only digits are typed; the not-found message shows the number with the GC prefix added.
        number.setText("600999");
        OrderJobsTest.click(app, "btnSearchGiftCard");
        app.run("wait:2000");
        assertEquals("Gift Card GC600999 not found.", ((TextView) app.dialog().findViewById(android.R.id.message)).getText().toString());
        app.dialog().dismiss();
        number.setText("600100");
        OrderJobsTest.click(app, "btnSearchGiftCard");
        app.run("wait:2000");
        // The card holds more than the ticket's due: the due is offered.
        assertEquals("50.00 12.72", text(app, "edtGiftCardBalance") + " " + text(app, "edtGCPaymentAmount"));
        OrderJobsTest.click(app, "btnSubmitGiftCard");
        app.run("wait:3000");
        JsonObject t = server.data.tickets.get(id), paid = t.getAsJsonArray("payments").get(0).getAsJsonObject();
        assertEquals("Gift Card 12.72 Closed", paid.get("type").getAsString() + " " + paid.get("amount").getAsString() + " " + t.get("status").getAsString());
        assertEquals("37.28", server.data.seed.getAsJsonArray("gift_cards").get(0).getAsJsonObject().get("balance").getAsString());
    }

    @Test
    public void gratuityAfterAnEmptySubmit() throws Exception {
        AppDriver app = PaymentJobsTest.loggedIn();
        String id = PaymentJobsTest.ticket("101", "201");
        PaymentJobsTest.openTicket(app, id);
        app.run("click:btnPayment").run("wait:2000").run("tap:Gratuity").run("wait:1000");
        // Nothing entered: refused, and Submit still takes the 18% typed next.
        OrderJobsTest.click(app, "btnSubmitGratuity");
        assertEquals("Please enter the gratuity.", ShadowToast.getTextOfLatestToast());
        // An amount shows its percent of the balance: 2.14 of 12.72.
        app.run("type:edtGratuityAmount=2.14");
        // 2.14 / 12.72 = 0.16824, shown to two decimals as 16.82.
        assertEquals("16.82", text(app, "edtGratuityPercent"));
        ((TextView) OrderJobsTest.inDialogs(app, "edtGratuityPercent")).setText("18");
        OrderJobsTest.click(app, "btnSubmitGratuity");
        // Sam may not adjust: a manager approves.
        app.run("type:dialog_managerPin_pinEditText=1111").run("click:dialog_managerPin_btnSubmit").run("wait:3000");
        // The gratuity is stored as a payment whose type is the percent chosen.
        assertEquals("18%", server.data.tickets.get(id).getAsJsonArray("payments").get(0).getAsJsonObject().get("type").getAsString());
    }
}
