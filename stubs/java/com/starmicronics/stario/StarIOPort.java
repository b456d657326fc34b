package com.starmicronics.stario;

import android.content.Context;

import com.rentevik.stubs.DeviceLog;

import java.util.Arrays;

/**
 * Stand-in for the Star Micronics StarIO SDK's StarIOPort (device SDK, not on any registry): a port
 * to a printer that is always there; what is written goes to DeviceLog under "star".
 */
public class StarIOPort {

    /**
     * Never throws in this stub, and the port name, settings and timeout are ignored. StarIO's
     * getPort throws StarIOPortException when it cannot open the port.
     */
    public static StarIOPort getPort(String portName, String settings, int timeout, Context context)
            throws StarIOPortException {
        return new StarIOPort();
    }

    public static void releasePort(StarIOPort port) throws StarIOPortException {
    }

    public void writePort(byte[] data, int offset, int length) throws StarIOPortException {
        DeviceLog.add("star", Arrays.copyOfRange(data, offset, offset + length));
    }
}
