package com.epson.epos2.printer;

/**
 * Stand-in for the Epson ePOS2 SDK's PrinterStatusInfo (device SDK, not on any registry): the
 * printer's state after a job; 0 is no error.
 */
public class PrinterStatusInfo {
    public int getErrorStatus() {
        return 0;
    }

    @Override
    public String toString() {
        return "PrinterStatusInfo{errorStatus=0}";
    }
}
