package com.rentevik.softpoint.jobs;

import static com.rentevik.softpoint.jobs.OrderJobsTest.inDialogs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Activity;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.google.gson.JsonObject;
import com.rentevik.softpoint.launch.AppDriver;

import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** A delivery ticket (jobs.md 2.5 job 20): the client's address picked, its distance checked, the ticket sent. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DeliveryJobsTest {

    /** Taps the address field, searches the autocomplete for the words and picks the row; the menu gets the place as its result. */
    static void pickAddress(AppDriver app, String words, String row) throws InterruptedException {
        OrderJobsTest.click(app, "edtAddress1");
        Activity places = app.top();
        ((TextView) places.findViewById(android.R.id.edit)).setText(words);
        app.run("tap:" + row);
        app.run("wait:3000");
    }

    @Test
    public void newDeliveryTicket() throws Exception {
        // A device in Spanish; the seed location is open every day.
        Locale.setDefault(new Locale("es", "ES"));
        AppDriver app = OrderJobsTest.login("Counter 1", "2222");
        app.run("click:btnDelivery").run("type:edtClient=Ann").run("type:edtClientLastName=Carter").run("type:edtPhone=603-555-0190");
        // No address yet: refused.
        OrderJobsTest.click(app, "finish_ticket");
        assertEquals("Please enter the address.", ShadowToast.getTextOfLatestToast());
        // Manchester lies beyond the location's 12 miles.
        pickAddress(app, "elm manchester", "250 Elm Street, Manchester, New Hampshire 03101");
        assertEquals("The destination is 36.3 mi away; the maximum is 12 mi.", ShadowToast.getTextOfLatestToast());
        pickAddress(app, "88 market", "88 Market Street, Portsmouth, New Hampshire 03801");
        assertEquals("The destination is valid.", ShadowToast.getTextOfLatestToast());
        assertEquals("0.3 mi", ((TextView) inDialogs(app, "txtDistance")).getText().toString());
        assertEquals("1 min", ((TextView) inDialogs(app, "txtEstimatedTravel")).getText().toString());
        String time = ((TextView) inDialogs(app, "txtTime")).getText().toString();
        // The weekday matches the opening hours whatever the language: the time opens its picker.
        OrderJobsTest.click(app, "txtTime");
        assertNotNull(((FragmentActivity) app.top()).getSupportFragmentManager().findFragmentByTag("Estimated Wait Time"));
        app.run("back");
        OrderJobsTest.click(app, "finish_ticket");
        app.run("wait:2000").run("tap:Drinks").run("tap:Soft Drinks").run("tap:Cola").run("click:btnSend").run("wait:5000");
        JsonObject t = TicketEditJobsTest.tickets().get(0);
        assertEquals("Delivery", t.get("type_of_order").getAsString());
        assertEquals("88 Market Street Portsmouth 03801", t.get("address").getAsString() + " " + t.get("city").getAsString() + " " + t.get("zipcode").getAsString());
        assertEquals("New Hampshire " + time, t.get("deliveryState").getAsString() + " " + t.get("delivery_time").getAsString());
        assertEquals("Carter", t.get("client_last_name").getAsString());
    }
}
