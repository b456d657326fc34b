package com.dravalor.port.android;

import com.dravalor.jpos.request.RequestQueue;

/**
 * Stand-in for the vendor port library's DeviceConnection (device SDK, not on any registry): an open
 * port; requests go through its queue, and the stand-in device sends nothing back.
 */
public abstract class DeviceConnection {

    public RequestQueue getQueue() {
        return RequestQueue.getInstance();
    }

    public int read(byte[] buffer) {
        return 0;
    }

    public int readData(byte[] buffer) {
        return 0;
    }

    public void setDevTimeout(int timeout) {
    }
}
