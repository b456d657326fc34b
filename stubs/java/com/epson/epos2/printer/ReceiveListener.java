package com.epson.epos2.printer;

/**
 * Stand-in for the Epson ePOS2 SDK's ReceiveListener (device SDK, not on any registry): told when a
 * sent job is done.
 */
public interface ReceiveListener {
    void onPtrReceive(Printer printer, int code, PrinterStatusInfo status, String printJobId);
}
