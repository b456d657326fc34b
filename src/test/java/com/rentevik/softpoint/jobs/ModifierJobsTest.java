/*
 * Drives the order screen as a user would, in Robolectric with a paused main looper, and checks
 * both what the screen shows and what the stub server receives. chooseModifiers builds one salad
 * line with capped extras and a keyed-in extra price, checks the taxed totals, sends it and reads
 * back the stored modifiers. fireHeldCourses assigns items to later courses, sends the ticket and
 * fires those courses one press at a time. Each test starts from a reset server so that
 * tickets().get(0) is the ticket the test itself sent.
 */
package com.rentevik.softpoint.jobs;

import static com.rentevik.softpoint.jobs.OrderJobsTest.newTicket;
import static com.rentevik.softpoint.jobs.OrderJobsTest.text;
import static com.rentevik.softpoint.jobs.TicketEditJobsTest.field;
import static com.rentevik.softpoint.jobs.TicketEditJobsTest.items;
import static com.rentevik.softpoint.jobs.TicketEditJobsTest.tickets;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.GridView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonArray;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.stubs.DeviceLog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Building the ticket (jobs.md 2.5 jobs 7, 13): modifiers of a new line, firing the held courses. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ModifierJobsTest {

    @Before
    public void seedData() {
        // Resetting the stub server's data before each test leaves its ticket list holding only
        // what this test sends.
        TestServer.start().reset();
    }

    @Test
    public void chooseModifiers() throws Exception {
        AppDriver app = newTicket();
        app.run("tap:Salads").run("tap:Caesar Salad").run("click:open_mod").run("wait:1000");
        assertEquals("Modifiers", text(app, "title"));
        GridView grid = (GridView) app.byId("modifiers");
        app.run("type:edtSearch=avo");
        // Searching "avo" filters the grid down to a single cell.
        assertEquals(1, grid.getAdapter().getCount());
        // Two extras at most, searching or not: the third is refused until one is taken off.
        app.run("type:edtSearch=add").run("tap:Add Chicken").run("tap:Add Shrimp").run("tap:Add Avocado");
        assertEquals("You cannot add more than 2 modifiers to this item.", ShadowToast.getTextOfLatestToast());
        View cell = AppDriver.byText(grid, "Add Shrimp");
        while (cell.findViewById(id(app, "btnRemove")) == null) cell = (View) cell.getParent();
        // Taking off Add Shrimp frees one of the two slots, so the next Add Avocado tap is
        // accepted.
        cell.findViewById(id(app, "btnRemove")).performClick();
        app.run("wait:500").run("tap:Add Avocado");
        // Extra avocado, its price keyed in: 2.50.
        assertTrue(app.byId("btnExtra").isEnabled());
        // Keys 2, 5 and 0 on the keypad enter the 2.50 price that the items list shows next.
        app.run("click:btnExtra").run("click:anti_theft_t9_key_2").run("click:anti_theft_t9_key_5").run("click:anti_theft_t9_key_0").run("click:btnSubmit");
        // The Done button lies in the modifier dialog; the helper clicks it there, or through the
        // driver if no showing dialog holds it.
        OrderJobsTest.click(app, "finish_modifier");
        app.run("wait:1000");
        assertNotNull(AppDriver.byText(app.byId("items"), "Extra Add Avocado"));
        assertNotNull(AppDriver.byText(app.byId("items"), "2.50"));
        // 7.25 + 3.00 + 2.50, tax 8.25%
        assertEquals("1.05", text(app, "tv_tax"));
        assertEquals("13.80", text(app, "tv_total"));
        app.run("click:btnSend").run("wait:5000");
        // The first item of the first stored ticket; its item_modified array keeps the modifiers
        // in the order they were chosen, Chicken before Avocado.
        JsonArray mods = items(tickets().get(0)).get(0).getAsJsonObject().getAsJsonArray("item_modified");
        assertEquals("Add Chicken", mods.get(0).getAsJsonObject().get("name").getAsString());
        assertEquals("Add Avocado 2.50", mods.get(1).getAsJsonObject().get("name").getAsString() + " " + mods.get(1).getAsJsonObject().get("price").getAsString());
    }

    @Test
    public void fireHeldCourses() throws Exception {
        // The burger held for the second course, the cola for the last; sent, then fired course by course.
        AppDriver app = newTicket();
        app.run("tap:Burgers").run("tap:Veggie Burger").run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola");
        app.run("click:btnOptions").run("wait:500").run("click:btnFire").run("wait:500");
        RecyclerView rows = (RecyclerView) app.byId("listItems");
        // The list is measured and laid out at 600 by 600 so that its rows exist as child views
        // and getChildAt can reach them.
        rows.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 600, 600);
        rows.getChildAt(0).findViewById(id(app, "btnSecond")).performClick();
        rows.getChildAt(1).findViewById(id(app, "btnThird")).performClick();
        app.run("click:btnSubmit").run("click:btnSend").run("wait:5000");
        // Item 1 is the cola, the second line added, which carries the last course.
        assertEquals("Last", field(items(tickets().get(0)), 1, "fire_order"));
        // The first press fires the second course (as TicketEditJobsTest.fireCourse), the next the last.
        app.run("click:btnFireOrder").run("wait:500").run("click:btnProceed").run("wait:4000");
        // Clearing the device log here leaves only the second firing's output for the check below.
        DeviceLog.clear();
        app.run("click:btnFireOrder").run("wait:500").run("click:btnProceed").run("wait:4000");
        assertTrue(DeviceLog.text(), DeviceLog.text().contains("Fire Last Course!!"));
        assertEquals("last", tickets().get(0).get("fire_order_status").getAsString());
        // Every course fired: the button is off.
        assertFalse(app.byId("btnFireOrder").isEnabled());
    }

    /**
     * Looks up a view id by its resource name in the top activity's package; getIdentifier returns
     * 0 when no such name exists.
     */
    static int id(AppDriver app, String name) {
        return app.top().getResources().getIdentifier(name, "id", app.top().getPackageName());
    }
}
