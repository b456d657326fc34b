package com.rentevik.softpoint.launch;

import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.notification.Failure;

/**
 * The start: runs the app's launcher activity under Robolectric against the stand-in server and
 * replays the actions given as arguments (see LauncherSession).
 */
public final class LaunchMain {
    public static void main(String[] args) {
        // Arguments are joined with spaces and split again in LauncherSession, so an action with
        // spaces must be wrapped in '...'.
        System.setProperty("launch.actions", String.join(" ", args));
        Result result = new JUnitCore().run(LauncherSession.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        // Exit status is 1 if any failure was printed above and 0 otherwise.
        System.exit(result.wasSuccessful() ? 0 : 1);
    }
}
