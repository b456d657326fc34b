/*
 * Gives one static entry point to the receipt printer, the ESC/POS customer display, the serial
 * port and the graphic customer display, each obtained from that class's own getInstance.
 */
package com.telmero.android.bridgeusblib;

import com.telmero.usbdisplaypresentationlib.CustomerDisplayGraphic;

public class BridgeUSB {

    public static Printer getPrinter() {
        return Printer.getInstance();
    }

    public static SecondDisplay getCustomerDisplayESCPOS() {
        return SecondDisplay.getInstance();
    }

    public static USBFTDILibtest getSerialPort() {
        return USBFTDILibtest.getInstance();
    }

    public static CustomerDisplayGraphic getCustomerDisplayGraphics() {
        return CustomerDisplayGraphic.getInstance();
    }
}
