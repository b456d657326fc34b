package com.rentevik.softpoint.launch;

import android.view.Display;

import com.rentevik.softpoint.TestServer;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowBuild;
import org.robolectric.shadows.ShadowDisplayManager;

/**
 * Not a test (surefire's default includes skip the name): the start. Runs the app through AppDriver and
 * replays the actions in the system property "launch.actions", printing the screen after each; quote a
 * TEXT with spaces in '...'. Runs on the tablet size the tests use; "launch.device" (MAKER/MODEL) sets the device's
 * maker and model, "launch.customerDisplay" (true) adds a second, presentation display (the customer display),
 * "launch.settings" (KEY=VALUE,...) changes the seed location's settings on the stand-in server, as its back office would.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w1280dp-h800dp-land")
public class LauncherSession {

    @Test
    public void launch() throws Exception {
        // The limit of 2 keeps a model containing '/' whole; an unset property gives one empty
        // part, so neither maker nor model changes.
        String[] device = System.getProperty("launch.device", "").split("/", 2);
        if (!device[0].isEmpty()) ShadowBuild.setManufacturer(device[0]);
        if (device.length > 1) ShadowBuild.setModel(device[1]);
        // Boolean.getBoolean is true only when the property equals "true", ignoring case.
        if (Boolean.getBoolean("launch.customerDisplay")) ShadowDisplayManager.addDisplay("w800dp-h480dp", Display.TYPE_EXTERNAL);
        for (String setting : System.getProperty("launch.settings", "").split(",")) {
            // Entries without '=' are skipped, and the split is at the first '=', so "tip=a=b"
            // sets key "tip" to "a=b".
            if (setting.contains("=")) TestServer.start().data.location().getAsJsonObject("settings")
                    .addProperty(setting.substring(0, setting.indexOf('=')), setting.substring(setting.indexOf('=') + 1));
        }
        // Settings and device are set above so that they are already in place when the app
        // launches.
        AppDriver app = AppDriver.launch();
        app.show("start");
        List<String> actions = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false;
        // The added space ends the last word. After an unclosed quote that space stays quoted, so
        // the last word is never added.
        for (char c : (System.getProperty("launch.actions", "") + " ").toCharArray()) {
            // Quote marks are dropped and may sit mid-word: "a'b c'd" gives the single action "ab
            // cd".
            if (c == '\'') {
                quoted = !quoted;
            } else if (Character.isWhitespace(c) && !quoted) {
                if (word.length() > 0) actions.add(word.toString());
                word.setLength(0);
            } else {
                word.append(c);
            }
        }
        for (String action : actions) {
            app.run(action).show(action);
        }
    }
}
