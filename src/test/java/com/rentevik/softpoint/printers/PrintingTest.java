package com.rentevik.softpoint.printers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.webkit.WebView;

import com.rentevik.softpoint.SoftPointApplication;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.printers.format.chit.ChitFormat;
import com.rentevik.softpoint.printers.format.receipt.ReceiptFormat;
import com.rentevik.stubs.DeviceLog;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.CompletableFuture;
import java.util.function.BooleanSupplier;

/** Kitchen chits and receipts for a stored ticket, from the server's printer settings to the printer stand-in. */
@RunWith(RobolectricTestRunner.class)
public class PrintingTest {

    /**
     * Order id of the ticket stored before each test; both tests print this ticket.
     */
    private String unique;

    /** A terminal of location 2001 with the server's printers, and a ticket of a burger (medium rare, fries) stored. */
    @Before
    public void storeTicket() throws Exception {
        TestServer.start();
        DeviceLog.clear();
        SessionManager sm = SoftPointApplication.getSessionManager();
        sm.saveLocationId("2001");
        sm.saveTerminalID("11");
        Map<String, String> p = new HashMap<>();
        p.put("employee_id", "502");
        p.put("terminal_id", "11");
        p.put("itemList", "[{\"id\":\"101\",\"quantity\":\"1\",\"mods\":\"9001,9011\"}]");
        // The insert's response body is JSON, and its "order_id" is the id the print calls take.
        unique = new JSONObject(SoftPointApplication.getDatapointService().insertPOSTicket(p).execute().body()).getString("order_id");
        sm.saveDefaultTerminalPrinter("1");
        PrinterFactory.touch();
        // The printer response is not there at once, so poll until it is non-empty before any test
        // prints.
        await(() -> !sm.getPrinterResponse().isEmpty());
    }

    @Test
    public void kitchenChitListsTheTicketsItems() throws Exception {
        ChitFormat.printChits(unique, false, "");
        // Wait for an "epson:" entry in the log, then look for the burger line and both modifiers.
        await(() -> DeviceLog.text().contains("epson:"));
        String chit = DeviceLog.text();
        assertTrue(chit, chit.contains("1 Classic Burger") && chit.contains("Medium Rare") && chit.contains("Fries"));
    }

    @Test
    public void receiptHtmlGoesToThePrinterAsAnImage() throws Exception {
        WebView webView = new WebView(RuntimeEnvironment.getApplication());
        // printReceipt runs on another thread and is joined, so the HTML is loaded before the
        // looper is idled.
        CompletableFuture.runAsync(() -> ReceiptFormat.printReceipt(unique, webView, null)).get();
        shadowOf(Looper.getMainLooper()).idle();
        String html = shadowOf(webView).getLastLoadData().data;
        assertTrue(html, html.contains("Classic Burger") && html.contains("Medium Rare") && html.contains("Fries"));
        // No image is logged before the page finishes loading.
        assertTrue(DeviceLog.images.isEmpty());
        // The test fires onPageFinished itself, after which an image and an "epson: [image" entry
        // must appear.
        shadowOf(webView).getWebViewClient().onPageFinished(webView, "data:text/html");
        await(() -> !DeviceLog.images.isEmpty() && DeviceLog.text().contains("epson: [image"));
    }

    /** Runs the main looper until the condition holds (at most 20 s). */
    private static void await(BooleanSupplier done) throws InterruptedException {
        // Each of at most 200 rounds sleeps 100 ms and runs 100 ms of looper time; a condition
        // that already holds skips the loop.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        }
        assertTrue("timed out", done.getAsBoolean());
    }
}
