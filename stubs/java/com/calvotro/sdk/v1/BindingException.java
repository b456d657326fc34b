package com.calvotro.sdk.v1;

/**
 * Stand-in for the payment platform SDK's BindingException (platform SDK, not on any registry).
 */
public class BindingException extends Exception {
    public BindingException(String message) {
        super(message);
    }
}
