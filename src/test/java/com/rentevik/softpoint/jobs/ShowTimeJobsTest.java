package com.rentevik.softpoint.jobs;

import static com.rentevik.softpoint.jobs.OrderJobsTest.click;
import static com.rentevik.softpoint.jobs.OrderJobsTest.inDialogs;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.KeyEvent;

import com.google.gson.JsonObject;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.pojo.TicketItem;
import com.rentevik.softpoint.stubserver.StubServer;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import java.time.LocalDate;
import java.time.ZoneId;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** Showtime items on the order screen (jobs.md 2.5, job 6). */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class ShowTimeJobsTest {

    @Test
    public void showtimeItemTakesDateAndShow() throws Exception {
        // Box Office is a Retail terminal: a scanned showtime item asks for its date and show.
        AppDriver app = OrderJobsTest.login("Box Office", "2222");
        app.run("type:guestC_text=2").run("click:txtTable").run("tap:T1-Seats 4-Dining Room");
        click(app, "finish_ticket");
        app.run("wait:3000");
        scan(app);
        // Turned with the date and show dialog showing, the order screen goes on; the dialog closes and the item is scanned again.
        app.run("rotate").run("wait:3000");
        assertTrue(app.top() instanceof MenuActivity);
        assertNull(inDialogs(app, "pinPad_date"));
        app.run("type:guestC_text=2").run("click:txtTable").run("tap:T1-Seats 4-Dining Room");
        click(app, "finish_ticket");
        app.run("wait:3000");
        MenuActivity menu = scan(app);
        // No show chosen yet: the submit is refused.
        click(app, "btnSubmit");
        assertEquals("Please select a showtime.", ShadowToast.getTextOfLatestToast());
        // A date two days on, picked in the date picker, loads its shows.
        LocalDate day = LocalDate.now(ZoneId.of("America/New_York")).plusDays(2);
        click(app, "pinPad_date");
        DatePickerDialog picker = (DatePickerDialog) menu.getSupportFragmentManager().findFragmentByTag("datePicker");
        picker.onDayOfMonthSelected(day.getYear(), day.getMonthValue() - 1, day.getDayOfMonth());
        picker.getDialog().findViewById(menu.getResources().getIdentifier("mdtp_ok", "id", menu.getPackageName())).performClick();
        app.run("wait:3000");
        AppDriver.byText(inDialogs(app, "radioGroupTime"), "08:30 PM (0)").performClick();
        click(app, "btnSubmit");
        TicketItem line = menu.mTicketList.get(menu.mTicketList.size() - 1);
        assertEquals("Dinner Show " + day + " 08:30 PM", line.getItem_name() + " " + line.getTicketDate() + " " + line.getTicetItemShowTime());
        app.run("click:btnSend").run("wait:5000");
        JsonObject ticket = StubServer.start().data.tickets.values().iterator().next();
        JsonObject item = ticket.getAsJsonArray("items").get(0).getAsJsonObject();
        assertEquals("Dinner Show 25.00", item.get("item_name").getAsString() + " " + item.get("price").getAsString());
    }

    /** Scans the showtime item's barcode on the order screen's keyboard, as the scanner types it. */
    private static MenuActivity scan(AppDriver app) throws InterruptedException {
        MenuActivity menu = (MenuActivity) app.top();
        for (char c : "077777001405\n".toCharArray()) {
            int key = c == '\n' ? KeyEvent.KEYCODE_ENTER : KeyEvent.KEYCODE_0 + (c - '0');
            menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, key));
            menu.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, key));
        }
        app.run("wait:4000");
        return menu;
    }
}
