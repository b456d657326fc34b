/*
 * Drives the splash and PIN pad screens through AppDriver commands against the stub server from
 * TestServer.start(), then checks toasts, the top activity, session settings and the stored menu
 * file. StartTest.launch leaves the app on the splash screen, while StartTest.register goes
 * through registration to the PIN pad, where most tests start. The server's data and request log
 * are read and changed directly, so a test can alter the menu or the sync stamp between steps and
 * then look for the requests the app made.
 */
package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;

import com.rentevik.softpoint.StartTest;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.PinPadPageActivity;
import com.rentevik.softpoint.activity.SplashActivity;
import com.rentevik.softpoint.common.SessionManager;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;

import java.io.File;
import java.nio.file.Files;
import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Splash registration and PIN pad login (jobs.md 2.1, 2.2 #1-3, #5, #6). */
@RunWith(RobolectricTestRunner.class)
public class LoginJobsTest {

    /**
     * JUnit builds a new instance for each test, so this start runs ahead of every test method and
     * gives each test a server handle to inspect.
     */
    private final StubServer server = TestServer.start();

    @Test
    public void splashShowsTheChosenLanguage() throws Exception {
        AppDriver app = StartTest.launch();
        // Each label is picked in the language then on screen: Francés is the Spanish name for
        // French and Anglais the French name for English, so each pick needs the previous one to
        // have taken effect.
        app.run("pick:spinner_language=Spanish").run("wait:1000");
        assertNotNull(AppDriver.byText(app.root(), "Iniciar sesión"));
        app.run("pick:spinner_language=Francés").run("wait:1000");
        assertNotNull(AppDriver.byText(app.root(), "Se connecter"));
        app.run("pick:spinner_language=Anglais").run("wait:1000");
        assertNotNull(AppDriver.byText(app.root(), "Log in"));
        // Locale.setDefault is JVM-wide, and putting US back keeps later tests from running under
        // the last language chosen here.
        Locale.setDefault(Locale.US);
    }

    @Test
    public void wrongLocationEmployeeOrPinRefused() throws Exception {
        AppDriver app = StartTest.launch();
        // Each row is location id, employee id and expected toast: first the unknown location
        // 2999, then the known location 2001 with the unknown employee 599, both with the same
        // password.
        String[][] cases = {{"2999", "502", "Invalid Location ID."}, {"2001", "599", "Invalid Employee ID or Password."}};
        for (String[] c : cases) {
            app.run("type:editLocationId=" + c[0]).run("type:editEmployeeId=" + c[1]).run("type:editPassword=Harbor502")
                    .run("click:submitBtn").run("wait:3000");
            assertEquals(c[2], ShadowToast.getTextOfLatestToast());
            assertEquals(SplashActivity.class, app.top().getClass());
        }
        app = StartTest.register();
        // The refused PIN must leave the app on the pad rather than move on.
        app.run("type:edit_pin=9999").run("click:button_done").run("wait:4000");
        assertEquals("Invalid PIN.", ShadowToast.getTextOfLatestToast());
        assertEquals(PinPadPageActivity.class, app.top().getClass());
    }

    @Test
    public void terminalBoundAndSettingsSynced() throws Exception {
        AppDriver app = StartTest.register();
        SessionManager sm = SessionManager.getInstance(RuntimeEnvironment.getApplication());

        assertTrue(server.data.terminalBindings.containsKey("11"));
        assertEquals("Counter 1", sm.getTermial());
        assertEquals("Table", sm.getDefaultOrderType());
        assertTrue(sm.getMenuGroups().contains("Burgers"));
        assertNotNull(AppDriver.byText(app.root(), "Counter 1"));
        assertNotNull(AppDriver.byText(app.root(), "2001"));
        assertNotNull(AppDriver.byText(app.root(), "Version 6.1.01"));
    }

    @Test
    public void offlineLoginFromTheStoredLogin() throws Exception {
        AppDriver app = StartTest.register();
        // An online login with 2222 comes first, and the offline login below is expected to accept
        // the same PIN afterwards.
        app.run("type:edit_pin=2222").run("click:button_done").run("wait:8000");
        Context context = RuntimeEnvironment.getApplication();
        // With no active network info the app sees no connection, so the PIN pad started again
        // shows Offline.
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        app.top().startActivity(new Intent(app.top(), PinPadPageActivity.class));
        app.settle(2000);
        assertEquals(PinPadPageActivity.class, app.top().getClass());
        assertNotNull(AppDriver.byText(app.root(), "Offline"));

        app.run("type:edit_pin=2222").run("click:button_done").run("wait:4000");
        assertEquals(MenuActivity.class, app.top().getClass());
    }

    @Test
    public void managerUpdatesTheMenuAtLogin() throws Exception {
        AppDriver app = StartTest.register();
        // The back office renames an item after the tablet stored its menu: the menu is out of date
        server.data.seed.getAsJsonArray("menus").get(0).getAsJsonObject().getAsJsonArray("groups").get(0).getAsJsonObject()
                .getAsJsonArray("items").get(0).getAsJsonObject().addProperty("name", "Harbor Burger");
        DateTimeFormatter stamp = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
        // Moving the server's stamp one second past the stored one, in the same yyyy-MM-dd
        // HH:mm:ss form, makes the server's menu look newer; a stamp in any other form would throw
        // DateTimeParseException.
        server.data.menuSyncDate = LocalDateTime.parse(server.data.menuSyncDate, stamp).plusSeconds(1).format(stamp);
        app.run("type:edit_pin=1111").run("click:button_done").run("wait:4000");
        AlertDialog offer = (AlertDialog) app.dialog();
        assertTrue(String.valueOf(shadowOf(offer).getMessage()).contains("menu update"));
        offer.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        app.settle(5000);

        File menu = new File(app.top().getFilesDir(), "menu.json");
        assertTrue(new String(Files.readAllBytes(menu.toPath())).contains("Harbor Burger"));
        // After the update the session holds the server's new stamp.
        assertEquals(server.data.menuSyncDate, SessionManager.getInstance(app.top()).getLastSyncTime());
        // Maria punches in, and her new ticket shows the renamed item
        app.run("tap:yes").run("pick:spinnerPosition=Server").run("click:btn_dialog_submit").run("wait:5000");
        app.run("click:btnFast").run("type:guestC_text=1").run("click:finish_ticket").run("wait:3000").run("tap:Burgers");
        assertNotNull(AppDriver.byText(app.root(), "Harbor Burger"));
    }

    @Test
    public void onlyAManagerRunsSyncNow() throws Exception {
        AppDriver app = StartTest.register();
        app.run("type:edit_pin=2222").run("click:toolbar").run("wait:3000");
        assertEquals("Only a manager can run a sync.", ShadowToast.getTextOfLatestToast());

        // Only requests logged after this count are searched, so requests made earlier cannot
        // satisfy the check.
        int before = server.requests.size();
        app.run("type:edit_pin=1111").run("click:toolbar").run("wait:5000");
        assertTrue(server.requests.subList(before, server.requests.size()).stream()
                .anyMatch(r -> r.contains("update_location_details.php")));
    }
}
