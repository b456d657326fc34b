package com.calvotro.sdk.v1;

/**
 * Stand-in for the payment platform SDK's ClientException (platform SDK, not on any registry).
 */
public class ClientException extends Exception {
    public ClientException(String message) {
        super(message);
    }
}
