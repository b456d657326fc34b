package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.StartTest;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.PinPadPageActivity;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Manager maintenance on the order screen (jobs.md 2.5, 41-44 and 46), as the manager Maria. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class MaintenanceJobsTest {

    /** Maria logs in on Counter 1 (taking the menu update and punching in) and starts a ticket. */
    static AppDriver maria(boolean countDown) throws Exception {
        return maria("Counter 1", countDown, false);
    }

    /** The same on this terminal, the location showing the tab selector (the ticket strip with its New ticket button) or not. */
    static AppDriver maria(String terminal, boolean countDown, boolean tabSelector) throws Exception {
        AppDriver app = StartTest.launch();
        // The location counts items on hand, or not, and shows the tab selector, or not (settings of the location).
        JsonObject settings = StubServer.start().data.location().getAsJsonObject("settings");
        settings.addProperty("POS_menu_item_countdown", countDown ? "Yes" : "No");
        settings.addProperty("tab_selector_view", tabSelector ? "Yes" : "No");
        for (String action : StartTest.REGISTER) app.run(action.replace("Counter 1", terminal));
        app.run("type:edit_pin=1111").run("click:button_done").run("wait:4000").run("tap:yes").run("wait:6000")
                .run("click:btn_dialog_submit").run("wait:8000");
        app.run("type:guestC_text=2").run("click:txtTable").run("tap:T1-Seats 4-Dining Room");
        OrderJobsTest.click(app, "finish_ticket");
        app.run("wait:3000");
        return app;
    }

    /** The menu tile or modifier showing this text (the view that takes a long press). */
    static View tile(View root, String text) {
        View v = AppDriver.byText(root, text);
        while (!v.isLongClickable()) v = (View) v.getParent();
        return v;
    }

    static void longPress(AppDriver app, View root, String text) throws InterruptedException {
        tile(root, text).performLongClick();
        app.settle(500);
    }

    /** The background colour of the view of this id in the tile. */
    static int color(View tile, int id) {
        return ((ColorDrawable) tile.findViewById(id).getBackground()).getColor();
    }

    @Test
    public void eightySixAndReactivateAnItemAndAModifier() throws Exception {
        AppDriver app = maria(false);
        StubServer server = StubServer.start();
        app.run("tap:Burgers");
        longPress(app, app.byId("menu"), "Classic Burger");
        OrderJobsTest.click(app, "btnInactive");
        app.run("wait:3000");
        assertEquals("86", server.data.itemStatus.get("101"));
        int red = app.top().getColor(R.color.dark_red);
        assertEquals(red, color(tile(app.byId("menu"), "Classic Burger"), R.id.grid_item_label));
        app.run("tap:Classic Burger");
        assertEquals("This item is currently unavailable.", ShadowToast.getTextOfLatestToast());

        longPress(app, app.byId("menu"), "Classic Burger");
        OrderJobsTest.click(app, "btnActive");
        app.run("wait:3000");
        assertEquals("Active", server.data.itemStatus.get("101"));
        app.run("tap:Classic Burger").run("wait:1000");
        // The burger's modifiers: Medium 86'd, shown so when they open again.
        app.run("click:open_mod").run("wait:1000");
        longPress(app, app.dialog().getWindow().getDecorView(), "Medium");
        OrderJobsTest.click(app, "btnInactive");
        app.run("wait:3000");
        assertEquals("86", server.data.itemStatus.get("9002"));
        app.run("click:open_mod").run("wait:1000");
        assertEquals(red, color((View) tile(app.dialog().getWindow().getDecorView(), "Medium").getParent(), R.id.layoutRoot));
    }

    /** The entries under "Cash management" of the screen's drawer menu. */
    static List<String> cashEntries(AppDriver app) {
        ExpandableListView list = find(app.top().getWindow().getDecorView());
        ExpandableListAdapter a = list.getExpandableListAdapter();
        List<String> out = new ArrayList<>();
        for (int g = 0; g < a.getGroupCount(); g++)
            if (String.valueOf(a.getGroup(g)).equals("Cash management"))
                for (int c = 0; c < a.getChildrenCount(g); c++) out.add(String.valueOf(a.getChild(g, c)));
        return out;
    }

    private static ExpandableListView find(View v) {
        if (v instanceof ExpandableListView) return (ExpandableListView) v;
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            ExpandableListView hit = find(((ViewGroup) v).getChildAt(i));
            if (hit != null) return hit;
        }
        return null;
    }

    @Test
    public void countOnHandIsStoredAndLimitsTheTicket() throws Exception {
        AppDriver app = maria(true);
        app.run("tap:Burgers");
        longPress(app, app.byId("menu"), "Veggie Burger");
        OrderJobsTest.click(app, "btnCountOnHand");
        app.run("click:count_key_2").run("click:count_submit").run("wait:3000");
        // The badge shows the count read back from the server.
        TextView badge = tile(app.byId("menu"), "Veggie Burger").findViewById(R.id.itemCountOnHand);
        assertEquals("2", badge.getText().toString());
        assertEquals("2", seedItem("102").get("qty_in_hand").getAsString());
        app.run("tap:Veggie Burger").run("wait:1600");
        app.run("tap:Veggie Burger").run("wait:1600");
        app.run("tap:Veggie Burger");
        assertEquals("This item is currently unavailable.", ShadowToast.getTextOfLatestToast());
        assertEquals("17.50", OrderJobsTest.text(app, "tv_subtotal"));
    }

    @Test
    public void barcodeAnItemAndPrintLabels() throws Exception {
        AppDriver app = maria(false);
        app.run("tap:Burgers");
        for (String item : new String[]{"Veggie Burger", "Classic Burger"}) {
            longPress(app, app.byId("menu"), item);
            OrderJobsTest.click(app, "btnBarcode");
            app.run("type:txtBarcode=HB-0102").run("click:btnBarcode").run("wait:2000");
        }
        // The second item may not take the code the first one has.
        assertEquals("Barcode code is already in use.", ShadowToast.getTextOfLatestToast());
        assertEquals("HB-0102", seedItem("102").get("barcode").getAsString());
        assertFalse(seedItem("101").has("barcode"));

        DeviceLog.clear();
        longPress(app, app.byId("menu"), "Veggie Burger");
        OrderJobsTest.click(app, "btnBarcode");
        // The device turned with the label dialog showing: the order screen goes on, and the user opens it again.
        app.run("click:btnPrintBarcode").run("rotate").run("wait:3000").run("tap:Burgers");
        longPress(app, app.byId("menu"), "Veggie Burger");
        OrderJobsTest.click(app, "btnBarcode");
        app.run("click:btnPrintBarcode").run("click:count_key_2").run("click:count_submit").run("wait:3000");
        assertEquals(2, DeviceLog.images.size());
        assertTrue(DeviceLog.text(), DeviceLog.text().contains("Veggie Burger $8.75") && DeviceLog.text().contains("HB-0102"));
    }

    @Test
    public void addAMenuGroupAndAnItemInIt() throws Exception {
        AppDriver app = maria(false);
        // The device turned with the item form showing: the order screen goes on (a new ticket), and the form opens again.
        app.run("click:add");
        ((AlertDialog) app.dialog()).getListView().performItemClick(null, 1, 1);
        app.run("wait:1000").run("rotate").run("wait:3000").run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000");
        app.run("click:add");
        ((AlertDialog) app.dialog()).getListView().performItemClick(null, 0, 0);
        app.settle(1000);
        app.run("click:cat_add_item");
        assertEquals("Please enter the group name.", ShadowToast.getTextOfLatestToast());
        app.run("type:edit_menu_group=Desserts").run("type:edit_menu_descp=Sweets").run("type:edit_menu_prior=3")
                .run("click:cat_add_item").run("wait:3000");
        // The item form follows, for the new group (under the closed progress of the reload).
        ((TextView) OrderJobsTest.inDialogs(app, "editText")).setText("Brownie");
        ((TextView) OrderJobsTest.inDialogs(app, "editText2")).setText("450");
        for (String[] pick : new String[][]{{"spinnerPrinter", "Kitchen"}, {"item_menu", "Lunch"}, {"item_menu_group", "Desserts"},
                {"spinnerArticleType", "Food"}, {"spinnerTaxable", "No"}}) {
            Spinner spinner = (Spinner) OrderJobsTest.inDialogs(app, pick[0]);
            for (int i = 0; i < spinner.getCount(); i++) if (String.valueOf(spinner.getItemAtPosition(i)).equals(pick[1])) spinner.setSelection(i);
            app.settle(300);
        }
        OrderJobsTest.click(app, "item_add_item");
        app.run("wait:10000");
        JsonArray groups = StubServer.start().data.seed.getAsJsonArray("menus").get(0).getAsJsonObject().getAsJsonArray("groups");
        JsonObject added = groups.get(groups.size() - 1).getAsJsonObject();
        assertEquals("Desserts", added.get("name").getAsString());
        assertEquals("Brownie 4.50", added.getAsJsonArray("items").get(0).getAsJsonObject().get("name").getAsString() + " "
                + added.getAsJsonArray("items").get(0).getAsJsonObject().get("price").getAsString());
        // The app synced the menu and went back to the PIN pad: the next ticket has the new group and item.
        assertEquals(PinPadPageActivity.class, app.top().getClass());
        app.run("type:edit_pin=1111").run("click:button_done").run("wait:6000").run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000");
        RecyclerView categories = (RecyclerView) app.byId("category");
        categories.scrollToPosition(categories.getAdapter().getItemCount() - 1);
        app.run("wait:500").run("tap:Desserts");
        assertTrue(AppDriver.byText(app.byId("menu"), "Brownie") != null);
    }

    /**
     * On the Retail Box Office, a new ticket from the tab selector: the screen it replaces empties the shared
     * tax list as it closes, so the item form loads the tax codes itself, and a taxable item keeps its code.
     */
    @Test
    public void addATaxableItemAfterANewTicketFromTheTabSelector() throws Exception {
        AppDriver app = maria("Box Office", false, true);
        app.run("click:btnNewTicket").run("wait:3000");
        app.run("click:add");
        ((AlertDialog) app.dialog()).getListView().performItemClick(null, 1, 1);
        app.settle(1000);
        ((TextView) OrderJobsTest.inDialogs(app, "editText")).setText("Harbor Mug");
        ((TextView) OrderJobsTest.inDialogs(app, "editText2")).setText("1200");
        for (String[] pick : new String[][]{{"spinnerPrinter", "Kitchen"}, {"item_menu", "Lunch"}, {"item_menu_group", "Deli"},
                {"spinnerArticleType", "Food"}, {"spinnerTaxable", "Yes"}, {"spinnerTaxCode", "Sales Tax"}}) {
            Spinner spinner = (Spinner) OrderJobsTest.inDialogs(app, pick[0]);
            for (int i = 0; i < spinner.getCount(); i++) if (String.valueOf(spinner.getItemAtPosition(i)).equals(pick[1])) spinner.setSelection(i);
            app.settle(300);
        }
        OrderJobsTest.click(app, "item_add_item");
        app.run("wait:10000");
        JsonObject added = null;
        for (JsonElement i : StubServer.start().data.seed.getAsJsonArray("menus").get(0).getAsJsonObject().getAsJsonArray("groups")
                .get(2).getAsJsonObject().getAsJsonArray("items"))
            if (i.getAsJsonObject().get("name").getAsString().equals("Harbor Mug")) added = i.getAsJsonObject();
        assertTrue("the item is added: " + ShadowToast.getTextOfLatestToast(), added != null);
        assertEquals("12.00 Yes 1", added.get("price").getAsString() + " " + added.get("taxable").getAsString() + " " + added.get("Tax1").getAsString());
    }

    static JsonObject seedItem(String id) {
        for (JsonElement m : StubServer.start().data.seed.getAsJsonArray("menus"))
            for (JsonElement g : m.getAsJsonObject().getAsJsonArray("groups"))
                for (JsonElement i : g.getAsJsonObject().getAsJsonArray("items"))
                    if (i.getAsJsonObject().get("menu_item_id").getAsString().equals(id)) return i.getAsJsonObject();
        return null;
    }

    /** Types the PIN on the manager PIN pad and submits it. */
    static void pin(AppDriver app, String pin) throws InterruptedException {
        View pad = ((DialogFragment) ((MenuActivity) app.top()).getSupportFragmentManager().findFragmentByTag("fragment_manager_pin")).getView();
        for (String key : (pin + "S").split("")) {
            String id = key.equals("S") ? "dialog_managerPin_btnSubmit" : key.equals("B") ? "anti_theft_t9_key_backspace" : "anti_theft_t9_key_" + key;
            pad.findViewById(pad.getResources().getIdentifier(id, "id", pad.getContext().getPackageName())).performClick();
            app.settle(key.equals("S") ? 2000 : 100);
        }
    }

    /** Sam's own drawer: the cash entries follow it; a manager's PIN assigns it, and menu changes stay a manager's. */
    @Test
    public void drawerCashEntriesFollowTheEmployeesDrawer() throws Exception {
        AppDriver app = OrderJobsTest.newTicket();
        assertEquals("[Assign drawer]", cashEntries(app).toString());
        app.run("click:add");
        assertEquals("The employee has insufficient access.", ShadowToast.getTextOfLatestToast());

        app.drawer("Assign drawer").run("wait:1500");
        for (char c : "10000".toCharArray()) app.run("click:count_key_" + c);
        app.run("click:count_submit");
        pin(app, "2222");
        assertEquals("Sam is not a manager.", ShadowToast.getTextOfLatestToast());
        assertEquals("[Assign drawer]", cashEntries(app).toString());
        pin(app, "BBBB1111");
        assertEquals("Cash drawer assigned: $100.00", ShadowToast.getTextOfLatestToast());
        assertEquals("[Drop cash, Paid out, Cash out drawer]", cashEntries(app).toString());
    }
}
