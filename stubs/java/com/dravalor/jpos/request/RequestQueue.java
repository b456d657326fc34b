package com.dravalor.jpos.request;

import com.rentevik.stubs.DeviceLog;

/**
 * Stand-in for the vendor jpos library's RequestQueue (device SDK, not on any registry): requests
 * for the port; the stand-in device takes each at once (kept in DeviceLog under "port").
 */
public class RequestQueue {
    private static final RequestQueue instance = new RequestQueue();

    public static RequestQueue getInstance() {
        return instance;
    }

    public void addRequest(byte[] request) {
        DeviceLog.add("port", request);
    }

    public void addRequest(byte[] request, boolean waitForReply) {
        addRequest(request);
    }
}
