package com.ftdi.j2xx;

import android.content.Context;
import android.hardware.usb.UsbDevice;

/**
 * Stand-in for the FTDI D2XX driver's D2xxManager (device SDK, not on any registry): opens a serial
 * adapter stand-in for any USB device it is given.
 */
public class D2xxManager {
    public static final byte FT_BITMODE_RESET = 0;

    private static final D2xxManager instance = new D2xxManager();

    public static class D2xxException extends Exception {
        public D2xxException(String message) {
            super(message);
        }
    }

    public static D2xxManager getInstance(Context context) throws D2xxException {
        return instance;
    }

    /**
     * Fixed 1; D2XX counts the devices added.
     */
    public int addUsbDevice(UsbDevice device) {
        return 1;
    }

    public FT_Device openByUsbDevice(Context context, UsbDevice device) {
        return new FT_Device();
    }
}
