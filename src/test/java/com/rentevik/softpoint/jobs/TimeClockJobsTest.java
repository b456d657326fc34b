/*
 * Drives a login where the location requires a photo to punch in, and checks both the punch the
 * stub server records and the app's refusal of a second punch. The test relies on a fixed order:
 * start the server, register, change the settings, grant the camera permissions, then log in. The
 * two private helpers log in with the PIN and press dialog buttons, and both let the app settle
 * afterwards.
 */
package com.rentevik.softpoint.jobs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.provider.MediaStore;

import com.google.gson.JsonObject;
import com.rentevik.softpoint.StartTest;
import com.rentevik.softpoint.TestServer;
import com.rentevik.softpoint.activity.MenuActivity;
import com.rentevik.softpoint.activity.PinPadPageActivity;
import com.rentevik.softpoint.launch.AppDriver;
import com.rentevik.softpoint.stubserver.StubServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The time clock at login (jobs.md 2.2 #4): punch in with a position and a photo; a second punch within the lock is refused. */
@RunWith(RobolectricTestRunner.class)
public class TimeClockJobsTest {

    @Test
    public void punchInWithPositionAndPhotoThenLocked() throws Exception {
        StubServer server = TestServer.start();
        AppDriver app = StartTest.register();
        // The picture requirement is set before login so that the app's punch flow reads it.
        server.data.location().getAsJsonObject("settings").addProperty("punch_in_out_require_picture", "Yes");
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        app.run("type:edit_pin=1111").run("click:toolbar").run("wait:5000");

        loginAsManager(app);
        // Accepts the dialog shown after login; the photo result below is then handed to the
        // activity on top.
        confirm(app, AlertDialog.BUTTON_POSITIVE);
        // An 8x8 bitmap is enough for the camera's "data" thumbnail extra.
        Intent photo = new Intent().putExtra("data", Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888));
        shadowOf(app.top()).receiveResult(new Intent(MediaStore.ACTION_IMAGE_CAPTURE), Activity.RESULT_OK, photo);
        app.run("pick:spinnerPosition=Server").run("click:btn_dialog_submit").run("wait:5000");

        // A prefix match is used, so any text after the position does not break the check.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Maria punched in as Server"));
        JsonObject punch = server.data.punches.get(server.data.punches.size() - 1);
        // The position is stored by its id, not by the "Server" name picked in the spinner.
        assertEquals("2", punch.get("position").getAsString());
        assertTrue(punch.get("image").getAsBoolean());
        assertEquals(MenuActivity.class, app.top().getClass());

        // The server still shows him out: the app refuses another punch within its lock time
        server.data.employee("501").addProperty("punched_in", false);
        // Reopens the PIN pad from the menu so the same PIN logs in a second time.
        app.top().startActivity(new Intent(app.top(), PinPadPageActivity.class));
        app.settle(2000);
        loginAsManager(app);
        // The refusal comes from the app's own lock, because the server was just told the employee
        // is out.
        assertEquals("Please wait 5 minutes before the next punch.", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in with the manager's PIN and declines the menu update the app offers. */
    private static void loginAsManager(AppDriver app) throws InterruptedException {
        app.run("type:edit_pin=1111").run("click:button_done").run("wait:4000");
        // String.valueOf turns a missing message into "null", so a dialog without one is left
        // alone.
        if (app.dialog() instanceof AlertDialog
                && String.valueOf(shadowOf((AlertDialog) app.dialog()).getMessage()).contains("menu update")) {
            confirm(app, AlertDialog.BUTTON_NEGATIVE);
        }
    }

    private static void confirm(AppDriver app, int button) throws InterruptedException {
        ((AlertDialog) app.dialog()).getButton(button).performClick();
        app.settle(1000);
    }
}
