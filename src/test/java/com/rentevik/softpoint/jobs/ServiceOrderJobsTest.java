/*
 * Opens the service-order dialog for a sale through an intent carrying the sale id, then follows
 * one order from creation to update against a reset stub server. The order is first refused
 * without a client, then filled in, saved and read back from the stub's stored orders. It is
 * opened again for the same sale to check that its fields load back, and finally updated in place.
 * Both openings go through the same helper, so the sale id is what ties them to one order.
 */
package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.ServiceOrderDlgActivity;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The service order of a sale, opened from the order screen's drawer with the sale's id. */
@RunWith(RobolectricTestRunner.class)
public class ServiceOrderJobsTest {

    /**
     * Starts the dialog activity directly, with the sale id as its only extra.
     */
    private static AppDriver open(String saleId) throws InterruptedException {
        return AppDriver.open(new Intent(RuntimeEnvironment.getApplication(), ServiceOrderDlgActivity.class).putExtra("sale_id", saleId));
    }

    private static String text(AppDriver app, String id) {
        return ((TextView) app.byId(id)).getText().toString();
    }

    @Test
    public void orderIsCreatedForAClientThenReadBackAndUpdated() throws Exception {
        StubServer server = TestServer.start();
        server.reset();
        CashJobsTest.login("502");
        String sale = CashJobsTest.sell("502", "102", 1, "1");
        AppDriver app = open(sale);
        // After the reset, the first order number offered is 1.
        assertEquals("1", text(app, "serviceOrder_inputId"));
        // Submitting before a client is chosen is refused with a toast.
        app.run("click:serviceOrder_btnSubmit");
        assertEquals("Please select a client.", ShadowToast.getTextOfLatestToast());

        app.run("type:editClientLast=carter").run("click:btnSearchClient").settle(1500);
        app.run("pick:recyclerViewClients=Bob Carter (7002)");
        assertTrue(AppDriver.byText(app.root(), "Bob Carter (7002)") != null);
        app.run("click:txtEstimateDate");
        DatePickerDialog picker = (DatePickerDialog) app.dialog();
        // Months in DatePickerDialog are zero-based, so month 11 here is stored and shown as month
        // 12.
        picker.updateDate(2026, 11, 20);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        app.run("type:serviceOrder_description=Register drawer sticks")
                .run("type:serviceOrder_workRequired=Replace the drawer rail")
                .run("type:serviceOrder_estimatedCostInput=45.00")
                .run("type:serviceOrder_serviceFeeInput=15.00")
                .run("pick:serviceOrder_employeeSpinner=Sam Reed")
                .run("click:serviceOrder_btnSubmit").settle(2000);
        assertEquals("Service order 1 saved.", ShadowToast.getTextOfLatestToast());
        JsonObject order = server.data.serviceOrders.get(0);
        // The saved order is tied to the sale by its id, and the client and technician are stored
        // by their ids, 7002 and 502, not by the names picked.
        assertEquals(sale, order.get("client_sales_id").getAsString());
        assertEquals("7002", order.get("client_id").getAsString());
        assertEquals("2026-12-20", order.get("estimated_date").getAsString());
        assertEquals("502", order.get("technician_employee_id").getAsString());

        // Opening again with the same sale id loads the saved order instead of starting a new one:
        // its number is still 1 and the earlier fields come back.
        app = open(sale);
        assertEquals("1", text(app, "serviceOrder_inputId"));
        assertEquals("Register drawer sticks", text(app, "serviceOrder_description"));
        assertEquals("2026-12-20", text(app, "txtEstimateDate"));
        assertEquals("Sam Reed", ((Spinner) app.byId("serviceOrder_employeeSpinner")).getSelectedItem().toString());
        assertTrue(AppDriver.byText(app.root(), "Bob Carter (7002)") != null);
        app.run("pick:serviceOrder_spinnerStatus=Completed")
                .run("type:serviceOrder_workPerformed=Rail replaced")
                .run("type:serviceOrder_finalCostInput=60.00")
                .run("click:serviceOrder_btnSubmit").settle(2000);
        // Still one stored order: the second submit changed the first instead of adding another,
        // and the description, left untouched, is kept.
        assertEquals(1, server.data.serviceOrders.size());
        order = server.data.serviceOrders.get(0);
        assertEquals("Completed", order.get("status").getAsString());
        assertEquals("Rail replaced", order.get("work_performed").getAsString());
        assertEquals("60.00", order.get("final_cost").getAsString());
        assertEquals("Register drawer sticks", order.get("description_of_issue").getAsString());
    }
}
