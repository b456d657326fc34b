package com.dravalor.jpos.printer;

import android.graphics.Bitmap;

import com.rentevik.stubs.DeviceLog;

import java.io.IOException;
import java.io.UnsupportedEncodingException;

/**
 * Stand-in for the vendor jpos library's ESCPOSPrinter (device SDK, not on any registry): the USB
 * receipt printer; what it prints goes to DeviceLog under "usb", every call succeeds (0).
 */
public class ESCPOSPrinter {

    public void printText(String text, int alignment, int attribute, int size) throws UnsupportedEncodingException {
        DeviceLog.add("usb", text);
    }

    public int printBitmap(Bitmap bitmap, int alignment, int size) throws IOException {
        DeviceLog.add("usb", bitmap);
        return 0;
    }

    public void cutPaper(boolean partial) {
        DeviceLog.add("usb", "[cut]");
    }
}
