package com.dravalor.port.android;

import android.content.Context;
import android.hardware.usb.UsbManager;

/**
 * Stand-in for the vendor port library's USBPort (device SDK, not on any registry): the stand-in
 * USB printer is always attached, so connecting gives a connection.
 */
public class USBPort {

    public USBPort(UsbManager usbManager, Context context) {
    }

    public USBPortConnection connect_device(int index) {
        return new USBPortConnection();
    }
}
