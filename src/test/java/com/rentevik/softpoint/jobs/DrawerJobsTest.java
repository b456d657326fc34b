package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.rentevik.softpoint.R;

import com.rentevik.softpoint.activity.AddTipActivity;
import com.rentevik.softpoint.activity.FlashActivity;
import com.rentevik.softpoint.activity.MainActivity;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.launch.AppDriver;

import com.rentevik.softpoint.stubserver.StubServer;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.LooperMode;
import org.robolectric.shadows.ShadowToast;

/** The navigation drawer (jobs.md 2.4): each entry reaches its screen. */
@RunWith(RobolectricTestRunner.class)
@LooperMode(LooperMode.Mode.PAUSED)
public class DrawerJobsTest {

    private static void reaches(AppDriver app, String entry, Class<? extends Activity> screen) throws InterruptedException {
        app.drawer(entry).run("wait:2000");
        assertEquals(entry, screen, app.top().getClass());
    }

    @Test
    public void drawerEntriesReachTheirScreens() throws Exception {
        AppDriver app = OrderJobsTest.login("Bar 2", "2222");
        assertTrue(app.top() instanceof MainActivity);
        reaches(app, "New ticket", MenuActivity.class);
        app.run("back").run("wait:2000");
        reaches(app, "History", MainActivity.class);
        reaches(app, "Adjust tips", AddTipActivity.class);
        reaches(app, "Tickets", MainActivity.class);
        reaches(app, "Flash report", FlashActivity.class);
        reaches(app, "Tickets", MainActivity.class);
    }

    /** The entry's request reached the server since the request count "before". */
    private static boolean asked(int before, String file) {
        List<String> r = StubServer.start().requests;
        return r.subList(before, r.size()).stream().anyMatch(q -> q.contains("/" + file));
    }

    @Test
    public void drawerActions() throws Exception {
        AppDriver app = OrderJobsTest.login("Bar 2", "2222");
        app.drawer("Help").run("wait:1000");
        assertNotNull(app.dialog());
        app.dialog().dismiss();
        int before = StubServer.start().requests.size();
        app.drawer("Sync employees").run("wait:2000");
        assertTrue(asked(before, "get_pos_employees.php"));
        // Sam is on the clock: the time clock offers to punch out.
        app.drawer("Time clock").run("wait:2000");
        assertTrue(asked(before, "get_employee_punch_status.php"));
        assertNotNull(AppDriver.byText(app.root(), app.top().getString(R.string.msg_would_like_punch_out)));
        app.dialog().dismiss();
        // Reports need the access right Sam lacks.
        app.drawer("Reports").run("wait:1000");
        assertEquals("Access denied for this employee.", ShadowToast.getTextOfLatestToast());
        assertTrue(app.top() instanceof MainActivity);
        // Offline mode leaves the list.
        app.drawer("Offline mode").run("wait:1000");
        assertTrue(app.top().isFinishing());
    }
}
