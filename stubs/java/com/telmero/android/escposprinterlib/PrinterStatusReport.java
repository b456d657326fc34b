package com.telmero.android.escposprinterlib;

/**
 * Stand-in for the ESC/POS printer library's PrinterStatusReport (vendor library, not on any
 * registry): the stand-in printer reports no status.
 */
public class PrinterStatusReport {
    private static final PrinterStatusReport instance = new PrinterStatusReport();

    public static PrinterStatusReport getInstance() {
        return instance;
    }

    public void init(IPrinter printer) {
    }
}
