/*
 * Robolectric tests for the Help screen and for scale pairing and weighing, driven by scripted
 * AppDriver actions against the test server and the DeviceLog stub. The Help test registers, logs
 * in with PIN 2222, runs the firewall check and then the speed check, checking what each one shows
 * and which requests it makes. The scale tests first pick a discovered scale on
 * ScaleStartupActivity. They then take a weighed item through an unpaired scale, a rotation and
 * the weight dialog, and finally send the ticket.
 */
package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.rentevik.softpoint.R;
import com.rentevik.softpoint.StartTest;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.ScaleStartupActivity;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.stubs.DeviceLog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/** Help (jobs.md 2.15) and the scale (2.16). */
@RunWith(RobolectricTestRunner.class)
public class HelpAndScaleJobsTest {

    @Test
    public void helpShowsLocationAndVersionAndRunsTheChecks() throws Exception {
        AppDriver app = StartTest.register();
        // The long wait lets the login and the syncs that follow it finish before the drawer is
        // opened.
        app.run("type:edit_pin=2222").run("click:button_done").run("wait:8000");
        app.run("drawer:Help");
        assertNotNull(AppDriver.byText(app.root(), "2001"));
        assertNotNull(AppDriver.byText(app.root(), "v6.1.01"));

        // The request count is taken first, so the check below only looks at requests made by the
        // firewall check.
        int before = TestServer.start().requests.size();
        app.run("click:btnFirewall").run("wait:5000");
        RecyclerView hosts = (RecyclerView) app.byId("listAddress");
        // Exactly two hosts are listed, and every row shows its status icon once the check is
        // done.
        assertEquals(2, hosts.getChildCount());
        for (int i = 0; i < hosts.getChildCount(); i++) {
            assertEquals(View.VISIBLE, hosts.getChildAt(i).findViewById(R.id.imgStatus).getVisibility());
        }
        // At least one of those new request lines starts with this host name.
        assertTrue(TestServer.start().requests.subList(before, TestServer.start().requests.size()).stream()
                .anyMatch(r -> r.startsWith("vendor.example ")));
        // Leaves the firewall result, so Help can be opened again from the drawer.
        app.run("click:btnProceed");

        app.run("drawer:Help").run("click:btnSpeed").run("wait:3000");
        assertNotNull(AppDriver.byText(app.root(), "No Major Internet Degradation Detected"));
    }

    @Test
    public void scaleIsFoundAndPaired() {
        // setup() takes the activity to resumed; idling the main looper lets discovery fill the
        // list before it is read.
        Activity scales = Robolectric.buildActivity(ScaleStartupActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        ListView list = scales.findViewById(R.id.DiscoveredListView);
        View row = list.getChildAt(0);
        assertNotNull(AppDriver.byText(row, "Scale"));
        // Picking the first row must finish the screen with RESULT_OK and the row's address in the
        // "macAddress" extra.
        list.performItemClick(row, 0, list.getItemIdAtPosition(0));

        ShadowActivity shadow = shadowOf(scales);
        assertTrue(scales.isFinishing());
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("00:11:22:33:44:55", shadow.getResultIntent().getStringExtra("macAddress"));
    }

    @Test
    public void weighedItemTakesThePairedScalesWeight() throws Exception {
        AppDriver app = StartTest.register();
        app.run("type:edit_pin=2222").run("click:button_done").run("wait:8000");
        app.run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000");
        // Every scale read in this test will return this weight.
        DeviceLog.scaleWeight = 1.25;
        // No scale paired yet: the weighed item opens the pairing screen, where the scale found is picked.
        app.run("tap:Deli").run("tap:Smoked Turkey");
        // With no scale paired yet, the weighed item opens the pairing screen instead of the
        // weight dialog.
        Activity scales = app.top();
        assertTrue(scales instanceof ScaleStartupActivity);
        app.run("pick:DiscoveredListView=Scale");
        app.run("wait:2000");

        // Turned with the weight dialog showing, the order screen goes on; the dialog closes and opens again.
        app.run("tap:Deli").run("tap:Smoked Turkey").run("rotate").run("wait:3000");
        // After the rotation, a new ticket is started again before the item is tried.
        assertTrue(app.top() instanceof MenuActivity);
        app.run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000");
        // Now the weight dialog reads the scale: 1.25 lb at $12.00
        app.run("tap:Deli").run("tap:Smoked Turkey").run("click:btnScaleWeight").run("wait:1000");
        assertEquals("1.25", OrderJobsTest.text(app, "edtWeight"));
        // 1.25 lb × $12.00 = $15.00.
        assertEquals("$15.00", OrderJobsTest.text(app, "amount"));
        app.run("click:btnSubmit").run("wait:1000");
        View line = ((RecyclerView) app.byId("items")).getChildAt(0);
        assertNotNull(AppDriver.byText(line, "1.25 lb"));
        // The line shows the item's name, with the weighed amount as its price.
        assertEquals("Smoked Turkey 15.00", ((TextView) line.findViewById(R.id.name)).getText() + " "
                + ((TextView) line.findViewById(R.id.price)).getText());
        // Its tax counts at once: 15.00 + 8.25%.
        assertEquals("16.24", OrderJobsTest.text(app, "tv_total"));
        // Sent, the line keeps its amount: the server prices the 1.25 lb at $12.00 a pound too.
        app.run("click:btnSend").run("wait:5000");
        // The row is looked up again after the send, and must show the same amount as before it.
        line = ((RecyclerView) app.byId("items")).getChildAt(0);
        assertEquals("Smoked Turkey 15.00", ((TextView) line.findViewById(R.id.name)).getText() + " "
                + ((TextView) line.findViewById(R.id.price)).getText());
    }
}
