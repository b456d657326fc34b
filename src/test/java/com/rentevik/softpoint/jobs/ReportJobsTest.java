/*
 * Drives the reports screen end to end against a stub server. Each test starts from a reset server
 * and a cleared device log, then stores three tickets for today: two paid and one left unpaid. A
 * shared helper walks employee 501 from the ticket list through the drawer to the Sales Summary
 * detail. The tests read the report's HTML back from its web view and compare it with label and
 * value cells built by one helper. One test checks access and the filters; the other checks
 * printing and sending by e-mail.
 */
package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.webkit.WebView;

import com.google.gson.JsonObject;
import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.ReportActivity;
import com.rentevik.softpoint.activity.ReportDetailActivity;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.printers.PrinterFactory;
import com.rentevik.softpoint.stubserver.StubServer;
import com.rentevik.stubs.DeviceLog;


import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Reports from the drawer: the list, a report over today's stored tickets and payments, its filters, printing and e-mail. */
@RunWith(RobolectricTestRunner.class)
public class ReportJobsTest {

    private StubServer server;

    /** Today: Sam sold two colas for cash, Maria a burger paid by check; Sam's lager ticket is still open. */
    @Before
    public void setUp() throws Exception {
        // Resetting drops whatever earlier tests stored, so the counts and sums asserted below
        // come only from the tickets added here. The device log is cleared so that printed images
        // are counted from zero.
        server = TestServer.start();
        server.reset();
        DeviceLog.clear();
        todaysSales();
    }

    static void todaysSales() throws Exception {
        CashJobsTest.sell("502", "201", 2, "1");
        CashJobsTest.sell("501", "101", 1, "2");
        // Stored straight through the ticket endpoint with no payment, so this ticket makes up the
        // whole balance due: 20.66 total less 15.15 paid leaves 5.51.
        CashJobsTest.remote("insert_pos_ticket.php", "employee_id", "502", "terminal_id", "11", "itemList", "[{\"id\":\"210\",\"quantity\":\"1\"}]");
    }

    /**
     * Settle gives first the report list and then the detail two seconds to load before the
     * activity on top is checked.
     */
    private static AppDriver salesSummary() throws Exception {
        AppDriver app = CashJobsTest.ticketList("501").drawer("Reports");
        app.settle(2000);
        assertTrue(app.top() instanceof ReportActivity);
        app.run("pick:report_detail_recycler=Sales Summary").settle(2000);
        assertTrue(app.top() instanceof ReportDetailActivity);
        return app;
    }

    /**
     * Reads the HTML most recently passed to loadDataWithBaseURL on the report's web view through
     * its Robolectric shadow, so it reflects the last search.
     */
    private static String shown(AppDriver app) {
        return shadowOf((WebView) app.byId("webViewReport")).getLastLoadDataWithBaseURL().data;
    }

    /**
     * Matches the exact markup the report writes, a label cell then a right-aligned value cell, so
     * a change to that markup fails every assertion built on it.
     */
    static String row(String name, String value) {
        return "<td>" + name + "</td><td style='text-align:right'>" + value + "</td>";
    }

    @Test
    public void managerReadsTodaysSalesSummaryAndFiltersItByEmployee() throws Exception {
        // Employee 502 asking for reports gets a toast and stays on the ticket list.
        AppDriver sam = CashJobsTest.ticketList("502").drawer("Reports");
        assertEquals("Access denied for this employee.", ShadowToast.getTextOfLatestToast());
        assertTrue(sam.top() instanceof MainActivity);
        AppDriver app = salesSummary();
        String html = shown(app);
        assertTrue(html, html.contains(row("Tickets", "3")) && html.contains(row("Subtotal", "19.00")) && html.contains(row("Tax", "1.66"))
                && html.contains(row("Total", "20.66")) && html.contains(row("Payments", "15.15")) && html.contains(row("Balance Due", "5.51")));
        // Filtering to employee 502 leaves the cash sale and the open ticket: 4.87 + 5.51 = 10.38,
        // with the whole balance still due.
        app.run("pick:spinnerEmployee=Sam Reed").run("click:btnSearch").settle(2000);
        html = shown(app);
        assertTrue(html, html.contains(row("Tickets", "2")) && html.contains(row("Total", "10.38")) && html.contains(row("Balance Due", "5.51")));
        // Closed drops the unpaid ticket, leaving only the paid sale at 4.87.
        app.run("pick:spinnerCheckStatus=Closed").run("click:btnSearch").settle(2000);
        html = shown(app);
        assertTrue(html, html.contains(row("Tickets", "1")) && html.contains(row("Total", "4.87")));
    }

    @Test
    public void reportIsPrintedAndEmailed() throws Exception {
        SoftPointApplication.getSessionManager().saveDefaultTerminalPrinter("1");
        PrinterFactory.touch();
        AppDriver app = salesSummary();
        app.run("menu:Print");
        WebView wv = (WebView) app.byId("webViewReport");
        // Printing loads the report through loadData rather than loadDataWithBaseURL, so this
        // reads a different shadow value than shown() does.
        String printed = shadowOf(wv).getLastLoadData().data;
        assertTrue(printed, printed.contains(row("Total", "20.66")));
        // Polls up to 50 times at 100 ms each, about five seconds, until the printed image reaches
        // the device log.
        for (int i = 0; i < 50 && DeviceLog.images.isEmpty(); i++) app.settle(100);
        assertFalse("the report reached the printer", DeviceLog.images.isEmpty());
        // The first print ended its session: a second one reaches the printer too.
        app.run("menu:Print");
        for (int i = 0; i < 50 && DeviceLog.images.size() < 2; i++) app.settle(100);
        assertEquals("the second report reached the printer", 2, DeviceLog.images.size());

        // Sending with the address field empty is refused with a toast.
        app.run("menu:Email").run("click:btnSendReport");
        assertEquals("Please enter Email", ShadowToast.getTextOfLatestToast());
        app.run("type:edtEmail=owner@harbor.example").run("click:btnSendReport").settle(2000);
        JsonObject mail = server.data.outbox.get(0);
        assertEquals("owner@harbor.example", mail.get("to").getAsString());
        assertTrue(mail.get("body").getAsString().contains(row("Total", "20.66")));
    }
}
