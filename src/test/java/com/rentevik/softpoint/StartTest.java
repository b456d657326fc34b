package com.rentevik.softpoint;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.SplashActivity;
import com.rentevik.softpoint.launch.AppDriver;

import android.view.View;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The start, as the launcher runs it: registration → terminal → PIN → the menu. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    /**
     * Location, employee and password, POS mode, submit, then pick the terminal. Each wait is in
     * milliseconds and covers a server round trip.
     */
    public static final String[] REGISTER = {"type:editLocationId=2001", "type:editEmployeeId=502", "type:editPassword=Harbor502",
            "click:btnPOSPoint", "click:submitBtn", "wait:4000", "pick:spinnerTerminal=Counter 1", "click:btn_dialog_submit", "wait:8000"};

    /**
     * Starts the app as on a new tablet against the seed data: the session and menu that the app keeps
     * in static fields are dropped (Robolectric keeps statics from one test to the next).
     */
    public static AppDriver launch() throws Exception {
        // Each pair is a class in the common package and one of its static fields. Renaming either
        // makes Class.forName or getDeclaredField throw here.
        for (String[] f : new String[][]{{"SessionManager", "mSessionManager"}, {"Utils", "sm"}, {"Utils", "mMenu"}}) {
            Field field = Class.forName("com.rentevik.softpoint.common." + f[0]).getDeclaredField(f[1]);
            field.setAccessible(true);
            field.set(null, null);
        }
        // Reset restores the seed data, so tickets and registrations from earlier tests do not
        // carry over.
        TestServer.start().reset();
        return AppDriver.launch();
    }

    /** Registers the device to the seed location on terminal "Counter 1" and returns at the PIN pad. */
    public static AppDriver register() throws Exception {
        AppDriver app = launch();
        for (String action : REGISTER) app.run(action);
        return app;
    }

    @Test
    public void registersLogsInAndShowsTheMenu() throws Exception {
        // A wrong password first: the app shows the server's refusal and stays on the splash screen
        AppDriver app = launch();
        app.run("type:editLocationId=2001").run("type:editEmployeeId=502").run("type:editPassword=Harbor999")
                .run("click:btnPOSPoint").run("click:submitBtn").run("wait:3000");
        // The server's refusal text is shown as it is, in a toast.
        assertEquals("Invalid Employee ID or Password.", ShadowToast.getTextOfLatestToast());
        assertEquals(SplashActivity.class, app.top().getClass());

        // The same app instance retries on the splash screen after the refusal; it is not
        // relaunched.
        for (String action : REGISTER) app.run(action);
        // 2222 is the PIN of employee 502.
        app.run("type:edit_pin=2222").run("click:button_done").run("wait:8000");
        app.run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000");

        assertEquals(MenuActivity.class, app.top().getClass());
        View menu = app.top().getWindow().getDecorView();
        assertNotNull(AppDriver.byText(menu, "Burgers"));
        assertNotNull(AppDriver.byText(menu, "Classic Burger"));
    }
}
