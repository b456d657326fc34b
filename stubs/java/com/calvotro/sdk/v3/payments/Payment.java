package com.calvotro.sdk.v3.payments;

/**
 * Stand-in for the payment platform SDK's Payment (platform SDK, not on any registry).
 */
public class Payment {
}
