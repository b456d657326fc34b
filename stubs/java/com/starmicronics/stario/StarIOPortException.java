package com.starmicronics.stario;

/**
 * Stand-in for the Star Micronics StarIO SDK's StarIOPortException (device SDK, not on any
 * registry): a port failure with its error code.
 */
public class StarIOPortException extends Exception {
    private final int errorCode;

    public StarIOPortException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
