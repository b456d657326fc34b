package com.calvotro.sdk.v1;

/**
 * Stand-in for the payment platform SDK's ServiceException (platform SDK, not on any registry).
 */
public class ServiceException extends Exception {
    public ServiceException(String message) {
        super(message);
    }
}
