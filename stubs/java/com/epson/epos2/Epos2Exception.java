package com.epson.epos2;

/**
 * Stand-in for the Epson ePOS2 SDK's Epos2Exception (device SDK, not on any registry): a printer
 * call failure with its status.
 */
public class Epos2Exception extends Exception {
    private final int errorStatus;

    public Epos2Exception(int errorStatus) {
        super("Epos2 error " + errorStatus);
        this.errorStatus = errorStatus;
    }

    public int getErrorStatus() {
        return errorStatus;
    }
}
