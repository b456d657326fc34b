package com.rentevik.softpoint;

import com.rentevik.softpoint.launch.AppDriver;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/** The app as the tests run it: after each test its threads stop and the server replies still on their way land, so none reaches the next test. */
public class TestSoftPointApplication extends SoftPointApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        // The app's own looping threads (the PIN pad's clock, token and sync) end with the test, as with its
        // process, so none posts a view update into the next test's set-up
        for (Thread thread : Thread.getAllStackTraces().keySet()) {
            // Matched by the thread's own class, so only the app's Thread subclasses are
            // interrupted. Plain Thread objects and the runner's threads are left alone.
            if (thread.getClass().getName().startsWith("com.rentevik.softpoint.")) thread.interrupt();
        }
        try {
            AppDriver.lastReplies();
        } catch (InterruptedException e) {
            // Keep the interrupt flag set for the test runner.
            Thread.currentThread().interrupt();
        }
    }
}
