package com.rentevik.softpoint.launch;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Not a test (surefire's default includes skip the name): the start. Runs the app through AppDriver and
 * replays the actions in the system property "launch.actions", printing the screen after each; quote a
 * TEXT with spaces in '...'.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherSession {

    @Test
    public void launch() throws Exception {
        AppDriver app = AppDriver.launch();
        app.pagesFinish = true;
        app.show("start");
        List<String> actions = new ArrayList<>();
        StringBuilder word = new StringBuilder();
        boolean quoted = false;
        for (char c : (System.getProperty("launch.actions", "") + " ").toCharArray()) {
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
