/*
 * Seeds the shared stub server with today's sales, opens the flash report from the drawer of
 * employee 501's ticket list, and checks three things in turn: the dashboard address the WebView
 * loaded, the figures on the page at that address, and that the drawer and the back key move
 * between the report and the ticket list.
 */
package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.FlashActivity;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.launch.AppDriver;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.LocalDate;
import java.util.concurrent.Executors;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The flash dashboard of the location, opened from the drawer, and the way back to the tickets. */
@RunWith(RobolectricTestRunner.class)
public class FlashJobsTest {

    @Test
    public void dashboardShowsTodaysFiguresAndLeadsBackToTheTickets() throws Exception {
        // Resetting before seeding leaves only the tickets from todaysSales on the server, and the
        // counts below (3 tickets, gross 20.66) rely on that.
        TestServer.start().reset();
        ReportJobsTest.todaysSales();
        AppDriver app = CashJobsTest.ticketList("501").drawer("Flash report");
        app.settle(1000);
        assertTrue(app.top() instanceof FlashActivity);
        String url = shadowOf((WebView) app.byId("wvFlash")).getLastLoadedUrl();
        // The range ends the day after today, so txtFrom and txtTo differ by exactly one day.
        assertEquals("https://dashboard.example/APIAPPS/v061/flash_bi_res_dashboad.php?locationid=2001&txtFrom=" + LocalDate.now()
                + "&txtTo=" + LocalDate.now().plusDays(1), url);
        // What the WebView shows: the page at that address
        String page = Executors.newSingleThreadExecutor().submit(() -> {
            // The fetch runs on its own thread and get() waits for it, so a failed read reaches
            // the test as an ExecutionException.
            try (InputStream in = new URL(url).openStream()) {
                return new String(in.readAllBytes(), StandardCharsets.UTF_8);
            }
        }).get();
        assertTrue(page, page.contains(ReportJobsTest.row("Tickets", "3")) && page.contains(ReportJobsTest.row("Open tickets", "1"))
                && page.contains(ReportJobsTest.row("Gross sales", "20.66")) && page.contains(ReportJobsTest.row("Cash (1)", "4.87"))
                && page.contains(ReportJobsTest.row("Check (1)", "10.28")));

        app.drawer("Tickets").settle(1000);
        assertTrue(app.top() instanceof MainActivity);
        app.drawer("Flash report").settle(1000);
        assertTrue(app.top() instanceof FlashActivity);
        app.run("back").settle(1000);
        assertTrue(app.top() instanceof MainActivity);
    }
}
