package com.rentevik.softpoint;

import com.rentevik.softpoint.stubserver.StubServer;

/** Starts the stand-in server for tests and the launcher, and lets Retrofit run as it does on a device. */
public final class TestServer {

    private TestServer() {
    }

    public static StubServer start() {
        // On a device Retrofit hands its callbacks to the main thread; it decides so from the VM name,
        // once, when its Platform class loads in this (Robolectric) class loader.
        String vm = System.getProperty("java.vm.name");
        // This must be set before Platform first loads, because Platform reads the name only once.
        System.setProperty("java.vm.name", "Dalvik");
        try {
            Class.forName("retrofit2.Platform");
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        } finally {
            // The real name is put back even if loading fails, so nothing else reads the borrowed
            // value.
            System.setProperty("java.vm.name", vm);
        }
        return StubServer.start();
    }
}
