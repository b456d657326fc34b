package com.rentevik.softpoint.common;

import com.dravalor.port.android.USBPortConnection;

/**
 * Holds the USB printer port connection an activity opened, for the rest of the app.
 */
public class ConnectionInfo {

    /**
     * Created once with the class. The connection is null until an activity sets it.
     */
    private static final ConnectionInfo instance = new ConnectionInfo();

    private USBPortConnection connection;

    private ConnectionInfo() {
    }

    public static ConnectionInfo getInstance() {
        return instance;
    }

    /**
     * Synchronized so a connection set on one thread is seen by others.
     */
    public synchronized USBPortConnection getConnection() {
        return connection;
    }

    public synchronized void setConnection(USBPortConnection connection) {
        this.connection = connection;
    }
}
