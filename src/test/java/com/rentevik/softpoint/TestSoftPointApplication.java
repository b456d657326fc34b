package com.rentevik.softpoint;

import com.rentevik.softpoint.launch.AppDriver;

import java.lang.reflect.Method;

import org.robolectric.TestLifecycleApplication;

/** The app as the tests run it: after each test the server replies still on their way land, so none reaches the next test. */
public class TestSoftPointApplication extends SoftPointApplication implements TestLifecycleApplication {

    @Override
    public void beforeTest(Method method) {
    }

    @Override
    public void prepareTest(Object test) {
    }

    @Override
    public void afterTest(Method method) {
        try {
            AppDriver.lastReplies();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
    }
}
