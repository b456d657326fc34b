package com.citizen.sdk;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.usb.UsbDevice;

import com.rentevik.stubs.DeviceLog;

/**
 * Stand-in for the Citizen POS printer SDK's ESCPOSPrinter (device SDK, not on any registry): a
 * printer that always connects (0 is success for every call); what it prints goes to DeviceLog
 * under "citizen".
 */
public class ESCPOSPrinter {
    private static final int SUCCESS = 0;

    public void setContext(Context context) {
    }

    /**
     * Succeeds for any device; the Citizen SDK returns an error code when no printer answers.
     */
    public int connect(int type, UsbDevice device) {
        return SUCCESS;
    }

    public int connect(int type, String address) {
        return SUCCESS;
    }

    public int connect(int type, String address, int port) {
        return SUCCESS;
    }

    public void disconnect() {
    }

    public void setEncoding(String charsetName) {
    }

    public void transactionPrint(int control) {
    }

    public void printData(byte[] data) {
        DeviceLog.add("citizen", data);
    }

    public int printText(String text, int alignment, int attribute, int size) {
        DeviceLog.add("citizen", text);
        return SUCCESS;
    }

    public int printPaddingText(String text, int attribute, int size, int length, int side) {
        DeviceLog.add("citizen", text);
        return SUCCESS;
    }

    /** Page width and height in dots. */
    public String getPageModeArea() {
        return "576,2000";
    }

    public int printBitmap(Bitmap bitmap, int width, int alignment, int mode) {
        DeviceLog.add("citizen", bitmap);
        return SUCCESS;
    }

    public int cutPaper(int type) {
        DeviceLog.add("citizen", "[cut]");
        return SUCCESS;
    }

    public int openDrawer(int drawer, int pulseLen) {
        DeviceLog.add("citizen", "[drawer]");
        return SUCCESS;
    }
}
