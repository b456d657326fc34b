package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.Display;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import androidx.viewpager.widget.ViewPager;

import com.google.gson.JsonObject;
import com.rentevik.softpoint.R;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.StartTest;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.PinPadPageActivity;
import com.rentevik.softpoint.activity.SoftPointBaseActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.common.network.RetrofitFactory;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;

import java.lang.reflect.Field;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplayManager;
import org.robolectric.shadows.ShadowToast;

/** The PIN pad's background work, its customer display and the system jobs (jobs.md 2.2 #7-#9, 2.17). */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

    /**
     * One server per test instance. launch and register reset its data.
     */
    private final StubServer server = TestServer.start();

    @Test
    public void tokenRefreshAndSilentSync() throws Exception {
        // SYNC_TIMER is reached through reflection, unlike REFRESH_TIMER.
        Field sync = PinPadPageActivity.class.getDeclaredField("SYNC_TIMER");
        sync.setAccessible(true);
        long refreshWas = PinPadPageActivity.REFRESH_TIMER, syncWas = (long) sync.get(null);
        // Shortened timers in ms, so a token refresh and a sync fall inside the 5 s settle. Both
        // are static, and Robolectric keeps statics between tests, so the finally block restores
        // them.
        PinPadPageActivity.REFRESH_TIMER = 1500;
        sync.set(null, 2000L);
        try {
            AppDriver app = StartTest.register();
            // Only requests made after registration count.
            int before = server.requests.size();
            app.settle(5000); // the sync thread sleeps its 2 s in real time, which the settle's steps may not reach on a loaded machine

            List<String> sent = server.requests.subList(before, server.requests.size());
            assertTrue(sent.stream().anyMatch(r -> r.contains("generatetoken_secure.php")));
            assertTrue(sent.stream().anyMatch(r -> r.contains("update_location_details.php")));
            assertEquals(PinPadPageActivity.class, app.top().getClass());
        } finally {
            PinPadPageActivity.REFRESH_TIMER = refreshWas;
            sync.set(null, syncWas);
        }
    }

    @Test
    public void onlineOrderPrintsItsChitAtThePinPad() throws Exception {
        AppDriver app = StartTest.launch();
        // Edited after launch, whose reset would undo the change, and before the registration
        // steps.
        JsonObject settings = server.data.location().getAsJsonObject("settings");
        settings.addProperty("olo_kitchen_printing", "Kitchen Chits");
        settings.addProperty("olo_printing_time", "2");
        for (String action : StartTest.REGISTER) app.run(action);
        app.run("type:edit_pin=2222").run("click:button_done").run("wait:8000");

        // An order from the location's web site reaches the server; the PIN pad's poll prints it
        app.top().startActivity(new Intent(app.top(), PinPadPageActivity.class));
        app.settle(2000);
        // Cleared so the log holds only what this order prints.
        DeviceLog.clear();
        // One of item 101 and two of item 202.
        app.run("site:order=101,202,202").run("wait:6000");
        // Takes the last key as the order just placed.
        String id = server.data.tickets.keySet().stream().reduce((a, b) -> b).get();
        assertTrue(DeviceLog.text().contains("Classic Burger"));
        assertTrue(DeviceLog.text().contains("Lemonade"));
        assertEquals("Yes", server.data.tickets.get(id).get("printed_online").getAsString());
    }

    @Test
    public void idleAdsOnTheCustomerDisplay() throws Exception {
        // The external display is added before the app starts, so the app can find it.
        ShadowDisplayManager.addDisplay("w480dp-h320dp", Display.TYPE_EXTERNAL);
        AppDriver app = StartTest.register();

        ViewPager ads = app.dialog().findViewById(R.id.pagerAds);
        assertEquals(2, ads.getAdapter().getCount());
        assertTrue(server.requests.stream().anyMatch(r -> r.contains("get_ads_by_location.php")));
    }

    @Test
    public void failoverToTheNextServerLogsItAndSendsTimeMarkers() throws Exception {
        AppDriver app = StartTest.register();
        // Registration has already sent a Select_App marker with an end time.
        assertTrue(server.data.timeMarkers.stream().anyMatch(m -> m.get("where").getAsString().equals("Select_App")
                && !m.get("end").getAsString().isEmpty()));

        // The server being down and the current server index are both static. The finally block
        // restores them so later tests start on server 0.
        server.setDown("lb.apiservice.example", true);
        int before = server.requests.size();
        try {
            app.run("type:edit_pin=2222").run("click:button_done").run("wait:10000");
        } finally {
            server.setDown("lb.apiservice.example", false);
            RetrofitFactory.switchServer(0);
        }

        // Calls go on to the next server of the list (which failover attempt a call makes depends on
        // the calls failing beside it: they share one current server)
        assertTrue(server.requests.subList(before, server.requests.size()).stream()
                .anyMatch(r -> r.startsWith("node1.apiservice.example ") && r.contains("fo=")));
        assertTrue(!server.data.failoverLogs.isEmpty());
    }

    @Test
    public void userPresentFlagAndLocationClock() throws Exception {
        StartTest.register();
        Context context = RuntimeEnvironment.getApplication();
        // Set to No first, so only the broadcast can turn it to Yes.
        SessionManager.getInstance(context).savePowerOn("No");
        // As Android sends it when the screen is unlocked, to the receiver the application registered
        context.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        // Runs the main looper so the receiver handles the broadcast before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Yes", SessionManager.getInstance(context).getPowerOn());

        // At the next start of the app the registered tablet asks the location's time and the PIN pad shows it
        Field clock = SoftPointBaseActivity.class.getDeclaredField("calendar");
        clock.setAccessible(true);
        // The calendar is static. Clearing it makes this launch set it anew from the location's
        // time.
        clock.set(null, null);
        AppDriver app = AppDriver.launch();
        app.settle(2000);
        ZoneId zone = ZoneId.of(server.data.location().get("timezone").getAsString());
        TextView shown = (TextView) app.byId("pinPad_textClock");
        // Compares only the hour and AM/PM: "02:05 PM" becomes "02 PM", so minutes passing during
        // the test do not matter.
        assertEquals(ZonedDateTime.now(zone).format(DateTimeFormatter.ofPattern("hh a", Locale.US)),
                shown.getText().toString().substring(0, 2) + shown.getText().toString().substring(5));
        // 2:05 in the afternoon shows in 12-hour form
        Calendar time = (Calendar) clock.get(null);
        // Changes the Calendar object the app itself reads, so the shown clock follows it.
        time.set(Calendar.HOUR_OF_DAY, 14);
        time.set(Calendar.MINUTE, 5);
        app.settle(3000); // the clock thread redraws once a second of real time, which a shorter settle may pass through in less
        assertEquals("02:05 PM", shown.getText().toString());
    }

    @Test
    @Config(qualifiers = "w1280dp-h800dp-land")
    public void reconnectAtThePinPadOffersToUploadOfflinePayments() throws Exception {
        // A card payment taken while offline is kept on the tablet (as in PaymentJobsTest)
        ShadowBuild.setManufacturer("PAX");
        AppDriver app = PaymentJobsTest.loggedIn();
        String id = PaymentJobsTest.ticket("101");
        PaymentJobsTest.openTicket(app, id);
        // The payment is taken while offline, so it is kept on the tablet.
        app.run("offline").run("click:btnTerminal1").run("wait:4000");
        app.top().startActivity(new Intent(app.top(), PinPadPageActivity.class));
        app.settle(3000);

        // The network returns: the system tells the PIN pad's connectivity receiver, which offers the upload
        app.run("online");
        AlertDialog offer = (AlertDialog) app.dialog();
        // The offer counts the stored payments, one here.
        assertEquals("Would you like to process 1 offline transaction(s)? This could take several minutes.",
                ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.run("wait:4000");
        assertEquals("Transactions successfully uploaded.", ShadowToast.getTextOfLatestToast());
        // Exactly one payment after the upload: the stored payment arrives once.
        assertEquals(1, server.data.tickets.get(id).getAsJsonArray("payments").size());
    }
}
